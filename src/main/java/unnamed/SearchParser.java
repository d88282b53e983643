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

    public static void searchVideos(Context context, String query, String filter, VideoCallback callback) {
        ArrayList<VideoObject> secureVideos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String filteredUrl = new AppPreferences(context).getYoutubeUrl() + "/results?search_query=" + Utils.encodeUrl(query) + filter;
            String html = getHtmlFromUrl2(filteredUrl);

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
            String data = response.body().string();

            Log.e("SearchParserHelper", "searchVideoSvr()--->getData : " + data);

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
                        String quality = object.getString("description");
                        long viewCount = object.getLong("view");

                        VideoObject video = new VideoObject();
                        video.setVideoId(id);
                        video.setChannelName(channel);
                        video.setDuration(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);
                        video.setCategory(date);
                        video.setDescription(quality);
                        video.setViewCount(viewCount);

                        if (duration <= 0) {
                            video.setLiveBroadcastContent("live");
                        }

                        secureVideos.add(video);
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

        callback.onResult(secureVideos, nextPageToken);
    }

    public static void searchVideosSvr(Context context, String id, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        SearchRequestBuilder builder = new SearchRequestBuilder(Utils.encodeUrl(id), null);
        restClient.execute(builder, new SearchParser2(context, 0), new SearchVideoCallback(callback));
    }

    public static void searchVideosRemote(Context context, String s, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        SearchRequestBuilder builder = new SearchRequestBuilder(null, s);
        restClient.execute(builder, new SearchParser2(context, 0), new SearchVideoCallback(callback));
    }

    public static void searchVideosFromHtml(Context context, String url, VideoCallback callback) {
        ArrayList<VideoObject> secureVideos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String html = getHtmlFromUrl2(url);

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

                        secureVideos.add(video);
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

        callback.onResult(secureVideos, nextPageToken);
    }

    public static void fetchVideosFromUrl(Context context, String url, VideoCallback callback) {
        ArrayList<VideoObject> secureVideos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            String html = getHtmlFromUrl2(url);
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
                        String quality = object.getString("description");
                        long viewCount = object.getLong("view");

                        VideoObject video = new VideoObject();
                        video.setVideoId(id);
                        video.setChannelName(channel);
                        video.setDuration(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);
                        video.setCategory(date);
                        video.setDescription(quality);
                        video.setViewCount(viewCount);

                        if (duration <= 0) {
                            video.setLiveBroadcastContent("live");
                        }

                        secureVideos.add(video);
                    }
                }

                try {
                    nextPageToken = jsonObject.getString("nextPageUrl");
                } catch (Exception ignored) {

                }
            }

        } catch (IOException e) {
            e.printStackTrace();

            callback.onResult(new ArrayList<VideoObject>(), null);
            return;

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(new ArrayList<VideoObject>(), null);
            return;
        }

        callback.onResult(secureVideos, nextPageToken);
    }

    public static void fetchVideosFromPlaylist(Context context, String playlistId, VideoCallback callback) {
        ArrayList<VideoObject> secureVideos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String url = new AppPreferences(context).getYoutubeUrl() + "/playlist?list=" + playlistId;
            String html = getHtmlFromUrl2(url);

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

                        secureVideos.add(video);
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

        callback.onResult(secureVideos, nextPageToken);
    }

    public static void searchPlaylists(Context context, String query, PlaylistCallback callback) {
        ArrayList<PlaylistObject> secureVideos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            String filteredUrl = new AppPreferences(context).getYoutubeUrl() + "/results?search_query=" + Utils.encodeUrl(query) + "%2C+playlist";
            String html = getHtmlFromUrl2(filteredUrl);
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
                        int duration = object.getInt("videoCount");

                        PlaylistObject video = new PlaylistObject();
                        video.setPlaylistId(id);
                        video.setChannelName(channel);
                        video.setItemCount(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);

                        secureVideos.add(video);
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

        callback.onResult(secureVideos, nextPageToken);
    }

    public static void searchPlaylistsOnline(Context context, String query, PlaylistCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistSearchRequest request = new PlaylistSearchRequest(null, query);
        restClient.execute(request, new SearchParser2(context, 1), new SearchPlaylistCallback(callback));
    }

    public static void searchPlaylistsRemote(Context context, String id, PlaylistCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistSearchRequest request = new PlaylistSearchRequest(Utils.encodeUrl(id), null);
        restClient.execute(request, new SearchParser2(context, 1), new SearchPlaylistCallback(callback));
    }

    public static void fetchPlaylistsFromUrl(Context context, String url, PlaylistCallback callback) {
        ArrayList<PlaylistObject> secureVideos = new ArrayList<>();
        String nextPageToken = null;

        try {
            String apiUrl = new AppPreferences(context).getParseServerUrl(Utils.decodeBase64(""));
            String html = getHtmlFromUrl2(url);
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
                        int duration = object.getInt("videoCount");

                        PlaylistObject video = new PlaylistObject();
                        video.setPlaylistId(id);
                        video.setChannelName(channel);
                        video.setItemCount(duration);
                        video.setThumbnailUrl(cleanText(thumbUrl));
                        video.setTitle(title);

                        secureVideos.add(video);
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

        callback.onResult(secureVideos, nextPageToken);
    }

    public static void searchVideosOnline(Context context, String id, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistDetailsFetcher request = new PlaylistDetailsFetcher(id, null);
        restClient.execute(request, new PlaylistParser(context), new SearchVideoCallback(callback));
    }

    public static void searchVideosByChannel(Context context, String s, VideoCallback callback){
        ApiClient restClient = new ApiClient(context);
        PlaylistDetailsFetcher request = new PlaylistDetailsFetcher(null, s);
        restClient.execute(request, new PlaylistParser(context), new SearchVideoCallback(callback));
    }


    public static String cleanText(String src) {
        if (src != null && src.contains("")) {
            String result = src.replace("", "");
            return result;
        } else {
            return src;
        }
    }

    public static String getHtmlFromUrl2(String url) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        Request request = requestBuilder.build();

        Response response = okHttpClient.newCall(request).execute();

        String html = response.body().string();
        Log.e("SearchParserHelper", "getHtmlFromUrl()--->html.length() : " + html.length());
        return html;
    }

    public interface VideoCallback {
        void onResult(ArrayList<VideoObject> videoObjects, String nextPageToken);
    }

    public interface PlaylistCallback {
        void onResult(ArrayList<PlaylistObject> videoObjects, String nextPageToken);
    }
}
