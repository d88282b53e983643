/*
 * Lists strings for a PlayerService as plain TextViews built in code, with the text colour taken
 * from the saved colour scheme.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovan.poptube2.helper.PlayerService;

public class ThemedStringAdapter extends ArrayAdapter<String> {
    public final PlayerService service;
    public ThemedStringAdapter(PlayerService service,Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.service=service;
    }

    @Override
    public View getView(int pos, View v, ViewGroup group)
    {
        String text=getItem(pos);
        // Each call makes a new TextView with the service as its context; the view passed in is
        // not reused.
        TextView textView=new TextView(service);
        textView.setText(text);
        // The tag holds the row position.
        textView.setTag(pos);
        textView.setTextSize(16);
        textView.setPadding(40,30,40,30);
        // Colour mode 1 gets white text, and any other mode gets black.
        if(PlayerService.getPrefs(service).getColorScheme().getMode() == 1){
            textView.setTextColor(Color.WHITE);
        }else{
            textView.setTextColor(Color.BLACK);
        }
        return textView;
    }
}
