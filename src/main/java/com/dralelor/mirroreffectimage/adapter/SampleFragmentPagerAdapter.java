/*
 * Pager adapter for a fixed set of eight pages, each created by PageFragment.newInstance with its
 * page index and titled with an empty string.
 */
package com.dralelor.mirroreffectimage.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dralelor.mirroreffectimage.PageFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 8;
    /**
     * Must hold at least PAGE_COUNT entries, since getPageTitle indexes it by page.
     */
    private String tabTitles[] = new String[]{"", "", "", "", "", "", "", ""};
    private Context context;


    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for this position yet.
        return PageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
