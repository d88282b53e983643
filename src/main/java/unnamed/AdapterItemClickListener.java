package unnamed;

import android.view.View;

public class AdapterItemClickListener implements PlaylistAdapter.OnItemClickListener {
    public final PlaylistSearchFragment fragment;

    public AdapterItemClickListener(PlaylistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.openPlaylist(fragment.activity, fragment.items.get(position));
    }
}
