package com.normeno.app.ykq.bean

/**
 * A doctor department; id 0 stands for all departments.
 */
data class NearDoctorTypeBean(var name: String?, var id: Int)
