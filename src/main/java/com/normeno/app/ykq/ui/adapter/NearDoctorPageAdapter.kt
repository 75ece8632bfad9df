/*
 * Builds one doctor-list fragment page for each department in the list, passing the department id
 * as text, and titles each tab with the department name. Because this is a state pager adapter,
 * pages away from the current one may be destroyed and later rebuilt through getItem().
 */
package com.normeno.app.ykq.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.normeno.app.ykq.bean.NearDoctorTypeBean
import com.normeno.app.ykq.ui.fragment.NearDoctorListFragment

/**
 * One doctor list page per department of the list, titled with the department name.
 */
class NearDoctorPageAdapter(fm: FragmentManager?, private val types: MutableList<NearDoctorTypeBean>) :
        FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = NearDoctorListFragment.newInstance(types[position].id.toString())

    override fun getCount(): Int = types.size

    override fun getPageTitle(position: Int): CharSequence? = types[position].name
}
