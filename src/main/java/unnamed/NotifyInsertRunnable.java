package unnamed;

public class NotifyInsertRunnable implements Runnable {
    public final PlaylistHolder holder;

    public NotifyInsertRunnable(PlaylistHolder playlistHolder) {
        this.holder = playlistHolder;
    }

    @Override
    public void run() {
        // Announces only the last position, so exactly one item must have been appended. An empty
        // list gives position -1.
        PlaylistHolder.getAdapter(this.holder).notifyItemInserted(PlaylistHolder.getItems(this.holder).size() - 1);
    }
}
