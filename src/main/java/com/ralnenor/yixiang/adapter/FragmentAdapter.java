/*
 * Serves a list of fragments to a pager by index; a null list reports zero pages.
 */
package com.ralnenor.yixiang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }



    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so the position is always inside the
        // list here.
        return fragments.get(position);
    }

}
