package unnamed;

import android.view.View;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.ui.DetailChannelActivity;

public class BackClickListener implements View.OnClickListener {
    public final DetailChannelActivity activity;

    public BackClickListener(DetailChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
        // Runs right after finish() so the closing screen uses these slide animations.
        this.activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
