/*
 * Plain holder for one comment's avatar URL, text, author name and publish time, which
 * CommentsAdapter reads when it binds a row.
 */
package unnamed;

/**
 * One top-level comment as YouTubeRepository.fetchComments reads it.
 */
public class CommentItem {

    /**
     * Fields start as empty strings, not null. An unset field therefore binds as empty text, and
     * an unset avatar URL makes the adapter show the default image.
     */
    public String authorImageUrl = "";
    public String text = "";
    public String authorName = "";
    public String publishedAt = "";

    public void setAuthorImageUrl(String authorImageUrl) {
        this.authorImageUrl = authorImageUrl;
    }

    public String getAuthorImageUrl() {
        return authorImageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
}
