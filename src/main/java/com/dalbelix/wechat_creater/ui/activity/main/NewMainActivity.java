/*
 * The main screen's tool hub: each tool click either starts another activity directly or opens an
 * EasyPhotos album picker with a request code. onActivityResult then sends the chosen photos to an
 * editor picked by that code. For request 102, the field page is set just before the picker opens
 * and is read back when the result arrives, to tell the watermark editor which edit page to show.
 * showView switches between two tool panels. The EventBus subscriber opens a GIF or video screen
 * for "event_jump" events, and a back press exits only if it comes within 2000 ms of the previous
 * one.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetol.watercamera.easyphotos.EasyPhotos;
import com.geetol.watercamera.easyphotos.models.Setting;
import com.geetol.watercamera.models.EventStrings;
import com.geetol.watercamera.picedit.marker.WaterMarkActivity;
import com.geetol.watercamera.picedit.poster.PosterListActivity;
import com.geetol.watercamera.ui.MakeGifActivity;
import com.geetol.watercamera.utils.GlideEngine;
import com.geetol.watercamera.videoedit.VideoBackRunActivity;
import com.geetol.watercamera.videoedit.VideoCutActivity;
import com.geetol.watercamera.videoedit.VideoSpeedActivity;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.ui.activity.other.JigsawActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivity;
import com.dalbelix.wechat_creater.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMainActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ptv_picture_beautification)
    TextView mPtvPictureBeautification;
    @BindView(R.id.cl_picture_beautification)
    ConstraintLayout mClPictureBeautification;
    @BindView(R.id.ptv_common_tools)
    TextView mPtvCommonTools;
    @BindView(R.id.cl_common_tools)
    ConstraintLayout mClCommonTools;
    /**
     * Edit-page code for the batch photo editor, from 21 to 28. Only the request-102 picker cases
     * set it, and it is read only when a 102 result arrives.
     */
    private int page;
    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first back press always shows the toast instead of exiting.
     */
    long exittime;

    @OnClick({R.id.img_login, R.id.iv_activation, R.id.iv_set,
            R.id.tv_changpingtu, R.id.tv_pingtu, R.id.tv_img_text, R.id.tv_img_texture, R.id.tv_img_filter,
            R.id.tv_img_watermark, R.id.tv_img_beautify, R.id.tv_img_crop, R.id.tv_img_graffiti, R.id.tv_img_spin,
            R.id.tv_cphb, R.id.tv_ewm, R.id.tv_ewmmh, R.id.tv_wycjt, R.id.tv_calculator, R.id.tv_dxzh,
            R.id.ptv_picture_beautification, R.id.ptv_common_tools
    })
    public void onClick(View view) {
        // One handler serves every id listed in @OnClick. An id with no case here does nothing.
        switch (view.getId()) {
            // img_login opens SettingActivity with extra PAGE set to "1", while iv_activation
            // opens the same activity without that extra.
            case R.id.img_login: {
                Intent loginIntent = new Intent(this, SettingActivity.class);
                loginIntent.putExtra("PAGE", "1");
                startActivity(loginIntent);
                break;
            }
            case R.id.iv_activation:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iv_set:
                startActivity(new Intent(this, VipActivity.class));
                break;

            case R.id.tv_changpingtu: //长拼图
                // Long puzzle: picks up to 7 photos under request 105, whose result goes to
                // JigsawActivity.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(7)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(105);
                break;
            case R.id.tv_pingtu: //拼图
                // Puzzle: picks up to 9 photos under request 103, whose result goes to the
                // EasyPhotos puzzle editor.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(9)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(103);
                break;

            case R.id.tv_wycjt:
                startActivity(new Intent(this, WebScreenSetActivity.class));
                break;
            case R.id.tv_cphb:
                startActivity(new Intent(this, PosterListActivity.class));
                break;
            case R.id.tv_calculator:
                startActivity(new Intent(this, CaculaterActivity.class));
                break;
            case R.id.tv_dxzh:
                startActivity(new Intent(this, UpperCaseTransfromActivity.class));
                break;
            case R.id.tv_ewm:
                startActivity(new Intent(this, QCodeActivity.class));
                break;
            case R.id.tv_ewmmh:
                // Same QCodeActivity as tv_ewm, but with QRCODE_TYPE set to true, so the activity
                // can tell the two entries apart.
                Intent intent = new Intent(this, QCodeActivity.class);
                intent.putExtra(FunctionCons.QRCODE_TYPE, true);
                startActivity(intent);
                break;

            case R.id.tv_img_filter:
                // All eight image tools launch the same picker, with request 102 and up to 100
                // photos, and differ only in page. For example, filter sets page to 21, so a
                // successful pick opens WaterMarkActivity with photos_edit_page 21.
                page = 21;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_texture: //纹理
                page = 22;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_crop: //裁剪
                page = 24;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_spin: //旋转
                page = 25;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_watermark: //水印
                page = 26;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_text: //文字
                page = 27;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_graffiti: //涂鸦
                page = 28;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.tv_img_beautify: //美化
                page = 23;
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.ptv_picture_beautification:
                // Tab headers: 0 shows the picture tools panel, and 1 shows the common tools
                // panel.
                showView(0);
                break;
            case R.id.ptv_common_tools:
                showView(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with exittime 0, a press at 5000 ms gives a difference of 5000, which is at
        // least 2000, so the toast shows and exittime becomes 5000. A press at 6500 gives 1500,
        // which is under 2000, so System.exit(0) ends the whole process instead of just finishing
        // the activity.
        if (System.currentTimeMillis() - exittime >= 2000) {
            exittime = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次退出");
        } else {
            System.exit(0);
        }
    }


    /**
     * Sets up a banner with one image from mipmap resources, loaded through GlideImageLoader and
     * rotating every 2000 ms.
     */
    private void initBanner() {
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        List<Integer> list_path = new ArrayList<>();
        list_path.add(R.mipmap.banner1);
        //设置图片集合
        mBanner.setImages(list_path);
        mBanner.setOnBannerListener(position -> {

        });
        //设置轮播时间
        mBanner.setDelayTime(2000);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initView() {
        // Colors the status bar, then starts the banner.
        initStatuBar(R.color.titlebackground6);
        initBanner();
    }

    @Override
    protected void initData() {

    }


    //绑定EventBus的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventStrings mEventStrings) {
        // Acts only on events named "event_jump" and uses the event value as a file path. Types 1,
        // 3, 4 and 6 each pick an activity. Any other type leaves intent null, so nothing starts.
        if (mEventStrings != null) {

            if (mEventStrings.getEvent() != null
                    && mEventStrings.getEvent().equals("event_jump")) {
                String path = mEventStrings.getValue();
                Intent intent = null;
                switch (mEventStrings.getType()) {
                    case 1: //制作GIF
                        intent = new Intent(this, MakeGifActivity.class);
                        break;
                    case 3://视频变速
                        intent = new Intent(this, VideoSpeedActivity.class);
                        break;
                    case 4://视频倒放
                        intent = new Intent(this, VideoBackRunActivity.class);
                        break;
                    case 6://视频剪切
                        intent = new Intent(this, VideoCutActivity.class);
                        break;
                    default:
                        break;
                }


                if (intent != null) {
                    // The target activity gets the path under the key "path".
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled, so a cancelled picker changes nothing. A successful
        // result is expected to carry data with the RESULT_PHOTOS list.
        if (RESULT_OK == resultCode) {
            ArrayList resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (requestCode == 102) {
                Intent intent = new Intent(this, WaterMarkActivity.class);
                intent.putParcelableArrayListExtra("batch_photos", resultPhotos);
                // Passes along the page chosen at click time, so the editor opens on the matching
                // tool.
                intent.putExtra("photos_edit_page", page);
                startActivity(intent);
            } else if (requestCode == 103) {
                // a single photo is duplicated so the puzzle has two pieces
                if (resultPhotos.size() == 1) {
                    resultPhotos.add(resultPhotos.get(0));
                }
                // Opens the EasyPhotos puzzle editor with the photos, Key.SAVE_PATH and the name
                // "puzzle", under request 104, passing the Glide engine directly.
                EasyPhotos.startPuzzleWithPhotos(this, resultPhotos, Key.SAVE_PATH, "puzzle", 104, false, GlideEngine.getInstance());
            } else if (requestCode == 105) {
                // Same one-photo duplication as for the puzzle, so JigsawActivity always gets at
                // least two entries: a list of size 1 becomes size 2.
                if (resultPhotos.size() == 1) {
                    resultPhotos.add(resultPhotos.get(0));
                }
                Log.e("TAGxx", "选择图片：" + resultPhotos.size());
                Intent intent = new Intent(this, JigsawActivity.class);
                intent.putParcelableArrayListExtra("keyOfPuzzleFiles", resultPhotos);
                // Sets the library's static image engine before JigsawActivity starts, since this
                // path does not pass an engine with the intent.
                Setting.imageEngine = GlideEngine.getInstance();
                startActivity(intent);
            }
        }
    }

    /**
     * Highlights one tab header with the tool background and white text, resets the other to
     * transparent with dark text, and shows only the matching panel. A position other than 0 or 1
     * leaves everything as it was.
     */
    private void showView(int position) {

        switch (position) {
            case 0: //图片美化
                mPtvPictureBeautification.setBackgroundResource(R.drawable.shape_main_tool_bg);
                mPtvPictureBeautification.setTextColor(getResources().getColor(R.color.white));
                mPtvCommonTools.setBackgroundColor(getResources().getColor(R.color.transparent));
                mPtvCommonTools.setTextColor(getResources().getColor(R.color.title_black));

                mClPictureBeautification.setVisibility(View.VISIBLE);
                mClCommonTools.setVisibility(View.GONE);
                break;
            case 1://常用工具
                mPtvPictureBeautification.setBackgroundColor(getResources().getColor(R.color.transparent));
                mPtvPictureBeautification.setTextColor(getResources().getColor(R.color.title_black));
                mPtvCommonTools.setBackgroundResource(R.drawable.shape_main_tool_bg);
                mPtvCommonTools.setTextColor(getResources().getColor(R.color.white));

                mClPictureBeautification.setVisibility(View.GONE);
                mClCommonTools.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
}
