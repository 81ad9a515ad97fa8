// Stand-in for the maker's photo module: the photo editor (shows what it was given).
package com.geetol.watercamera.picedit.marker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WaterMarkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("图片编辑：" + getIntent().getParcelableArrayListExtra("batch_photos").size() + " 张，页面 " + getIntent().getIntExtra("photos_edit_page", 0));
        setContentView(text);
    }
}
