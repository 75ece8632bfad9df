package com.normeno.app.ykq.bean.doctor;

import java.io.Serializable;

/**
 * A dosage, frequency or take-method option of a drug; the app reads none of its fields.
 */
public class TakeMethodBean implements Serializable {
}
