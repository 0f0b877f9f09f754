/*
 * Extends the picture library's LocalMedia with one boolean flag, old, which starts as false.
 */
package com.ralnenor.yixiang.model;

import com.luck.picture.lib.entity.LocalMedia;

public class ImageInfoBean extends LocalMedia {
    private boolean old;

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }
}
