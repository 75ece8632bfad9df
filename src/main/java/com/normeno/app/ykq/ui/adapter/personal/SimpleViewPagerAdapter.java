/*
 * Serves a fixed list of fragments as ViewPager pages, one per list entry, in list order.
 */
package com.normeno.app.ykq.ui.adapter.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is kept by reference, so position must fall within its current size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
