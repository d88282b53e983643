/*
 * Loads the comments of the fragment's video and then shows them. The background step asks the
 * comments helper for them using the video's id and the API key from the fragment's prefs. The UI
 * step fills the adapter and chooses between list and empty view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * First page of the video's comments.
 */
public class LoadCommentsTask extends ActivityTask {
    public final CommentsFragment fragment;

    public LoadCommentsTask(CommentsFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        // The stored comments list is what later pages append to and what onPostExecute reads.
        CommentsFragment.setComments(fragment, CommentsFragment.getCommentsHelper(fragment)
                .fetchComments(CommentsFragment.getVideo(fragment).getId(), CommentsFragment.getPrefs(fragment).getApiKey()));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        CommentsFragment.getProgressBar(fragment).setVisibility(View.GONE);
        CommentsFragment.getAdapter(fragment).setItems(CommentsFragment.getComments(fragment));
        // Zero comments show the empty view, and one or more hide it.
        if (CommentsFragment.getComments(fragment).size() > 0) {
            CommentsFragment.getEmptyView(fragment).setVisibility(View.GONE);
        } else {
            CommentsFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        }
    }
}
