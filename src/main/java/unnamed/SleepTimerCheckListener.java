package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;

/**
 * Listener for timer toggle
 *
 */
public class SleepTimerCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SleepTimerFragment fragment;
    public final FragmentActivity activity;
    public final ThemeColors theme;

    public SleepTimerCheckListener(SleepTimerFragment fragment, FragmentActivity activity, ThemeColors theme) {
        this.fragment = fragment;
        this.activity = activity;
        this.theme = theme;
    }

    /**
     * Listen checked change event of toggle button.
     * Stores the toggle state; when checked, colors the timer view and starts the timer
     * if a duration above one second is set. Otherwise, greys out the timer and ends it.
     *
     * @param compoundButton toggle button to start and stop timer
     * @param checked        true if the timer starts, otherwise false
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The enabled state is saved before any UI change, so it is stored even when no timer
        // starts.
        SleepTimerFragment.getPrefs(fragment).setSleepEnabled(checked);
        if (checked) {
            // A duration of 1000 ms or less leaves the timer view colors alone and sends no start
            // broadcast, but the switch is still tinted.
            if (SleepTimerFragment.getPrefs(fragment).getSleepTime() > 1000) {
                fragment.timerView.setPointerColor(fragment.pointerColor);
                fragment.timerView.setCircleProgressColor(fragment.circleColor);
                activity.sendBroadcast(new Intent("action.floating.tube.INTENT_SLEEP_TIMER_START"));
            }
            // MULTIPLY tints thumb and track with the style's primary color while checked, and
            // with grey when unchecked.
            fragment.toggleSwitch.getThumbDrawable().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
            fragment.toggleSwitch.getTrackDrawable().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            // 0xFF656565 is an opaque grey in ARGB; the end broadcast is sent whatever the
            // duration.
            fragment.timerView.setPointerColor(0xFF656565);
            fragment.timerView.setCircleProgressColor(0xFF656565);
            activity.sendBroadcast(new Intent("action.floating.tube.INTENT_SLEEP_TIMER_END"));
            fragment.toggleSwitch.getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fragment.toggleSwitch.getTrackDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }
}
