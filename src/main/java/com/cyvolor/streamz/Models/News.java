/*
 * Gson model for one news post: SerializedName maps the snake_case JSON keys onto camelCase
 * fields, and title is a nested Title object rather than a plain string.
 */
package com.cyvolor.streamz.Models;

import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("featured_media")
    private Integer featuredMedia;
    @SerializedName("featured_media_src_url")
    private String featuredMediaSrcUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("title")
    private Title title;

    public Integer getFeaturedMedia() {
        return featuredMedia;
    }

    public String getFeaturedMediaSrcUrl() {
        return featuredMediaSrcUrl;
    }

    public String getLink() {
        return link;
    }

    public Title getTitle() {
        return title;
    }

    public void setFeaturedMedia(Integer featuredMedia) {
        this.featuredMedia = featuredMedia;
    }

    public void setFeaturedMediaSrcUrl(String featuredMediaSrcUrl) {
        this.featuredMediaSrcUrl = featuredMediaSrcUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
