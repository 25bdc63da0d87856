/*
 * Backs a ViewPager with the fragment list given to the constructor: the page count and each page
 * are read straight from that list, and page titles from mTitles at the same position.
 */
package com.zalrevik.smart.ui.battery.carbon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm, ArrayList list) {
        super(fm);
        this.mFragments = list;
    }
    ArrayList<Fragment> mFragments;
    /**
     * Indexed like mFragments, so getPageTitle needs one title per fragment and must be filled
     * before titles are requested.
     */
    ArrayList<String> mTitles;
    @Override
    public int getCount() {
        return mFragments.size();
    }

    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
