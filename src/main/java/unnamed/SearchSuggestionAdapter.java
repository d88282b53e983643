/*
 * RecyclerView adapter that shows search suggestions as text rows. setSuggestions swaps the
 * backing list and redraws every row, and a null list shows no rows. The adapter stores a caller's
 * OnItemClickListener. Each holder attaches a SuggestionClickListener that receives both the
 * holder and this adapter.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrovan.poptube2.R;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setSuggestions is called; the caller's list is kept by reference.
     */
    public List<SearchSuggestion> suggestions;
    public Activity owner;
    public OnItemClickListener listener;

    public SearchSuggestionAdapter(Activity activity) {
        this.owner = activity;
    }

    public List<SearchSuggestion> getSuggestions() {
        return suggestions;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding happens before suggestions are set.
        return getSuggestions() != null ? getSuggestions().size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        SuggestionViewHolder vh = (SuggestionViewHolder) holder;
        SearchSuggestion s = getSuggestions().get(position);
        // Only the text is bound; the icon view is looked up but keeps its inflated content.
        vh.text.setText(s.getText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the owning activity's inflater and attachToRoot false, leaving the
        // RecyclerView to add the row.
        View view = LayoutInflater.from(owner).inflate(R.layout.search_suggestion_item, parent, false);
        return new SuggestionViewHolder(view);
    }

    public void setSuggestions(List<SearchSuggestion> suggestions) {
        this.suggestions = suggestions;
        // A full refresh: any change, even to one item, rebinds every visible row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.left_icon);
            text = (TextView) itemView.findViewById(R.id.body);

            // One click listener per holder, made once when the holder is built and kept across
            // rebinds to other positions.
            itemView.setOnClickListener(new SuggestionClickListener(this, SearchSuggestionAdapter.this));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
