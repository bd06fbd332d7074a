/*
 * Immutable holder for one ad configuration: the ten-argument constructor sets every field once
 * and the class exposes only getters, so changing a value means building a new instance.
 */
package com.cyvolor.streamz.Models;

public class Ad {

    /**
     * enabled is kept as a String rather than a boolean, so callers must compare its text instead
     * of testing a flag.
     */
    private String banner,nat,linkB,linkN,video,url,enabled;
    private boolean ad1,ad2;
    private long time;


    /**
     * Argument order differs from field order: the long time comes before the two booleans ad1 and
     * ad2.
     */
    public Ad(String banner,String nat,String linkB,String linkN, String video, String url, String enabled, long time, boolean ad1, boolean ad2) {
        this.banner=banner;
        this.nat=nat;
        this.linkB=linkB;
        this.linkN=linkN;
        this.video = video;
        this.url = url;
        this.enabled = enabled;
        this.time = time;
        this.ad1 = ad1;
        this.ad2 = ad2;
    }


    public String getBanner(){
        return banner;
    }

    public String getEnabled(){
        return enabled;
    }

    public String getLinkB(){
        return linkB;
    }

    public String getLinkN(){
        return linkN;
    }

    public String getNat(){
        return nat;
    }

    public long getTime(){
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }

    public boolean isAd1(){
        return ad1;
    }

    public boolean isAd2(){
        return ad2;
    }
}
