package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the shader tabs in Act_TextEffect. Each page is added with its tab title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter
{
    Context mContext;
    ArrayList<Fragment> mFragments=new ArrayList<Fragment>();
    ArrayList<String> mTitles=new ArrayList<String>();

    public ViewPagerAdapter(FragmentManager manager,Context context)
    {
        super(manager);
        mContext=context;
    }

    public void addFrag(Fragment fragment,String title)
    {
        // Fragment and title are added together, so index i of both lists is one page.
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position)
    {
        // Only called for a page the pager has not created yet; pages must be added before the
        // adapter is set.
        return mFragments.get(position);
    }

    @Override
    public int getCount()
    {
        return mFragments.size();
    }

    // Read by TabLayout.setupWithViewPager for the tab texts.
    @Override
    public CharSequence getPageTitle(int position)
    {
        return mTitles.get(position);
    }
}
