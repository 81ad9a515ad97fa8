/*
 * Stacks the photos passed under "keyOfPuzzleFiles" into one tall image. initView only previews
 * them in a vertical LinearLayout. save decodes each photo again from its uri, scales it to a
 * fixed width, draws the photos top to bottom on one canvas, and writes the result with saveImage.
 * saveImage is public and static, and WebScreenSetActivity and QCodeActivity also use it to write
 * PNG files under Key.SAVE_PATH.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.Key;
import com.geetol.watercamera.easyphotos.models.Setting;
import com.geetol.watercamera.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 长拼图：图片自上而下拼成一张长图
 */
public class JigsawActivity extends BaseActivity {

    /**
     * Output width in pixels; each photo is scaled to this width with its aspect ratio kept.
     */
    private static final int WIDTH = 1080;

    private ArrayList<Photo> photos;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initView() {
        setTitle("长拼图", "保存", v -> save());
        // The caller must put a non-null photo list under this key, since initView and save both
        // iterate it directly.
        photos = getIntent().getParcelableArrayListExtra("keyOfPuzzleFiles");
        LinearLayout images = findViewById(R.id.ll_images);
        for (Photo photo : photos) {
            ImageView iv = new ImageView(this);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            images.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Setting.imageEngine.loadPhoto(this, photo.uri, iv);
        }
    }

    @Override
    protected void initData() {

    }

    private void save() {
        List<Bitmap> bitmaps = new ArrayList<>();
        int height = 0;
        for (Photo photo : photos) {
            try (InputStream in = getContentResolver().openInputStream(photo.uri)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("not an image");
                bitmaps.add(b);
                // Computes the height at WIDTH with the multiplication done before the division.
                // For example, a 3000×4000 photo gives 4000*1080/3000 = 1440.
                height += b.getHeight() * WIDTH / b.getWidth();
            } catch (IOException e) {
                showToastShort("图片读取失败");
                // One unreadable photo aborts the whole save, and nothing is written.
                return;
            }
        }
        Bitmap result = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap b : bitmaps) {
            // Uses the same formula as the first pass, so the tiles exactly fill the height summed
            // there.
            int h = b.getHeight() * WIDTH / b.getWidth();
            // A null source rect takes the whole bitmap and stretches it into the destination
            // rect.
            canvas.drawBitmap(b, null, new Rect(0, top, WIDTH, top + h), null);
            top += h;
            // Each decoded bitmap is recycled once drawn, but all of them stay in memory until the
            // drawing loop reaches them.
            b.recycle();
        }
        String path = saveImage(result, "jigsaw");
        showToastShort(path != null ? "已保存到" + path : "保存失败");
    }

    /** 图片存到 Key.SAVE_PATH，返回文件路径，失败返回 null */
    public static String saveImage(Bitmap bitmap, String name) {
        File dir = new File(Key.SAVE_PATH);
        // The result of mkdirs is ignored. A directory that could not be made shows up as the
        // IOException from opening the file, which makes saveImage return null.
        dir.mkdirs();
        // The millisecond timestamp keeps names apart between saves, for example
        // "jigsaw_<millis>.png".
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
