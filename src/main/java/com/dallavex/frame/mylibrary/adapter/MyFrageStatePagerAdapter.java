/*
 * Feeds a fixed list of fragments to a ViewPager: the pager asks getCount for the number of pages
 * and getItem for each position, and only the page in view reaches the resumed state.
 */
package com.dallavex.frame.mylibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments. Only the current page is resumed.
 */
public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragmentList;

    public MyFrageStatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the list's own instance, so each position always maps to the same fragment
        // object.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
