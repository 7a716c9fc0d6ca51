/*
 * Adapts Glide to the image picker's loading interface and shares one lazily created instance.
 */
package com.qualezo.note.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualezo.picture.engine.ImageEngine;

/**
 * description: 图片选择器的Glide图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, and into() replaces
        // any earlier request on the same ImageView.
        Glide.with(context).load(url).into(imageView);
    }
}
