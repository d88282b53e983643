/*
 * Shows the videos stored for one of the user's own playlists, chosen by the playlistId intent
 * extra, and lets the user clear that playlist. onCreate builds the settings and database access
 * objects, reads the extras, and sets up the adapter, list views and theme. It then registers a
 * receiver for the playlist refresh broadcast and starts fetchVideos. Clearing begins at the
 * options menu item, which opens a confirmation dialog. clearPlaylist deletes the items, updates
 * the playlist record and broadcasts the same refresh action this activity listens for.
 */
package com.velrovan.poptube2.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.ClearPlaylistConfirmListener;
import unnamed.DetailsFetchVideosTask;
import unnamed.Playlist2;
import unnamed.PlaylistDetailsAdapter;
import unnamed.PlaylistDetailsItemCallback;
import unnamed.PlaylistBackClickListener;
import unnamed.PlaylistDao;
import unnamed.PlaylistItemStore;
import unnamed.PlaylistReceiver;
import unnamed.PlaylistSyncTask;
import unnamed.ThemeColors;
import unnamed.VideoDao;
import unnamed.VideoDatabase;

public class VideoDetailsOfMyPlaylistIdActivity extends BaseAppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyView;
    public TextView emptyText;
    public PlaylistDetailsAdapter adapter;
    public VideoDao videoDao;
    public PlaylistDao playlistStore;
    public ArrayList<VideoObject> videos;
    public AppPreferences settings;
    /**
     * Stays 0 when the intent has no extras or no "playlistId" key. readPlaylistExtras is the only
     * method here that sets it.
     */
    public int playlistId = 0;
    public View rootView;
    /**
     * fetchVideos cancels the task held here before starting a new one. syncPlaylist's task is
     * never stored here, so it is never cancelled through this field.
     */
    public ActivityTask loadTask;
    public PlaylistItemStore itemStore;
    /**
     * This is null until the menu is built, and the menu code checks for null before using it.
     */
    public MenuItem clearMenuItem;

    /**
     * Listens for the same refresh action that clearPlaylist broadcasts. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver refreshReceiver = new PlaylistReceiver(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_recycleview);

        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //set Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PlaylistBackClickListener(this));

        settings = new AppPreferences(activity);
        videoDao = new VideoDao(VideoDatabase.getDatabase(activity), activity);
        playlistStore = new PlaylistDao(VideoDatabase.getDatabase(activity));
        itemStore = new PlaylistItemStore(activity);
        // Runs before fetchVideos, so playlistId and the title are set by the time the fetch task
        // starts.
        readPlaylistExtras();
        adapter = new PlaylistDetailsAdapter(this);
        // After this line videos is never null, which onCreateOptionsMenu relies on when it calls
        // size().
        videos = new ArrayList<>();

        //Recycle View
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter.setItemClickListener(new PlaylistDetailsItemCallback(this));
        recyclerView.setAdapter(adapter);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        rootView = findViewById(R.id.view_root);

        emptyView = findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        emptyText.setText("No result");

        applyTheme();
        registerRefreshReceiver();
        fetchVideos();
    }

    public final void applyTheme() {
        ThemeColors color = settings.getColorScheme();
        toolbar.setBackgroundColor(color.getPrimaryColor());
        applyStatusBarColor(color);
    }

    @Override
    public void onBackPressed() {
        if (settings.getFloatStatus() > 0) {
            Intent i = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
            i.putExtra("showFloat", settings.getFloatStatus());
            sendBroadcast(i);
        } else {
            // Finishes without overriding the transition animation.
            finish();

        }

    }

    /**
     * From Lollipop on, colors the status bar with the theme's status bar color.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void applyStatusBarColor(ThemeColors color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color.getStatusBarColor());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_action_clear, menu);
        clearMenuItem = menu.findItem(R.id.action_menu);
        // The clear item shows only when the list holds at least one video at the moment the menu
        // is built. With an empty list it stays hidden.
        if (videos.size() > 0) {
            if (clearMenuItem != null) clearMenuItem.setVisible(true);
        } else {
            if (clearMenuItem != null) clearMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Both receivers are released before super.onDestroy. hardwareReceiver is nulled after
        // unregister so the null check skips it on any later pass.
        unregisterReceiver(refreshReceiver);
        if (hardwareReceiver != null) {
            hardwareReceiver.unregister();
            hardwareReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Only the clear item is handled here, and it opens the confirmation dialog rather than
        // clearing at once. Every other item goes to the superclass.
        switch (itemId) {
            case R.id.action_menu:
                showClearConfirmDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void registerRefreshReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("action.floating.tube.ACTION_REFRESH_MYPLAYLIST");
        registerReceiver(refreshReceiver, intent);
    }

    public final void syncPlaylist() {
        // Starts a PlaylistSyncTask without cancelling loadTask or keeping a reference to the new
        // task.
        PlaylistSyncTask task = new PlaylistSyncTask(this, this);
        task.start();
    }

    public final void showClearConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm));
        builder.setMessage(getResources().getString(R.string.message_confirm_delete_all_item_of_playlist));
        // setCancelable(true) lets the back key dismiss the dialog. Cancel has no listener, so it
        // only closes the dialog.
        builder.setCancelable(true);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Ok", new ClearPlaylistConfirmListener(this));
        builder.show();
    }

    /**
     * The name is read only when the id key is present. Without extras or without that key, both
     * playlistId (0 by default) and the title stay unchanged.
     */
    public final int readPlaylistExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("playlistId")) {
                playlistId = extras.getInt("playlistId");
                setTitle(extras.getString("playlistName"));
            }
        }

        return playlistId;
    }

    /**
     * Cancels any running fetch, shows the progress bar and replaces the list with a new empty one
     * before starting DetailsFetchVideosTask.
     */
    public final void fetchVideos() {
        if (loadTask != null)
            loadTask.cancel();
        progressBar.setVisibility(View.VISIBLE);
        videos = new ArrayList<>();

        loadTask = new DetailsFetchVideosTask(this, this);
        loadTask.start();
    }

    public void clearPlaylist() {
        // Deletes this playlist's items, then passes a Playlist2 with the same id, two empty
        // strings and 0 to updatePlaylistStats. If the extras never set playlistId, both calls use
        // id 0.
        itemStore.deleteByPlaylistId(playlistId);
        Playlist2 myPlaylist = new Playlist2(playlistId, "", "", 0);
        playlistStore.updatePlaylistStats(myPlaylist);
        // This action matches the one refreshReceiver is registered for, so the broadcast also
        // reaches this activity's own receiver.
        Intent intent = new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST");
        activity.sendBroadcast(intent);
    }

    /**
     * Static accessor used by the receiver class.
     */
    public static void triggerFetchVideos(VideoDetailsOfMyPlaylistIdActivity activity) {
        activity.fetchVideos();
    }
}
