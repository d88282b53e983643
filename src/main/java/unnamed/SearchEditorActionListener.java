/*
 * Runs a search when the keyboard's search action fires. The typed query is stored on MainActivity
 * and passed to performSearch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velrovan.poptube2.MainActivity;

/**
 * The keyboard's search key runs the search for the typed text.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            MainActivity.setSearchQuery(activity, query);
            activity.performSearch(query);
            // Returning true consumes the search action. Other actions return false, so their
            // default handling still runs.
            return true;
        }
        return false;
    }
}
