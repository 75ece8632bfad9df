/*
 * Converts booleans to and from 1/0 flags, as Int or String values.
 */
package com.normeno.app.ykq.utils

class CommonUtils2 {

    object YesOrNo {
        val YES = 1
        val NO = 0
        val YES_S = "1"
        val NO_S = "0"

        fun intValue(bool: Boolean): Int? {
            return if (bool) YES else NO
        }

        fun strValue(bool: Boolean): String {
            return if (bool) YES_S else NO_S
        }

        fun bool(arg: Int?): Boolean {
            // A null argument counts as 0, and only exactly 1 is true, so bool(2) is false.
            return YES.compareTo(arg ?: 0) == 0
        }

        fun bool(arg: String): Boolean {
            // Only "1" or lowercase "true" give true, so "TRUE" and "yes" are false.
            return YES_S == arg || "true" == arg
        }
    }

}
