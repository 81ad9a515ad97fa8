// Stand-in for the maker's photo module: the GIF maker (shows what it was given).
package com.geetol.watercamera.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MakeGifActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("制作GIF：" + getIntent().getStringExtra("path"));
        setContentView(text);
    }
}
