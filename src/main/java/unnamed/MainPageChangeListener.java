/*
 * Keeps MainActivity's tabs in step with a ViewPager by passing each newly selected page index to
 * MainActivity.switchTab; scroll progress and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.velrovan.poptube2.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;
    public MainPageChangeListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.switchTab(activity,position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
