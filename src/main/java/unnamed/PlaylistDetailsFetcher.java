package unnamed;

import android.util.Log;

import okhttp3.Request;

/**
 * Builds the OkHttp request for a playlist and hands it to a RequestCallback.
 */
public class PlaylistDetailsFetcher implements RequestSource {
    // Fields --------------------------------------------------------------------------------------

    public String playlistId;
    public String url;

    // Constructors --------------------------------------------------------------------------------

    /**
     * Setup API request with the resource set to a playlist of the given ID.
     */
    public PlaylistDetailsFetcher(String playlistId, String url) {
        this.playlistId = playlistId;
        this.url = url;
        Log.e("HDYtPlaylistDetailsApi", "HDYtPlaylistDetailsApi()--->mPlaylistId : " + playlistId);
    }

    // RequestSource Implementation -----------------------------------------------------------------

    @Override
    public void buildRequest(RequestCallback callback) {
        Request request = null;
        Exception error = null;

        try {
            // A non-null url is taken as the complete request URL; otherwise the playlist
            // page URL is built from playlistId.
            if(url != null){
                request = new Request.Builder()
                        .url(url)
                        .build();
            }else {
                request = new Request.Builder()
                        .url(callback.client.youtubeUrl + "/playlist?list=" + this.playlistId)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
            error = e;
        }

        // The callback always runs exactly once, with either a request and a null error or a null
        // request and the error.
        callback.onRequestReady(error, request);
    }
}
