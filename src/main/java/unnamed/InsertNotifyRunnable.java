package unnamed;

public class InsertNotifyRunnable implements Runnable {
    public final VideoListFragment fragment;

    public InsertNotifyRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reports only the last index, so it must run after exactly one video was appended.
        VideoListFragment.getAdapter(fragment).notifyItemInserted(VideoListFragment.getVideos(fragment).size() - 1);
    }
}
