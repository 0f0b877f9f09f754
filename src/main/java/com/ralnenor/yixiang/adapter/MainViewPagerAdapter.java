/*
 * Supplies a fixed fragment list to a FragmentPagerAdapter and remembers which fragment is
 * currently shown. The fragments field must be set before the pager asks for the count, since
 * getCount reads its size.
 */
package com.ralnenor.yixiang.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    /**
     * Updated in setPrimaryItem whenever the pager reports a new current page.
     */
    public Fragment primaryFragment;

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    /**
     * Stores the shown page's object as the primary fragment, then lets the superclass handle its
     * own primary-item work.
     */
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        if (this.getPrimaryFragment() != object) {
            this.primaryFragment = (Fragment) object;
        }

        super.setPrimaryItem(container, position, object);
    }

    protected MainViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
