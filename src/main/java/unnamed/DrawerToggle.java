/*
 * Passes the drawer layout, the toolbar and two content-description string resources straight to
 * ActionBarDrawerToggle, and keeps the main activity in a field. It overrides nothing, so every
 * drawer behaviour comes from the support library.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.velrovan.poptube2.MainActivity;

/**
 * The toolbar's drawer button of the main screen.
 */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity mainActivity;

    /**
     * The two activity arguments are separate, and only activity reaches the base class.
     */
    public DrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }
}
