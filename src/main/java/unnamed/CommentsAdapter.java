/*
 * Binds comments to a RecyclerView, where each entry is either a comment row or, for a null entry,
 * a loading row with an indeterminate spinner. setItems replaces the list and addItems appends to
 * it, and each refreshes the whole view. The load listener is only stored here:
 * CommentsScrollListener reads the field and calls onLoadMore.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovan.poptube2.R;

import java.util.ArrayList;

/**
 * Comment rows; a null entry is the loading row appended while paging.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final int VIEW_TYPE_COMMENT = 0;
    public final int VIEW_TYPE_LOADING = 1;

    public Activity activity;
    public ArrayList<CommentItem> items;
    public LoadListener loadListener;

    public CommentsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A list that was never set reports zero rows, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the entry is null. For example, [comment, comment,
        // null] gives 0, 0, 1.
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_adapter, parent, false);
            // Loading rows reuse VideoAdapter's loading holder, and onBindViewHolder dispatches on
            // the holder's class rather than on the view type.
            return new VideoAdapter.LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_adapter, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            CommentItem comment = items.get(position);
            commentHolder.authorView.setText(comment.getAuthorName());
            commentHolder.textView.setText(comment.getText());
            // The stored publish time is shown as a relative time through Utils.timeAgo.
            commentHolder.dateView.setText(Utils.timeAgo(comment.getPublishedAt()));
            // An empty or null URL skips Picasso and shows the default avatar. A failed load also
            // ends on the default avatar through error().
            if (!TextUtils.isEmpty(comment.getAuthorImageUrl())) {
                Picasso.with(activity).load(comment.getAuthorImageUrl())
                        .placeholder(R.drawable.default_user_avatar)
                        .error(R.drawable.default_user_avatar)
                        .into(commentHolder.avatarView);
            } else {
                // Setting the image explicitly replaces any avatar that a recycled holder still
                // shows.
                commentHolder.avatarView.setImageResource(R.drawable.default_user_avatar);
            }
        } else if (holder instanceof VideoAdapter.LoadingViewHolder) {
            ((VideoAdapter.LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setItems(ArrayList<CommentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<CommentItem> items) {
        // Appends to the list reference stored by setItems, so setItems must have run first, and
        // the caller's own list gains the entries too.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onLoadMore();
    }

    /**
     * Looks up the four views of a comment row once, so binding does not search the row again.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView authorView;
        public TextView textView;
        public TextView dateView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            authorView = (TextView) itemView.findViewById(R.id.txt_author);
            textView = (TextView) itemView.findViewById(R.id.txt_comment);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
        }
    }
}
