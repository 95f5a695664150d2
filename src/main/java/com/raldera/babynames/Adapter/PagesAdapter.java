package com.raldera.babynames.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fixed pages of a ViewPager, each a fragment under its title.
 */
public class PagesAdapter extends FragmentPagerAdapter {
    Fragment[] pages;
    String[] titles;

    public PagesAdapter(FragmentManager fm, Fragment[] pages, String[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
