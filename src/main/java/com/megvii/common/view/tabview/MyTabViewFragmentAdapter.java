/*
 * Supplies the pager with pages from a fragment list given by the caller. Each position is an
 * index into that list, and the count is the list's size, or 0 when the list is null.
 */
package com.megvii.common.view.tabview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @description: viewPage => FragmentPagerAdapter
 */
public class MyTabViewFragmentAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;

    public MyTabViewFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {//对应viewpage的位置
        // The same instance is returned each time; FragmentPagerAdapter calls this only when no
        // fragment for the position is attached yet.
        return mFragments.get(position);
    }

}
