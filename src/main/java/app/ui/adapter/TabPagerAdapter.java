package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.home.playlist.PlayListFragment;
import app.home.playlist.PlaylistMapFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Page order is fixed: position 0 is PlayListFragment and position 1 is PlaylistMapFragment.
 * Entries in titles must follow that order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<String> titles;

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.titles = new ArrayList<>();
    }

    public TabPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // titles is set by each constructor. Its size is the page count.
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new PlayListFragment();
        }
        if (i == 1) {
            return new PlaylistMapFragment();
        }
        // Any position past 1 also gets a new PlayListFragment.
        return new PlayListFragment();
    }
}
