/*
 * Pages through one channel's playlists in a RecyclerView that loads more as it scrolls; the
 * channel comes from the name and id extras of the launching intent. loadPlaylists resets the list
 * and noMorePages and starts LoadMorePlaylistTask. PlaylistByChannelScrollListener gets the layout
 * manager, and the static helpers expose lastVisiblePosition, totalItems, loadThreshold,
 * noMorePages and triggerLoadMore to other classes. loadMore adds a null row and starts
 * RemoveLoadingItemTask only when the YouTubeRepository reports more results and a next-page
 * token. HiddenAdsReceiver stays registered from onCreate to onDestroy.
 */
package com.velrovan.poptube2.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.ChannelObject;
import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.PlaylistByChannelScrollListener;
import unnamed.PlaylistClickListener;
import unnamed.LoadMorePlaylistTask;
import unnamed.RemoveLoadingItemTask;
import unnamed.PlaylistAdapter;
import unnamed.HiddenAdsReceiver;
import unnamed.ThemeColors;
import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.YouTubeRepository;

public class PlaylistByChannelIdActivity extends BaseAppCompatActivity
{
   public Context context;
   public Toolbar toolbar;
   public RecyclerView recyclerView;
   public PlaylistAdapter adapter;
   public ProgressBar progressBar;

   /**
    * Fixed at 5 and read from outside through getLoadThreshold.
    */
   public int loadThreshold = 5;
   public int lastVisiblePosition;
   /**
    * Set while a page loads and by loadMore's stop checks; loadPlaylists and the next-page task
    * clear it.
    */
   public boolean noMorePages;

   /**
    * totalItems and lastVisiblePosition are written only through the static setters; this class
    * itself reads neither.
    */
   public int totalItems;

   public AppPreferences settings;
   public ChannelObject channel;
   public ArrayList<PlaylistObject> playlists;
   public YouTubeRepository playlistPager;

   public ActivityTask loadTask;
   public View emptyView;
   public TextView emptyText;

   public BroadcastReceiver adsHiddenReceiver = new HiddenAdsReceiver(this);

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
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(new BackClickListener(this));
      setTitle("Playlist");

      context = this;
      this.channel = new ChannelObject();

      // Extras are read with no null check, so this screen must be started with channelName and
      // channelId extras, as DetailChannelActivity does.
      Bundle extras = getIntent().getExtras();

      this.channel.setName(extras.getString("channelName"));
      this.channel.setChannelId(extras.getString("channelId"));

      this.playlistPager = new YouTubeRepository(context);
      this.settings = new AppPreferences(context);

      this.adapter = new PlaylistAdapter(this);
      recyclerView = (RecyclerView)findViewById(R.id.recycle_view);
      recyclerView.setHasFixedSize(true);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      recyclerView.setLayoutManager(layoutManager);

      // The listener receives the same layoutManager instance that is set on the view.
      this.recyclerView.addOnScrollListener(new PlaylistByChannelScrollListener(this,layoutManager));

      this.adapter.setOnItemClickListener(new PlaylistClickListener(this, this.adapter));

      recyclerView.setAdapter(this.adapter);

      this.progressBar = (ProgressBar)findViewById(R.id.progressbar);
      // The progress and empty views start hidden, and loadPlaylists shows the progress bar right
      // after.
      this.progressBar.setVisibility(View.GONE);

      this.emptyView = findViewById(R.id.view_empty);
      this.emptyView.setVisibility(View.GONE);
      this.emptyText = (TextView)findViewById(R.id.txt_empty);
      this.emptyText.setText("No result");

      applyTheme();
      loadPlaylists();
      registerAdsReceiver();
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      // The receiver is unregistered after super.onDestroy; it was registered at the end of
      // onCreate.
      unregisterReceiver(adsHiddenReceiver);
   }

   private void registerAdsReceiver()
   {
      IntentFilter filter = new IntentFilter();
      filter.addAction("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING");
      registerReceiver(adsHiddenReceiver, filter);
   }

   public final void loadPlaylists()
   {
      // Concatenating with "" makes a null name show as "null" instead of throwing.
      setTitle(""+channel.getName());

      if (this.loadTask != null)
      {
         this.loadTask.cancel();
      }
      // A fresh list replaces the old one and noMorePages goes back to false, so paging is allowed
      // again after a reload.
      this.playlists = new ArrayList<>();
      this.progressBar.setVisibility(View.VISIBLE);
      this.noMorePages = false;

      this.loadTask = new LoadMorePlaylistTask(this, this);
      this.loadTask.start();
   }

   public final void loadMore()
   {
      // A running load is cancelled before the checks, even when a check then stops paging.
      if (this.loadTask != null)
      {
         this.loadTask.cancel();
      }

      if (this.playlistPager == null)
      {
         this.noMorePages = true;
         return;
      }

      // Example: with 45 total results and 45 adapter items, paging stops here; 12 items stops at
      // the next check; 20 items with 45 total goes on only if a next-page token exists.
      if (this.playlistPager.getTotalResults() <= this.adapter.getItemCount())
      {
         this.noMorePages = true;
         return;
      }
      // fewer items than one full page means there is nothing more to load
      if (20L > this.adapter.getItemCount())
      {
         this.noMorePages = true;
         return;
      }

      boolean hasNext = this.playlistPager.getNextPageToken() != null;
      if (!hasNext)
      {
         this.noMorePages = true;
         return;
      }

      // A null entry goes at the end and the adapter is told of the insert at size minus one, so
      // the row appears without a full refresh before RemoveLoadingItemTask starts.
      this.playlists.add(null);
      this.adapter.notifyItemInserted(this.playlists.size() - 1);

      this.loadTask = new RemoveLoadingItemTask(this, this);
      this.loadTask.start();
   }

   @Override
   public void onBackPressed()
   {
      // A positive float status only broadcasts that status; otherwise the screen finishes with
      // the slide-out animation.
      if (settings.getFloatStatus() > 0)
      {
         Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
         intent.putExtra("showFloat",settings.getFloatStatus());
         sendBroadcast(intent);
      }else{
         finish();
         overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
      }
   }

   public static int getLastVisiblePosition(PlaylistByChannelIdActivity activity) {
      return activity.lastVisiblePosition;
   }

   public static int getTotalItems(PlaylistByChannelIdActivity activity) {
      return activity.totalItems;
   }

   public static View getEmptyView(PlaylistByChannelIdActivity activity) {
      return activity.emptyView;
   }

   public static boolean hasNoMorePages(PlaylistByChannelIdActivity activity) {
      return activity.noMorePages;
   }

   public static int getLoadThreshold(PlaylistByChannelIdActivity activity) {
      return activity.loadThreshold;
   }

   public static void triggerLoadMore(PlaylistByChannelIdActivity activity) {
      activity.loadMore();
   }

   public static PlaylistAdapter getAdapter(PlaylistByChannelIdActivity activity) {
      return activity.adapter;
   }

   public static ArrayList getPlaylists(PlaylistByChannelIdActivity activity) {
      return activity.playlists;
   }

   public static ChannelObject getChannel(PlaylistByChannelIdActivity activity) {
      return activity.channel;
   }

   public static YouTubeRepository getPlaylistPager(PlaylistByChannelIdActivity activity) {
      return activity.playlistPager;
   }

   public static ProgressBar getProgressBar(PlaylistByChannelIdActivity activity) {
      return activity.progressBar;
   }

   /**
    * The setters return the stored value, so a call can serve as an expression.
    */
   public static int setLastVisiblePosition(PlaylistByChannelIdActivity activity, int lastVisiblePosition) {
      activity.lastVisiblePosition = lastVisiblePosition;
      return lastVisiblePosition;
   }

   public static int setTotalItems(PlaylistByChannelIdActivity activity, int totalItems) {
      activity.totalItems = totalItems;
      return totalItems;
   }

   public static boolean setNoMorePages(PlaylistByChannelIdActivity activity, boolean noMorePages) {
      activity.noMorePages = noMorePages;
      return noMorePages;
   }

   public static ArrayList setPlaylists(PlaylistByChannelIdActivity activity, ArrayList playlists) {
      activity.playlists = playlists;
      return playlists;
   }
}
