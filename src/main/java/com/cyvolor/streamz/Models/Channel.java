/*
 * Holds one channel's display and playback data: image, title, one or two URLs, category, four
 * integer values and a list of related ChannelsModel entries. The short constructor fills only
 * url, type and cast, while the full one sets everything. Afterwards only title, type and url can
 * change, through their setters.
 */
package com.cyvolor.streamz.Models;

import java.util.ArrayList;

public class Channel {
    private String body;
    /**
     * These default to 0 when not supplied, so a reader can't tell an unset value from an explicit
     * zero.
     */
    private int cast,type,swift,hallow;
    private String cat;
    private String header, img,title,url,url1;
    /**
     * Stored as the list passed in and handed back as that same reference by getRelated, so a
     * caller's edits to it show up here; null unless the full constructor supplied it.
     */
    private ArrayList<ChannelsModel> related;

    public Channel() {
    }

    public String getBody() {
        return body;
    }

    public int getCast() {
        return cast;
    }

    public String getCat() {
        return cat;
    }

    public int getHallow() {
        return hallow;
    }

    public String getHeader() {
        return header;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<ChannelsModel> getRelated() {
        return related;
    }

    public int getSwift() {
        return swift;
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

    public String getUrl1() {
        return url1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves img, title, cat, url1, body, header and related null and swift and hallow at 0.
     */
    public Channel(String url, int type,int cast) {
        this.url = url;
        this.type = type;
        this.cast = cast;
    }

    public Channel(String img, String title, String url, String cat, int type, int cast, int swift, int hallow, String url1, String body, String header, ArrayList<ChannelsModel> related) {
        this.img = img;
        this.title = title;
        this.url = url;
        this.cat = cat;
        this.type = type;
        this.cast = cast;
        this.swift = swift;
        this.hallow = hallow;
        this.url1 = url1;
        this.body = body;
        this.header = header;
        this.related = related;
    }
}
