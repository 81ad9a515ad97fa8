// Stand-in for the maker's photo module: the puzzle screen (shows what it was given).
package com.geetol.watercamera.easyphotos.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.geetol.watercamera.easyphotos.EasyPhotos;

public class PuzzleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("拼图：" + getIntent().getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS).size() + " 张");
        setContentView(text);
    }
}
