/*
 * A centred TextView with 30 pixels of top and bottom padding that shows a loading text.
 */
package com.dalbelix.wechat_creater.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The load-more footer of the pull-to-refresh layout.
 */
public class MyFootView extends TextView {

    public MyFootView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        setText("加载中...");
    }
}
