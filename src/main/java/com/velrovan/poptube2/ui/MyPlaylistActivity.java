/*
 * Lists the user's stored playlists, read through a PlaylistDao over VideoDatabase, in a
 * RecyclerView with a progress bar and an empty view. onCreate builds the views and adapter,
 * applies the saved colours, starts LoadPlaylistsTask and registers PlaylistRefreshReceiver for
 * two broadcast actions until onDestroy. The task, receiver and listeners reach the activity's
 * fields through the static helpers at the end. The menu's add action opens a create-playlist
 * dialog, and a tapped playlist without a YouTube id opens its detail screen.
 */
package com.velrovan.poptube2.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;

import java.util.ArrayList;

import unnamed.MyPlaylistItemClickListener;
import unnamed.MyPlaylistAdapter;
import unnamed.LoadPlaylistsTask;
import unnamed.PlaylistDao;
import unnamed.VideoDatabase;
import unnamed.ThemeColors;
import unnamed.Playlist2;
import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.PlaylistDialogs;
import unnamed.PlaylistRefreshReceiver;
import unnamed.PlaylistBackClickListener;

public class MyPlaylistActivity extends BaseAppCompatActivity
{
   public View rootView;
   public RecyclerView recyclerView;
   public MyPlaylistAdapter adapter;

   public ArrayList<Playlist2> playlists;

   public View emptyView;
   public TextView emptyText;
   public ProgressBar progressBar;

   public AppPreferences settings;
   public Toolbar toolbar;

   public ActivityTask loadTask;
   public PlaylistDao playlistHelper;

   /**
    * Registered at the end of onCreate and unregistered in onDestroy; unregisterReceiver throws
    * IllegalArgumentException if registration never happened.
    */
   public BroadcastReceiver refreshReceiver = new PlaylistRefreshReceiver(this);

   /**
    * Runs only on Lollipop or newer; the system-bar flag must be set and translucent status
    * cleared for the colour to show.
    */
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
    * Needs settings and toolbar assigned, so onCreate calls it only after both exist.
    */
   public final void applyTheme()
   {
      ThemeColors colors = settings.getColorScheme();

      toolbar.setBackgroundColor(colors.getPrimaryColor());
      setStatusBarColor(colors);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_toolbar_recycleview);

      toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      toolbar.setNavigationOnClickListener(new PlaylistBackClickListener(this));

      setTitle("My Playlist");

      settings = new AppPreferences(this);

      // One DAO serves the whole life of the activity and is handed out through getPlaylistHelper.
      this.playlistHelper = new PlaylistDao(VideoDatabase.getDatabase(this));
      this.rootView = findViewById(R.id.view_root);

      this.emptyView = findViewById(R.id.view_empty);
      this.emptyText = (TextView)findViewById(R.id.txt_empty);

      this.progressBar = (ProgressBar)findViewById(R.id.progressbar);

      this.adapter = new MyPlaylistAdapter(this);
      this.recyclerView = (RecyclerView)findViewById(R.id.recycle_view);
      // Tells RecyclerView that adapter changes do not change its own size, so it can skip
      // re-measuring on updates.
      this.recyclerView.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setAdapter(this.adapter);

      this.adapter.setOnItemClickListener(new MyPlaylistItemClickListener(this));

      applyTheme();
      // Loading starts before the receiver is registered, so a refresh broadcast sent in that gap
      // is not received.
      triggerLoadPlaylists();

      registerReceivers();
   }

   @Override
   public void onDestroy()
   {
      // Unregisters before super.onDestroy, pairing with the registration in onCreate so the
      // receiver does not outlive the activity.
      unregisterReceiver(refreshReceiver);
      super.onDestroy();
   }

   private void registerReceivers()
   {
      IntentFilter filter = new IntentFilter();
      filter.addAction("action.floating.tube.ACTION_REFRESH_MYPLAYLIST");
      filter.addAction("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING");
      registerReceiver(refreshReceiver, filter);
   }

   public final void triggerLoadPlaylists()
   {
      // A running load is cancelled and then replaced. The list resets to empty and the progress
      // bar shows before the new task starts, so each reload begins from nothing.
      if (this.loadTask != null)
      {
         this.loadTask.cancel();
      }
      this.playlists = new ArrayList<>();
      this.progressBar.setVisibility(View.VISIBLE);

      this.loadTask = new LoadPlaylistsTask(this, this);
      this.loadTask.start();
   }

   public final void openPlaylistDetails(Playlist2 playlist)
   {
      // Only playlists with an empty YouTube playlist id open the detail screen. A tap on any other
      // playlist does nothing here.
      boolean noAuthor = TextUtils.isEmpty(playlist.getPlaylistYtId());
      if (noAuthor)
      {
         Intent i = new Intent(MyPlaylistActivity.this, VideoDetailsOfMyPlaylistIdActivity.class);
         i.putExtra("playlistId", playlist.getPlaylistId());
         i.putExtra("playlistName", playlist.getName());
         startActivity(i);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(R.menu.menu_add, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // Returning true marks the add item as handled; every other item, home included, goes to the
      // superclass.
      if (item.getItemId() == R.id.action_add)
      {
         PlaylistDialogs.showCreatePlaylistDialog(this);
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onBackPressed()
   {
      // A positive float status only broadcasts that status and the screen stays; otherwise it
      // finishes with no custom animation.
      if (settings.getFloatStatus() > 0)
      {
         Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
         intent.putExtra("showFloat",settings.getFloatStatus());
         sendBroadcast(intent);
      }else{
         finish();
      }
   }

   public static void triggerLoadPlaylists(MyPlaylistActivity activity) {
      activity.triggerLoadPlaylists();
   }

   public static MyPlaylistAdapter getAdapter(MyPlaylistActivity activity) {
      return activity.adapter;
   }

   /**
    * Returns the live list so callers can fill it; setPlaylists swaps in another list and returns
    * it.
    */
   public static ArrayList getPlaylists(MyPlaylistActivity activity) {
      return activity.playlists;
   }

   public static PlaylistDao getPlaylistHelper(MyPlaylistActivity activity) {
      return activity.playlistHelper;
   }

   public static ProgressBar getProgressBar(MyPlaylistActivity activity) {
      return activity.progressBar;
   }

   public static View getEmptyView(MyPlaylistActivity activity) {
      return activity.emptyView;
   }

   public static ArrayList setPlaylists(MyPlaylistActivity activity, ArrayList playlists) {
      activity.playlists = playlists;
      return playlists;
   }

   /**
    * Routes a tapped item from outside into openPlaylistDetails.
    */
   public static void onPlaylistSelected(MyPlaylistActivity activity, Playlist2 playlist) {
      activity.openPlaylistDetails(playlist);
   }
}
