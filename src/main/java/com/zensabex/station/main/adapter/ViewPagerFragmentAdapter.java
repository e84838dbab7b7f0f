/*
 * Feeds a ViewPager one fragment per entry of a caller-supplied BaseFragment list, with the page
 * position used directly as the list index.
 */
package com.zensabex.station.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zensabex.huanping.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The initial empty ArrayList is always replaced by the constructor, so mList ends up as the
     * caller's own list and can be null.
     */
    private List<BaseFragment> mList=new ArrayList<>();
    public ViewPagerFragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        mList=list;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount reports 0 for a null list, so the pager has no position it could ask for here
        // in that case.
        return mList!=null?mList.get(position):null;
    }

    @Override
    public int getCount() {
        return mList!=null?mList.size():0;
    }
}
