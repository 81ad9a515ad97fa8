// Stand-in for the maker's photo module: the poster list (shows what it was given).
package com.geetol.watercamera.picedit.poster;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PosterListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("海报模板");
        setContentView(text);
    }
}
