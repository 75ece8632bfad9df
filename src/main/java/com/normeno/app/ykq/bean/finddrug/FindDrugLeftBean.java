package com.normeno.app.ykq.bean.finddrug;

/**
 * The category column of the online shop; the app reads none of its fields.
 */
public class FindDrugLeftBean {
}
