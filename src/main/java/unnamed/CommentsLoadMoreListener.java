package unnamed;

public class CommentsLoadMoreListener implements CommentsAdapter.LoadListener {
    public final CommentsFragment fragment;

    public CommentsLoadMoreListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A null entry is the loading row until the next page replaces it.
        CommentsFragment.getComments(fragment).add(null);
        CommentsFragment.getAdapter(fragment).notifyItemInserted(CommentsFragment.getComments(fragment).size() - 1);
        CommentsFragment.loadNextPageOf(fragment);
    }
}
