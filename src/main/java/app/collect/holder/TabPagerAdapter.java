/*
 * Supplies pages and tab titles to a pager from two parallel lists, where fragment i goes with
 * title i. The setters copy the caller's items into the held lists. Neither setter calls
 * notifyDataSetChanged.
 */
package app.collect.holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog3.LazyFragment;
import app.util3.ListUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Set to empty lists in the constructor. Each setter clears its list before copying into it.
     */
    public List<LazyFragment> fragments;
    public List<String> titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    public void setFragments(List<LazyFragment> fragments) {
        // Copies the items, so later changes to the caller's list do not reach the pager.
        if (this.fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }

    public void setTitles(List<String> titles) {
        if (this.titles != null) {
            this.titles.clear();
            this.titles.addAll(titles);
        }
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return ListUtils.getItem(fragments, position);
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the page count. The titles list is not counted.
        return ListUtils.getSize(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ListUtils.getItem(titles, position);
    }
}
