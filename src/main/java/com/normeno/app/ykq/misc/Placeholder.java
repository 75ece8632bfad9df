/*
 * Empty public class with no fields, methods or behavior.
 */
package com.normeno.app.ykq.misc;

public class Placeholder {
}
