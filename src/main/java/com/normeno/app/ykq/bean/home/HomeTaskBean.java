/*
 * Declares a class with no fields or methods, so only its type is available.
 */
package com.normeno.app.ykq.bean.home;

public class HomeTaskBean {

}
