/*
 * Parses the parse server's JSON reply into playlists. It calls the wrapped PlaylistCallback once
 * per reply, with those playlists and the next-page URL. An error, empty body or malformed JSON
 * still reaches the callback, with the playlists parsed before the failure and a null token.
 */
package unnamed;

import android.text.TextUtils;

import com.velrovan.poptube2.model.PlaylistObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the playlists JSON of searchParser.js into PlaylistObjects for a
 * SearchParser.PlaylistCallback, key by key as SearchParser reads the parse server's answer.
 */
public class SearchPlaylistCallback implements ApiClient.Listener {
    public final SearchParser.PlaylistCallback callback;

    public SearchPlaylistCallback(SearchParser.PlaylistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(ApiClient client, Exception error, String json) {
        ArrayList<PlaylistObject> playlists = new ArrayList<>();
        String nextPageToken = null;

        try {
            // A transport error or empty body skips parsing, so the callback gets an empty list
            // and no token.
            if (error == null && !TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray items = jsonObject.getJSONArray("results");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject object = items.getJSONObject(i);

                    PlaylistObject playlist = new PlaylistObject();
                    // Every key here is required. A missing one throws, which ends the loop and
                    // keeps only the playlists before it.
                    playlist.setPlaylistId(object.getString("id"));
                    playlist.setChannelName(object.getString("user"));
                    playlist.setItemCount(object.getInt("videoCount"));
                    playlist.setThumbnailUrl(SearchParser.cleanText(object.getString("image")));
                    playlist.setTitle(object.getString("title"));

                    playlists.add(playlist);
                }
                // A missing nextPageUrl gives null rather than an empty string. It is read only
                // after all items parse.
                nextPageToken = jsonObject.optString("nextPageUrl", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Called outside the try, so the callback fires even after a parse error.
        callback.onResult(playlists, nextPageToken);
    }
}
