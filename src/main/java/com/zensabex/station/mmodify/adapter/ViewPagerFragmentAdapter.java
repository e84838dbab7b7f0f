/*
 * Feeds a ViewPager with fragments from one list and tab titles from a second list, matched by
 * position. The page count comes from the fragment list alone, and the title list only supplies
 * labels.
 */
package com.zensabex.station.mmodify.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zensabex.huanping.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mList = new ArrayList<BaseFragment>();
    private List<String> catalogs = new ArrayList<String>();

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<BaseFragment> getmList() {
        return mList;
    }

    public void setmList(List<BaseFragment> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<String> getCatalogs() {
        return catalogs;
    }

    /**
     * Unlike setmList, this does not call notifyDataSetChanged, so set the titles before the
     * fragments or together with them.
     */
    public void setCatalogs(List<String> catalogs) {
        this.catalogs = catalogs;
    }

    @Override
    public Fragment getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Reads the title list at the fragment's position, so there must be at least as many titles as
     * fragments.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return catalogs.get(position);
    }
}
