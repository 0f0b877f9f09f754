/*
 * Holds a picture URL with its width w and height h. All three are set once in the constructor and
 * exposed only through getters.
 */
package com.ralnenor.yixiang.model;

/**
 * A picture URL with its width and height.
 */
public class PhotoInfo {
    private String url;
    private int w;
    private int h;

    public PhotoInfo(String url, int w, int h) {
        this.url = url;
        this.w = w;
        this.h = h;
    }

    public int getH() {
        return h;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }
}
