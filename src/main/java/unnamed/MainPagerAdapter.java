/*
 * FragmentPagerAdapter over two parallel lists of fragments and tab titles. Position n of each
 * list belongs together, and the fragment list alone decides the page count.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager with their tab titles (MainActivity, DetailChannelActivity,
 * VideoDetailsActivity).
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists start empty, so the pager has zero pages before setFragments is called.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the given lists as they are and notifies the pager. titles needs at least as many
     * entries as fragments, or getPageTitle runs past its end.
     */
    public void setFragments(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment its FragmentManager
        // does not already hold.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
