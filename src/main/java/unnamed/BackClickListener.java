/*
 * Click handler that finishes the activity and then plays a slide-in-from-left, slide-out-to-right
 * exit, the reverse of the transition Utils uses when opening screens.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.R;

public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
