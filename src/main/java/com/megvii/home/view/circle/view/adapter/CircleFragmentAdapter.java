/*
 * Feeds a pager from a list of fragments supplied by the caller, returning them by index and
 * reporting their count.
 */
package com.megvii.home.view.circle.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CircleFragmentAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;

    public CircleFragmentAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        mFragmentManager = fm;
        mFragments = data;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages; getItem still needs a non-null list and an index within
        // range.
        return (mFragments != null) ? mFragments.size() : 0;
    }
}
