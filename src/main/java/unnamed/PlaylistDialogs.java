/*
 * Shows the playlist dialogs and applies playlist and favorite edits to the video database. Each
 * dialog method builds its content, hands the button work to a listener object, creates the
 * dialog, raises it on phones, shows it, and only then tints the buttons, because they exist only
 * after show. The direct edit methods update PlaylistDao, PlaylistItemStore or VideoDao and then
 * send a broadcast intent so screens listening for it can refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.List;

/**
 * Static helpers for playlist dialogs and edits. Every dialog gets its window type from
 * Utils.getWindowType() before show().
 */
public class PlaylistDialogs {

    /**
     * Builds a one-field name dialog. CreatePlaylistClickListener receives the field, store,
     * preferences and input manager to act on Ok, and Cancel gets a listener holding the input
     * manager and the field.
     */
    public static void showCreatePlaylistDialog(final Context context) {
        final PlaylistDao store = new PlaylistDao(VideoDatabase.getDatabase(context));
        final AppPreferences preferences = new AppPreferences(context);
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it shows the keyboard only if the keyboard
        // was hidden when this method was called.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        ThemeColors colors = preferences.getColorScheme();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("New Playlist");


        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // These padding values are raw pixels, not dp, so the inset looks smaller on denser
        // screens.
        parent.setPadding(50, 50, 50, 0);

        final EditText nameInput = new EditText(context);
        Utils.setCursorColor(nameInput,colors.getPrimaryColor());

        nameInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // mutate gives this field its own background drawable, so the color filter does not spread
        // to other views sharing the same drawable state.
        nameInput.getBackground().mutate().setColorFilter(colors.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        nameInput.setHint("Playlist name");

        nameInput.setTextColor(Color.BLACK);
        nameInput.setHintTextColor(Color.GRAY);

        parent.addView(nameInput);

        builder.setView(parent);


        builder.setPositiveButton("Ok",  new CreatePlaylistClickListener(nameInput, context, store, preferences, imm));
        builder.setNegativeButton("Cancel", new HideKeyboardListener(imm, nameInput));


        AlertDialog dialog = builder.create();
        // The window stays centered, and lp.y offsets it from that position: -150 lifts it 150
        // pixels on phones, while tablets keep the default placement.
        if(!Utils.isTablet(context)){
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.y = -150;
        }
        dialog.getWindow().setType(Utils.getWindowType());
        dialog.show();

        // getButton is called after show because the buttons are created only when the dialog is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(preferences.getColorScheme().getPrimaryColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(preferences.getColorScheme().getPrimaryColor());

    }

    /**
     * Lists every stored playlist by name in a single-choice list. With no playlists the list is
     * empty, but the Create, Cancel and Add buttons still appear.
     */
    public static void showAddToPlaylistDialog(final Context context, final VideoObject video) {

        AppPreferences appPreferences = new AppPreferences(context);
        SQLiteDatabase videoDatabase = VideoDatabase.getDatabase(context);
        PlaylistDao playlistDao = new PlaylistDao(videoDatabase);
        final List<Playlist2> playlists = playlistDao.getAllPlaylists();

        // names[i] mirrors playlists.get(i), so a row position in the adapter is also an index
        // into the playlists list.
        String[] names = new String[playlists.size()];
        for (int i = 0; i < playlists.size(); i++) {
            names[i] = playlists.get(i).getName();
        }

        ListView listView = new ListView(context);
        final ChoiceAdapter choiceAdapter = new ChoiceAdapter(context, names);
        listView.setAdapter(choiceAdapter);
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The listener holds the adapter, whose selected position stays -1 until
        // setSelectedPosition is called.
        listView.setOnItemClickListener(new PositionClickListener(choiceAdapter));

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Add to Playlist");
        builder.setView(listView);
        builder.setNeutralButton("Create", new CreatePlaylistButtonListener(context, video));
        // A null listener still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        builder.setNegativeButton("Cancel", null);

        // Add receives the adapter and the same playlists list, so a selected row index can be
        // mapped back to its Playlist2.
        builder.setPositiveButton("Add", new AddToPlaylistClickListener(choiceAdapter, playlists, context, video));

        AlertDialog dlg = builder.create();
        dlg.getWindow().setType(Utils.getWindowType());
        dlg.show();

        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(appPreferences.getColorScheme().getPrimaryColor());
        dlg.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(appPreferences.getColorScheme().getPrimaryColor());
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(appPreferences.getColorScheme().getPrimaryColor());
    }

    /**
     * Uses the same name-dialog layout as showCreatePlaylistDialog. Ok, however, also receives the
     * video, the item store and the video DAO, so creating the playlist and adding the video
     * happen in one confirm.
     */
    public static void showCreatePlaylistAndAdd(final Context context, final VideoObject video) {

        final PlaylistItemStore itemStore = new PlaylistItemStore(context);
        final PlaylistDao store = new PlaylistDao(VideoDatabase.getDatabase(context));
        final VideoDao databaseHelper = new VideoDao(VideoDatabase.getDatabase(context), context);

        final AppPreferences preferences = new AppPreferences(context);
        ThemeColors colors = preferences.getColorScheme();

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("New Playlist");

        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.setPadding(50, 50, 50, 0);

        final EditText nameInput = new EditText(context);
        nameInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Utils.setCursorColor(nameInput,colors.getPrimaryColor());
        nameInput.getBackground().mutate().setColorFilter(colors.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        nameInput.setHint("Playlist name");
        nameInput.setTextColor(Color.BLACK);
        nameInput.setHintTextColor(Color.GRAY);

        parent.addView(nameInput);
        builder.setView(parent);

        builder.setPositiveButton("Ok", new PlaylistAddClickListener(nameInput, context, video, store, preferences, imm, itemStore, databaseHelper));


        builder.setNegativeButton("Cancel", new HideKeyboardClickListener(imm, nameInput));


        AlertDialog dialog = builder.create();
        if(!Utils.isTablet(context)){
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.y = -150;
        }
        dialog.getWindow().setType(Utils.getWindowType());
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(preferences.getColorScheme().getPrimaryColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(preferences.getColorScheme().getPrimaryColor());
    }

    public static void addToFavorites(Context context, VideoObject video){
        VideoDao databaseHelper = new VideoDao(VideoDatabase.getDatabase(context), context);
        AppPreferences preferences = new AppPreferences(context);

        // A favorite order of zero or below means the stored record is not yet a favorite. Any
        // positive order sends the call to the "already exists" branch.
        if (databaseHelper.getVideo(video.getId()).getFavoriteOrder() <= 0) {
            // The favourites order stores the bookmark counter read before incrementing. For
            // example, a counter of 5 gives the video 5 and leaves the counter at 6.
            video.setFavoriteOrder(preferences.getBookmarkCount());
            // An existing video row only has its favorite data updated; otherwise the whole video
            // is inserted with its new order.
            if (databaseHelper.hasVideo(video.getId())) {
                databaseHelper.updateFavorite(video);
            } else {
                databaseHelper.insertVideo(video);
            }
               preferences.setBookmarkCount(preferences.getBookmarkCount() + 1);
                // The broadcast is sent after the database write and the counter update, so a
                // refresh triggered by it sees the new favorite.
                context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFESH_BOOKMARKS"));
                Utils.showToast(context,"Video added to favorites successfully");
        }else{
            Utils.showToast(context,"This video already exists in the favorites");
        }
    }

    /**
     * Prefills the field with the current name. RenamePlaylistClickListener receives two
     * PlaylistDao instances built over the same database, together with the playlist item and the
     * input manager.
     */
    public static void showRenamePlaylistDialog(final Context context, final Playlist2 item) {
        SQLiteDatabase videoDatabase = VideoDatabase.getDatabase(context);
        PlaylistDao playlistDao = new PlaylistDao(videoDatabase);
        final PlaylistDao playlistStore = new PlaylistDao(VideoDatabase.getDatabase(context));
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        AppPreferences appPreferences = new AppPreferences(context);
        ThemeColors colors = appPreferences.getColorScheme();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rename playlist");

        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.setPadding(50, 50, 50, 0);

        final EditText nameInput = new EditText(context);
        Utils.setCursorColor(nameInput,colors.getPrimaryColor());
        nameInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameInput.getBackground().mutate().setColorFilter(colors.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        nameInput.setText("" + item.getName());
        nameInput.setTextColor(Color.BLACK);
        nameInput.setHintTextColor(Color.GRAY);
        // Places the cursor after the last character, so typing continues the existing name.
        nameInput.setSelection(nameInput.getText().length());

        parent.addView(nameInput);

        builder.setView(parent);
        builder.setPositiveButton("Ok",new RenamePlaylistClickListener(nameInput, context, playlistDao, item, playlistStore, imm));
        builder.setNegativeButton("Cancel",new HideKeyboardListener(imm, nameInput));

        AlertDialog dialog = builder.create();
        if(!Utils.isTablet(context)){
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.y = -150;
        }
        dialog.getWindow().setType(Utils.getWindowType());
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colors.getPrimaryColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colors.getPrimaryColor());
    }

    /**
     * Adds the video only if the item store has no entry for this playlist and video id pair. A
     * second add of the same video changes nothing and only shows a toast.
     */
    public static void addVideoToPlaylist(final Context context,final VideoObject video, final Playlist2 playlist) {

        final PlaylistItemStore itemStore = new PlaylistItemStore(context);
        final PlaylistDao store = new PlaylistDao(VideoDatabase.getDatabase(context));
        final VideoDao databaseHelper = new VideoDao(VideoDatabase.getDatabase(context), context);

        if (!itemStore.contains(playlist.getPlaylistId(), video.getId())) {
            // The cover becomes the newest video's thumbnail, and the count rises by one
            // before the entry is stored.
            playlist.setImage(video.getThumbnailUrl());
            // For example, a playlist holding 3 videos is saved with a count of 4.
            playlist.setCountVideo(playlist.getCountVideo() + 1);
            store.updatePlaylist(playlist);

            itemStore.add(new PlaylistEntry(playlist.getPlaylistId(), video.getId()));
            // The video's own record is written through VideoDao, in addition to the playlist
            // entry stored just above.
            databaseHelper.insertVideo(video);
            Toast.makeText(context, "Add " + video.getTitle() + " to Playlist " + playlist.getName() + " successed", Toast.LENGTH_SHORT).show();
            // Broadcast only after all three writes, so a refresh sees the updated count, cover
            // and entry.
            context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
        } else {
            Toast.makeText(context, "Video already exists in Playlist " + playlist.getName(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * setCancelable(false) stops the back key and outside touches from closing the dialog, so only
     * Ok or Cancel closes it. Unlike the name dialogs, this one opens no keyboard and is not
     * repositioned.
     */
    public static void showDeletePlaylistDialog(Context context, Playlist2 item) {
        AppPreferences appPreferences = new AppPreferences(context);
        ThemeColors colors = appPreferences.getColorScheme();

        final PlaylistDao storeDeletePlaylist = new PlaylistDao(VideoDatabase.getDatabase(context));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you want delete " + item.getName() + "?")
                .setCancelable(false)
                .setPositiveButton("Ok",new DeletePlaylistClickListener(storeDeletePlaylist, item, context))
                .setNegativeButton("Cancel",new CancelClickListener());
        AlertDialog alert = builder.create();
        alert.getWindow().setType(Utils.getWindowType());
        alert.show();

        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colors.getPrimaryColor());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colors.getPrimaryColor());
    }

    /**
     * Relies on video.getPlaylistId() to name the playlist. It removes that entry, lowers the
     * stored count and then resets the cover image.
     */
    public static void removeVideoFromPlaylist(Context context, VideoObject video) {
        final PlaylistItemStore itemStore = new PlaylistItemStore(context);
        final PlaylistDao store = new PlaylistDao(VideoDatabase.getDatabase(context));
        final VideoDao databaseHelper = new VideoDao(VideoDatabase.getDatabase(context), context);

        Playlist2 playlist = store.getPlaylist(video.getPlaylistId());

        itemStore.remove(new PlaylistEntry(video.getPlaylistId(), video.getId()));

        // The count never goes below zero: 3 becomes 2, 0 stays 0, and a negative stored count is
        // reset to 0.
        int count = playlist.getCountVideo();
        if(count >0){
            count--;
            playlist.setCountVideo(count);
        }else{
            playlist.setCountVideo(0);
        }
        store.updatePlaylist(playlist);

        // Queried after the entry is removed, so the cover choice uses the playlist as it is after
        // the removal.
        List<VideoObject> videos = databaseHelper.getPlaylistVideos(video.getPlaylistId());

        // An empty playlist gets empty strings; otherwise the first remaining video's thumbnail
        // becomes the cover.
        if(videos.size()<=0){
            store.updatePlaylistImage(new Playlist2(video.getPlaylistId(),"","",0));
        }else{
            store.updatePlaylistImage(new Playlist2(video.getPlaylistId(),"",videos.get(0).getThumbnailUrl(),0));
        }

        context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
    }
}
