package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.MainActivity;

import java.util.List;

/**
 * Fetches the suggestions for what is typed in the search bar and hands them to the suggestion
 * list.
 */
public class SearchTask extends ActivityTask {

    public final MainActivity mainActivity;
    public final Activity activity;
    public final String query;
    public List<SearchSuggestion> suggestions;

    public SearchTask(MainActivity mainActivity, Activity activity, String query) {
        super(activity);
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void doInBackground() {
        suggestions = YouTubeRepository.fetchSuggestions(activity, query);
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        MainActivity.getSuggestionsAdapter(mainActivity).setSuggestions(suggestions);
    }
}
