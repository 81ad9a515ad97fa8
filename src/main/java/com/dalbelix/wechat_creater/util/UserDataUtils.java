package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;

public class UserDataUtils {
    /**
     * Loads a head image (a file path or a URL); an empty one shows the app icon.
     */
    public static void setImgUrl(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
