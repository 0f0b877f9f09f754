package com.ralnenor.yixiang.model;

/**
 * Display size of a chat image in pixels.
 */
public class ImageSize {
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
