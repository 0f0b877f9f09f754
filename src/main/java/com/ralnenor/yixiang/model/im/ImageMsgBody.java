/*
 * Image payload for a message, extending the empty MsgBody with a thumbnail path and URL, a
 * compress flag and a pixel size. The three-argument constructor and obtain set only the path, URL
 * and flag, so height and width stay 0 until their setters run.
 */
package com.ralnenor.yixiang.model.im;

public class ImageMsgBody extends MsgBody {
    private String thumbPath;
    private String thumbUrl;
    private boolean compress;
    private int height;
    private int width;

    public ImageMsgBody() {
    }

    /**
     * Calling toString on each String yields the same text, but it throws NullPointerException
     * when either argument is null, whereas the public constructor accepts null.
     */
    public static ImageMsgBody obtain(String thumbPath, String thumbUrl, boolean compress) {
        return new ImageMsgBody(thumbPath.toString(),thumbUrl.toString(), compress);
    }

    public int getHeight() {
        return this.height;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isCompress() {
        return this.compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Null fields print as the word null, e.g. ImageMsgBody{thumbPath='null', ...}.
     */
    public String toString() {
        return "ImageMsgBody{thumbPath='" + this.thumbPath + '\'' + ", thumbUrl='" + this.thumbUrl + '\'' + ", compress=" + this.compress + ", height=" + this.height + ", width=" + this.width + '}';
    }

    public ImageMsgBody(String thumbPath, String thumbUrl, boolean compress) {
        this.thumbPath = thumbPath;
        this.thumbUrl = thumbUrl;
        this.compress = compress;
    }
}
