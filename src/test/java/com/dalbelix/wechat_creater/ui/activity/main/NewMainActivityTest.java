/*
 * Checks each function of the home screen by tapping its control on a NewMainActivity built fresh
 * for every test, then reading from Robolectric's shadow the intent that the tap starts. click and
 * pick drive the taps; pick also answers the album request with temporary PNG photos so that the
 * follow-up screen gets started. open builds that follow-up screen from the captured intent, and
 * saved reads back the image file named in the latest toast. The helpers idle the main looper
 * after each tap because the screens post their work to it. The WebView shadow gives a fixed page
 * size, so the web screenshot has a known height.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.ui.activity.other.JigsawActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivityTest;
import com.geetol.watercamera.easyphotos.models.Setting;
import com.geetol.watercamera.easyphotos.models.album.entity.Photo;
import com.geetol.watercamera.easyphotos.ui.EasyPhotosActivity;
import com.geetol.watercamera.easyphotos.ui.PuzzleActivity;
import com.geetol.watercamera.models.EventStrings;
import com.geetol.watercamera.picedit.marker.WaterMarkActivity;
import com.geetol.watercamera.picedit.poster.PosterListActivity;
import com.geetol.watercamera.ui.MakeGifActivity;
import com.geetol.watercamera.videoedit.VideoBackRunActivity;
import com.geetol.watercamera.videoedit.VideoCutActivity;
import com.geetol.watercamera.videoedit.VideoSpeedActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Each function of the home screen, started from NewMainActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * Rebuilt in setUp for every test, so started-activity queues and panel state do not carry
     * over from one test to the next.
     */
    private NewMainActivity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, so posted click handling and activity
        // starts have happened before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void is(Class<?> screen, Intent intent) {
        // Compares the target of the started intent with the expected screen by class name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        idle();
        // Takes the next plain startActivity intent from the shadow's queue, or null when nothing
        // was started.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps a tool, checks the album it opens and answers as the album with the photos. */
    private IntentForResult pick(int id, int count, int request, Photo... photos) {
        home.findViewById(id).performClick();
        idle();
        // The album is started for a result; its count extra is the photo limit, and its request
        // code tells the home screen which tool asked.
        IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
        is(EasyPhotosActivity.class, album.intent);
        assertEquals(count, album.intent.getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 0));
        assertEquals(request, album.requestCode);
        // Answers as the album would, with RESULT_OK and the photos under keyOfEasyPhotosResult,
        // so the home screen's result handling runs.
        shadowOf(home).receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", new ArrayList<>(Arrays.asList(photos))));
        idle();
        // Returns the follow-up screen if the reply started one for a result; callers whose editor
        // starts with plain startActivity read it with getNextStartedActivity instead.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        is(screen, intent);
        // Takes the screen through create, start and resume with the captured intent, as the
        // system would.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static Photo photo(int w, int h) throws Exception {
        // The photos are real files in the app cache, so screens that decode them by path or Uri
        // find an actual image.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank w by h ARGB_8888 bitmap; PNG is lossless, so the quality value of 100
            // has no effect.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(file.getName(), Uri.fromFile(file), file.getPath());
    }

    /** Reads the image that the latest toast ("已保存到<path>") names under Key.SAVE_PATH. */
    private static int[] saved(int width, int height) throws Exception {
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到" + Key.SAVE_PATH));
        // The prefix 已保存到 is four characters long, so substring(4) leaves only the file path.
        BufferedImage image = ImageIO.read(new File(toast.substring(4)));
        // A width of zero or less skips the size check, for images whose size the test does not
        // fix.
        if (width > 0) assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
        // Returns the ARGB pixels row by row, ready for ZXing decoding or colour checks.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    private static void type(Activity screen, int edit, String text, int button) {
        ((EditText) screen.findViewById(edit)).setText(text);
        screen.findViewById(button).performClick();
    }

    @Test
    public void opensWithBannerAndSwitchesPanels() throws Exception {
        ImageView banner = (ImageView) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner image loads asynchronously, so the test idles and sleeps 10 ms per round for
        // up to 500 rounds, about five seconds, until a drawable appears.
        for (int i = 0; i < 500 && banner.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(banner.getDrawable());
        View beautify = home.findViewById(R.id.cl_picture_beautification), tools = home.findViewById(R.id.cl_common_tools);
        assertEquals(View.GONE, tools.getVisibility());
        // Tapping a tab hides the other panel, shows its own panel and turns its label white.
        click(R.id.ptv_common_tools);
        assertEquals(View.GONE, beautify.getVisibility());
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(Color.WHITE, ((TextView) home.findViewById(R.id.ptv_common_tools)).getCurrentTextColor());
        click(R.id.ptv_picture_beautification);
        assertEquals(View.VISIBLE, beautify.getVisibility());
        assertEquals(View.GONE, tools.getVisibility());
    }

    @Test
    public void loginActivationAndVipButtons() {
        // Both top icons open SettingActivity, and the two intents differ only in PAGE "1" on the
        // login icon's intent.
        Intent login = click(R.id.img_login), activation = click(R.id.iv_activation);
        is(SettingActivity.class, login);
        assertEquals("1", login.getStringExtra("PAGE"));
        is(SettingActivity.class, activation);
        assertNull(activation.getStringExtra("PAGE"));
        is(VipActivity.class, click(R.id.iv_set));
    }

    @Test
    public void singleToolEditsOpenWaterMarkWithTheirPage() throws Exception {
        // The tools are listed in the order in which their edit page numbers run from 21 to 28.
        int[] tools = {R.id.tv_img_filter, R.id.tv_img_texture, R.id.tv_img_beautify, R.id.tv_img_crop,
                R.id.tv_img_spin, R.id.tv_img_watermark, R.id.tv_img_text, R.id.tv_img_graffiti};
        for (int i = 0; i < tools.length; i++) {
            // Each single-photo tool asks the album for up to 100 photos under request 102, and
            // the two picked photos are passed on as batch_photos.
            pick(tools[i], 100, 102, photo(4, 4), photo(4, 4));
            Intent edit = shadowOf(home).getNextStartedActivity();
            is(WaterMarkActivity.class, edit);
            assertEquals(2, edit.getParcelableArrayListExtra("batch_photos").size());
            // The page number is 21 plus the tool's position, e.g. tv_img_filter gives 21,
            // tv_img_crop 24 and tv_img_graffiti 28.
            assertEquals(21 + i, edit.getIntExtra("photos_edit_page", 0));
        }
    }

    @Test
    public void puzzleDoublesASinglePhoto() throws Exception {
        // The puzzle asks for up to 9 photos under request 103, and a single photo reaches
        // PuzzleActivity as a list of two.
        IntentForResult puzzle = pick(R.id.tv_pingtu, 9, 103, photo(4, 4));
        is(PuzzleActivity.class, puzzle.intent);
        assertEquals(2, puzzle.intent.getParcelableArrayListExtra("keyOfEasyPhotosResult").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPictureShowsThePhotosAndSavesOneLongImage() throws Exception {
        // The long picture asks for up to 7 photos under request 105; the two photos measure
        // 200x100 and 50x100.
        pick(R.id.tv_changpingtu, 7, 105, photo(200, 100), photo(50, 100));
        Intent intent = shadowOf(home).getNextStartedActivity();
        ArrayList<Uri> loaded = new ArrayList<>();
        // Replaces the image engine with a recorder, so the test sees one load per photo row
        // without any real image loading.
        Setting.imageEngine = (context, uri, view) -> loaded.add(uri);
        JigsawActivity jigsaw = open(JigsawActivity.class, intent);
        assertEquals(2, ((ViewGroup) jigsaw.findViewById(R.id.ll_images)).getChildCount());
        assertEquals(2, loaded.size());
        jigsaw.findViewById(R.id.tv_title_right).performClick();
        // Each photo is scaled to width 1080 and stacked: 200x100 becomes 1080x540 and 50x100
        // becomes 1080x2160, so the saved image is 1080 by 2700.
        saved(1080, 540 + 2160);
        // An empty text file passed as the only photo cannot be decoded, so saving fails with
        // 图片读取失败.
        File text = File.createTempFile("note", ".txt", RuntimeEnvironment.getApplication().getCacheDir());
        intent.putParcelableArrayListExtra("keyOfPuzzleFiles", new ArrayList<>(Arrays.asList(new Photo(text.getName(), Uri.fromFile(text), text.getPath()))));
        open(JigsawActivity.class, intent).findViewById(R.id.tv_title_right).performClick();
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
    }

    /** Robolectric has no web engine: this WebView takes its frame and holds a page 1000 high at scale 1.5. */
    @Implements(WebView.class)
    public static class ShadowPageWebView extends ShadowWebView {
        /**
         * The WebView this shadow belongs to, needed to call View's own setFrame on it.
         */
        @RealObject
        WebView real;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Calls View's real setFrame through the reflector, so that layout sets the WebView's
            // bounds.
            return reflector(ViewReflector.class, real).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected int getContentHeight() {
            return 1000;
        }

        @Implementation
        protected float getScale() {
            // A height of 1000 at scale 1.5 makes the page 1500 pixels tall, which is the height
            // the screenshot test expects.
            return 1.5f;
        }
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Test
    @Config(shadows = ShadowPageWebView.class)
    public void webScreenshotLoadsTheAddressAndSavesThePage() throws Exception {
        WebScreenSetActivity web = open(WebScreenSetActivity.class, click(R.id.tv_wycjt));
        WebView webView = web.findViewById(R.id.webView);
        // An empty address is refused with a toast and nothing is loaded.
        type(web, R.id.et_url, "", R.id.tv_load);
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
        type(web, R.id.et_url, "example.com", R.id.tv_load);
        assertEquals("http://example.com", shadowOf(webView).getLastLoadedUrl());
        // Gives the WebView a 320x400 frame; the saved page is then 320 wide and 1000 × 1.5 = 1500
        // high.
        webView.layout(0, 0, 320, 400);
        web.findViewById(R.id.tv_title_right).performClick();
        saved(320, 1500);
    }

    @Test
    public void posterOpensPosterList() {
        is(PosterListActivity.class, click(R.id.tv_cphb));
    }

    @Test
    public void calculatorOpensAndCalculates() {
        // The expected 14 means × is applied before +: 3×4 = 12, then plus 2.
        assertEquals("14", CaculaterActivityTest.type(open(CaculaterActivity.class, click(R.id.tv_calculator)), "2+3×4="));
    }

    @Test
    public void upperCaseOpensAndConverts() {
        UpperCaseTransfromActivity upper = open(UpperCaseTransfromActivity.class, click(R.id.tv_dxzh));
        type(upper, R.id.et_money, "1203.5", R.id.tv_transfrom);
        // 1203.5 reads as 壹仟贰佰零叁元伍角: the zero tens digit becomes 零 and the .5 becomes 伍角.
        assertEquals("壹仟贰佰零叁元伍角", ((TextView) upper.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void qrCodeIsSavedAndBeautifiedInColour() throws Exception {
        QCodeActivity plain = open(QCodeActivity.class, click(R.id.tv_ewm));
        // The plain QR code entry hides the colour row.
        assertEquals(View.GONE, plain.findViewById(R.id.ll_colors).getVisibility());
        // Content made of only a space is treated as empty.
        type(plain, R.id.et_content, " ", R.id.tv_create);
        assertEquals("请输入二维码内容", ShadowToast.getTextOfLatestToast());
        type(plain, R.id.et_content, "二维码 QR 123", R.id.tv_create);
        plain.findViewById(R.id.tv_save).performClick();
        int[] pixels = saved(500, 500);
        // Decoding the saved 500x500 pixels with ZXing proves that the code holds the text
        // exactly, Chinese characters and spaces included.
        assertEquals("二维码 QR 123", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(500, 500, pixels)))).getText());

        // The beautify entry opens the same screen with the colour row shown.
        QCodeActivity beautify = open(QCodeActivity.class, click(R.id.tv_ewmmh));
        ViewGroup colors = beautify.findViewById(R.id.ll_colors);
        assertEquals(View.VISIBLE, colors.getVisibility());
        type(beautify, R.id.et_content, "x", R.id.tv_create);
        colors.getChildAt(1).performClick();
        beautify.findViewById(R.id.tv_save).performClick();
        // The swatch's own background colour is the colour the code must be drawn in.
        int red = ((ColorDrawable) colors.getChildAt(1).getBackground()).getColor();
        pixels = saved(0, 0);
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == red));
        // Every saved pixel is either that colour or white, and at least one pixel is that colour.
        assertTrue(IntStream.of(pixels).allMatch(p -> p == red || p == Color.WHITE));
    }

    @Test
    public void jumpEventsOpenTheirEditorWithThePath() {
        // Indexed by event type minus one; the null entries mark types 2 and 5, which start
        // nothing.
        Class<?>[] screens = {MakeGifActivity.class, null, VideoSpeedActivity.class, VideoBackRunActivity.class,
                null, VideoCutActivity.class};
        for (int type = 1; type <= 6; type++) {
            // Each jump event carries its type and a path, which the started editor receives as
            // the path extra.
            EventBus.getDefault().post(new EventStrings("event_jump", type, "/v" + type));
            idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (screens[type - 1] == null) {
                assertNull(started);
            } else {
                is(screens[type - 1], started);
                assertEquals("/v" + type, started.getStringExtra("path"));
            }
        }
        // An event with any other name starts nothing.
        EventBus.getDefault().post(new EventStrings("other", 1, "/v"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backShowsTheExitHintAgainAfterTwoSeconds() {
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Moving the last-press time back by 2000 ms makes the second press count as a first press
        // again, so it shows the hint instead of exiting.
        home.exittime -= 2000;
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }
}
