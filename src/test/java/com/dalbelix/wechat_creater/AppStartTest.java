/*
 * Checks that the manifest declares exactly two launcher activities and that each one, launched as
 * a launcher would, shows its own first screen. launch queries the ACTION_MAIN and
 * CATEGORY_LAUNCHER intent against the app's package, picks the entry whose class name equals the
 * wanted class, and builds that activity with the launcher intent aimed at it.
 */
package com.dalbelix.wechat_creater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.dalbelix.wechat_creater.ui.activity.main.NewMainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts through the manifest's two launcher entries, each showing its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Activity launch(Class<? extends Activity> screen) throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // A third launcher entry, or a missing one, fails every test here before any screen is
        // built.
        assertEquals(2, entries.size());
        String name = null;
        for (ResolveInfo entry : entries) {
            // When no entry matches, name stays null and Class.forName throws, so a class not
            // declared as a launcher fails the test.
            if (entry.activityInfo.name.equals(screen.getName())) name = entry.activityInfo.name;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent(launcher).setClassName(launcher.getPackage(), name)).setup().get();
        // Idles so work posted during setup has run before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newMainActivityIsTheLauncherAndShowsThePhotoPanel() throws Exception {
        Activity activity = launch(NewMainActivity.class);
        assertEquals(NewMainActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_picture_beautification).getVisibility());
        // On first start the photo panel is visible and the common-tools panel is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_common_tools).getVisibility());
    }

    @Test
    public void mainActivityIsTheSecondEntryAndShowsItsFunctions() throws Exception {
        Activity activity = launch(MainActivity.class);
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.tv_title_tetxt)).getText().toString());
        // The function grid holds four entries on first start.
        assertEquals(4, ((GridView) activity.findViewById(R.id.gv_main_fun)).getAdapter().getCount());
    }
}
