/*
 * Drives the app's launch, main screen, search, theming, player service and back handling under
 * Robolectric, with every server URL in AppPreferences pointed at the address StubServer.start()
 * returns. pointAtStandIn runs before each test, and most tests then call openMain, which fixes
 * mode, API key and overlay permission before building MainActivity. Background work posts its
 * results to the paused main looper, so waitFor idles that looper and polls a condition until it
 * holds. Mode-2 searches go through ScriptWebView, which records each WebView that evaluated a
 * script so answerScript can feed the JSON result back through the stored callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.helper.ServiceFloating;
import com.velrovan.poptube2.model.ChannelObject;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.DetailChannelActivity;
import com.velrovan.poptube2.ui.MyPlaylistActivity;
import com.velrovan.poptube2.ui.VideoByArtistsActivity;
import com.velrovan.poptube2.ui.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the main screen against the stand-in server (stubs/server). StartApp runs start()
 * as the README's start command and saves each screen it passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class MainScreenTest {

    Context context;
    AppPreferences prefs;
    /**
     * Base address from StubServer.start(), kept so a test can derive further URLs from it, such
     * as the parse server at base + "/parse".
     */
    String base;

    @Before
    public void pointAtStandIn() throws Exception {
        // Runs before each test, so every test starts with fresh preferences that point at this
        // server before any activity is built.
        base = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(context);
        // Two of the four URLs are stored with a trailing slash and two without; each setter gets
        // the form set here.
        prefs.setConfigBaseUrl(base + "/");
        prefs.setYoutubeRootUrl(base + "/");
        prefs.setSuggestBaseUrl(base);
        prefs.setYoutubeUrl(base);
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The 20-second deadline runs on wall-clock time, not Robolectric's scheduler clock,
        // because the work being waited on runs on real background threads.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the main looper, which is where background threads deliver
            // their results; without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Sleeping between polls lets background threads make progress, so a 20 s wait is at
            // most about 1000 polls.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Called at each screen the start passes (StartApp saves it as a PNG). */
    void screen(Activity activity, String name) throws Exception {
    }

    static int count(RecyclerView list) {
        // An adapter that is not yet set counts as zero rows, so a condition can be polled before
        // the fragment has attached one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The launcher activity from the manifest, the version check against the stand-in, Start,
     * the overlay permission granted in Settings, then the main screen with the Top list loaded.
     */
    @Test
    public void start() throws Exception {
        // The launcher is read from the manifest rather than named, so the test follows whichever
        // activity the app declares; asSubclass throws if it is not an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        final Button start = (Button) home.findViewById(R.id.btn_start_app);
        // The Start button only becomes visible once the version check has come back, so the test
        // waits for it before clicking.
        waitFor("the Start button", new Callable<Boolean>() {
            public Boolean call() {
                return start.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, prefs.getMode());
        screen(home, "1-splash");

        start.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(home.isFinishing());
        // MainActivity is built from the exact intent the launcher started, so any extras it
        // passed reach the main screen.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // The main screen asks for the overlay permission in Settings; the user grants it there.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The permission is granted before the result is delivered, so the check made on receiving
        // it sees overlays allowed and starts ServiceFloating.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(ServiceFloating.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        // The Top list lives in discoverFragment's view; it is read after setup, when that view
        // exists.
        final RecyclerView top = (RecyclerView) main.discoverFragment.getView().findViewById(R.id.recyclerView);
        waitFor("the Top list", new Callable<Boolean>() {
            public Boolean call() {
                return count(top) > 0;
            }
        });
        screen(main, "2-main-top");
    }

    /**
     * Puts preferences in a known state and grants the overlay permission up front, so the main
     * screen starts without the Settings detour that start() walks through.
     */
    MainActivity openMain() {
        prefs.setMode(0);
        prefs.setShowHomeInters(3);
        prefs.setApiKeys("LOCAL_KEY_1");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle flushes work posted during setup; it does not wait for network results.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A Top-list row's menu: Details shows the video's info, related videos and comments. */
    @Test
    public void topListRowMenuOpensDetailsAndArtistVideos() throws Exception {
        MainActivity main = openMain();
        RecyclerView top = (RecyclerView) main.discoverFragment.getView().findViewById(R.id.recyclerView);
        ScreensTest.waitForRows(top, 20);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled to row 14 and the looper idled before the row's option button is looked
        // up.
        top.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        top.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.btn_option).performClick();
        // The popup menu is kept and reused further down for a second action on the same row.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.menu_details, 0);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Aurora Lane - Midnight Drive (Official Video)", details.getTitle().toString());
        // The details screen's fragments are read by index: 0 is the info tab, 1 the related
        // videos, 2 the comments.
        List<Fragment> tabs = details.getSupportFragmentManager().getFragments();

        RecyclerView related = ScreensTest.list(tabs.get(1).getView(), R.id.recycler_view);
        ScreensTest.waitForRows(related, 20);
        ScreensTest.assertPlays(related, 1, 20);
        ScreensTest.scrollToEnd(related, 25);
        RecyclerView comments = ScreensTest.list(tabs.get(2).getView(), R.id.recycler_view);
        ScreensTest.waitForRows(comments, 25);
        ScreensTest.scrollToEnd(comments, 30);

        final View info = tabs.get(0).getView();
        // The info tab's scrollView only becomes visible once the details have loaded, so the text
        // fields are checked after that.
        waitFor("the details", new Callable<Boolean>() {
            public Boolean call() {
                return info.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(details.getTitle().toString(), ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Aurora Lane", ((TextView) info.findViewById(R.id.txt_channel)).getText().toString());
        assertEquals("17/01/2024", ((TextView) info.findViewById(R.id.txt_date_added)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.txt_subscribed)).getText().toString().endsWith(" subscribers"));
        // Tapping the channel name opens DetailChannelActivity, carrying the channel as a
        // parcelable ChannelObject under "channelObject".
        info.findViewById(R.id.txt_channel).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(DetailChannelActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("UCgT-Y7sZvRk4y4hjDXz4N_c", ((ChannelObject) open.getParcelableExtra("channelObject")).getChannelId());

        // Reuses the same row menu after Details has been handled; the artist action passes the
        // channel name under the "artists" extra.
        menu.getMenu().performIdentifierAction(R.id.menu_artist_videos, 0);
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoByArtistsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Aurora Lane", open.getStringExtra("artists"));
    }

    @Test
    public void tabsSwitchByTapAndBySwipe() {
        MainActivity main = openMain();
        // The bottom search button selects page 1 and shows the floating search bar.
        main.findViewById(R.id.ll_bottom_search).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.floating_search_view).getVisibility());
        // Moving the pager directly, as a swipe would, must still update currentTab and hide the
        // search bar that belongs to page 1.
        main.viewPager.setCurrentItem(2);
        assertEquals(2, main.currentTab);
        assertEquals(View.GONE, main.findViewById(R.id.floating_search_view).getVisibility());
    }

    @Test
    public void pickingAThemeRecoloursAndPersists() {
        MainActivity main = openMain();
        RecyclerView themes = (RecyclerView) main.findViewById(R.id.recycle_view_theme);
        // Position 2 is the third theme, so it is compared with ThemeFactory.third().
        themes.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int primary = ThemeFactory.third().getPrimaryColor();
        // A new AppPreferences instance reads the choice back, showing it was stored and not only
        // held in memory.
        assertEquals(ThemeFactory.third().getThemeId(), new AppPreferences(context).getColorScheme().getThemeId());
        assertEquals(primary, ((ColorDrawable) main.toolbar.getBackground()).getColor());
        assertEquals(2, main.themeAdapter.selected);
    }

    @Test
    public void typingSuggestsAndSubmittingSearches() throws Exception {
        final MainActivity main = openMain();
        main.findViewById(R.id.ll_bottom_search).performClick();
        EditText bar = (EditText) main.findViewById(R.id.search_bar_text);
        bar.requestFocus();
        // Setting text on the focused bar is what the suggestion lookup reacts to; the list fills
        // asynchronously from the suggest URL.
        bar.setText("the night");
        final RecyclerView suggestions = (RecyclerView) main.findViewById(R.id.suggestions_list);
        waitFor("suggestions", new Callable<Boolean>() {
            public Boolean call() {
                return count(suggestions) > 0;
            }
        });
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checked without idling: submitting clears the suggestions at once, while the video
        // results arrive later.
        assertEquals(0, count(suggestions));
        waitFor("video results", new Callable<Boolean>() {
            public Boolean call() {
                return main.searchFragment.videoAdapter.getItemCount() > 0;
            }
        });
    }

    /** Searches from the search bar; the Videos tab's list. */
    static RecyclerView searchVideos(MainActivity main, String query) {
        // Unlike the typing test it does not request focus, and it returns the list without
        // waiting, so callers wait for rows themselves.
        main.findViewById(R.id.ll_bottom_search).performClick();
        EditText bar = (EditText) main.findViewById(R.id.search_bar_text);
        bar.setText(query);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return main.searchFragment.recyclerView;
    }

    @Test
    public void videoSearchAppendsTheNextPageOnceAtTheEnd() throws Exception {
        RecyclerView videos = searchVideos(openMain(), "official");
        ScreensTest.waitForRows(videos, 20);
        ScreensTest.scrollToEnd(videos, 26);
        // Idling a further second after reaching the end gives a duplicate page request time to
        // land; the count staying 26 (20 first-page rows plus 6 from the second) shows the page
        // was appended once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(26, count(videos));
    }

    @Test
    public void videoSearchInMode1PagesThroughTheParseServer() throws Exception {
        MainActivity main = openMain();
        // The mode is changed after the main screen is built, so only the search that follows
        // reads mode 1 and the parse server URL.
        prefs.setMode(1);
        prefs.setParseServerUrl(base + "/parse");
        RecyclerView videos = searchVideos(main, "official");
        ScreensTest.waitForRows(videos, 10);
        ScreensTest.scrollToEnd(videos, 20);
    }

    /** Keeps each WebView that ran a script: Robolectric's runs none, so a test answers for it. */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        /**
         * Static and shared by every test that uses this shadow, so a test that relies on it
         * clears it first.
         */
        static final List<ShadowWebView> calls = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The parent call keeps the last script and its callback, which answerScript and
            // ParserModesTest read back.
            super.evaluateJavascript(script, callback);
            calls.add(this);
        }
    }

    /** Waits for the call of the script function and hands back its JSON as the WebView would. */
    static void answerScript(final String function, String json) throws Exception {
        // A one-element array lets the anonymous Callable hand the matching WebView out.
        final ShadowWebView[] call = new ShadowWebView[1];
        waitFor(function, new Callable<Boolean>() {
            public Boolean call() {
                for (ShadowWebView web : ScriptWebView.calls) {
                    // Matches a newline followed by the function name and an opening quote,
                    // because the evaluated script is the parser asset followed by one call with
                    // the page as a string argument; if several WebViews match, the last in the
                    // list wins.
                    if (web.getLastEvaluatedJavascript().contains("\n" + function + "(\"")) call[0] = web;
                }
                return call[0] != null;
            }
        });
        // Removing the answered WebView makes a second answerScript for the same function wait for
        // a new call instead of matching this one again.
        ScriptWebView.calls.remove(call[0]);
        // Gson turns the JSON text into a quoted, escaped JSON string literal, the form in which
        // evaluateJavascript hands a function's string result to its callback.
        call[0].getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(json));
    }

    static String scriptVideo(String id) {
        return "{\"id\":\"" + id + "\",\"title\":\"T\",\"user\":\"U\",\"image\":\"http://i/" + id
                + ".png\",\"duration\":60,\"date\":\"2024-01-17\",\"description\":\"d\",\"view\":7}";
    }

    @Test
    @Config(shadows = ScriptWebView.class)
    public void videoSearchInMode2PagesThroughTheScript() throws Exception {
        // Clears WebViews recorded by earlier tests so answerScript only matches calls made here.
        ScriptWebView.calls.clear();
        MainActivity main = openMain();
        prefs.setMode(2);
        RecyclerView videos = searchVideos(main, "official");
        // The first page carries two videos and a nextPageUrl, so a further page can be requested.
        answerScript("se_par", "{\"results\":[" + scriptVideo("v1") + "," + scriptVideo("v2")
                + "],\"nextPageUrl\":\"" + base + "/results?search_query=official&page=2\"}");
        // Two rows leave the end in view, so the next page is asked for at once.
        answerScript("se_par", "{\"results\":[" + scriptVideo("v3") + "]}");
        ScreensTest.waitForRows(videos, 3);
        // v1 at index 0 and v3 at index 2 show the second page was appended after the first, in
        // order.
        assertEquals("v1", main.searchFragment.videos.get(0).getId());
        assertEquals("v3", main.searchFragment.videos.get(2).getId());
    }

    @Test
    public void aLetterAfterAnEmptySearchGetsSuggestions() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.ll_bottom_search).performClick();
        EditText bar = (EditText) main.findViewById(R.id.search_bar_text);
        bar.requestFocus();
        // Submits with the bar still empty before typing, so the test checks that suggestions
        // still start for the next letter.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        bar.setText("t");
        final RecyclerView suggestions = (RecyclerView) main.findViewById(R.id.suggestions_list);
        waitFor("suggestions", new Callable<Boolean>() {
            public Boolean call() {
                return count(suggestions) > 0;
            }
        });
    }

    /** The player service with a one-video queue tapped in a list. */
    PlayerService playerWithOneVideo() {
        // Clears the static database field so the next getDatabase opens a fresh database for this
        // test's context, and the playlist read below is the one just made.
        VideoDatabase.database = null;
        PlayerService player = Robolectric.buildService(PlayerService.class).create().startCommand(0, 1).get();
        ArrayList<VideoObject> queue = new ArrayList<>();
        queue.add(new VideoObject());
        queue.get(0).setId("vid0");
        // Sends the broadcast a list tap sends: a one-video queue and position 0, which the player
        // service picks up once the looper is idled.
        context.sendBroadcast(new Intent("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED")
                .putParcelableArrayListExtra("videoLists", queue).putExtra("videoPosition", 0));
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** Each player broadcast reaches the main screen once. */
    @Test
    public void playerLockAndQueueAddToPlaylistReachTheScreenOnce() {
        MainActivity main = openMain();
        PlayerService player = playerWithOneVideo();

        // Locking in the player must reach the main screen and set orientationLocked.
        player.playerView.findViewById(R.id.player_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.orientationLocked);
        // While locked, the full-screen button is refused and only a toast is shown.
        player.playerView.findViewById(R.id.player_full).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("In lock screen mode", ShadowToast.getTextOfLatestToast());

        // Counting dialogs before and after shows the add-to-playlist broadcast opened exactly one
        // dialog; a broadcast handled twice would add two.
        int dialogs = ShadowDialog.getShownDialogs().size();
        player.playlistView.getAdapter().getView(0, null, player.playlistView).findViewById(R.id.queue_menu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.getCurrentFocus()).setText("Road trip");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the playlist just created, because the database was reset in
        // playerWithOneVideo.
        Playlist2 made = new PlaylistDao(VideoDatabase.getDatabase(context)).getAllPlaylists().get(0);
        assertEquals("Road trip", made.getName());
        assertEquals("vid0", new VideoDao(VideoDatabase.getDatabase(context), context).getPlaylistVideos(made.getPlaylistId()).get(0).getId());
    }

    /** Leaving full screen in landscape asks the main screen and the other screens for portrait. */
    @Test
    @Config(qualifiers = "+land")
    public void leavingFullScreenInLandscapeAsksForPortrait() {
        MainActivity main = openMain();
        MyPlaylistActivity playlists = Robolectric.buildActivity(MyPlaylistActivity.class).setup().get();
        View full = playerWithOneVideo().playerView.findViewById(R.id.player_full);
        // The first click enters full screen and the second leaves it, which in landscape must ask
        // every open screen for portrait.
        full.performClick();
        full.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playlists.getRequestedOrientation());
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() {
        MainActivity main = openMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // The drawer slides shut on each frame's computeScroll.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // With the drawer shut, a second back shows the exit dialog instead of finishing, and its
        // positive button finishes the screen.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAtTheRootWithThePlayerRunningClosesPlayerAndScreen() {
        MainActivity main = openMain();
        prefs.setServices(true);
        prefs.setFloatStatus(0);
        prefs.setFloatEnabled(0);
        // With these player settings, back at the root finishes the screen at once, without the
        // exit dialog.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
