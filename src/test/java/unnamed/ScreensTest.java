/*
 * Drives the video and playlist screens under Robolectric against the local StubServer. Each test
 * opens a screen, waits for rows loaded over HTTP, taps a row and checks the broadcast or started
 * activity that the tap produces. Some tests also scroll to the end to load the next page, or
 * search for nothing to reach the empty view. The @Before step starts the server and points
 * AppPreferences at it before any screen is built, so every screen reads from it. Network work
 * runs on other threads, so the waitFor helpers alternately advance the paused main looper and
 * sleep until a condition holds or 20 seconds pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.ChannelObject;
import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.DetailChannelActivity;
import com.velrovan.poptube2.ui.PlaylistByChannelIdActivity;
import com.velrovan.poptube2.ui.VideoByArtistsActivity;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list and detail screens against the stand-in server (stubs/server): first page, next page on
 * scrolling to the end, a row tap, the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    Context context;

    @Before
    public void pointAtStandIn() throws Exception {
        // start() returns the base of the already running server on every call after the first, so
        // all tests in this class loader share one server.
        String base = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(context);
        // These preferences are written before any test builds a screen, so the screens read them
        // when they first load.
        prefs.setYoutubeRootUrl(base + "/");
        prefs.setApiKeys("LOCAL_KEY_1");
        prefs.setMode(0);
    }

    /**
     * Polls for up to 20 seconds of wall-clock time. Each round advances the paused main looper by
     * 20 ms so posted results run, checks the condition, then sleeps. On timeout it throws an
     * AssertionError naming what it waited for.
     */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // A real sleep is needed because idleFor only moves the main looper's clock, while the
            // HTTP requests run on real threads that need real time.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the list holds n rows (no loading row left). */
    static void waitForRows(final RecyclerView list, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // A matching count is not enough: the row at n - 1 must also have view type 0, so
                // a list whose last row is still of another type (the loading row) keeps waiting.
                // For example, waitForRows(top, 24) passes only once 24 rows exist and row 23 is
                // of type 0.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n
                        && list.getAdapter().getItemViewType(n - 1) == 0;
            }
        });
    }

    /** Scrolls to the last row and waits for the next page. */
    static void scrollToEnd(RecyclerView list, int expected) throws Exception {
        // Scrolling to the last adapter position is what makes the screen fetch its next page;
        // expected is the total after that page, e.g. 20 rows growing to 24.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForRows(list, expected);
    }

    static void tap(RecyclerView list, int position) {
        // Only works on rows that already have a view holder: findViewHolderForAdapterPosition
        // gives null for a row that is not laid out, and the click would then throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The last play broadcast: the list it carries and the position. */
    static Intent lastPlay() {
        Intent play = null;
        // Robolectric records every broadcast the app sends; the loop overwrites play on each
        // match, so the most recent matching one is returned.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED".equals(intent.getAction())) {
                play = intent;
            }
        }
        assertNotNull("no play broadcast", play);
        return play;
    }

    /**
     * Taps the row, then checks the play broadcast: videoLists must hold listSize videos and
     * videoPosition must equal the tapped position. The -1 default makes a missing extra fail the
     * position check. For example, assertPlays(top, 2, 20) expects 20 videos at position 2.
     */
    static void assertPlays(RecyclerView list, int position, int listSize) {
        tap(list, position);
        Intent play = lastPlay();
        List<VideoObject> videos = play.getParcelableArrayListExtra("videoLists");
        assertEquals(listSize, videos.size());
        assertEquals(position, play.getIntExtra("videoPosition", -1));
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    static View host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, and commitNow adds the
        // fragment synchronously, so fragment.getView() is already inflated when it is returned.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void topListPagesAndPlays() throws Exception {
        // The top list's first page has 20 rows; tapping row 2 must send all 20 videos with
        // position 2, and one more page brings the list to 24.
        RecyclerView top = list(host(new VideoListFragment()), R.id.recyclerView);
        waitForRows(top, 20);
        assertPlays(top, 2, 20);
        scrollToEnd(top, 24);
    }

    @Test
    public void playlistVideosPageAndPlay() throws Exception {
        PlaylistObject playlist = new PlaylistObject();
        playlist.setPlaylistId("PL7g20lGvhFHq2Xd84WvrivX8tuENHLksQ");
        playlist.setChannelName("Aurora Lane");
        playlist.setTitle("Top Music Videos");
        // The screen reads the playlist from the playlistObject extra. The id must be one the
        // server's data file knows, or its playlistItems answer is a 404.
        Intent intent = new Intent(context, VideoByPlaylistIdActivity.class).putExtra("playlistObject", playlist);
        Activity screen = Robolectric.buildActivity(VideoByPlaylistIdActivity.class, intent).setup().get();
        RecyclerView videos = list(screen.getWindow().getDecorView(), R.id.recycle_view);
        waitForRows(videos, 20);
        assertPlays(videos, 0, 20);
        scrollToEnd(videos, 24);
    }

    @Test
    public void artistVideosPageAndPlayAndEmptyState() throws Exception {
        // The query Official must give 20 rows, then 26 after the next page.
        Intent intent = new Intent(context, VideoByArtistsActivity.class).putExtra("artists", "Official");
        Activity screen = Robolectric.buildActivity(VideoByArtistsActivity.class, intent).setup().get();
        RecyclerView videos = list(screen.getWindow().getDecorView(), R.id.recycle_view);
        waitForRows(videos, 20);
        assertPlays(videos, 1, 20);
        scrollToEnd(videos, 26);

        // The same intent is reused with a query that no video title matches, so the second
        // activity must show view_empty and an adapter with 0 items.
        intent.putExtra("artists", "no such artist");
        final Activity empty = Robolectric.buildActivity(VideoByArtistsActivity.class, intent).setup().get();
        waitFor("the empty view", new Callable<Boolean>() {
            public Boolean call() {
                return empty.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, list(empty.getWindow().getDecorView(), R.id.recycle_view).getAdapter().getItemCount());
    }

    @Test
    public void playlistSearchOpensPlaylistAndShowsEmptyState() throws Exception {
        SearchFragment tab = new SearchFragment();
        host(tab);
        // Tab 1 is selected first; the test then reads playlistFragment and its view, so both must
        // exist once the selection is done.
        tab.tabLayout.getTabAt(1).select();
        PlaylistSearchFragment search = tab.playlistFragment;
        RecyclerView results = list(search.getView(), R.id.recycler_view);
        search.search("Aurora");
        // Aurora must match two playlists. Tapping row 1 must start VideoByPlaylistIdActivity, and
        // the PlaylistObject it carries must have the same id as search.items at index 1.
        waitForRows(results, 2);
        tap(results, 1);
        Intent open = shadowOf(search.getActivity()).getNextStartedActivity();
        assertEquals(VideoByPlaylistIdActivity.class.getName(), open.getComponent().getClassName());
        PlaylistObject playlist = open.getParcelableExtra("playlistObject");
        assertEquals(search.items.get(1).getPlaylistId(), playlist.getPlaylistId());

        // The same fragment is searched again with a query that matches nothing, and its emptyView
        // must become visible.
        search.search("no such playlist");
        final View empty = search.emptyView;
        waitFor("the empty view", new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void channelScreenTabsAndOpeners() throws Exception {
        ChannelObject channel = new ChannelObject();
        channel.setName("Aurora Lane");
        channel.setChannelId("UCgT-Y7sZvRk4y4hjDXz4N_c");
        Intent intent = new Intent(context, DetailChannelActivity.class).putExtra("channelObject", channel);
        DetailChannelActivity screen = Robolectric.buildActivity(DetailChannelActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("Aurora Lane", ((TextView) root.findViewById(R.id.txt_channel_name)).getText().toString());

        // The test relies on the fragment manager listing the videos tab first and the playlists
        // tab second.
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        RecyclerView videos = list(tabs.get(0).getView(), R.id.recycler_view);
        RecyclerView playlists = list(tabs.get(1).getView(), R.id.recycler_view);
        // The channel must show 8 videos and 3 playlists. Tapping video 1 broadcasts all 8 with
        // position 1; tapping playlist 0 starts VideoByPlaylistIdActivity.
        waitForRows(videos, 8);
        assertPlays(videos, 1, 8);
        waitForRows(playlists, 3);
        tap(playlists, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoByPlaylistIdActivity.class.getName(), open.getComponent().getClassName());

        // Clicking the channel name must open PlaylistByChannelIdActivity, carrying this channel's
        // id in the channelId extra.
        root.findViewById(R.id.txt_channel_name).performClick();
        open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaylistByChannelIdActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("UCgT-Y7sZvRk4y4hjDXz4N_c", open.getStringExtra("channelId"));
    }

    @Test
    public void channelPlaylistsOpenPlaylist() throws Exception {
        // This screen takes plain channelName and channelId string extras rather than a
        // ChannelObject.
        Intent intent = new Intent(context, PlaylistByChannelIdActivity.class)
                .putExtra("channelName", "Aurora Lane").putExtra("channelId", "UCgT-Y7sZvRk4y4hjDXz4N_c");
        Activity screen = Robolectric.buildActivity(PlaylistByChannelIdActivity.class, intent).setup().get();
        RecyclerView playlists = list(screen.getWindow().getDecorView(), R.id.recycle_view);
        waitForRows(playlists, 3);
        tap(playlists, 2);
        Intent open = shadowOf(screen).getNextStartedActivity();
        PlaylistObject playlist = open.getParcelableExtra("playlistObject");
        // The expected id is taken from the adapter's own item 2, so the check holds whatever
        // order the playlists arrive in.
        assertEquals(((PlaylistAdapter) playlists.getAdapter()).getItems().get(2).getPlaylistId(),
                playlist.getPlaylistId());
    }
}
