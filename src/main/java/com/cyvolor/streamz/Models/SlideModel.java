package com.cyvolor.streamz.Models;

/**
 * Home slider entry. Type 1 opens link; any other type plays the channel slug.
 */
public class SlideModel {
    private String img, link, slug;
    /**
     * A missing type stays 0, so such an entry plays its slug rather than opening link.
     */
    private int type;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getSlug() {
        return slug;
    }

    public int getType() {
        return type;
    }
}
