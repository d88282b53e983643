/*
 * Click handler that passes the stored HomeActivity to HomeActivity.startMain whenever its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.ui.HomeActivity;

public class HomeClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.startMain(activity);
    }
}
