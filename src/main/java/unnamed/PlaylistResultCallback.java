/*
 * Receives a page of videos from the search parser and applies it to a VideoListFragment. It
 * stores the list and the next-page token, clears the pending-load flag and gives the list to the
 * adapter. It then swaps the progress bar for the list and shows the empty text only when no video
 * came back.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class PlaylistResultCallback implements SearchParser.VideoCallback {
    public final VideoListFragment fragment;

    public PlaylistResultCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(
            ArrayList<VideoObject> videoItems,
            String nextPageToken) {

        // Stores the list and its next-page token, and clears the pending flag, before the adapter
        // reads the stored list.
        fragment.setVideos(fragment,videoItems);
        fragment.setNextPageToken(fragment,nextPageToken);
        fragment.setLoadPending(fragment,false);
        
        fragment.getAdapter(fragment).setVideos(fragment.getVideos(fragment));

        // The list view is shown even when it is empty; only the empty text depends on the size.
        fragment.getProgressBar(fragment).setVisibility(View.GONE);
        fragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
        
        if(fragment.getVideos(fragment).size() > 0)
        {
            fragment.getEmptyText(fragment).setVisibility(View.GONE);
        } else {
            
            fragment.getEmptyText(fragment).setVisibility(View.VISIBLE);
        }
    }
}
