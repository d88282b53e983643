package unnamed;

import com.velrovan.poptube2.MainActivity;

/**
 * The "about" rows of the drawer, in the order AboutItemListener handles them.
 */
public class AboutAdapter extends ItemAdapter2 {

    public AboutAdapter(MainActivity activity) {
        super(activity, new String[]{"Rate us", "Share app", "Feedback", "About"});
    }
}
