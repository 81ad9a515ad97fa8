// Stand-in for the maker's photo module: the video cutter (shows what it was given).
package com.geetol.watercamera.videoedit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoCutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("视频剪切：" + getIntent().getStringExtra("path"));
        setContentView(text);
    }
}
