/*
 * A start screen that prepares stored settings, shows the app version and runs a VersionCheckTask
 * while a progress bar is visible. The task and HomeHandlerCallback work on the activity through
 * the static helpers at the end, which expose settings, the progress bar and start button and set
 * versionApp and launchOnTouch. Once launchOnTouch is true, a touch on the main view opens
 * MainActivity with versionApp and closes this screen.
 */
package com.velrovan.poptube2.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.R;

import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.HomeClickListener;
import unnamed.HomeHandlerCallback;
import unnamed.ThemeColors;
import unnamed.ThemeFactory;
import unnamed.VersionCheckTask;

public class HomeActivity extends AppCompatActivity
   implements View.OnTouchListener
{
   public View mainView;
   public Button startButton;
   /**
    * The Handler is built during construction, so messages from sendStatus are handled by
    * HomeHandlerCallback on the thread that created the activity.
    */
   public Handler mHandler = new Handler(new HomeHandlerCallback(this));
   public ProgressBar progressBar;
   public AppPreferences settings;
   public boolean launchOnTouch = false;
   public ActivityTask loadTask;

   public String versionApp = "";

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_home);

      settings = new AppPreferences(this);

      // A primary colour of 0 is read as no scheme saved yet, so the default scheme is written
      // before anything reads it.
      if (settings.getColorScheme().getPrimaryColor() == 0)
      {
         settings.saveColorScheme(ThemeFactory.createDefault());
      }
      // Both ad counters go back to 0 every time this screen is created.
      settings.setAdsBackSearchCount(0);
      settings.setAdsBackPlayerCount(0);

      ThemeColors theme = settings.getColorScheme();
      mainView = findViewById(R.id.view_main);
      mainView.setOnTouchListener(this);

      progressBar = (ProgressBar)findViewById(R.id.progressBar);

      startButton = (Button)findViewById(R.id.btn_start_app);
      startButton.setOnClickListener(new HomeClickListener(this));

      TextView versionText = (TextView)findViewById(R.id.txt_version_app);
      // If the package lookup fails, the version label keeps its layout text.
      try {
         String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
         versionText.setText("Version " + version);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      setStatusBarColor(theme);
      startLoading();
   }

   @Override
   public boolean onTouch(View v, MotionEvent event)
   {
      // Returns false so the touch is not consumed; until launchOnTouch is set, touches do nothing
      // here.
      if (this.launchOnTouch)
      {
         launchMainActivity();
      }
      return false;
   }

   public final void startLoading()
   {
      // Cancelling any earlier task keeps at most one version check running from this method. The
      // start button is hidden and the progress bar shown as the new check starts.
      if (this.loadTask != null)
      {
         this.loadTask.cancel();
         this.loadTask = null;
      }
      this.startButton.setVisibility(View.GONE);
      this.progressBar.setVisibility(View.VISIBLE);

      this.loadTask = new VersionCheckTask(this, this);
      this.loadTask.start();
   }

   public final void launchMainActivity()
   {
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("strVersionApp", this.versionApp);
      startActivity(intent);
      // finish removes this screen from the back stack, so Back from MainActivity does not return
      // here.
      finish();
   }

   @TargetApi(Build.VERSION_CODES.M)
   public final void setStatusBarColor(ThemeColors colors) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

         Window window = this.getWindow();
         window.addFlags(WindowManager.LayoutParams.
                 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.clearFlags(WindowManager.LayoutParams.
                 FLAG_TRANSLUCENT_STATUS);
         window.setStatusBarColor(colors.getStatusBarColor());
      }
   }

   /**
    * Wraps the status in a Bundle under "message" and posts it to mHandler, so a caller on any
    * thread hands the status over to the handler's thread.
    */
   public void sendStatus(int status)
   {
      Message msg = new Message();
      Bundle bundle = new Bundle();
      bundle.putInt("message", status);
      msg.setData(bundle);
      mHandler.sendMessage(msg);
   }

   public static AppPreferences getSettings(HomeActivity activity) {
      return activity.settings;
   }

   public static ProgressBar getProgressBar(HomeActivity activity) {
      return activity.progressBar;
   }

   public static Button getStartButton(HomeActivity activity) {
      return activity.startButton;
   }

   public static void startMain(HomeActivity activity) {
      activity.launchMainActivity();
   }

   /**
    * The static setters return the value they store.
    */
   public static boolean setLaunchOnTouch(HomeActivity activity, boolean launchOnTouch) {
      activity.launchOnTouch = launchOnTouch;
      return launchOnTouch;
   }

   public static String setVersionApp(HomeActivity activity, String versionApp) {
      activity.versionApp = versionApp;
      return versionApp;
   }
}
