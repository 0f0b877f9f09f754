/*
 * Empty Glide app module; its presence lets Glide's annotation processor generate the app-level
 * API.
 */
package com.ralnenor.yixiang.util;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
