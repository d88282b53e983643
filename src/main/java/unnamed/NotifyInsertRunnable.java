/*
 * Tells the fragment's playlist adapter that one item was inserted at the end of its playlist
 * list; with 3 items, that is index 2.
 */
package unnamed;

public class NotifyInsertRunnable implements Runnable {
    public final SearchFragment fragment;

    public NotifyInsertRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SearchFragment.getPlaylistAdapter(this.fragment).notifyItemInserted(SearchFragment.getPlaylistItems(this.fragment).size() - 1);
    }
}
