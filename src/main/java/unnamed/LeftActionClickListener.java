package unnamed;

import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * The back arrow of the widened search bar leaves search mode: no focus, no keyboard, and the bar
 * back at its place beside the drawer button.
 */
public class LeftActionClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LeftActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getSearchBarText(activity).clearFocus();
        activity.inputMethodManager.hideSoftInputFromWindow(MainActivity.getSearchBarText(activity).getWindowToken(), 0);
        MainActivity.showSearchView(activity);
    }
}
