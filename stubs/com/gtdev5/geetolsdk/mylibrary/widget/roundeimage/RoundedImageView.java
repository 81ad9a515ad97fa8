// Stand-in for the maker's SDK: an ImageView drawn clipped to an oval.
package com.gtdev5.geetolsdk.mylibrary.widget.roundeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private final Path path = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
