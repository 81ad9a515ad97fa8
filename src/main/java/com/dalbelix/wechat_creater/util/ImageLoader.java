/*
 * Loads an image URL into an ImageView with Glide through one shared instance, applying
 * placeholder and error drawables and an optional circle crop.
 */
package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * Created eagerly, so getInstance always returns this same object; the class keeps no state of
     * its own.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * placeholder and error are drawable ids (0 for none); circle crops the image to a circle.
     */
    public void loadImage(Context context, ImageView imageView, String url, int placeholder, int error, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
