// Stand-in for the maker's photo module: the album's image engine on Glide.
package com.geetol.watercamera.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.geetol.watercamera.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (instance == null) instance = new GlideEngine();
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
