/*
 * Parses the parse server's JSON reply into videos. It calls the wrapped VideoCallback once per
 * reply, with those videos and the next-page URL. Errors, empty bodies and malformed JSON still
 * reach the callback, with the videos parsed so far.
 */
package unnamed;

import android.text.TextUtils;

import com.velrovan.poptube2.model.VideoObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the videos JSON of the parser scripts into VideoObjects for a SearchParser.VideoCallback,
 * key by key as SearchParser reads the parse server's answer.
 */
public class SearchVideoCallback implements ApiClient.Listener {
    public final SearchParser.VideoCallback callback;

    public SearchVideoCallback(SearchParser.VideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(ApiClient client, Exception error, String json) {
        ArrayList<VideoObject> videos = new ArrayList<>();
        String nextPageToken = null;

        try {
            // A transport error or empty body skips parsing, so the callback gets an empty list
            // and a null token.
            if (error == null && !TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray items = jsonObject.getJSONArray("results");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject object = items.getJSONObject(i);
                    // Duration is read first because it also decides the live flag below.
                    int duration = object.getInt("duration");

                    VideoObject video = new VideoObject();
                    video.setVideoId(object.getString("id"));
                    video.setChannelName(object.getString("user"));
                    video.setDuration(duration);
                    video.setThumbnailUrl(SearchParser.cleanText(object.getString("image")));
                    video.setTitle(object.getString("title"));
                    // The "date" string is stored as the video's category.
                    video.setCategory(object.getString("date"));
                    video.setDescription(object.getString("description"));
                    video.setViewCount(object.getLong("view"));

                    // A duration of 0 or less marks the video live; for example, a result with
                    // duration 0 gets liveBroadcastContent "live". Positive durations leave that
                    // field untouched.
                    if (duration <= 0) {
                        video.setLiveBroadcastContent("live");
                    }

                    videos.add(video);
                }
                // A missing nextPageUrl gives null rather than an empty string.
                nextPageToken = jsonObject.optString("nextPageUrl", null);
            }
        } catch (JSONException e) {
            // A missing key or malformed item stops the loop. The videos before it are kept, and
            // the token stays null because it is read after the loop.
            e.printStackTrace();
        }

        // Outside the try, so the callback fires on every path.
        callback.onResult(videos, nextPageToken);
    }
}
