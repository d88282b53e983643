/*
 * Points the YouTube and parse-server URLs at StubServer before each test, then drives a fragment
 * or a parser through ApiClient and checks the parsed model objects field by field. Result
 * collects whatever list and next-page token a callback delivers. For mode 2, awaitScript idles
 * the main looper until the parser's WebView has been given a script, and the test passes the
 * script's JSON result to the stored callback. Waiting uses ScreensTest.waitFor and the row
 * helpers, which idle the main looper while background fetches finish.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Data modes 1 (pages posted to the parse server) and 2 (pages parsed by the script assets in a
 * WebView) against the local stand-in. Robolectric's WebView runs no script, so mode 2 is followed
 * up to the script call, and the script's result is handed back as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserModesTest {
    /**
     * Playlist id the server returns as the first playlist search result, compared with the parsed
     * id.
     */
    static final String TOP = "PL7g20lGvhFHq2Xd84WvrivX8tuENHLksQ";
    Context context;
    AppPreferences prefs;

    @Before
    public void pointAtStandIn() throws Exception {
        String base = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(context);
        prefs.setYoutubeUrl(base);
        prefs.setParseServerUrl(base + "/parse");
    }

    /**
     * One class serves both callback types; list stays null until a callback arrives, which the
     * failure case uses as its completion signal.
     */
    static class Result<T> implements SearchParser.VideoCallback, SearchParser.PlaylistCallback {
        ArrayList<T> list;
        String token;

        @SuppressWarnings("unchecked")
        public void onResult(ArrayList list, String nextPageToken) {
            // The raw list is stored unchecked, so T only has to match what the chosen callback
            // delivers.
            this.list = list;
            this.token = nextPageToken;
        }
    }

    @Test
    public void mode1TopListAndPlaylistSearchFillFromTheParseServer() throws Exception {
        prefs.setMode(1);
        VideoListFragment fragment = new VideoListFragment();
        RecyclerView top = ScreensTest.list(ScreensTest.host(fragment), R.id.recyclerView);
        ScreensTest.waitForRows(top, 10);
        // The first row's object is checked field by field against what the parse server returned
        // for the Top list.
        VideoObject first = (VideoObject) VideoListFragment.getVideos(fragment).get(0);
        // Each value lands where the list rows read it.
        assertEquals("7WHJTs1GJpM", first.getId());
        assertEquals("The Night Owls - Night Train (Official Video)", first.getTitle());
        assertEquals("The Night Owls", first.getChannelName());
        assertEquals(105, first.getDuration());
        assertTrue(first.getThumbnailUrl().endsWith("/img/7WHJTs1GJpM_medium.png"));
        // Reaching the end must load a second page, taking the list to 20 rows.
        ScreensTest.scrollToEnd(top, 20);

        PlaylistSearchFragment search = new PlaylistSearchFragment();
        RecyclerView results = ScreensTest.list(ScreensTest.host(search), R.id.recycler_view);
        // The search runs after the fragment is hosted, so its list view already exists.
        search.search("music");
        ScreensTest.waitForRows(results, 2);
        PlaylistObject playlist = search.items.get(0);
        assertEquals(TOP, playlist.getPlaylistId());
        assertEquals("Top Music Videos", playlist.getTitle());
        assertEquals("Aurora Lane", playlist.getChannelName());
        assertEquals(24, playlist.getItemCount());
    }

    @Test
    public void mode2PlaylistPageGoesThroughTheScriptToTheVideoCallback() throws Exception {
        // As SearchParser.searchVideosOnline joins them, with the parser kept to reach its WebView.
        Result<VideoObject> result = new Result<>();
        PlaylistParser parser = new PlaylistParser(context);
        new ApiClient(context).execute(new PlaylistDetailsFetcher(TOP, null), parser, new SearchVideoCallback(result));
        ShadowWebView web = awaitScript(parser.webView);
        String script = web.getLastEvaluatedJavascript();
        // The script is the asset text, a newline, then pl_par called with the fetched HTML as an
        // escaped string literal, whose newlines appear as backslash-n.
        assertTrue(script.startsWith(Utils.readAssetText("playlistParser.js", context) + "\npl_par(\"<!DOCTYPE html>\\n"));
        // Quotes inside the page HTML are escaped inside the script string.
        assertTrue(script.contains("data-id=\\\"7WHJTs1GJpM\\\""));

        // evaluateJavascript hands back the function's string result as a JSON string literal.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(
                "{\"results\":[{\"id\":\"7WHJTs1GJpM\",\"title\":\"Night Train\",\"user\":\"The Night Owls\","
                + "\"image\":\"http://i/7W.png\",\"duration\":0,\"date\":\"2016-09-19\",\"description\":\"d\","
                + "\"view\":42}],\"nextPageUrl\":\"http://next\"}"));
        VideoObject video = result.list.get(0);
        assertEquals("Night Train", video.getTitle());
        assertEquals("http://i/7W.png", video.getThumbnailUrl());
        assertEquals(42, video.getViewCount());
        // The script result gave duration 0, and the video comes out marked "live".
        assertEquals("live", video.getLiveBroadcastContent());
        // The script's nextPageUrl becomes the callback's next-page token.
        assertEquals("http://next", result.token);
    }

    @Test
    public void mode2PlaylistSearchRunsSeParPlAndFailuresEndEmpty() throws Exception {
        Result<PlaylistObject> result = new Result<>();
        SearchParser2 parser = new SearchParser2(context, 1);
        new ApiClient(context).execute(new PlaylistSearchRequest("music", null), parser, new SearchPlaylistCallback(result));
        ShadowWebView web = awaitScript(parser.webView);
        assertTrue(web.getLastEvaluatedJavascript().contains("\nse_par_pl(\""));
        assertTrue(web.getLastEvaluatedJavascript().contains("data-video-count=\\\"24\\\""));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(
                "{\"results\":[{\"id\":\"PL1\",\"title\":\"T\",\"user\":\"U\",\"image\":\"http://i/p.png\",\"videoCount\":3}]}"));
        assertEquals("PL1", result.list.get(0).getPlaylistId());
        assertEquals("http://i/p.png", result.list.get(0).thumbnailUrl);
        // A result without nextPageUrl gives a null token.
        assertNull(result.token);

        // A page that can't be fetched ends in an empty list on the main thread.
        final Result<VideoObject> down = new Result<>();
        // Nothing listens on port 1 of the loopback address, so the fetch fails.
        SearchParser.searchVideosByChannel(context, "http://127.0.0.1:1/playlist?list=x", down);
        ScreensTest.waitFor("the failure", new Callable<Boolean>() {
            public Boolean call() {
                return down.list != null;
            }
        });
        assertEquals(0, down.list.size());
    }

    /** Runs the main looper until the fetched page has been handed to the WebView. */
    static ShadowWebView awaitScript(android.webkit.WebView webView) throws Exception {
        final ShadowWebView web = shadowOf(webView);
        ScreensTest.waitFor("the script call", new Callable<Boolean>() {
            public Boolean call() {
                // The callback is only set once evaluateJavascript has been called, which happens
                // after the fetched page reaches the parser.
                return web.getLastEvaluatedJavascriptCallback() != null;
            }
        });
        return web;
    }
}
