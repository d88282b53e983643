package unnamed;

/**
 * One row of mPlaylistTable. playlistId is the key the joinTable and every update use; id is the
 * row's Id_Auto. type 0 marks the user's own playlists, the only ones getAllPlaylists returns.
 */
public class Playlist2 {
    public int id;
    public int playlistId;
    public String name;
    public String image;
    public int countVideo;
    public String playlistYtId;
    public int type = 0;

    public Playlist2() {
    }

    public Playlist2(int playlistId, String name, String image, int countVideo) {
        this.playlistId = playlistId;
        this.name = name;
        this.image = image;
        this.countVideo = countVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCountVideo() {
        return countVideo;
    }

    public void setCountVideo(int countVideo) {
        this.countVideo = countVideo;
    }

    public String getPlaylistYtId() {
        return playlistYtId;
    }

    public void setPlaylistYtId(String playlistYtId) {
        this.playlistYtId = playlistYtId;
    }

    public int getType() {
        return type;
    }
}
