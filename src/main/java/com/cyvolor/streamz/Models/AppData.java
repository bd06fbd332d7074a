package com.cyvolor.streamz.Models;

/**
 * App data from app.php: the update's link and size, the welcome message and the website.
 */
public class AppData {
    /**
     * All four are plain strings that stay null when never set; size is text, not a byte count.
     */
    private String link, message, size, webLink;

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getSize() {
        return size;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
