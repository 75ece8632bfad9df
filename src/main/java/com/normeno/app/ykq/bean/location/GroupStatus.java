/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.normeno.app.ykq.bean.location;

public class GroupStatus {
}
