/*
 * Reacts to each finished edit of the search bar. Empty text hides the clear button, resets the
 * searching flag and empties the suggestions. Other text shows the clear button and starts a
 * suggestion lookup, unless the searching flag says the text was set by a search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.velrovan.poptube2.MainActivity;

import java.util.ArrayList;

/**
 * Typing shows the clear button and asks for suggestions. Text set by performSearch (isSearching)
 * asks for none.
 */
public class SearchTextWatcher implements TextWatcher {

    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            MainActivity.getClearButton(activity).setVisibility(View.GONE);
            // Clearing the flag here too means a flag left set before the text emptied cannot
            // swallow the lookup for the next typed character.
            MainActivity.setSearching(activity, false);
            // An empty list clears the old suggestions at once, without a lookup.
            MainActivity.getSuggestionsAdapter(activity).setSuggestions(new ArrayList<SearchSuggestion>());
        } else {
            MainActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            // The flag skips only one lookup. It is cleared on the first change it sees, so the
            // next edit asks again.
            if (MainActivity.isSearching(activity)) {
                MainActivity.setSearching(activity, false);
            } else {
                MainActivity.runSuggestionTask(activity, text);
            }
        }
    }
}
