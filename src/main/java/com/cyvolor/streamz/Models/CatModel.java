/*
 * Read-only pair of image and title for a category; with no setters, the empty constructor leaves
 * both fields null for good.
 */
package com.cyvolor.streamz.Models;

public class CatModel {
    private String img;
    private String title;

    public CatModel() {
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public CatModel(String img, String title) {
        this.img = img;
        this.title = title;
    }
}
