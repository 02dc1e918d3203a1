/*
 * Feeds a ViewPager from a list of fragments, with optional tab titles in a parallel array;
 * setPages swaps the whole list.
 */
package app.dialog2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> pages;
    public CharSequence[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> pages, CharSequence[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the titles array, or a missing array, falls back to the superclass
        // title.
        if (titles != null && position < titles.length)
            return titles[position];
        return super.getPageTitle(position);
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        // The modulo wraps indexes: position 4 with 3 pages gives page 1. An empty list throws
        // ArithmeticException.
        return pages.get(position % pages.size());
    }

    public void setPages(List<Fragment> pages) {
        this.pages = pages;
    }

    public List<Fragment> getPages() {
        return pages;
    }
}
