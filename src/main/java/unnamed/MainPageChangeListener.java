package unnamed;

import android.support.v4.view.ViewPager;

import com.velrovan.poptube2.MainActivity;

public class MainPageChangeListener implements ViewPager.e {
    public final MainActivity activity;
    public MainPageChangeListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(int i, float v, int i1) {

    }

    /**
     * Only page selection has an effect: the position goes to the activity. The other two
     * callbacks are empty.
     */
    @Override
    public void b(int position) {
        activity.handlePageSelected(activity,position);
    }

    @Override
    public void a(int state) {

    }
}
