/*
 * Checks the YouTube repository, the search suggestions, the splash screen's config check and
 * ActivityTask cancellation against an HTTP server started by StubServer. The tests read the
 * server's rows back to know the expected values. Setup points all three base URLs in
 * AppPreferences at that server before the repository is built. The paging checks rely on the
 * server splitting results into a first page and a last page, so the second call returns the rest
 * and leaves no token.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.HomeActivity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** The repository, the suggestions and the config check, run against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    Context context;
    AppPreferences prefs;
    YouTubeRepository repo;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        String base = StubServer.start();
        prefs = new AppPreferences(context);
        // The YouTube and config roots carry a trailing slash and the suggestion base does not;
        // keep this when changing how URLs are joined.
        prefs.setYoutubeRootUrl(base + "/");
        prefs.setSuggestBaseUrl(base);
        prefs.setConfigBaseUrl(base + "/");
        repo = new YouTubeRepository(context);
    }

    @Test
    public void videoSearchFillsTheFieldsTheListsReadAndPagesOn() {
        ArrayList<VideoObject> page = repo.searchVideos("official video");
        assertEquals(20, page.size());
        VideoObject v = page.get(0);
        // The server's row for this video; its columns are read by index below: 1 title, 3
        // duration, 4 views, 7 date.
        JsonArray row = StubServer.find("videos", v.getId());
        // The list rows read the date from category.
        assertEquals(row.get(1).getAsString(), v.getTitle());
        assertEquals(StubServer.imageUrl(v.getId() + "_medium"), v.getThumbnailUrl());
        assertEquals("Aurora Lane", v.getChannelName());
        assertEquals(row.get(3).getAsInt(), v.getDuration());
        assertEquals(row.get(4).getAsLong(), v.getViewCount());
        // Only the first 19 characters of the row's date are compared.
        assertTrue(v.getCategory().startsWith(row.get(7).getAsString().substring(0, 19)));
        assertEquals("none", v.getLiveBroadcastContent());

        ArrayList<VideoObject> next = repo.nextSearchVideos();
        // The second page holds everything after the first 20, so there are exactly two pages and
        // the token is null afterwards.
        assertEquals(repo.getTotalResults() - 20, next.size());
        assertFalse(ids(page).contains(next.get(0).getId()));
        assertNull(repo.getNextPageToken());
        // An unmatched query gives an empty list, not null.
        assertTrue(repo.searchVideos("zzz no such song").isEmpty());
    }

    @Test
    public void playlistsRelatedVideosCommentsAndDetailsComeBack() {
        ArrayList<VideoObject> top = repo.fetchPlaylistItemsWithCount("PL7g20lGvhFHq2Xd84WvrivX8tuENHLksQ");
        assertEquals(20, top.size());
        // Playlist items use the same two-page split.
        assertEquals(repo.getTotalResults() - 20, repo.nextPlaylistItemsWithCount().size());
        String channelId = StubServer.rows("channels").get(0).get(0).getAsString();
        // The channel's uploads playlist, derived from its id, holds 8 videos.
        assertEquals(8, repo.fetchPlaylistItems(Utils.toUploadsPlaylistId(channelId)).size());

        ArrayList<PlaylistObject> lists = repo.fetchChannelPlaylists(channelId);
        assertEquals(3, lists.size());
        assertEquals("Aurora Lane", lists.get(1).getChannelName());
        assertEquals(8, lists.get(1).getItemCount());
        assertEquals("PL7g20lGvhFHq2Xd84WvrivX8tuENHLksQ", repo.searchPlaylists("top music").get(0).getPlaylistId());

        VideoObject first = top.get(0);
        ArrayList<VideoObject> related = repo.fetchRelatedVideos(first.getId());
        assertFalse(related.isEmpty());
        // Related videos exclude the video they are related to.
        assertFalse(ids(related).contains(first.getId()));

        String commented = StubServer.rows("videos").get(0).get(0).getAsString();
        // Comments come in pages of 25; the next call returns the rest of that video's comments.
        assertEquals(25, repo.fetchComments(commented, prefs.getApiKey()).size());
        assertEquals(StubServer.commentCount(commented) - 25, repo.nextComments().size());

        VideoObject info = repo.loadVideoDetails(context, first);
        JsonArray row = StubServer.find("videos", first.getId());
        // Like and dislike counts come from columns 5 and 6 of the video's row, and subscribers
        // from column 2 of the channel's row.
        assertEquals(row.get(5).getAsLong(), info.getLikeCount());
        assertEquals(row.get(6).getAsLong(), info.getDislikeCount());
        assertEquals(0, info.getFavoriteOrder());
        assertEquals(StubServer.channel(row).get(2).getAsLong(), info.getSubscriberCount());
        assertEquals("Music", info.getCategory());
        // Compared with the first 10 characters of the row's date.
        assertTrue(info.getPublishedDate().startsWith(row.get(7).getAsString().substring(0, 10)));
    }

    @Test
    public void suggestionsAreTitlesStartingWithTheQuery() {
        // The lower-case query matches titles that begin with it in another case, so matching
        // ignores case.
        List<SearchSuggestion> list = YouTubeRepository.fetchSuggestions(context, "kite harbor - ");
        assertEquals(8, list.size());
        assertTrue(list.get(0).getText().startsWith("Kite Harbor - "));
    }

    @Test
    public void configCheckStoresModeAndKeyAndFinishesWhenServerIsDown() throws Exception {
        startHome();
        assertEquals(0, prefs.getMode());
        // A reachable server sets mode 0 and a key.
        assertTrue(prefs.getApiKey().startsWith("LOCAL_KEY_"));

        // Binding port 0 takes a free port, and closing it leaves that port refusing connections.
        ServerSocket closed = new ServerSocket(0);
        prefs.setConfigBaseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        prefs.setMode(3);
        startHome();
        // A failed check keeps the stored mode, and the splash screen still finishes.
        assertEquals(3, prefs.getMode());
    }

    @Test
    public void cancelledTaskSkipsOnPostExecute() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] posted = new boolean[2];
        ActivityTask task = new ActivityTask(activity) {
            public void doInBackground() { }
            public void onPostExecute() { posted[0] = true; }
        };
        ActivityTask other = new ActivityTask(activity) {
            public void doInBackground() { }
            public void onPostExecute() { posted[1] = true; }
        };
        // The first task is cancelled right after it starts; the second runs untouched, for
        // comparison.
        task.start();
        task.cancel();
        other.start();
        // Gives the started tasks time to finish before the main looper runs whatever they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted[0]);
        assertTrue(posted[1]);
    }

    // The splash shows its start button once the config task has finished.
    void startHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls for up to 5 s, running main-thread work each round.
        for (int i = 0; i < 100 && HomeActivity.getStartButton(home).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, HomeActivity.getStartButton(home).getVisibility());
    }

    /**
     * Collects ids into a set for membership checks between lists.
     */
    static HashSet<String> ids(List<VideoObject> list) {
        HashSet<String> ids = new HashSet<>();
        for (VideoObject v : list) {
            ids.add(v.getId());
        }
        return ids;
    }
}
