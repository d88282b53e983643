/*
 * Builds an OkHttp GET request and hands it to the callback. A set url is used as given; otherwise
 * a search URL is formed from the client's base URL and the query.
 */
package unnamed;

import okhttp3.Request;

public class SearchRequestBuilder implements RequestSource {

    public String query;
    public String url;

    public SearchRequestBuilder(String query, String url){
        this.query = query;
        this.url = url;

    }

    @Override
    public void buildRequest(RequestCallback callback) {
        String url;
        Request request = null;

        try {
            if(this.url != null) {
                request = new okhttp3.Request.Builder()
                        .url(this.url)
                        .build();
            }else
            {
                // For example, the query "cats" gives the base URL followed by
                // "/results?search_query=cats".
                url = callback.client.youtubeUrl + "/results?search_query=" + query;
                request = new okhttp3.Request.Builder()
                        .url(url)
                        .build();
            }
        } catch (Exception e) {
            // If building fails, for instance on a malformed URL, the error is printed and the
            // callback receives a null request.
            e.printStackTrace();
        }
        callback.onRequestReady(null,request);

    }


}
