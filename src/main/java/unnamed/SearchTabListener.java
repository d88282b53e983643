/*
 * Maps a tab selection to SearchFragment.showPage: position 0 shows the video page and position 1
 * the playlist page.
 */
package unnamed;

import android.support.design.widget.TabLayout;

/**
 * Switches the search tab between its video and playlist results.
 */
public class SearchTabListener implements TabLayout.OnTabSelectedListener {
    public final SearchFragment fragment;

    public SearchTabListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        SearchFragment.showPage(fragment, tab.getPosition());
    }

    /**
     * Only selection matters; unselecting or reselecting a tab changes nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
