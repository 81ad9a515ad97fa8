package com.dalbelix.wechat_creater.scratch;

import android.graphics.*;
import android.net.Uri;
import java.io.*;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScratchTest {
    @Test public void t() throws Exception {
        System.out.println("mode " + org.robolectric.config.ConfigurationRegistry.get(org.robolectric.annotation.GraphicsMode.Mode.class));
        int[] px = new int[20*10]; for (int i=0;i<px.length;i++) px[i] = i%2==0?Color.RED:Color.WHITE;
        Bitmap b = Bitmap.createBitmap(px, 20, 10, Bitmap.Config.ARGB_8888);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        BufferedImage bi = ImageIO.read(f);
        System.out.println("file " + f.length() + " " + bi + " px0=" + Integer.toHexString(bi.getRGB(0,0)) + " px1=" + Integer.toHexString(bi.getRGB(1,0)));
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.fromFile(f))) {
            Bitmap d = BitmapFactory.decodeStream(in);
            System.out.println("decoded " + d.getWidth() + "x" + d.getHeight());
        }
        Bitmap big = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        new Canvas(big).drawBitmap(b, null, new Rect(0,0,30,40), null);
        try (OutputStream o = new FileOutputStream(f)) { big.compress(Bitmap.CompressFormat.PNG, 100, o); }
        bi = ImageIO.read(f);
        System.out.println("big " + bi.getWidth() + "x" + bi.getHeight());
        System.out.println("save " + com.dalbelix.wechat_creater.constant.Key.SAVE_PATH);
    }
}
