/*
 * Fetches the next page of comments from the fragment's comments helper and appends it.
 * onPostExecute clears the loading flag, removes the last row and appends the new page.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Next page of the video's comments.
 */
public class LoadMoreCommentsTask extends ActivityTask {
    public final CommentsFragment fragment;
    public ArrayList<CommentItem> comments = new ArrayList<>();

    public LoadMoreCommentsTask(CommentsFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        comments = CommentsFragment.getCommentsHelper(fragment).nextComments();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        // The loading flag is cleared before the list changes.
        CommentsFragment.setLoading(fragment, false);
        // Removes the last row, so the list must hold at least one row here.
        CommentsFragment.getComments(fragment).remove(CommentsFragment.getComments(fragment).size() - 1);
        // After the removal, the size is the index the removed last row had.
        CommentsFragment.getAdapter(fragment).notifyItemRemoved(CommentsFragment.getComments(fragment).size());
        CommentsFragment.getAdapter(fragment).addItems(comments);
    }
}
