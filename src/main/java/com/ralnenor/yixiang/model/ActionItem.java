/*
 * Menu entry pairing a title with an optional drawable. Constructors take either ready values or
 * resource ids, which are resolved through the given Context's resources.
 */
package com.ralnenor.yixiang.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public CharSequence mTitle;
    public Drawable mDrawable;

    public ActionItem(Drawable mDrawable,CharSequence mTitle) {
        this.mDrawable = mDrawable;
        this.mTitle = mTitle;
    }

    public void setItemTv(CharSequence title ) {
        this.mTitle = title;
    }

    /**
     * Title-only entry; mDrawable stays null, so code that draws it must allow for a missing icon.
     */
    public ActionItem(CharSequence title) {
        this.mDrawable = null;
        this.mTitle = title;
    }

    /**
     * 构造器
     *
     * @param context          上下文
     * @param titleId          标题Id
     * @param drawableRId   图像资源Id
     */

    public ActionItem(Context context, int titleId, int drawableRId) {
        // Both lookups go through the Context's resources, so context must be non-null and both
        // ids must exist.
        this.mTitle = context.getResources().getText(titleId);
        this.mDrawable = context.getResources().getDrawable(drawableRId);
    }

    public ActionItem(Context context, CharSequence title, int drawableRId) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableRId);
    }
}
