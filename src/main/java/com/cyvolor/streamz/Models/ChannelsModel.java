/*
 * Mutable summary of a channel for list display: image, title, slug, category and an integer type,
 * all settable after construction. It is the element type of Channel's related list.
 */
package com.cyvolor.streamz.Models;

public class ChannelsModel {
    private String img, title;
    private String slug, cat;
    /**
     * Stays 0 when the empty constructor is used and the setter is never called.
     */
    private int channelType;

    /**
     * Leaves every string null and channelType 0 until the setters run.
     */
    public ChannelsModel() {
    }

    public String getCat() {
        return cat;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getImg() {
        return img;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChannelsModel(String img, String title, String slug, String cat, int channelType) {
        this.img = img;
        this.title = title;
        this.slug = slug;
        this.cat = cat;
        this.channelType = channelType;
    }
}
