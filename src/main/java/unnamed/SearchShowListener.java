package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * Once the search bar is back beside the drawer button, its back arrow goes.
 */
public class SearchShowListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public SearchShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MainActivity.getLeftActionButton(activity).setVisibility(View.GONE);
    }
}
