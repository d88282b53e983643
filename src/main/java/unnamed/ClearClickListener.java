/*
 * Resets search with one click: the stored query, the visible text and the search fragment's
 * results are all emptied. The clear button hides itself because nothing is left to clear.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * Empties the search bar and the search results.
 */
public class ClearClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ClearClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.setSearchQuery(activity, "");
        MainActivity.getSearchBarText(activity).setText("");
        MainActivity.getClearButton(activity).setVisibility(View.GONE);
        MainActivity.getSearchFragment(activity).clearResults();
    }
}
