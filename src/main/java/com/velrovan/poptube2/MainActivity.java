/*
 * Runs the app's main screen: a three-page ViewPager driven by a bottom tab bar, a navigation
 * drawer holding theme, setting and about lists, a floating search bar with a suggestions list and
 * a dimming overlay, and banner and interstitial ads from three ad SDKs. Which ad network is used,
 * and whether ads appear at all, comes from integer values read from AppPreferences. onCreate
 * builds the views in a fixed order, starts the floating and player services once overlay
 * permission is granted, loads ads and registers a broadcast receiver that onDestroy unregisters.
 * Listener classes reach the activity's fields and actions through the static accessors, and share
 * state such as currentTab, isSearching, searchQuery and the current suggestion task.
 */
package com.velrovan.poptube2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.helper.PlayerServiceOnline;
import com.velrovan.poptube2.helper.ServiceFloating;
import com.velrovan.poptube2.ui.BaseAppCompatActivity2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchShowListener;
import unnamed.SearchFragment;
import unnamed.HideAnimatorListener;
import unnamed.DimUpdateListener;
import unnamed.SearchTask;
import unnamed.MainPageChangeListener;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.DrawerItemClickListener;
import unnamed.SearchSuggestion;
import unnamed.SearchSuggestionAdapter;
import unnamed.SettingItemListener;
import unnamed.DrawerToggle;
import unnamed.ThemeAdapter;
import unnamed.AboutItemListener;
import unnamed.MainActivityReceiver;
import unnamed.FacebookBannerListener;
import unnamed.AdmobBannerListener;
import unnamed.VideoListFragment;
import unnamed.StartAppAdListener;
import unnamed.MainAdListener;
import unnamed.AdmobInterstitialListener;
import unnamed.AdLoadListener;
import unnamed.PlaybackAdListener;
import unnamed.StartFloatingThread;
import unnamed.SearchFocusListener;
import unnamed.SearchTextWatcher;
import unnamed.MoreFragment;
import unnamed.SearchEditorActionListener;
import unnamed.LeftActionClickListener;
import unnamed.ClearClickListener;
import unnamed.SuggestionClickListener;
import unnamed.MarginAnimatorUpdateListener;
import unnamed.AboutAdapter;
import unnamed.ThemeColors;
import unnamed.MainPagerAdapter;
import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.Utils;
import unnamed.ItemAdapter2;

/**
 * The activity is also the click listener for the three bottom tabs (see onClick). Most other
 * events go to separate listener objects that are built with a reference to this instance.
 */
public class MainActivity extends BaseAppCompatActivity2 implements View.OnClickListener {

    public Activity hostActivity;
    public View layoutTabRoot;
    /**
     * These three indices must match the order of the fragments added in initViewPager and the
     * literal case values 0, 1 and 2 in switchTab.
     */
    public int discoverTabIndex = 0;
    public int searchTabIndex = 1;
    public int moreTabIndex = 2;
    /**
     * The tab that is currently selected. onBackPressed and applyIconTint branch on it, and
     * switchTab sets it.
     */
    public int currentTab = discoverTabIndex;
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public VideoListFragment discoverFragment;
    public SearchFragment searchFragment;
    public MoreFragment moreFragment;

    public View navHeaderView;
    public TextView versionText;
    public ThemeAdapter themeAdapter;
    public ItemAdapter2 settingAdapter;
    public AboutAdapter aboutAdapter;
    public View floatingSearchView;
    public View dimBackground;
    public EditText searchBarText;
    public ImageView leftActionButton, clearButton;
    public ColorDrawable dimDrawable;

    public RecyclerView suggestionsList;
    public SearchSuggestionAdapter suggestionsAdapter;

    public Toolbar toolbar;
    public AppBarLayout appBarLayout;

    public ImageView discoverIcon, searchIcon, moreIcon;
    public TextView discoverText, searchText, moreText;
    public LinearLayout discoverTab, searchTab, moreTab;

    public InputMethodManager inputMethodManager;
    public boolean isSearching;

    public View facebookAdLayout;
    public View admobAdLayout;

    public AdView facebookBannerAd;
    public com.google.android.gms.ads.AdView admobBannerAd;

    public com.facebook.ads.InterstitialAd facebookInterstitial;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public AlertDialog loadingDialog;

    /**
     * Holds the stored settings: service mode, the ad network choices, the back-player ad counter,
     * float status and the colour scheme. It is created at the start of onCreate, and most other
     * methods read it.
     */
    public AppPreferences prefs2;
    public ThemeColors theme;

    /**
     * An empty string means no search is active. onBackPressed on the search tab clears the search
     * while this is non-empty or the bar has focus.
     */
    public String searchQuery = "";

    /**
     * At most one suggestion task is held. Both runSuggestionTask and performSearch cancel it
     * before it is replaced or dropped.
     */
    public ActivityTask suggestionTask;

    // Accessors used by the listener classes
    public static AppPreferences getPrefs(MainActivity activity) {
        return activity.prefs2;
    }

    public static Activity getHostActivity(MainActivity activity) {
        return activity.hostActivity;
    }

    public static SearchSuggestionAdapter getSuggestionsAdapter(MainActivity activity) {
        return activity.suggestionsAdapter;
    }

    public static View getFloatingSearchView(MainActivity activity) {
        return activity.floatingSearchView;
    }

    public static ImageView getLeftActionButton(MainActivity activity) {
        return activity.leftActionButton;
    }

    public static ColorDrawable getDimDrawable(MainActivity activity) {
        return activity.dimDrawable;
    }

    public static ThemeAdapter getThemeAdapter(MainActivity activity) {
        return activity.themeAdapter;
    }

    public static void showAboutDialog(MainActivity activity) {
        activity.showAboutDialog();
    }

    public static void showBackPlayerAd(MainActivity activity) {
        activity.showBackPlayerAd();
    }

    public static void hideAndDestroyAds(MainActivity activity) {
        activity.hideAndDestroyAds();
    }

    public static View getAdmobAdLayout(MainActivity activity) {
        return activity.admobAdLayout;
    }

    public static boolean isSearching(MainActivity activity) {
        return activity.isSearching;
    }

    public static void dismissLoadingDialogInstance(MainActivity activity) {
        activity.dismissLoadingDialogInstance();
    }

    public static InterstitialAd getFacebookInterstitial(MainActivity activity) {
        return activity.facebookInterstitial;
    }

    public static void showStartAppAd(MainActivity activity) {
        activity.showStartAppAd();
    }

    public static com.google.android.gms.ads.InterstitialAd getAdmobInterstitial(MainActivity activity) {
        return activity.admobInterstitial;
    }

    public static void hideSearchView(MainActivity activity) {
        activity.hideSearchView();
    }

    public static String getSearchQuery(MainActivity activity) {
        return activity.searchQuery;
    }

    public static void showSearchView(MainActivity activity) {
        activity.showSearchView();
    }

    public static EditText getSearchBarText(MainActivity activity) {
        return activity.searchBarText;
    }

    public static ImageView getClearButton(MainActivity activity) {
        return activity.clearButton;
    }

    public static SearchFragment getSearchFragment(MainActivity activity) {
        return activity.searchFragment;
    }

    public static void switchTab(MainActivity activity, int index) {
        activity.switchTab(index);
    }

    public static void runSuggestionTask(MainActivity activity, String query) {
        activity.runSuggestionTask(query);
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use the result in one
     * expression.
     */
    public static boolean setSearching(MainActivity activity, boolean searching) {
        activity.isSearching = searching;
        return searching;
    }

    /**
     * Stores the query and returns it unchanged, in the same way as setSearching.
     */
    public static String setSearchQuery(MainActivity activity, String query) {
        activity.searchQuery = query;
        return query;
    }

    @Override
    public void onHomePressed() {

    }

    @Override
    public void onRecentAppsPressed() {

    }

    /**
     * The init calls below run in a required order. The bottom bar, app bar and search view must
     * exist before initViewPager, because its switchTab(0) call tints icons, changes toolbar
     * scroll flags and hides the search bar. initNavigation must run before applyTheme, which
     * colours navHeaderView. initLoadingDialog must run before the first interstitial, because
     * showLoadingDialog does nothing while the dialog is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle links the drawer to the toolbar's navigation button, and syncState sets the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new DrawerToggle(this, this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        toggle.syncState();

        // Set before any listener is built, because loaders and dialogs read hostActivity through
        // this field and the getHostActivity accessor.
        hostActivity = this;

        prefs2 = new AppPreferences(this);
        theme = prefs2.getColorScheme();

        // Marks the activity as running in preferences. onDestroy clears the flag and onResume
        // sets it again.
        prefs2.setActivityRunning(true);
        try {
            // Stops the player service that does not belong to the current mode: a mode above zero
            // stops PlayerService, and zero or below stops PlayerServiceOnline. onResume starts
            // the other one. Any exception from stopService is printed and ignored.
            if (prefs2.getMode() > 0) {
                stopService(new Intent(this, PlayerService.class));
            } else {
                stopService(new Intent(this, PlayerServiceOnline.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.requestPermissions(this);
        // On Android M and later the floating and player services start only once overlay
        // permission is held. If it is missing, the system settings screen opens with request code
        // 1234, and onActivityResult finishes the job. Earlier versions start both services at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1234);
            } else {
                startService(new Intent(MainActivity.this, ServiceFloating.class));
                startPlayerService();
            }
        } else {
            startService(new Intent(this, ServiceFloating.class));
            startPlayerService();
        }
        if (!Utils.isNetworkConnected(this)) {
            Utils.showNoNetworkToast(this);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registers a device identifier with the Facebook ad settings before any Facebook ad is
        // created.
        AdSettings.addTestDevice("90f9f614-bb5f-4ca6-a238-2aaca2c737cb");

        initBottomBar();
        initAppBarLayout();
        initSearchView();
        initNavigation();
        initViewPager();
        applyTheme();
        initLoadingDialog();

        // The first interstitial is requested before the banners, and only when the services flag
        // in preferences is false.
        maybeShowPrimaryInterstitial();


        setupAds();

        // The receiver is registered last and unregistered in onDestroy, so each registration is
        // paired with one removal.
        registerMainReceiver();
    }

    @Override
    public void onDestroy() {
        // Clears the running flag, removes the receiver registered in onCreate and destroys the
        // Facebook banner if one was created.
        super.onDestroy();
        prefs2.setActivityRunning(false);

        unregisterReceiver(mainReceiver);

        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }

    }

    @Override
    public void onResume() {
        // The player service is started only when the services flag is false. A mode above zero
        // starts PlayerServiceOnline and any other mode starts PlayerService. On Android M and
        // later the start also needs overlay permission, otherwise nothing happens here.
        super.onResume();
        prefs2.setActivityRunning(true);

        if (!prefs2.isServices()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(MainActivity.this)) {
                    if (prefs2.getMode() > 0) {
                        startService(new Intent(hostActivity, PlayerServiceOnline.class));
                    } else {
                        startService(new Intent(hostActivity, PlayerService.class));
                    }
                }
            } else {
                if (prefs2.getMode() > 0) {
                    startService(new Intent(hostActivity, PlayerServiceOnline.class));
                } else {
                    startService(new Intent(hostActivity, PlayerService.class));
                }
            }
        }
    }

    /**
     * Each call replaces admobInterstitial with a new instance. This differs from
     * loadBackPlayerAdmobInterstitial only in the listener attached.
     */
    public final void loadHomeAdmobInterstitial() {
        showLoadingDialog();
        // The SDK is initialised on every call, then a fresh interstitial replaces the field, so
        // the old instance and its listener are no longer referenced here.
        MobileAds.initialize(hostActivity, getString(R.string.admob_app_id));
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(hostActivity);
        admobInterstitial.setAdUnitId(getString(R.string.admob_unitid_intertistial));
        admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
        loadAdmobInterstitialRequest();
    }

    /**
     * Sends a request only when the current admobInterstitial is neither loading nor already
     * loaded, which avoids a duplicate request on the same instance. admobInterstitial must be
     * non-null, so call this only after one of the two AdMob loaders has created it.
     */
    public final void loadAdmobInterstitialRequest() {
        if (!admobInterstitial.isLoading()) {
            if (!admobInterstitial.isLoaded()) {
                // The builder registers the listed device identifiers as test devices with the
                // AdMob request.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("5505BC2231AB107ADE148F0463315F45")
                        .addTestDevice("2F8B27387DD0ACBC48B47ABCB0508AF5")
                        .build();
                admobInterstitial.loadAd(adRequest);
            }
        }
    }

    /**
     * Picks the home-screen interstitial network from the stored value: 0 is StartApp, 1 is
     * Facebook and 2 is AdMob. Any other value shows no ad and no loading dialog. The loading
     * dialog is shown first and is closed through dismissLoadingDialogInstance.
     */
    public final void showPrimaryInterstitial() {
        if (prefs2.getShowHomeInters() == 0) {
            showLoadingDialog();
            showStartAppAd();
        } else if (prefs2.getShowHomeInters() == 1) {
            showLoadingDialog();
            loadHomeFacebookInterstitial();
        } else if (prefs2.getShowHomeInters() == 2) {
            showLoadingDialog();
            loadHomeAdmobInterstitial();
        }
    }

    /**
     * Works like showPrimaryInterstitial but reads the back-player setting and uses the
     * back-player loaders. For example, a stored value of 1 shows the loading dialog and then
     * calls loadBackPlayerFacebookInterstitial.
     */
    public final void showSecondaryInterstitial() {
        if (prefs2.getShowIntersBackPlayer() == 0) {
            showLoadingDialog();
            showStartAppAd();
        } else if (prefs2.getShowIntersBackPlayer() == 1) {
            showLoadingDialog();
            loadBackPlayerFacebookInterstitial();
        } else if (prefs2.getShowIntersBackPlayer() == 2) {
            showLoadingDialog();
            loadBackPlayerAdmobInterstitial();
        }
    }

    /**
     * The same steps as loadHomeAdmobInterstitial, except that a PlaybackAdListener receives this
     * ad's events. Calling either loader replaces whatever admobInterstitial the other one set.
     */
    public final void loadBackPlayerAdmobInterstitial() {
        showLoadingDialog();
        MobileAds.initialize(hostActivity, getString(R.string.admob_app_id));
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(hostActivity);
        admobInterstitial.setAdUnitId(getString(R.string.admob_unitid_intertistial));
        admobInterstitial.setAdListener(new PlaybackAdListener(this));
        loadAdmobInterstitialRequest();
    }

    public final void loadHomeFacebookInterstitial() {
        // Any previous Facebook interstitial is destroyed and dropped before a new one is made, so
        // only one instance is held at a time.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        // The placement id comes from preferences rather than resources, so it can differ between
        // installs.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, prefs2.getFbIntId());
        facebookInterstitial.setAdListener(new MainAdListener(this));
        facebookInterstitial.loadAd();
    }

    /**
     * Matches loadHomeFacebookInterstitial except that an AdLoadListener handles the result. Both
     * share the facebookInterstitial field, so each call replaces the other's ad.
     */
    public final void loadBackPlayerFacebookInterstitial() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, prefs2.getFbIntId());
        facebookInterstitial.setAdListener(new AdLoadListener(this));
        facebookInterstitial.loadAd();
    }

    public final void showStartAppAd() {
        // The SDK is initialised on each call with the flag set to false. Automatic interstitials
        // and the splash ad are switched off, so StartApp ads appear only through this method.
        StartAppSDK.init(this, getString(R.string.startapp_app_id), false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        StartAppAd startAppAd = new StartAppAd(this);
        // A new StartAppAd is made per call and passed into its own load listener, which receives
        // the instance whose ad has loaded.
        startAppAd.loadAd(new StartAppAdListener(this, startAppAd));
    }

    public final void initAdmobBanner() {
        // Reads the banner view from the layout, so it expects R.id.ad_view to be present. The
        // listener is attached after loadAd has been called.
        MobileAds.initialize(this, getResourceString(R.string.admob_app_id));
        admobBannerAd = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("5505BC2231AB107ADE148F0463315F45")
                .addTestDevice("2F8B27387DD0ACBC48B47ABCB0508AF5")
                .build();
        admobBannerAd.loadAd(adRequest);

        admobBannerAd.setAdListener(new AdmobBannerListener(this));
    }

    public void maybeShowPrimaryInterstitial() {
        if (!prefs2.isServices()) {
            this.showPrimaryInterstitial();
        }
    }

    /**
     * Shows the back-player interstitial only while the stored counter is 0, then sets it to 1.
     * For example, a first call with the counter at 0 shows an ad and stores 1, and a second call
     * does nothing until the stored count is set back to 0.
     */
    public final void showBackPlayerAd() {
        if (this.prefs2.getAdsBackPlayerCount() == 0) {
            this.showSecondaryInterstitial();
            this.prefs2.setAdsBackPlayerCount(1);
        }
    }

    public void setupAds() {
        this.facebookAdLayout = findViewById(R.id.layout_ads_facebook);
        this.admobAdLayout = findViewById(R.id.layout_ads_admob);

        // A banner value of 1 shows the Facebook container and loads its banner, and 2 shows the
        // AdMob container and loads its banner. Any other value hides both containers and loads
        // nothing.
        if (this.prefs2.getShowBanner() == 1) {
            this.admobAdLayout.setVisibility(View.GONE);
            this.facebookAdLayout.setVisibility(View.VISIBLE);
            this.loadFacebookBanner();
        } else if (this.prefs2.getShowBanner() == 2) {
            this.admobAdLayout.setVisibility(View.VISIBLE);
            this.facebookAdLayout.setVisibility(View.GONE);
            this.initAdmobBanner();
        } else {
            this.admobAdLayout.setVisibility(View.GONE);
            this.facebookAdLayout.setVisibility(View.GONE);
        }
    }

    public final void hideSearchView() {
        // Animates the search bar's left margin from its current value down to 0 over 300 ms while
        // the overlay fades in from alpha 0 to 150. The margin listener applies each frame, and
        // HideAnimatorListener handles the end of the animation.
        final FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) this.floatingSearchView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(margins.leftMargin, 0);
        animator.addUpdateListener(new MarginAnimatorUpdateListener(this, margins));
        animator.addListener(new HideAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
        animateDimBackground(0, 150, null);
    }

    public final void showAboutDialog() {
        // Builds the dialog content in code with two text lines, the app name and the version,
        // using padding given in pixels.
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle("About");
        LinearLayout layout = new LinearLayout(hostActivity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(80, 50, 50, 0);
        TextView txAbout = new TextView(hostActivity);
        txAbout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txAbout.setTextColor(Color.BLACK);
        txAbout.setTextSize(18);
        txAbout.setText(hostActivity.getResources().getString(R.string.app_name));
        TextView txVersion = new TextView(hostActivity);
        txVersion.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txVersion.setTextColor(Color.BLACK);
        txVersion.setTextSize(16);
        try {
            // If the package lookup fails, the stack trace is printed and the version line stays
            // empty.
            txVersion.setText("Version : " + this.hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        layout.addView(txAbout);
        layout.addView(txVersion);
        builder.setView(layout);
        builder.setNegativeButton("Ok", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons can be tinted only after show(), because an AlertDialog creates its buttons when
        // it is shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(theme.getPrimaryColor());
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(theme.getPrimaryColor());
    }

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can be cancelled by touching outside it or by pressing back. The "Exit"
        // button goes to ExitConfirmListener and the "Ok" button goes to ExitCancelListener.
        builder.setTitle("Rate for us")
                .setMessage(
                        hostActivity.getResources().getString(
                                R.string.exit_app_messager))
                .setCancelable(true)
                .setPositiveButton("Exit",
                        new ExitConfirmListener(this))
                .setNegativeButton("Ok",
                        new ExitCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(theme.getPrimaryColor());
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(theme.getPrimaryColor());
    }

    public final void showLoadingDialog() {
        // Does nothing until initLoadingDialog has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public final void dismissLoadingDialogInstance() {
        // Only closes the dialog when it is showing, so callers can call this even when no loader
        // opened it.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public final void loadFacebookBanner() {
        // Creates a 50dp-high Facebook banner using the id from preferences and adds it to
        // banner_container. The field is kept so that onDestroy and hideAndDestroyAds can destroy
        // it.
        facebookBannerAd = new AdView(this, prefs2.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(facebookBannerAd);
        facebookBannerAd.setAdListener(new FacebookBannerListener(this));
        facebookBannerAd.loadAd();
    }

    /**
     * Handles only request code 1234 from the overlay permission screen, and only on Android M and
     * later. While permission is still missing it opens the settings screen again; once it is
     * granted it starts the floating and player services, the same as onCreate does.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1234);
                } else {
                    startService(new Intent(this, ServiceFloating.class));
                    startPlayerService();
                }
            }
        }
    }

    /**
     * Each tab checks in order: close the open drawer, then broadcast a request to show the
     * floating player if the float status is above zero, then the tab's own handling. When the
     * services flag is set, back either finishes the activity, if float is enabled, or broadcasts
     * a notification-close action. Otherwise the exit dialog appears, but on the search and more
     * tabs only when that fragment reports it is on its root page.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (currentTab == discoverTabIndex) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (prefs2.getFloatStatus() > 0) {
                // show floating
                Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
                // The stored float status is sent as the showFloat extra, so the receiver gets the
                // same positive value tested above.
                intent.putExtra("showFloat", this.prefs2.getFloatStatus());
                sendBroadcast(intent);
            } else {
                if (prefs2.isServices()) {
                    if (prefs2.getFloatEnabled() > 0) {
                        finish();
                    } else {
                        sendBroadcast(new Intent("action.floating.tube.ACTION_NOTIFICATION_CLOSE"));
                    }
                } else {
                    showExitDialog();
                }
            }
        } else if (currentTab == searchTabIndex) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (prefs2.getFloatStatus() > 0) {
                Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
                intent.putExtra("showFloat", this.prefs2.getFloatStatus());
                sendBroadcast(intent);
            } else if (searchBarText.isFocused() || !TextUtils.isEmpty(searchQuery)) {
                searchQuery = "";
                searchBarText.setText("");
                searchBarText.clearFocus();
                showSearchView();
                clearButton.setVisibility(View.GONE);
                searchFragment.clearResults();
            } else {
                if (prefs2.isServices()) {
                    if (prefs2.getFloatEnabled() > 0) {
                        finish();
                    } else {
                        sendBroadcast(new Intent("action.floating.tube.ACTION_NOTIFICATION_CLOSE"));
                    }

                } else {
                    if (searchFragment.isRootPage()) {
                        showExitDialog();
                    }
                }
            }
        } else if (currentTab == moreTabIndex) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (prefs2.getFloatStatus() > 0) {
                Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
                intent.putExtra("showFloat", this.prefs2.getFloatStatus());
                sendBroadcast(intent);
            } else {
                if (prefs2.isServices()) {
                    if (prefs2.getFloatEnabled() > 0) {
                        finish();
                    } else {
                        sendBroadcast(new Intent("action.floating.tube.ACTION_NOTIFICATION_CLOSE"));
                    }

                } else {
                    if (moreFragment.isRootPage()) {
                        showExitDialog();
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Maps the three bottom-bar layout ids to their tab indices. Other ids are ignored.
        switch (v.getId()) {
            case R.id.ll_bottom_discover: {
                switchTab(discoverTabIndex);
                break;
            }
            case R.id.ll_bottom_search: {
                switchTab(searchTabIndex);
                break;
            }
            case R.id.ll_bottom_more: {
                switchTab(moreTabIndex);
                break;
            }
        }
    }

    public final void enableToolbarScroll() {
        // Scrolling the toolbar
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // SCROLL makes the toolbar move off screen with content, and ENTER_ALWAYS brings it back
        // on any downward scroll.
        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(lp);
        // Scrolling the view pager
        CoordinatorLayout.LayoutParams appLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The app bar gets a fresh Behavior, and the pager gets ScrollingViewBehavior so it is
        // placed below the app bar and passes its scrolls to it.
        appLayoutParams.setBehavior(new AppBarLayout.Behavior());
        appBarLayout.setLayoutParams(appLayoutParams);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior(viewPager.getContext(), null));
        viewPager.setLayoutParams(params);
    }

    public final void disableToolbarScroll() {
        // Not scrolling the toolbar
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Flags of 0 pin the toolbar. Removing the pager's behaviour stops it from driving the app
        // bar, while the app bar keeps the Behavior set by enableToolbarScroll.
        lp.setScrollFlags(0);
        toolbar.setLayoutParams(lp);
        // Not scrolling the view pager
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
        params.setBehavior(null);
        viewPager.setLayoutParams(params);
    }

    public final void initAppBarLayout() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
    }

    public final void initBottomBar() {
        // Each tab layout sends clicks to this activity's onClick. The icons and labels are kept
        // for tinting in applyIconTint and applyTextTint.
        layoutTabRoot = findViewById(R.id.layout_tab_root);
        discoverTab = (LinearLayout) findViewById(R.id.ll_bottom_discover);
        discoverTab.setOnClickListener(this);
        searchTab = (LinearLayout) findViewById(R.id.ll_bottom_search);
        searchTab.setOnClickListener(this);
        moreTab = (LinearLayout) findViewById(R.id.ll_bottom_more);
        moreTab.setOnClickListener(this);
        discoverIcon = (ImageView) findViewById(R.id.ic_bottom_discover);
        searchIcon = (ImageView) findViewById(R.id.ic_bottom_search);
        moreIcon = (ImageView) findViewById(R.id.ic_bottom_more);
        discoverText = (TextView) findViewById(R.id.txt_bottom_discover);
        searchText = (TextView) findViewById(R.id.txt_bottom_search);
        moreText = (TextView) findViewById(R.id.txt_bottom_more);
    }

    /**
     * Not cancelable, so the user cannot dismiss it. It closes only through
     * dismissLoadingDialogInstance. The window background is fully transparent.
     */
    public final void initLoadingDialog() {
        // The dialog view is inflated with no parent, and AlertDialog.Builder supplies the
        // container when the dialog is created.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_loading, null);
        builder.setCancelable(false);
        builder.setView(view);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void initSearchView() {
        // The overlay uses a black ColorDrawable that starts at alpha 0, so it is invisible until
        // animateDimBackground raises the alpha.
        floatingSearchView = findViewById(R.id.floating_search_view);
        dimBackground = findViewById(R.id.dim_background);
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setAlpha(0x00);
        dimBackground.setBackground(dimDrawable);
        searchBarText = (EditText) findViewById(R.id.search_bar_text);
        searchBarText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchBarText.addTextChangedListener(new SearchTextWatcher(this));
        searchBarText.setOnEditorActionListener(new SearchEditorActionListener(this));
        leftActionButton = (ImageView) findViewById(R.id.left_action);
        clearButton = (ImageView) findViewById(R.id.clear_btn);
        // The clear button starts hidden, and the listeners attached next receive focus changes,
        // text edits, the keyboard action key and the two button clicks.
        clearButton.setVisibility(View.GONE);
        leftActionButton.setOnClickListener(new LeftActionClickListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
        // The bar's opening animation starts before the suggestions adapter and list exist, and it
        // runs for 300 ms after this call returns.
        showSearchView();
        suggestionsAdapter = new SearchSuggestionAdapter(this);
        suggestionsList = (RecyclerView) findViewById(R.id.suggestions_list);
        suggestionsList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        suggestionsList.setLayoutManager(llm);
        suggestionsList.setAdapter(suggestionsAdapter);
        // SuggestionClickListener handles suggestion taps, and performSearch empties this adapter
        // after each search.
        suggestionsAdapter.setOnItemClickListener(new SuggestionClickListener(this));
    }

    public final void initNavigation() {
        navHeaderView = findViewById(R.id.view_nav_header);
        versionText = (TextView) findViewById(R.id.txt_email);
        // The label is blanked first, so it stays empty if the version lookup below fails.
        versionText.setText("");
        String version = "";
        try {
            version = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        navHeaderView.setBackgroundColor(theme.getPrimaryColor());
        // theme
        RecyclerView themelist = (RecyclerView) findViewById(R.id.recycle_view_theme);
        // The three drawer lists turn off nested scrolling so they do not scroll on their own
        // inside the drawer. The theme list uses a two-column grid.
        themelist.setHasFixedSize(true);
        themelist.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        themelist.setLayoutManager(layoutManager);
        themeAdapter = new ThemeAdapter(this, Utils.getThemeList());
        themelist.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(new DrawerItemClickListener(this));
        // The grid highlights the stored scheme's theme id, so it matches the colours applyTheme
        // uses.
        themeAdapter.setSelectedTheme(prefs2.getColorScheme().getThemeId());


        // setting
        RecyclerView settinglist = (RecyclerView) findViewById(R.id.recycle_view_setting);
        // The setting and about lists each send item clicks to their own listener,
        // SettingItemListener and AboutItemListener.
        settinglist.setHasFixedSize(true);
        settinglist.setNestedScrollingEnabled(false);
        settinglist.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new ItemAdapter2(this);
        settinglist.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(new SettingItemListener(this));
        // about
        RecyclerView aboutlist = (RecyclerView) findViewById(R.id.recycle_view_about);
        aboutlist.setHasFixedSize(true);
        aboutlist.setNestedScrollingEnabled(false);
        aboutlist.setLayoutManager(new LinearLayoutManager(this));
        aboutAdapter = new AboutAdapter(this);
        aboutlist.setAdapter(aboutAdapter);
        aboutAdapter.setOnItemClickListener(new AboutItemListener(this));
    }

    public final void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The fragment and title order, Top, Search, More, must match discoverTabIndex,
        // searchTabIndex and moreTabIndex.
        List<Fragment> fragments = new ArrayList<>();
        discoverFragment = new VideoListFragment();
        searchFragment = new SearchFragment();
        moreFragment = new MoreFragment();

        fragments.add(discoverFragment);
        fragments.add(searchFragment);
        fragments.add(moreFragment);

        List<String> titles = new ArrayList<>();
        titles.add("Top");
        titles.add("Search");
        titles.add("More");

        pagerAdapter.setFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count of 3, so all three fragments stay alive when
        // the user moves between tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The initial tab styling is applied before the page-change listener is added, so this
        // first selection does not pass through MainPageChangeListener.
        switchTab(0);

        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    public final void showSearchView() {
        // Animates the bar's left margin from its current value to the action-bar size over 300 ms
        // while the overlay fades from alpha 150 to 0, which leaves room at the left for the left
        // action button.
        int targetMargin = getResources().getDimensionPixelOffset(R.dimen.actionbar_default_size);
        final FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) floatingSearchView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(margins.leftMargin, targetMargin);
        animator.addUpdateListener(new MarginAnimatorUpdateListener(this, margins));
        animator.addListener(new SearchShowListener(this));
        animator.setDuration(300);
        animator.start();
        animateDimBackground(150, 0, null);
    }

    public final void switchTab(int index) {
        // currentTab is set before the switch because applyIconTint reads it. Cases 0, 1 and 2 are
        // literals that must match the tab index fields. Any other index moves the pager and sets
        // currentTab but changes no styling.
        viewPager.setCurrentItem(index);
        currentTab = index;

        switch (currentTab) {
            case 0:
                enableToolbarScroll();
                floatingSearchView.setVisibility(View.GONE);
                applyIconTint(theme);
                discoverText.setSelected(true);
                searchText.setSelected(false);
                moreText.setSelected(false);
                break;
            case 1:
                // Only the search tab shows the floating search bar and pins the toolbar. The
                // other two tabs hide the bar and let the toolbar scroll.
                floatingSearchView.setVisibility(View.VISIBLE);
                disableToolbarScroll();
                applyIconTint(theme);
                discoverText.setSelected(false);
                searchText.setSelected(true);
                moreText.setSelected(false);
                break;

            case 2:
                enableToolbarScroll();
                applyIconTint(theme);
                floatingSearchView.setVisibility(View.GONE);
                discoverText.setSelected(false);
                searchText.setSelected(false);
                moreText.setSelected(true);
                break;
        }
    }

    public final void applyIconTint(ThemeColors themeColors) {
        // The selected tab's icon takes the theme's primary colour and the other two take the
        // normal menu colour. If currentTab matches none of the indices, no icon changes.
        if (currentTab == discoverTabIndex) {
            discoverIcon.setColorFilter(themeColors.getPrimaryColor());
            searchIcon.setColorFilter(ContextCompat.getColor(this, R.color.menu_bottom_content_normal));
            moreIcon.setColorFilter(ContextCompat.getColor(this, R.color.menu_bottom_content_normal));
        } else if (currentTab == searchTabIndex) {
            discoverIcon.setColorFilter(ContextCompat.getColor(this, R.color.menu_bottom_content_normal));
            searchIcon.setColorFilter(themeColors.getPrimaryColor());
            moreIcon.setColorFilter(ContextCompat.getColor(this, R.color.menu_bottom_content_normal));
        } else if (currentTab == moreTabIndex) {
            discoverIcon.setColorFilter(ContextCompat.getColor(this, R.color.menu_bottom_content_normal));
            searchIcon.setColorFilter(ContextCompat.getColor(this, R.color.menu_bottom_content_normal));
            moreIcon.setColorFilter(themeColors.getPrimaryColor());
        }
    }

    public void performSearch(String query) {
        // isSearching is already true when setText below fires the attached text watcher.
        isSearching = true;
        // Any pending suggestion request is cancelled so that its results do not arrive after the
        // search has started.
        if (suggestionTask != null) {
            suggestionTask.cancel();
            suggestionTask = null;
        }
        animateDimBackground(150, 0, null);
        searchBarText.setText(query);
        // Old results are reset before the new query runs. The focus is then cleared, the
        // suggestions are emptied and the keyboard is hidden.
        searchFragment.resetResults();
        searchFragment.search(query);
        searchBarText.clearFocus();
        suggestionsAdapter.setSuggestions(new ArrayList<SearchSuggestion>());
        inputMethodManager.hideSoftInputFromWindow(searchBarText.getWindowToken(), 0);
    }

    public final void animateDimBackground(int fromAlpha, int toAlpha, Animator.AnimatorListener listener) {
        // The overlay takes taps only while it is dimming in. For example, (0, 150) makes it
        // clickable, while (150, 0) makes it pass taps through. Alpha values use the ColorDrawable
        // range 0 to 255, so 150 is a partial dim.
        if (fromAlpha < toAlpha) {
            dimBackground.setClickable(true);
        } else {
            dimBackground.setClickable(false);
        }
        ValueAnimator animator = ValueAnimator.ofInt(fromAlpha, toAlpha);
        animator.addUpdateListener(new DimUpdateListener(this));
        if (listener != null) {
            animator.addListener(listener);
        }
        // Lasts 350 ms, 50 ms longer than the 300 ms margin animations it runs alongside.
        animator.setDuration(350);
        animator.start();
    }

    public final void applyTextTint(ThemeColors themeColors) {
        // The selected state is listed first because a ColorStateList uses the first matching
        // entry, and the empty state array matches every view. The labels' selected flags, set in
        // switchTab, choose between the two colours.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{themeColors.getPrimaryColor(), ContextCompat.getColor(this, R.color.menu_bottom_content_normal)});
        discoverText.setTextColor(colorStateList);
        searchText.setTextColor(colorStateList);
        moreText.setTextColor(colorStateList);
        // The icons are tinted as well, because icon colour is set directly rather than through a
        // state list.
        applyIconTint(themeColors);
    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    /**
     * Keeps only the task for the latest query: the previous one is cancelled before a new
     * SearchTask starts, so results from a stale query are cut off.
     */
    public final void runSuggestionTask(String query) {
        if (suggestionTask != null) {
            suggestionTask.cancel();
            suggestionTask = null;
        }
        suggestionTask = new SearchTask(this, this, query);
        suggestionTask.start();
    }

    public void applyTheme() {
        // The scheme is read again from preferences, so calling this after a theme change applies
        // the new colours to the status bar, toolbar, tab labels and icons, and the drawer header.
        theme = prefs2.getColorScheme();
        applyStatusBarColor(theme);
        toolbar.setBackgroundColor(theme.getPrimaryColor());
        applyTextTint(theme);
        navHeaderView.setBackgroundColor(theme.getPrimaryColor());
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void applyStatusBarColor(ThemeColors themeColors) {
        // Runs on Lollipop and later. Drawing the system bar background is switched on and
        // translucent status is cleared so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(themeColors.getStatusBarColor());
        }
    }

    private void registerMainReceiver() {
        // Listens for five broadcast actions, which MainActivityReceiver handles, and the filter
        // must list every action that receiver is expected to get.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.floating.tube.INTENT_CHANGE_COLOR_STYLE");
        filter.addAction("action.floating.tube.INTENT_SHOW_ADS_BACK_PLAYER");
        filter.addAction("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING");
        filter.addAction("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED");
        filter.addAction("action.floating.tube.INTENT_SHOW_DIALOG_ADD_PLAYLIST");
        registerReceiver(mainReceiver, filter);
    }

    public final void startPlayerService() {
        // Starts the player service on a StartFloatingThread rather than directly on the calling
        // thread.
        StartFloatingThread startFloatingThread = new StartFloatingThread(this, this);
        startFloatingThread.start();
    }

    public final void hideAndDestroyAds() {
        // Each ad container is hidden only if it exists and is visible. The Facebook banner is
        // destroyed, but the field keeps its reference.
        if (facebookAdLayout != null && facebookAdLayout.getVisibility() == View.VISIBLE) {
            facebookAdLayout.setVisibility(View.GONE);
        }
        if (admobAdLayout != null && admobAdLayout.getVisibility() == View.VISIBLE) {
            admobAdLayout.setVisibility(View.GONE);
        }
        if(facebookBannerAd!=null){
            facebookBannerAd.destroy();
        }
    }

    // Receiver
    public BroadcastReceiver mainReceiver =
            new MainActivityReceiver(this);

}
