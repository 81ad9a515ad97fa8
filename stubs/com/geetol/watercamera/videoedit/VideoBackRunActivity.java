// Stand-in for the maker's photo module: the video reverser (shows what it was given).
package com.geetol.watercamera.videoedit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoBackRunActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("视频倒放：" + getIntent().getStringExtra("path"));
        setContentView(text);
    }
}
