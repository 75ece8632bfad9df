/*
 * Empty class with no members, sent as a field in a drugstore request.
 */
package com.normeno.app.ykq.bean.location

class YkqDrugstore
