/*
 * Sets up view elevation through outline providers and StateListAnimators. One method applies an
 * animator named by the stateListAnimator attribute from XML attributes, a theme or a style.
 * Another builds an animator in code that moves elevation with the enabled, liftable and lifted
 * states.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.R;
import android.support.design.internal.ThemeEnforcement;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewElevationUtils {

    public static final int[] stateListAnimatorAttrs = {android.R.attr.stateListAnimator};

    /**
     * The BOUNDS provider uses the view's full rectangular bounds as its outline.
     */
    public static void setBoundsOutline(View view){
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes){

        Context context = view.getContext();
        // defStyleAttr and defStyleRes let a theme or style supply the attribute when attrs lacks
        // it. Index 0 below refers to the only entry in stateListAnimatorAttrs.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, stateListAnimatorAttrs, defStyleAttr, defStyleRes);
        try {
            if (a.hasValue(0)) {
                int resId = a.getResourceId(0, 0);
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, resId));

            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if loading the animator
            // throws.
            a.recycle();
        }
    }

    public static void setElevationStateAnimator(View view ,float elevation){

        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator sl = new StateListAnimator();
        // The first matching state set wins, and a minus sign means that state must be absent. An
        // enabled, liftable view that is not lifted animates to elevation 0; any other enabled
        // view, such as a lifted one, animates to the given elevation; the empty set catches the
        // rest, like disabled views, and drops to 0 with no delay.
        sl.addState(new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted}, ObjectAnimator.ofFloat(view, "elevation", 0.0F).setDuration((long)duration));
        sl.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration((long)duration));
        sl.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0.0F).setDuration(0L));
        view.setStateListAnimator(sl);

    }

}
