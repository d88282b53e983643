/*
 * Click listener that makes any view act as a back button by forwarding the click to the
 * activity's onBackPressed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class PlaylistBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public PlaylistBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
