package unnamed;

import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * Built per suggestion row (holder and adapter) it passes the row's position to the adapter's
 * listener; built with the activity it is that listener and searches for the tapped suggestion.
 */
public class SuggestionClickListener implements View.OnClickListener, SearchSuggestionAdapter.OnItemClickListener {

    public SearchSuggestionAdapter.SuggestionViewHolder viewHolder;
    public SearchSuggestionAdapter adapter;
    public MainActivity activity;

    public SuggestionClickListener(SearchSuggestionAdapter.SuggestionViewHolder viewHolder, SearchSuggestionAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    public SuggestionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        String text = MainActivity.getSuggestionsAdapter(activity).getSuggestions().get(position).getText();
        MainActivity.setSearchQuery(activity, text);
        activity.performSearch(text);
    }
}
