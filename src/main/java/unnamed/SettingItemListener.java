package unnamed;

import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * Settings rows of the drawer: row 0 opens the player size dialog.
 */
public class SettingItemListener implements ItemAdapter2.OnItemClickListener {
    public final MainActivity activity;

    public SettingItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            Utils.showPlayerSizeDialog(MainActivity.getHostActivity(activity));
        }
    }
}
