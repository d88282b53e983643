package unnamed;

/**
 * One row of joinTable: a video (songId) in one of the user's playlists.
 */
public class PlaylistEntry {
    public final int playlistId;
    public final String videoId;

    public PlaylistEntry(int playlistId, String videoId) {
        this.playlistId = playlistId;
        this.videoId = videoId;
    }
}
