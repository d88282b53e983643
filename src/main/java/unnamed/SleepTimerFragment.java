/*
 * Builds the sleep timer screen from the stored preferences and keeps the stored sleep time in
 * step with the dial. onCreateView reads the saved time in milliseconds and shows it as whole
 * minutes on both the dial and the label. It restores the switch and tints the dial with the
 * scheme's primary colour only when the timer is on. Later dial moves come back through
 * onProgressChanged, which writes the minutes back as milliseconds.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.velrovan.poptube2.R;

/**
 * Sleep timer: the dial picks the minutes, saved as the sleep time; the switch starts or ends the
 * timer through SleepTimerCheckListener.
 */
public class SleepTimerFragment extends Fragment implements SleepTimerView.OnProgressChangeListener {
    public AppPreferences prefs;
    public SleepTimerView timerView;
    public TextView timeText;
    public Switch toggleSwitch;
    public int pointerColor;
    public int circleColor;

    /**
     * Lets other classes reach the preferences; it returns null until onCreateView has run.
     */
    public static AppPreferences getPrefs(SleepTimerFragment fragment) {
        return fragment.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_timer, container, false);
        prefs = new AppPreferences(getActivity());
        ThemeColors theme = prefs.getColorScheme();
        pointerColor = theme.getPrimaryColor();
        circleColor = theme.getPrimaryColor();
        timerView = view.findViewById(R.id.sleep_timer_view);
        timeText = view.findViewById(R.id.sleep_timer_text);
        toggleSwitch = view.findViewById(R.id.sleep_timer_switch);

        // The time is stored in milliseconds, and integer division drops any remainder, so 90000
        // ms shows as 1 min.
        int minutes = prefs.getSleepTime() / 60000;
        timerView.setProgress(minutes);
        timeText.setText(minutes + " min");
        timerView.setOnProgressChangeListener(this);

        SleepTimerCheckListener listener = new SleepTimerCheckListener(this, getActivity(), theme);
        // The saved state is set before the listener is attached below, so restoring it does not
        // fire the listener.
        toggleSwitch.setChecked(prefs.isSleepEnabled());
        // The dial is grey until the timer is on.
        if (prefs.isSleepEnabled()) {
            timerView.setPointerColor(pointerColor);
            timerView.setCircleProgressColor(circleColor);
        }
        toggleSwitch.setOnCheckedChangeListener(listener);
        return view;
    }

    @Override
    public void onProgressChanged(SleepTimerView view, int progress) {
        // Converts minutes back to milliseconds: 30 on the dial is stored as 1800000.
        prefs.setSleepTime(progress * 60000);
        timeText.setText(progress + " min");
    }
}
