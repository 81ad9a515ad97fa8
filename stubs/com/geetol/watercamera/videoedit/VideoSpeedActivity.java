// Stand-in for the maker's photo module: the video speed changer (shows what it was given).
package com.geetol.watercamera.videoedit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoSpeedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("视频变速：" + getIntent().getStringExtra("path"));
        setContentView(text);
    }
}
