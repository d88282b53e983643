package unnamed;

public class NotifyInsertRunnable implements Runnable {
    public final SearchFragment holder;

    public NotifyInsertRunnable(SearchFragment playlistHolder) {
        this.holder = playlistHolder;
    }

    @Override
    public void run() {
        // Announces only the last position, so exactly one item must have been appended. An empty
        // list gives position -1.
        SearchFragment.getPlaylistAdapter(this.holder).notifyItemInserted(SearchFragment.getPlaylistItems(this.holder).size() - 1);
    }
}
