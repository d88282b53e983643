package unnamed;

/**
 * One suggestion text for the search box, filled by YouTubeRepository.fetchSuggestions.
 */
public class SearchSuggestion {

    public String text = "";

    public void setSuggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
