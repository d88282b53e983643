/*
 * History version of VideoAdapter2 that writes order changes and removals to the database through
 * dbHelper.updateHistory. A drag passes the moved video's historyOrder along the range of rows it
 * crossed. A swipe removes the row from the adapter and stores historyOrder 0.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

/**
 * VideoAdapter2 for the history list: dragging and swiping work on the history order
 * (historyOrder) instead of the favourites order (favoriteOrder).
 */
public class ItemAdapter extends VideoAdapter2 {

    public ItemAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Wraps the base setOnItemClickListener; the callback type adds no methods of its own.
     */
    public void setItemClickListener(ItemClickCallback callback) {
        setOnItemClickListener(callback);
    }

    @Override
    public void saveOrder(int fromPosition, int toPosition) {
        // A null or empty list saves nothing.
        if (getVideos() != null && getVideos().size() > 0) {
            VideoObject video = getVideos().get(fromPosition);
            int step = fromPosition > toPosition ? -1 : 1;
            // Swaps order values with each row from one past fromPosition through toPosition. For
            // example, rows A, B, C with orders 5, 4, 3 moved from 0 to 2 give A 3, B 5, C 4. Only
            // the order values change here, not the list entries.
            for (int i = fromPosition + step; i != toPosition + step; i += step) {
                int historyCount = video.getHistoryOrder();
                VideoObject nextVideo = getVideos().get(i);
                video.setHistoryOrder(nextVideo.getHistoryOrder());
                nextVideo.setHistoryOrder(historyCount);
                dbHelper.updateHistory(nextVideo);
            }
            // The moved video is saved once, after the loop, with its final order.
            dbHelper.updateHistory(video);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        VideoObject video = getVideos().get(position);
        // The row is removed and announced before the database write, so the list updates even
        // though the video object is still saved afterwards.
        getVideos().remove(position);
        notifyItemRemoved(position);

        // history 0 drops the video from the history list
        video.setHistoryOrder(0);
        dbHelper.updateHistory(video);
    }

    public interface ItemClickCallback extends OnItemClickListener {
    }
}
