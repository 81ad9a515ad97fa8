/*
 * Picks a launcher entry by the last segment of its class name, builds it with the launcher
 * intent, idles the looper, then walks the visible view tree for its text and renders the whole
 * window into a bitmap. Rendering needs the native graphics mode set on the class, and it happens
 * at a fixed 480 by 800 pixel size.
 */
package com.dalbelix.wechat_creater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README): launches the manifest's launcher entry NewMainActivity, or the one
 * named by -Dstart=MainActivity, prints the texts on its screen and writes target/start-<name>.png.
 * Not a test: surefire's default run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Defaults to the first entry; -Dstart=MainActivity picks the other one.
        String wanted = System.getProperty("start", "NewMainActivity");
        String name = null;
        for (ResolveInfo entry : entries) {
            // The dot before the wanted name keeps "MainActivity" from matching
            // ".NewMainActivity"; with no match name stays null and Class.forName throws.
            if (entry.activityInfo.name.endsWith("." + wanted)) name = entry.activityInfo.name;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent(launcher).setClassName(launcher.getPackage(), name)).setup().get();
        // Fifty passes of idle plus 10 ms give background loads about half a second to post back
        // to the main thread.
        for (int i = 0; i < 50; i++) { // let images load
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // EXACTLY specs force the 480 by 800 size whatever the window's own size; measure and
        // layout must run before draw, or the views have no size to paint.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the launched class's simple name, so the two entries write separate files,
        // under target relative to the working directory.
        File png = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden panels
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print in the order the view tree holds them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
