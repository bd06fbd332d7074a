/*
 * Mutable record of a channel's name, slug and thumbnail, built either empty and filled through
 * setters or all at once by the three-argument constructor.
 */
package com.cyvolor.streamz.Models;

public class JazzModel {
    private String channelName;
    private String channelSlug;
    private String thumbnail;

    public JazzModel() {
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelSlug() {
        return channelSlug;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelSlug(String channelSlug) {
        this.channelSlug = channelSlug;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Argument order is name, slug, thumbnail; since all three are Strings, swapping two of them
     * still compiles.
     */
    public JazzModel(String channelName, String channelSlug, String thumbnail) {
        this.channelName = channelName;
        this.channelSlug = channelSlug;
        this.thumbnail = thumbnail;
    }
}
