package unnamed;

import android.view.View;

import com.velrovan.poptube2.ui.MyPlaylistActivity;

public class PlaylistBackClickListener implements View.OnClickListener {

    public final MyPlaylistActivity activity;

    public PlaylistBackClickListener(MyPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Behaves exactly like the system back key on the playlist screen.
        activity.onBackPressed();
    }

}
