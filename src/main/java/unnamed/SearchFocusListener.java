package unnamed;

import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * Focusing the search bar widens it over the toolbar and dims the screen behind it.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public SearchFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            MainActivity.hideSearchView(activity);
        }
    }
}
