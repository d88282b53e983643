/*
 * Shows each string of the given array as a padded TextView, built with the player service as its
 * context, whose text colour follows the service's colour scheme mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovan.poptube2.helper.PlayerServiceOnline;

public class ThemedStringAdapter2 extends ArrayAdapter<String> {

    public final PlayerServiceOnline service;

    public ThemedStringAdapter2(PlayerServiceOnline service, Context context, int textViewLayoutId, String[] values) {
        super(context, textViewLayoutId, values);
        this.service = service;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String value = getItem(position);

        // convertView is not reused; every call builds a new TextView, and its tag carries the
        // item position.
        TextView dropdownView = new TextView(service);
        dropdownView.setText(value);
        dropdownView.setTag(position);
        dropdownView.setTextSize(16);
        dropdownView.setPadding(40, 30, 40, 30);
        // Mode 1 gives white text; any other mode gives black.
        if (PlayerServiceOnline.getPreferences(service).getColorScheme().getMode() == 1)
            dropdownView.setTextColor(Color.WHITE);
        else
            dropdownView.setTextColor(Color.BLACK);
        return dropdownView;
    }
}
