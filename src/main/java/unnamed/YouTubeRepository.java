/*
 * Wraps the YouTube Data API client to load video searches, playlist searches, playlist contents,
 * channel playlists, related videos, comments and single-video details, and turns the responses
 * into the app's VideoObject, PlaylistObject, CommentItem and SearchSuggestion records. Each
 * listing has a first-page method that stores its request object and the returned page token in
 * fields, and a matching next-page method that re-executes that stored request with the token, so
 * the first-page call has to come first. The first-page and next-page calls fetch only ids and
 * titles, then fillVideoDetails or fillPlaylistDetails issue one batched videos.list or
 * playlists.list request to add channels, thumbnails, durations and counts. Caught errors are
 * printed and the method returns what it has, often an empty or partial list. Static helpers
 * convert durations such as PT4M13S and publish dates, and a static method fetches query
 * suggestions over plain HTTP.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadListResponse;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoCategoryListResponse;
import com.google.api.services.youtube.model.VideoListResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class YouTubeRepository {

    /**
     * Shared by every instance and by every client that ensureYouTubeClient builds; created once
     * when the class loads.
     */
    public static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();
    public static final JsonFactory JSON_FACTORY = new JacksonFactory();

    /**
     * Built by the constructor through ensureYouTubeClient and reused for every request, which is
     * why searchPlaylists and fetchChannelPlaylists can call the API without ensuring it again.
     */
    public YouTube youtube;
    /**
     * Page size used only for comment requests; the search, playlist and video requests ask for 20
     * each.
     */
    public final long maxResults = 25L;
    /**
     * Size of the last page for the methods that call setResultCount; searchVideos and
     * nextSearchVideos set it outside their try, so a failed request leaves it at 0.
     */
    public int resultCount = 0;
    /**
     * One token shared by video searches, playlist searches, related videos, playlist items and
     * channel playlists: every first-page and next-page call overwrites it, so running another
     * listing between two pages makes the next-page call send that other listing's token.
     */
    public String nextPageToken = "";
    /**
     * Total reported in the service's pageInfo by the last first-page call (nextChannelPlaylists
     * also refreshes it); it is not the number of records loaded, which filtering and detail
     * lookups can reduce.
     */
    public int totalResults = 0;
    /**
     * Comment paging keeps its own token, so comments can be paged while another listing is open.
     */
    public String commentPageToken = "";
    public Context context;
    /**
     * Kept so next-page methods only swap the page token and re-execute; searchPlaylists,
     * searchVideos and fetchRelatedVideos each replace it, so the last of them decides what
     * nextSearchVideos, nextSearchVideosPage and nextSearchPlaylists continue.
     */
    public YouTube.Search.List searchRequest;
    public YouTube.Playlists.List playlistsRequest;
    public YouTube.PlaylistItems.List playlistItemsRequest;
    public YouTube.CommentThreads.List commentsRequest;

    /**
     * Builds the API client straight away so that methods which skip ensureYouTubeClient still
     * find youtube set; the context is kept for reading the API key and root URL from
     * AppPreferences.
     */
    public YouTubeRepository(Context c) {
        this.context = c;
        ensureYouTubeClient();
    }


    // Search suggestions
    public static List<SearchSuggestion> fetchSuggestions(Context context, String searchQuery) {
        // Stays null if building the URL, encoding the query or the HTTP fetch throws; once
        // parsing starts, a failure returns the list with whatever suggestions were added before
        // it.
        List<SearchSuggestion> suggestions = null;
        try {
            // The base URL comes from preferences and %s marks where the query goes; the query is
            // URL-encoded as UTF-8 first, so rock & roll is sent as rock+%26+roll.
            String suggestUrl = new AppPreferences(context).getSuggestBaseUrl() + "/complete/search?hl=en&ds=yt&client=youtube&hjson=t&cp=1&q=%s&format=5&alt=json";
            String encodedQuery = URLEncoder.encode(searchQuery, "UTF-8");
            String response = HttpHelper.fetchString(String.format(suggestUrl, encodedQuery));
            suggestions = new ArrayList<SearchSuggestion>();
            // The reply is read as a JSON array whose element 1 is an array of entries, each an
            // array with the suggestion text first; for ["ro",[["rock",0],["road trip",0]]] the
            // loop yields rock and road trip.
            JSONArray jsonarray = new JSONArray(response);
            JSONArray entries = jsonarray.getJSONArray(1);
            int x = 0;
            SearchSuggestion mySug = null;
            while (x < entries.length()) {
                JSONArray sugArray = entries.getJSONArray(x);
                // Html.fromHtml decodes markup and entities in the text, so a suggestion sent as
                // rock &amp; roll is stored as rock & roll.
                String sugg = Html.fromHtml(sugArray.getString(0)).toString();
                mySug = new SearchSuggestion();
                mySug.setSuggestion(sugg);
                suggestions.add(mySug);
                x++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return suggestions;
    }

    /**
     * Cuts the number before each of H, M and S into a zero-padded field, joins them as 01:02:03
     * for PT1H2M3S, and returns DurationFormatter.toSeconds of that text. Hours are omitted when
     * absent while minutes and seconds default to 00, so PT45S becomes 00:45 and PT1H becomes
     * 01:00:00. The input must be non-null and have T ahead of its fields; fillVideoDetails
     * catches any exception thrown here.
     */
    public static int parseDuration(String time) {

        boolean hasHours = false;
        boolean hasMinutes = false;
        boolean hasSeconds = false;

        if (time.contains("H")) {//Check for hours
            hasHours = true;
        }
        if (time.contains("M")) {//Check for minutes
            hasMinutes = true;
        }
        if (time.contains("S")) {//Check for seconds
            hasSeconds = true;
        }

        String hours = "";
        String minutes = "";
        String seconds = "";
        String duration = "";

        //Get a substring for hours
        if (hasHours) {
            // The hour digits lie between T and H, so PT12H5M gives 12 and PT3H gives 3, padded to
            // 03.
            hours = time.substring(time.indexOf("T") + 1, time.indexOf("H"));
            if (hours.length() == 1) { //If only 1 digit add a "0"
                hours = "0" + hours;
            }
            hours += ":";
        }
        //Get substring from minutes, if no hours check after "T", if hours then after "H"
        if (hasMinutes) {
            // Minutes start after H when hours are present, otherwise after T; PT5M30S yields 5,
            // padded to 05, and PT2H15M yields 15.
            if (hasHours) {
                minutes = time.substring(time.indexOf("H") + 1, time.indexOf("M"));
            } else {
                minutes = time.substring(time.indexOf("T") + 1, time.indexOf("M"));
            }
            if (minutes.length() == 1) {//If only 1 digit add a "0"
                minutes = "0" + minutes;
            }
            minutes += ":";
        } else {
            minutes = "00:";
        }
        //Get substring from seconds, if no hours check for minutes, if minutes no check for "T", if hours check for M
        if (hasSeconds) {
            // Seconds start after the nearest marker before them: M if minutes exist, else H, else
            // T; PT1H20S takes 20 from between H and S.
            if (hasHours) {
                if (hasMinutes) {//Check for minutes
                    seconds = time.substring(time.indexOf("M") + 1, time.indexOf("S"));
                } else {
                    seconds = time.substring(time.indexOf("H") + 1, time.indexOf("S"));
                }
            } else if (hasMinutes) {//Check for minutes
                seconds = time.substring(time.indexOf("M") + 1, time.indexOf("S"));
            } else {
                seconds = time.substring(time.indexOf("T") + 1, time.indexOf("S"));
            }
            if (seconds.length() == 1) {//If only 1 digit add a "0"
                seconds = "0" + seconds;
            }
        } else {
            seconds = "00";
        }
        //Combine the substrings
        duration = hours + minutes + seconds;

        return DurationFormatter.toSeconds(duration);
    }

    public String getCommentPageToken() {
        return commentPageToken;
    }

    public int getTotalResults() {
        return totalResults;
    }

    /**
     * Builds the client only while youtube is null, so the root URL read from AppPreferences is
     * fixed at the first build and a later change to that preference does not reach an existing
     * repository.
     */
    public final void ensureYouTubeClient() {
        if (youtube == null) {
            youtube = new YouTube.Builder(HTTP_TRANSPORT, JSON_FACTORY, new EmptyRequestInitializer(this)).setRootUrl(new AppPreferences(context).getYoutubeRootUrl()).setApplicationName("MusicTube").build();
        }
    }

    /**
     * Runs a relevance-ordered playlist search for up to 20 results, keeping searchRequest and the
     * page token for nextSearchPlaylists and the reported total in totalResults. Each playlist
     * result gets an entry even if reading its title or id fails, and the entries are then
     * completed by fillPlaylistDetails. Any error returns the list as it stood at that point.
     */
    public ArrayList<PlaylistObject> searchPlaylists(String searchInput) {

        PlaylistObject pl = null;
        ArrayList<PlaylistObject> playlists = new ArrayList<PlaylistObject>();

        try {

            // Uses the client built in the constructor; unlike searchVideos it does not call
            // ensureYouTubeClient.
            searchRequest = youtube.search().list("id,snippet");
            searchRequest.setQ(searchInput);
            searchRequest.setKey(new AppPreferences(context).getApiKey());
            searchRequest.setOrder("relevance");
            searchRequest.setType("playlist");
            searchRequest.setMaxResults(20L);

            SearchListResponse searchResponse = searchRequest.execute();
            nextPageToken = searchResponse.getNextPageToken();
            totalResults = searchResponse.getPageInfo().getTotalResults();
            List<SearchResult> searchResultList = searchResponse.getItems();

            // A missing items list returns the empty list without a detail lookup, though the
            // token and total are already stored.
            if (searchResultList == null) {
                return playlists;
            }

            for (SearchResult searchResult : searchResultList) {
                ResourceId rId = searchResult.getId();
                if (rId.getKind().equals("youtube#playlist")) {
                    pl = new PlaylistObject();
                    try {
                        pl.setTitle(searchResult.getSnippet().getTitle());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        pl.setPlaylistId(rId.getPlaylistId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    playlists.add(pl);

                }
            }

            // fillPlaylistDetails updates these same objects in place and returns the same list.
            playlists = fillPlaylistDetails(playlists);

        } catch (GoogleJsonResponseException e) {
            System.err.println("There was a service error: " + e.getDetails().getCode() + " : "
                    + e.getDetails().getMessage());
        } catch (IOException e) {
            System.err.println("There was an IO error: "
                    + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return playlists;
    }

    /**
     * Loads the first 20 entries of a playlist, keeping playlistItemsRequest and the page token
     * for nextPlaylistItems or nextPlaylistItemsWithCount. The objects built in the loop only
     * carry ids into fillVideoDetails, which returns new records, so the other values set on them
     * never reach the caller. Unlike fetchPlaylistItemsWithCount it leaves resultCount unchanged.
     */
    public ArrayList<VideoObject> fetchPlaylistItems(String playlistId) {

        ensureYouTubeClient();

        ArrayList<VideoObject> loadedResults = new ArrayList<>();
        try {

            playlistItemsRequest = youtube.playlistItems().list("snippet");
            playlistItemsRequest.setKey(new AppPreferences(context).getApiKey());
            playlistItemsRequest.setPlaylistId(playlistId);
            // Asking only for pageInfo, the token and each item's id, title and resourceId keeps
            // the reply small; fillVideoDetails fetches everything else.
            playlistItemsRequest.setFields("pageInfo,nextPageToken,items(id,snippet/title,snippet/resourceId)");
            playlistItemsRequest.setMaxResults(20L);

            final PlaylistItemListResponse searchResponse = playlistItemsRequest.execute();

            nextPageToken = searchResponse.getNextPageToken();
            totalResults = searchResponse.getPageInfo().getTotalResults();

            final List<PlaylistItem> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (PlaylistItem searchResult : searchResultList) {

                    ResourceId rId = searchResult.getSnippet().getResourceId();

                    // Entries whose resource is not a video are skipped, and fillVideoDetails
                    // drops ids the videos listing does not return, so a page can hold fewer than
                    // 20 videos even when more pages exist.
                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        loadedResults.add(video);
                    }
                }

                loadedResults = fillVideoDetails(loadedResults);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadedResults;
    }

    /**
     * Re-executes the stored searchRequest with the saved token; a first-page search must have
     * run, because a null searchRequest throws at setPageToken, outside the try, straight to the
     * caller. totalResults is left as the first page set it.
     */
    public ArrayList<VideoObject> nextSearchVideos() {

        ArrayList<VideoObject> mYoutubeVideos = new ArrayList<>();
        searchRequest.setPageToken(nextPageToken);

        try {

            final SearchListResponse searchResponse = searchRequest.execute();

            nextPageToken = searchResponse.getNextPageToken();


            final List<SearchResult> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (SearchResult searchResult : searchResultList) {

                    ResourceId rId = searchResult.getId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        mYoutubeVideos.add(video);
                    }
                }
            }

            // Runs even for an empty page, in which case the request carries no ids.
            mYoutubeVideos = fillVideoDetails(mYoutubeVideos);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sits outside the try, so an IOException still sets resultCount, to 0.
        setResultCount(mYoutubeVideos.size());
        return mYoutubeVideos;
    }

    /**
     * Searches videos by relevance with the category id set to 10, up to 20 results, storing the
     * request and token for the next-page methods and the reported total in totalResults. Every
     * exception is caught and printed, returning an empty list.
     */
    public ArrayList<VideoObject> searchVideos(String searchInput) {
        ArrayList<VideoObject> mYoutubeVideos = new ArrayList<>();
        ensureYouTubeClient();
        try {

            searchRequest = youtube.search().list("id,snippet");
            searchRequest.setQ(searchInput);
            searchRequest.setKey(new AppPreferences(context).getApiKey());
            searchRequest.setOrder("relevance");
            searchRequest.setType("video");
            searchRequest.setVideoCategoryId("10");
            searchRequest.setFields("pageInfo,nextPageToken,items(id,snippet)");
            searchRequest.setMaxResults(20L);
            SearchListResponse searchResponse = searchRequest.execute();
            nextPageToken = searchResponse.getNextPageToken();
            totalResults = searchResponse.getPageInfo().getTotalResults();
            List<SearchResult> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (SearchResult searchResult : searchResultList) {

                    ResourceId rId = searchResult.getId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        mYoutubeVideos.add(video);

                    }
                }


            }

            mYoutubeVideos = fillVideoDetails(mYoutubeVideos);

        } catch (GoogleJsonResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Runs after a caught error too, so a failed search sets resultCount to 0 while
        // nextPageToken and totalResults keep whatever an earlier call stored.
        setResultCount(mYoutubeVideos.size());
        return mYoutubeVideos;
    }

    /**
     * Continues the listing opened by fetchPlaylistItems or fetchPlaylistItemsWithCount with the
     * shared token. A null playlistItemsRequest throws inside the try, so the method then returns
     * an empty list. Neither totalResults nor resultCount is updated.
     */
    public ArrayList<VideoObject> nextPlaylistItems() {

        ArrayList<VideoObject> mYoutubeVideos = new ArrayList<>();

        try {
            final PlaylistItemListResponse searchResponse = playlistItemsRequest.setPageToken(nextPageToken).execute();

            nextPageToken = searchResponse.getNextPageToken();

            final List<PlaylistItem> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (PlaylistItem searchResult : searchResultList) {

                    ResourceId rId = searchResult.getSnippet().getResourceId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        mYoutubeVideos.add(video);
                    }
                }

                mYoutubeVideos = fillVideoDetails(mYoutubeVideos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mYoutubeVideos;
    }

    /**
     * Next page of the stored searchRequest, keeping only playlist results; it only yields entries
     * after searchPlaylists, because searchVideos and fetchRelatedVideos store video-only searches
     * in the same field and their results fail the playlist kind check. It leaves totalResults
     * unchanged.
     */
    public ArrayList<PlaylistObject> nextSearchPlaylists() {

        ArrayList<PlaylistObject> playlists = new ArrayList<PlaylistObject>();
        PlaylistObject pl = null;
        // Outside the try, so a null searchRequest throws to the caller.
        searchRequest.setPageToken(nextPageToken);


        try {

            SearchListResponse searchResponse = searchRequest.execute();

            nextPageToken = searchResponse.getNextPageToken();

            List<SearchResult> searchResultList = searchResponse.getItems();
            if (searchResultList == null) {
                return playlists;
            }


            for (SearchResult searchResult : searchResultList) {

                ResourceId rId = searchResult.getId();
                if (rId.getKind().equals("youtube#playlist")) {
                    pl = new PlaylistObject();
                    try {
                        pl.setTitle(searchResult.getSnippet().getTitle());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        pl.setPlaylistId(rId.getPlaylistId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    playlists.add(pl);
                }

            }

            playlists = fillPlaylistDetails(playlists);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return playlists;

    }

    /**
     * Parses the first ten characters of an API timestamp with the first pattern and prints them
     * with the second, so 2021-05-17T10:00:00Z gives 05-17-2021. Null, empty and strings of four
     * characters or fewer return the fixed fallback text, while a parse failure returns an empty
     * string.
     */
    @SuppressLint("SimpleDateFormat")
    public static final String formatDate(String date) {

        if (!TextUtils.isEmpty(date) && date.length() > 4) {
            final String inputDate = date.substring(0, 10);
            final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-mm-dd");
            final SimpleDateFormat sdf2 = new SimpleDateFormat("mm-dd-yyyy");
            String s = "";
            try {
                s = sdf2.format(sdf1.parse(inputDate));
            } catch (Exception ex) {
                ex.printStackTrace();

            }

            return s;
        }

        return "Unkown";
    }

    /**
     * Lists up to 20 videos related to videoId and replaces searchRequest, so nextSearchVideos and
     * nextSearchVideosPage continue this listing. totalResults is zeroed first, so a failed
     * request reports 0 rather than the previous listing's total; resultCount is set only when the
     * request succeeds.
     */
    public ArrayList<VideoObject> fetchRelatedVideos(String videoId) {
        ArrayList<VideoObject> mYoutubeVideos = new ArrayList<>();

        totalResults = 0;
        ensureYouTubeClient();
        try {

            searchRequest = youtube.search().list("id,snippet");
            searchRequest.setKey(new AppPreferences(context).getApiKey());
            searchRequest.setRelatedToVideoId(videoId);
            searchRequest.setType("video");
            searchRequest.setFields("pageInfo,nextPageToken,items(id,snippet)");
            searchRequest.setMaxResults(20L);

            final SearchListResponse searchResponse = searchRequest.execute();
            nextPageToken = searchResponse.getNextPageToken();

            totalResults = searchResponse.getPageInfo().getTotalResults();

            final List<SearchResult> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (SearchResult searchResult : searchResultList) {
                    ResourceId rId = searchResult.getId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        mYoutubeVideos.add(video);

                    }
                }

            }

            mYoutubeVideos = fillVideoDetails(mYoutubeVideos);
            setResultCount(mYoutubeVideos.size());

        } catch (GoogleJsonResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return mYoutubeVideos;
    }

    /**
     * Same request and parsing as fetchPlaylistItems, plus setting resultCount to the number of
     * detailed videos; when the response has no items list, resultCount keeps its earlier value.
     */
    public ArrayList<VideoObject> fetchPlaylistItemsWithCount(String playlistId) {

        ensureYouTubeClient();

        ArrayList<VideoObject> loadedResults = new ArrayList<>();
        try {

            playlistItemsRequest = youtube.playlistItems().list("snippet");
            playlistItemsRequest.setKey(new AppPreferences(context).getApiKey());
            playlistItemsRequest.setPlaylistId(playlistId);
            playlistItemsRequest.setFields("pageInfo,nextPageToken,items(id,snippet/title,snippet/resourceId)");
            playlistItemsRequest.setMaxResults(20L);

            final PlaylistItemListResponse searchResponse = playlistItemsRequest.execute();

            nextPageToken = searchResponse.getNextPageToken();
            totalResults = searchResponse.getPageInfo().getTotalResults();

            final List<PlaylistItem> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (PlaylistItem searchResult : searchResultList) {

                    ResourceId rId = searchResult.getSnippet().getResourceId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        loadedResults.add(video);

                    }
                }

                loadedResults = fillVideoDetails(loadedResults);
                setResultCount(loadedResults.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadedResults;
    }

    public void setResultCount(int r) {
        resultCount = r;
    }

    // Completes the given playlists in place with channel, item count, title and thumbnail
    public final ArrayList<PlaylistObject> fillPlaylistDetails(ArrayList<PlaylistObject> playlists) {

        try {
            ensureYouTubeClient();

            YouTube.Playlists.List request = youtube.playlists().list("id,snippet,contentDetails");

            request.setKey(new AppPreferences(context).getApiKey());
            // Ids are joined with a trailing comma, as PLa,PLb, for two playlists, so one
            // playlists.list call covers the whole list; the callers here pass lists built from
            // 20-result pages, matching setMaxResults.
            String ids = "";
            for (int i = 0; i < playlists.size(); i++) {

                ids += playlists.get(i).getPlaylistId() + ",";
            }

            request.setId(ids);

            request.setFields("items(id,snippet,contentDetails)");

            request.setMaxResults(20L);

            PlaylistListResponse response = request.execute();

            List<Playlist> playlistItems = response.getItems();

            // Each returned playlist is matched by id against every input entry, so duplicate ids
            // in the input are all updated, and inputs the service does not return keep the values
            // they came with.
            if (playlistItems != null && playlistItems.size() > 0) {
                for (int r = 0; r < playlistItems.size(); r++) {
                    Playlist item = playlistItems.get(r);


                    for (int z = 0; z < playlists.size(); z++) {
                        if (playlists.get(z).getPlaylistId().equals(item.getId())) {


                            try {
                                playlists.get(z).setChannelName(item.getSnippet().getChannelTitle());

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                // The item count is converted through its text into an int; if it
                                // is absent, the exception is caught and that field stays unset.
                                playlists.get(z).setItemCount(Integer.parseInt(item.getContentDetails().getItemCount().toString()));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                playlists.get(z).setTitle(item.getSnippet().getTitle());

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            try {
                                // Falls back to the default thumbnail when the medium one is
                                // missing; if the default is missing too, that exception leaves
                                // this catch, the outer Throwable catch stops the loops, and later
                                // entries keep their earlier values.
                                playlists.get(z).setThumbnailUrl(item.getSnippet().getThumbnails().getMedium().getUrl());

                            } catch (Exception ex) {
                                playlists.get(z).setThumbnailUrl(item.getSnippet().getThumbnails().getDefault().getUrl());
                                ex.printStackTrace();
                            }
                        }
                    }


                }
            }
        } catch (GoogleJsonResponseException e) {
            System.err.println("There was a service error: " + e.getDetails().getCode() + " : "
                    + e.getDetails().getMessage());
        } catch (IOException e) {
            System.err.println("There was an IO error: "
                    + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return playlists;
    }

    /**
     * Looks up full details for the given videos with one videos.list call and returns new
     * VideoObject records built from the reply, so order and membership follow the service's
     * response and the input objects are only read. Each field is set in its own try, so a missing
     * value leaves just that field unset. If the request itself fails, the result is an empty
     * list.
     */
    public ArrayList<VideoObject> fillVideoDetails(ArrayList<VideoObject> loadedResults) {

        ArrayList<VideoObject> videoList = new ArrayList<VideoObject>();

        try {
            ensureYouTubeClient();

            YouTube.Videos.List request = youtube.videos().list("id,snippet,statistics,contentDetails");
            request.setKey(new AppPreferences(context).getApiKey());
            String ids = "";
            for (int i = 0; i < loadedResults.size(); i++) {

                // Ids come from getId on each input and are joined with a trailing comma, as
                // abc,def, for two videos.
                ids += loadedResults.get(i).getId() + ",";
            }

            request.setId(ids);

            request.setFields("items(id,snippet,statistics,contentDetails)");

            request.setMaxResults(20L);

            VideoListResponse response = request.execute();

            List<Video> videoItems = response.getItems();

            if (videoItems != null && videoItems.size() > 0) {
                for (int r = 0; r < videoItems.size(); r++) {
                    Video item = videoItems.get(r);

                    final VideoObject record = new VideoObject();
                    try {
                        record.setVideoId(item.getId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        record.setChannelName(item.getSnippet().getChannelTitle());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        record.setTitle(item.getSnippet().getTitle());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        record.setThumbnailUrl(item.getSnippet().getThumbnails().getMedium().getUrl().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // If the medium thumbnail is missing as well, the fallback below throws out of
                    // its catch, the outer Throwable catch ends the loop, and only the records
                    // already added are returned.
                    try {
                        record.setLargeThumbnailUrl(item.getSnippet().getThumbnails().getMaxres().getUrl().toString());
                    } catch (Exception ex) {
                        // Fall back to the medium thumbnail when no max-res one exists
                        record.setLargeThumbnailUrl(item.getSnippet().getThumbnails().getMedium().getUrl().toString());
                    }

                    try {
                        // The duration arrives as text such as PT3M20S; a malformed or missing
                        // value makes parseDuration throw, leaving duration unset.
                        record.setDuration(parseDuration(item.getContentDetails().getDuration()));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        // The view count arrives as a BigInteger and is narrowed with longValue; a
                        // missing count throws here and only that field is skipped.
                        record.setViewCount(item.getStatistics().getViewCount().longValue());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        // The raw timestamp: the list adapters pass it to Utils.timeAgo.
                        record.setCategory(item.getSnippet().getPublishedAt().toString());

                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }

                    try {
                        record.setUploaderId(item.getSnippet().getChannelId());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        record.setLiveBroadcastContent(item.getSnippet().getLiveBroadcastContent());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    videoList.add(record);
                }
            }
        } catch (GoogleJsonResponseException e) {
            System.err.println("There was a service error: " + e.getDetails().getCode() + " : "
                    + e.getDetails().getMessage());
        } catch (IOException e) {
            System.err.println("There was an IO error: "
                    + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return videoList;
    }

    /**
     * Lists up to 20 playlists of a channel, storing playlistsRequest and the token for
     * nextChannelPlaylists and the reported total in totalResults. It uses the client built in the
     * constructor, as it does not call ensureYouTubeClient.
     */
    public ArrayList<PlaylistObject> fetchChannelPlaylists(String channelId) {

        ArrayList<PlaylistObject> loadedResults = new ArrayList<>();
        try {

            playlistsRequest = youtube.playlists().list("snippet");
            playlistsRequest.setKey(new AppPreferences(context).getApiKey());
            playlistsRequest.setChannelId(channelId);
            playlistsRequest.setFields("pageInfo,nextPageToken,items(id,snippet)");
            playlistsRequest.setMaxResults(20L);
            PlaylistListResponse playlistListResponse = playlistsRequest.execute();

            nextPageToken = playlistListResponse.getNextPageToken();

            totalResults = playlistListResponse.getPageInfo().getTotalResults();

            List<Playlist> playlists = playlistListResponse.getItems();

            if (playlists != null) {

                for (Playlist playlist : playlists) {

                    final String playlistId = playlist.getId();
                    final String playlistTitle = playlist.getSnippet().getTitle();
                    // A playlist with no medium thumbnail or no publish date throws in this loop;
                    // the outer catch then returns the entries collected so far without passing
                    // them to fillPlaylistDetails.
                    final String thumb = playlist.getSnippet().getThumbnails().getMedium().getUrl();

                    final PlaylistObject pl = new PlaylistObject();
                    pl.setThumbnailUrl(thumb);
                    pl.setTitle(playlistTitle);
                    pl.setPlaylistId(playlistId);
                    pl.setChannelName(playlist.getSnippet().getChannelTitle());
                    pl.setPublishedAt(formatDate(playlist.getSnippet().getPublishedAt().toString()));

                    // Playlists with an empty title or a thumbnail URL containing no_thumbnail are
                    // dropped, so a page may hold fewer than 20 entries while totalResults still
                    // counts them.
                    if (!TextUtils.isEmpty(playlistTitle) && !thumb.contains("no_thumbnail")) {
                        loadedResults.add(pl);
                    }


                }

                // fillPlaylistDetails adds the item count and replaces title, channel and
                // thumbnail with values from the playlists listing; the publishedAt set above is
                // kept.
                loadedResults = fillPlaylistDetails(loadedResults);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadedResults;
    }

    /**
     * Same paging as nextPlaylistItems, but also sets resultCount to the number of detailed videos
     * when the page has an items list.
     */
    public ArrayList<VideoObject> nextPlaylistItemsWithCount() {

        ArrayList<VideoObject> mYoutubeVideos = new ArrayList<>();

        try {
            final PlaylistItemListResponse searchResponse = playlistItemsRequest.setPageToken(nextPageToken).execute();

            nextPageToken = searchResponse.getNextPageToken();

            final List<PlaylistItem> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (PlaylistItem searchResult : searchResultList) {

                    ResourceId rId = searchResult.getSnippet().getResourceId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        mYoutubeVideos.add(video);

                    }
                }

                mYoutubeVideos = fillVideoDetails(mYoutubeVideos);
                setResultCount(mYoutubeVideos.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mYoutubeVideos;
    }

    /**
     * Continues the channel listing with the stored playlistsRequest and token, with the same
     * filtering as fetchChannelPlaylists. A null playlistsRequest throws inside the try and yields
     * an empty list. Unlike the other next-page methods it refreshes totalResults.
     */
    public ArrayList<PlaylistObject> nextChannelPlaylists() {

        ArrayList<PlaylistObject> loadedResults = new ArrayList<>();
        try {

            playlistsRequest.setPageToken(nextPageToken);

            PlaylistListResponse playlistListResponse = playlistsRequest.execute();

            nextPageToken = playlistListResponse.getNextPageToken();
            totalResults = playlistListResponse.getPageInfo().getTotalResults();

            List<Playlist> playlists = playlistListResponse.getItems();

            if (playlists != null) {

                for (Playlist playlist : playlists) {

                    final String playlistId = playlist.getId();
                    final String playlistTitle = playlist.getSnippet().getTitle();
                    final String thumb = playlist.getSnippet().getThumbnails().getMedium().getUrl();

                    final PlaylistObject pl = new PlaylistObject();
                    pl.setThumbnailUrl(thumb);
                    pl.setTitle(playlistTitle);
                    pl.setPlaylistId(playlistId);
                    pl.setChannelName(playlist.getSnippet().getChannelTitle());
                    pl.setPublishedAt(formatDate(playlist.getSnippet().getPublishedAt().toString()));

                    if (!TextUtils.isEmpty(playlistTitle) && !thumb.contains("no_thumbnail")) {
                        loadedResults.add(pl);
                    }
                }

                loadedResults = fillPlaylistDetails(loadedResults);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadedResults;
    }

    /**
     * Same as nextSearchVideos, except resultCount is set only when the request succeeds, so an
     * IOException leaves the previous value in place.
     */
    public ArrayList<VideoObject> nextSearchVideosPage() {

        ArrayList<VideoObject> mYoutubeVideos = new ArrayList<>();
        searchRequest.setPageToken(nextPageToken);
        try {

            SearchListResponse searchResponse = searchRequest.execute();
            nextPageToken = searchResponse.getNextPageToken();

            List<SearchResult> searchResultList = searchResponse.getItems();
            if (searchResultList != null) {

                for (SearchResult searchResult : searchResultList) {

                    ResourceId rId = searchResult.getId();

                    if (rId.getKind().equals("youtube#video")) {
                        final VideoObject video = new VideoObject();
                        video.setVideoId(rId.getVideoId());
                        video.setThumbnailUrl(searchResult.getSnippet().getTitle());
                        mYoutubeVideos.add(video);

                    }
                }

            }

            mYoutubeVideos = fillVideoDetails(mYoutubeVideos);
            setResultCount(mYoutubeVideos.size());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return mYoutubeVideos;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * Fetches the first 25 top-level comments as plain text, ordered by time. It uses the key
     * passed in rather than getApiKey, and opens the listing that nextComments continues. Only
     * IOException is caught.
     */
    public ArrayList<CommentItem> fetchComments(String videoId, String key) {
        CommentThreadListResponse response = null;
        ArrayList<CommentItem> comments = new ArrayList<>();
        ensureYouTubeClient();

        try {
            // Request the top level comments of the given video.
            commentsRequest = youtube.commentThreads().list("snippet");

            commentsRequest.setVideoId(videoId);
            // With plainText, getTextDisplay returns the comment without HTML markup.
            commentsRequest.setTextFormat("plainText");
            commentsRequest.setOrder("time");
            commentsRequest.setMaxResults(maxResults);
            // Set the developer key value.
            commentsRequest.setKey(key);
            // Execute the request and retrieve the API's response.
            response = commentsRequest.execute();

            commentPageToken = response.getNextPageToken();

            final List<CommentThread> videoComments = response.getItems();

            // An empty page only prints a message and returns the empty list.
            if (videoComments.isEmpty()) {
                System.out.println("Can't get video comments.");
            } else {

                for (CommentThread cmt : videoComments) {
                    CommentSnippet commentSnippet = cmt.getSnippet().getTopLevelComment().getSnippet();

                    final CommentItem comment = new CommentItem();
                    // Concatenating with an empty string turns a null image URL, text or author
                    // name into the text null instead of throwing; publishedAt is converted
                    // directly with toString.
                    comment.setAuthorImageUrl(Utils.toLargeThumbnail("" + commentSnippet.getAuthorProfileImageUrl()));
                    comment.setText("" + commentSnippet.getTextDisplay());
                    comment.setAuthorName("" + commentSnippet.getAuthorDisplayName());
                    comment.setPublishedAt(commentSnippet.getPublishedAt().toString());

                    comments.add(comment);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return comments;
    }

    /**
     * Re-executes the request built by fetchComments with the saved token, so it reuses that
     * call's video, order, page size and key. Calling it before fetchComments leaves
     * commentsRequest null, and the resulting NullPointerException passes through because only
     * IOException is caught.
     */
    public ArrayList<CommentItem> nextComments() {
        ArrayList<CommentItem> comments = new ArrayList<>();

        try {
            commentsRequest.setPageToken(commentPageToken);
            // Execute the request and retrieve the API's response.
            CommentThreadListResponse response = commentsRequest.execute();

            commentPageToken = response.getNextPageToken();

            final List<CommentThread> videoComments = response.getItems();

            if (videoComments.isEmpty()) {
                System.out.println("Can't get video comments.");
            } else {

                for (CommentThread cmt : videoComments) {
                    CommentSnippet commentSnippet = cmt.getSnippet().getTopLevelComment().getSnippet();

                    final CommentItem comment = new CommentItem();
                    comment.setAuthorImageUrl(Utils.toLargeThumbnail("" + commentSnippet.getAuthorProfileImageUrl()));
                    comment.setText("" + commentSnippet.getTextDisplay());
                    comment.setAuthorName("" + commentSnippet.getAuthorDisplayName());
                    comment.setPublishedAt(commentSnippet.getPublishedAt().toString());

                    comments.add(comment);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return comments;
    }

    /**
     * Fills more fields of the given video in place and returns the same object, using up to three
     * calls: videos.list for its id, channels.list for the uploader's subscriber count and avatar,
     * then videoCategories.list to turn the category id into its title. That title overwrites the
     * category field, which fillVideoDetails filled with the publish timestamp. The context
     * parameter, not the field, supplies the API key.
     */
    public VideoObject loadVideoDetails(Context context, VideoObject video) {

        try {

            ensureYouTubeClient();
            // Construct the videos.list request object
            YouTube.Videos.List request = youtube.videos().list("id,snippet,statistics");
            request.setKey(new AppPreferences(context).getApiKey());

            // Fetch the details for the video
            request.setId(video.getId());
            request.setFields("items(snippet,statistics)"); // Remove additional details from the response, in order to reduce the size of the response

            request.setMaxResults(20L);


            // Execute the request, and retrieve the response
            VideoListResponse response = request.execute();
            List<Video> videoItems = response.getItems();


            if (videoItems != null && videoItems.size() > 0) {

                // Since the API request specified the ID of only one video, there will only be one response item.
                // Get it from the list
                Video ytVideo = videoItems.get(0);

                try {
                    video.setDescription(ytVideo.getSnippet().getDescription());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    video.setUploaderName(ytVideo.getSnippet().getChannelTitle());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    video.setPublishedDate(ytVideo.getSnippet().getPublishedAt().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    // Like and dislike counts are narrowed from BigInteger with longValue; a
                    // missing count throws inside its own try and leaves only that field unset.
                    video.setLikeCount(ytVideo.getStatistics().getLikeCount().longValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    video.setDislikeCount(ytVideo.getStatistics().getDislikeCount().longValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    video.setUploaderId(ytVideo.getSnippet().getChannelId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    video.setLiveBroadcastContent(ytVideo.getSnippet().getLiveBroadcastContent());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Fetch the channel's subscriber count and thumbnail
                ChannelListResponse channelResponse = youtube.channels().list("snippet,statistics").setId(ytVideo.getSnippet().getChannelId()).setKey(new AppPreferences(context).getApiKey()).execute();
                if (channelResponse != null && channelResponse.getItems() != null && !channelResponse.getItems().isEmpty()) {
                    Channel channel = channelResponse.getItems().get(0);

                    // Failures for subscriber count and avatar are ignored without printing,
                    // leaving those fields unset.
                    try {
                        video.setSubscriberCount(channel.getStatistics().getSubscriberCount().longValue());
                    } catch (Exception ex) {
                    }

                    try {
                        video.setUploaderAvatar(channel.getSnippet().getThumbnails().getHigh().getUrl());
                    } catch (Exception ex) {
                    }

                }

                // The title comes from the first returned category; an empty or missing items list
                // throws inside the try and leaves the category field as it was.
                VideoCategoryListResponse categoryResponse = youtube.videoCategories().list("snippet").setId(ytVideo.getSnippet().getCategoryId()).setKey(new AppPreferences(context).getApiKey()).execute();
                if (categoryResponse != null) {
                    try {
                        video.setCategory(categoryResponse.getItems().get(0).getSnippet().getTitle());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return video;
    }

}
