package unnamed;

/**
 * Marks the fragments that list the user's local videos (history, favourites).
 */
public interface VideoListScreen {
}
