/*
 * Exercises the app's local storage through its own screens, dialogs and listeners under
 * Robolectric. The tests cover playlists created, renamed and deleted in MyPlaylistActivity,
 * videos added to and removed from a playlist, favourites, and history. Each step drives a UI
 * object (a dialog button, a menu listener or a swipe callback), then checks both the adapter the
 * screen shows and the DAO behind it. Loads finish on the main looper, so waitFor alternates
 * idling it with short sleeps. The dialog helpers act on the latest dialog Robolectric recorded,
 * so each one must be called right after the step that opens that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.MyPlaylistActivity;
import com.velrovan.poptube2.ui.VideoDetailsOfMyPlaylistIdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Local playlists, favourites and history (SQLite "vData") through the app's screens and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void freshDatabase() {
        // Static fields persist across the tests run in one class loader, so the handle kept by
        // VideoDatabase is cleared before each test.
        VideoDatabase.database = null;
    }

    @Test
    public void playlistIsCreatedRenamedAndDeletedAndBadNamesAreRefused() throws Exception {
        final MyPlaylistActivity a = Robolectric.buildActivity(MyPlaylistActivity.class).setup().get();

        // The add menu item opens the create dialog. A name of only spaces is refused with a toast
        // and the dialog is shown again, so the next typeAndOk acts on that new dialog.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        typeAndOk("   ");
        assertEquals("Invalid playlist name", ShadowToast.getTextOfLatestToast());
        typeAndOk("Road");   // the dialog was shown again
        waitFor(() -> a.adapter.getItemCount() == 1);
        assertEquals("Road", a.adapter.playlists.get(0).getName());

        // Creating Road a second time must be refused with an "already existed" toast and leave
        // one playlist in the DAO.
        PlaylistDialogs.showCreatePlaylistDialog(a);
        typeAndOk("Road");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already existed"));
        assertEquals(1, dao(a).getAllPlaylists().size());

        // Rename and delete are reached by calling the row menu's listener directly with a
        // RoboMenuItem carrying the menu id. Delete asks for confirmation, which is why clickOk
        // follows it.
        new PlaylistMenuItemListener(a.adapter, a.adapter.playlists.get(0)).onMenuItemClick(new RoboMenuItem(R.id.menu_rename));
        typeAndOk("Trip");
        waitFor(() -> "Trip".equals(a.adapter.playlists.get(0).getName()));
        assertEquals("Trip", dao(a).getAllPlaylists().get(0).getName());

        new PlaylistMenuItemListener(a.adapter, a.adapter.playlists.get(0)).onMenuItemClick(new RoboMenuItem(R.id.menu_delete));
        clickOk();
        waitFor(() -> a.adapter.getItemCount() == 0);
        assertEquals(0, dao(a).getAllPlaylists().size());
    }

    @Test
    public void videoIsAddedShownRemovedAndCleared() throws Exception {
        final MyPlaylistActivity a = Robolectric.buildActivity(MyPlaylistActivity.class).setup().get();
        PlaylistDialogs.showCreatePlaylistDialog(a);
        typeAndOk("Mix");
        waitFor(() -> a.adapter.getItemCount() == 1);

        VideoObject video = video("v1", 0, 0);
        PlaylistDialogs.showAddToPlaylistDialog(a, video);
        // The add-to-playlist chooser lists the playlists in a ListView. Clicking row 0 picks Mix,
        // and OK confirms, after which Mix must count one video.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = find(chooser.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        clickOk();
        waitFor(() -> a.adapter.playlists.get(0).getCountVideo() == 1);

        // a tap on the row opens the details screen of that playlist
        a.adapter.listener.onItemClick(null, 0);
        // The details screen is built from the intent that the tap started, so it gets exactly the
        // extras the tap put there.
        Intent intent = shadowOf(a).getNextStartedActivity();
        final VideoDetailsOfMyPlaylistIdActivity d =
                Robolectric.buildActivity(VideoDetailsOfMyPlaylistIdActivity.class, intent).setup().get();
        waitFor(() -> d.adapter.getItemCount() == 1);
        assertEquals("v1", d.adapter.getVideos().get(0).getId());
        // clearMenuItem must exist and be visible once v1 is listed.
        waitFor(() -> d.clearMenuItem != null && d.clearMenuItem.isVisible());

        // Removing v1 through the row popup must empty the list and bring the stored count to 0.
        new PopupMenuListener(d.adapter, d.adapter.getVideos().get(0)).onMenuItemClick(new RoboMenuItem(R.id.menu_delete));
        waitFor(() -> d.adapter.getItemCount() == 0);
        assertEquals(0, dao(a).getPlaylist(d.playlistId).getCountVideo());

        // v1 is put back so that the clear-all path has something to remove. Clearing must then
        // empty the list, the item store and the stored count.
        PlaylistDialogs.addVideoToPlaylist(d, video, dao(a).getPlaylist(d.playlistId));
        waitFor(() -> d.adapter.getItemCount() == 1);
        d.showClearConfirmDialog();
        clickOk();
        waitFor(() -> d.adapter.getItemCount() == 0);
        assertFalse(new PlaylistItemStore(d).contains(d.playlistId, "v1"));
        assertEquals(0, dao(a).getPlaylist(d.playlistId).getCountVideo());
    }

    @Test
    public void favouriteIsAddedOnceAndSwipedOut() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Adding v1 a second time is refused with a toast, leaving two favourites.
        PlaylistDialogs.addToFavorites(host, video("v1", 0, 0));
        PlaylistDialogs.addToFavorites(host, video("v2", 0, 0));
        PlaylistDialogs.addToFavorites(host, video("v1", 0, 0));
        assertEquals("This video already exists in the favorites", ShadowToast.getTextOfLatestToast());

        final BookmarksFragment f = new BookmarksFragment();
        show(host, f);
        waitFor(() -> f.adapter.getItemCount() == 2);
        // v2, added last, must be listed first.
        assertEquals("v2", f.adapter.getVideos().get(0).getId());

        // The swipe removes the first row (v2), leaving v1 as the only favourite.
        swipeFirstRow(f.recyclerView, f.adapter);
        assertEquals(1, f.listHelper.getFavorites().size());
        assertEquals("v1", f.listHelper.getFavorites().get(0).getId());
    }

    @Test
    public void historyListsNewestFirstAndSwipeRemovesOnlyFromHistory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoDao videoDao = new VideoDao(VideoDatabase.getDatabase(host), host);
        // old has history order 1; new has history order 2 and favourite order 3. History must
        // list new first, and swiping new out of history must leave it among the favourites.
        videoDao.insertVideo(video("old", 0, 1));
        videoDao.insertVideo(video("new", 3, 2));

        final HistoryFragment f = new HistoryFragment();
        show(host, f);
        waitFor(() -> f.adapter.getItemCount() == 2);
        assertEquals("new", f.adapter.getVideos().get(0).getId());

        swipeFirstRow(f.recyclerView, f.adapter);
        assertEquals(1, videoDao.getHistory().size());
        assertEquals("old", videoDao.getHistory().get(0).getId());
        assertEquals("new", videoDao.getFavorites().get(0).getId());
    }

    /**
     * Builds a VideoObject with the given id, the title "Video <id>", and the given favourite and
     * history order values.
     */
    private static VideoObject video(String id, int favourite, int history) {
        VideoObject v = new VideoObject();
        v.setId(id);
        v.setTitle("Video " + id);
        v.setFavoriteOrder(favourite);
        v.setHistoryOrder(history);
        return v;
    }

    private static PlaylistDao dao(MyPlaylistActivity a) {
        return MyPlaylistActivity.getPlaylistHelper(a);
    }

    private static void show(FragmentActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }

    private static void swipeFirstRow(RecyclerView rv, ItemTouchAdapter adapter) throws Exception {
        // The RecyclerView is measured and laid out at 480x800 by hand so that row 0 has a view
        // holder to pass. The swipe is delivered by calling ItemTouchCallback.onSwiped with START
        // directly rather than through a touch gesture. The looper is then idled to run what the
        // swipe posted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        new ItemTouchCallback(adapter).onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        idle();
    }

    private static void typeAndOk(String name) {
        // Types into the first EditText found in the latest dialog, then presses that dialog's
        // positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        clickOk();
    }

    private static void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, checking a parent before its children, so the first match in
        // layout order is returned; returns null if nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens load on a worker thread (ActivityTask) and show the result on the main looper. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Tries up to 200 times, idling the main looper and then sleeping 10 ms, about two seconds
        // of sleep in all, before failing.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }
}
