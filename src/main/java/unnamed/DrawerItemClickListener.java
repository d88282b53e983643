package unnamed;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.R;

/** Listener for clicks on color style items: selects and saves the style and broadcasts the change. */
public class DrawerItemClickListener implements ThemeAdapter.RecyclerItemListener {

    public final MainActivity host;

    public DrawerItemClickListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must index the adapter's items.
        ThemeColors colors = MainActivity.getThemeAdapter(host).getItems().get(position);
        // The selection is marked before the style is saved and the change broadcast.
        MainActivity.getThemeAdapter(host).setSelected(position);

        // save the selected style
        MainActivity.getPrefs(host).saveColorScheme(colors);

        // notify listeners that the color style changed
        host.sendBroadcast(new Intent("action.floating.tube.INTENT_CHANGE_COLOR_STYLE"));
        ((DrawerLayout) host.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }
}
