package unnamed;

import okhttp3.Request;

public class PlaylistSearchRequest implements RequestSource {

    public String query;
    public String url;

    public PlaylistSearchRequest(String query, String url){
        this.query = query;
        this.url = url;

    }

    @Override
    public void buildRequest(RequestCallback callback) {
        String url;
        Request request = null;

        try {
            // An explicit url takes precedence over the query. Otherwise the query goes to the
            // YouTube results URL with the playlist filter SearchParser.searchPlaylists uses.
            if(this.url != null) {
                request = new okhttp3.Request.Builder()
                        .url(this.url)
                        .build();
            }else
            {
                url = callback.client.youtubeUrl + "/results?search_query=" + query + "%2C+playlist";
                request = new okhttp3.Request.Builder()
                        .url(url)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onRequestReady(null,request);

    }


}
