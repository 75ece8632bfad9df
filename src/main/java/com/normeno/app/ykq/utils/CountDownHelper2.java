package com.normeno.app.ykq.utils;

/** Same as CountDownHelper. */
public class CountDownHelper2 extends CountDownHelper {
}
