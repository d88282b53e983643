/*
 * Turns search and page requests into lists of VideoObject or PlaylistObject by one of two routes.
 * The direct methods download a page with getHtmlFromUrl, post the raw HTML as form field
 * "content" to the parse server URL held in AppPreferences, map each entry of the JSON "results"
 * array, and take "nextPageUrl" as the token for the next page. The other methods pass a request
 * object and a parser to ApiClient and wrap the caller's callback. The direct methods block on
 * network I/O and call back on the calling thread, so on Android they must run off the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchParser {

    /**
     * Searches videos with a query plus a filter suffix. The query is URL-encoded, but filter is
     * appended verbatim, so it must already be in URL form. Each result becomes a VideoObject with
     * all eight fields. The "date" value goes into the category field, and a duration of zero or
     * less marks the video as live.
     */
    public static void searchVideos(Context context, String query, String filter, VideoCallback callback) {
        ArrayList<VideoObject> videos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String filteredUrl = new AppPreferences(context).getYoutubeUrl() + "/results?search_query=" + Utils.encodeUrl(query) + filter;
            String html = getHtmlFromUrl(filteredUrl);

            String url = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            OkHttpClient okHttpClient = new OkHttpClient();

            FormBody.Builder requestBody = new FormBody.Builder();
            requestBody.add("content", html);
            FormBody param = requestBody.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(param);

            Request request = requestBuilder.build();

            Response response = okHttpClient.newCall(request).execute();
            // string() reads the whole reply into memory and closes the body.
            String data = response.body().string();

            Log.e("SearchParserHelper", "searchVideoSvr()--->getData : " + data);

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // getJSONArray throws when "results" is missing, which lands in the JSONException
                // handler with an empty list.
                JSONArray items = jsonObject.getJSONArray("results");
                if (items.length() > 0) {
                    // getString, getInt and getLong throw on a missing key, so one incomplete
                    // entry stops the loop. For example, if the third entry lacks "view", the
                    // first two are delivered and the token stays null.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String channel = object.getString("user");
                        String thumbUrl = object.getString("image");
                        int duration = object.getInt("duration");
                        String date = object.getString("date");
                        String description = object.getString("description");
                        long viewCount = object.getLong("view");

                        VideoObject video = new VideoObject();
                        video.setVideoId(id);
                        video.setChannelName(channel);
                        video.setDuration(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);
                        video.setCategory(date);
                        video.setDescription(description);
                        video.setViewCount(viewCount);

                        if (duration <= 0) {
                            video.setLiveBroadcastContent("live");
                        }

                        videos.add(video);
                    }
                }
                // A missing "nextPageUrl" is swallowed and leaves the token null, which signals
                // that there is no further page.
                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            // Errors are only printed; the callback below still runs with whatever was collected
            // before the failure.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs once per call, both on success and after a caught I/O or JSON error; any other
        // unchecked exception propagates and skips the callback.
        callback.onResult(videos, nextPageToken);
    }

    /**
     * Video search through ApiClient. Exactly one of the two SearchRequestBuilder arguments is
     * set: the encoded query here, and the URL in searchVideosRemote. SearchParser2 gets 0 here,
     * while the playlist methods pass 1.
     */
    public static void searchVideosSvr(Context context, String query, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        SearchRequestBuilder builder = new SearchRequestBuilder(Utils.encodeUrl(query), null);
        restClient.execute(builder, new SearchParser2(context, 0), new SearchVideoCallback(callback));
    }

    /**
     * Same route as searchVideosSvr, but with the URL set and the query null.
     */
    public static void searchVideosRemote(Context context, String url, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        SearchRequestBuilder builder = new SearchRequestBuilder(null, url);
        restClient.execute(builder, new SearchParser2(context, 0), new SearchVideoCallback(callback));
    }

    /**
     * Posts the HTML of a caller-given URL to the parse server and reads only id, title, user,
     * image and duration. Category, description and view count therefore stay unset, and no entry
     * is marked live. Entries parsed before an error are kept, as in searchVideos.
     */
    public static void searchVideosFromHtml(Context context, String url, VideoCallback callback) {
        ArrayList<VideoObject> videos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String html = getHtmlFromUrl(url);

            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            OkHttpClient okHttpClient = new OkHttpClient();

            FormBody.Builder requestBody = new FormBody.Builder();
            requestBody.add("content", html);
            FormBody param = requestBody.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.post(param);

            Request request = requestBuilder.build();

            Response response = okHttpClient.newCall(request).execute();
            String data = response.body().string();

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray items = jsonObject.getJSONArray("results");
                if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String channel = object.getString("user");
                        String thumbUrl = object.getString("image");
                        int duration = object.getInt("duration");

                        VideoObject video = new VideoObject();
                        video.setVideoId(id);
                        video.setChannelName(channel);
                        video.setDuration(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);

                        videos.add(video);
                    }
                }
                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onResult(videos, nextPageToken);
    }

    /**
     * Reads the same eight fields as searchVideos from a caller-given URL. Unlike the other direct
     * methods, an I/O or JSON error discards every entry already parsed and reports an empty list
     * with a null token.
     */
    public static void fetchVideosFromUrl(Context context, String url, VideoCallback callback) {
        ArrayList<VideoObject> videos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            String html = getHtmlFromUrl(url);
            OkHttpClient okHttpClient = new OkHttpClient();

            FormBody.Builder requestBody = new FormBody.Builder();
            requestBody.add("content", html);
            FormBody param = requestBody.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.post(param);

            Request request = requestBuilder.build();

            Response response = okHttpClient.newCall(request).execute();
            String data = response.body().string();

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray items = jsonObject.getJSONArray("results");
                if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String channel = object.getString("user");
                        String thumbUrl = object.getString("image");
                        int duration = object.getInt("duration");
                        String date = object.getString("date");
                        String description = object.getString("description");
                        long viewCount = object.getLong("view");

                        VideoObject video = new VideoObject();
                        video.setVideoId(id);
                        video.setChannelName(channel);
                        video.setDuration(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);
                        video.setCategory(date);
                        video.setDescription(description);
                        video.setViewCount(viewCount);

                        if (duration <= 0) {
                            video.setLiveBroadcastContent("live");
                        }

                        videos.add(video);
                    }
                }

                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            e.printStackTrace();

            // Returning here keeps the partially filled list from reaching the callback below.
            callback.onResult(new ArrayList<VideoObject>(), null);
            return;

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(new ArrayList<VideoObject>(), null);
            return;
        }

        callback.onResult(videos, nextPageToken);
    }

    /**
     * Builds the playlist page URL from playlistId without encoding it and maps the same five
     * fields as searchVideosFromHtml.
     */
    public static void fetchVideosFromPlaylist(Context context, String playlistId, VideoCallback callback) {
        ArrayList<VideoObject> videos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String url = new AppPreferences(context).getYoutubeUrl() + "/playlist?list=" + playlistId;
            String html = getHtmlFromUrl(url);

            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            OkHttpClient okHttpClient = new OkHttpClient();

            FormBody.Builder requestBody = new FormBody.Builder();
            requestBody.add("content", html);
            FormBody param = requestBody.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.post(param);

            Request request = requestBuilder.build();

            Response response = okHttpClient.newCall(request).execute();
            String data = response.body().string();

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray items = jsonObject.getJSONArray("results");
                if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String channel = object.getString("user");
                        String thumbUrl = object.getString("image");
                        int duration = object.getInt("duration");

                        VideoObject video = new VideoObject();
                        video.setVideoId(id);
                        video.setChannelName(channel);
                        video.setDuration(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);

                        videos.add(video);
                    }
                }
                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onResult(videos, nextPageToken);
    }

    public static void searchPlaylists(Context context, String query, PlaylistCallback callback) {
        ArrayList<PlaylistObject> playlists = new ArrayList<>();
        String nextPageToken = null;

        try {
            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            // "%2C+playlist" is the URL-encoded form of ", playlist", appended to the encoded
            // query.
            String filteredUrl = new AppPreferences(context).getYoutubeUrl() + "/results?search_query=" + Utils.encodeUrl(query) + "%2C+playlist";
            String html = getHtmlFromUrl(filteredUrl);
            OkHttpClient okHttpClient = new OkHttpClient();

            FormBody.Builder requestBody = new FormBody.Builder();
            requestBody.add("content", html);
            FormBody param = requestBody.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.post(param);

            Request request = requestBuilder.build();

            Response response = okHttpClient.newCall(request).execute();
            String data = response.body().string();

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray items = jsonObject.getJSONArray("results");
                if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String channel = object.getString("user");
                        String thumbUrl = object.getString("image");
                        // Each entry's "videoCount" becomes the playlist's item count; a missing
                        // field ends the loop as in searchVideos and keeps the entries parsed so
                        // far.
                        int itemCount = object.getInt("videoCount");

                        PlaylistObject playlist = new PlaylistObject();
                        playlist.setPlaylistId(id);
                        playlist.setChannelName(channel);
                        playlist.setItemCount(itemCount);
                        playlist.setThumbnailUrl(cleanText(thumbUrl));
                        playlist.setTitle(title);

                        playlists.add(playlist);
                    }
                }

                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onResult(playlists, nextPageToken);
    }

    /**
     * Loads another page of playlists from url, which PlaylistSearchFragment.searchPlaylists fills
     * with its nextPageToken.
     */
    public static void searchPlaylistsOnline(Context context, String url, PlaylistCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistSearchRequest request = new PlaylistSearchRequest(null, url);
        restClient.execute(request, new SearchParser2(context, 1), new SearchPlaylistCallback(callback));
    }

    /**
     * Starts a playlist search from a query, URL-encoded before it goes into the request;
     * PlaylistSearchFragment calls this in mode 2.
     */
    public static void searchPlaylistsRemote(Context context, String query, PlaylistCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistSearchRequest request = new PlaylistSearchRequest(Utils.encodeUrl(query), null);
        restClient.execute(request, new SearchParser2(context, 1), new SearchPlaylistCallback(callback));
    }

    /**
     * Same mapping as searchPlaylists, but the caller supplies the page URL instead of a query.
     */
    public static void fetchPlaylistsFromUrl(Context context, String url, PlaylistCallback callback) {
        ArrayList<PlaylistObject> playlists = new ArrayList<>();
        String nextPageToken = null;

        try {
            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            String html = getHtmlFromUrl(url);
            OkHttpClient okHttpClient = new OkHttpClient();

            FormBody.Builder requestBody = new FormBody.Builder();
            requestBody.add("content", html);
            FormBody param = requestBody.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.post(param);

            Request request = requestBuilder.build();

            Response response = okHttpClient.newCall(request).execute();
            String data = response.body().string();

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray items = jsonObject.getJSONArray("results");
                if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String channel = object.getString("user");
                        String thumbUrl = object.getString("image");
                        int itemCount = object.getInt("videoCount");

                        PlaylistObject playlist = new PlaylistObject();
                        playlist.setPlaylistId(id);
                        playlist.setChannelName(channel);
                        playlist.setItemCount(itemCount);
                        playlist.setThumbnailUrl(cleanText(thumbUrl));
                        playlist.setTitle(title);

                        playlists.add(playlist);
                    }
                }

                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onResult(playlists, nextPageToken);
    }

    /**
     * Both video-list loaders build a PlaylistDetailsFetcher with one of its two arguments set,
     * the playlist id here and a URL in searchVideosByChannel, and they parse with PlaylistParser.
     */
    public static void searchVideosOnline(Context context, String playlistId, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistDetailsFetcher request = new PlaylistDetailsFetcher(playlistId, null);
        restClient.execute(request, new PlaylistParser(context), new SearchVideoCallback(callback));
    }

    public static void searchVideosByChannel(Context context, String url, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistDetailsFetcher request = new PlaylistDetailsFetcher(null, url);
        restClient.execute(request, new PlaylistParser(context), new SearchVideoCallback(callback));
    }


    /**
     * Applied to every thumbnail URL before it is stored; a null input is returned as is.
     */
    public static String cleanText(String src) {
        if (src != null && src.contains("")) {
            return src.replace("", "");
        } else {
            return src;
        }
    }

    /**
     * Issues a plain GET and returns the response body as text whatever the status code, so an
     * error page reaches the parse server like any other HTML. Network failures reach the caller
     * as IOException.
     */
    public static String getHtmlFromUrl(String url) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        Request request = requestBuilder.build();

        Response response = okHttpClient.newCall(request).execute();

        String html = response.body().string();
        Log.e("SearchParserHelper", "getHtmlFromUrl()--->html.length() : " + html.length());
        return html;
    }

    /**
     * nextPageToken carries the reply's "nextPageUrl" value, or null when that key is absent or
     * the request failed.
     */
    public interface VideoCallback {
        void onResult(ArrayList<VideoObject> videoObjects, String nextPageToken);
    }

    /**
     * Same contract for playlists; the parameter is named videoObjects, but the list holds
     * PlaylistObject entries.
     */
    public interface PlaylistCallback {
        void onResult(ArrayList<PlaylistObject> videoObjects, String nextPageToken);
    }
}
