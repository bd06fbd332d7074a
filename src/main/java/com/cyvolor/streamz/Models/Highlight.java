package com.cyvolor.streamz.Models;

/**
 * Highlight video. Type 0 plays url directly; types 1 and 2 resolve it first.
 */
public class Highlight {
    private String title, thumb, url;
    /**
     * A missing type stays 0, so such a highlight plays its url directly.
     */
    private int type;

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
