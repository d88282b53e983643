package unnamed;

/**
 * SearchRequestBuilder for playlists: the query gets the playlist filter SearchParser.searchPlaylists
 * uses; an explicit url still takes precedence.
 */
public class PlaylistSearchRequest extends SearchRequestBuilder {

    public PlaylistSearchRequest(String query, String url) {
        super(query + "%2C+playlist", url);
    }
}
