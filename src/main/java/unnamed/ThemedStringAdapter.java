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
        String str=getItem(pos);
        // Builds a new TextView on every call and ignores the recycled view. Text size 16 is in sp
        // and padding is in pixels.
        TextView v1=new TextView(service);
        v1.setText(str);
        v1.setTag(pos);
        v1.setTextSize(16);
        v1.setPadding(40,30,40,30);
        // Colour scheme mode 1 gets white text; any other mode gets black.
        if(PlayerService.displayMetrics(service).getColorScheme().getMode() == 1){
            v1.setTextColor(Color.WHITE);
        }else{
            v1.setTextColor(Color.BLACK);
        }
        return v1;
    }
}
