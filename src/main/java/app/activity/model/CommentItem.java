/*
 * Plain mutable holder for one event message; its public fields are read and written directly by
 * the accessors, and it is Serializable so it can be written out whole.
 */
package app.activity.model;

import java.io.Serializable;

/**
 * One message ("hot info") of an event: title, text and an optional picture.
 */
public class CommentItem implements Serializable {
    public String title;
    public String content;
    /**
     * Null when the message has no picture.
     */
    public String imagePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
