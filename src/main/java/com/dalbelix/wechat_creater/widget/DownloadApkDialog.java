/*
 * Shows a new version's name and change log from a GetNewBean. The update button downloads the
 * package from the bean's download URL with OkHttp into update.apk in the app's files directory.
 * The download runs off the main thread; success and failure are posted back to the activity's UI
 * thread. There install hands the file to the system installer through a FileProvider URI, and
 * failed turns the button back on. authority must be a FileProvider authority whose paths cover
 * that directory.
 */
package com.dalbelix.wechat_creater.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新版本提示：下载安装包并交给系统安装。
 */
public class DownloadApkDialog extends Dialog {
    private final Activity activity;
    private final GetNewBean bean;
    private final String authority;
    private TextView mUpdateText;

    public DownloadApkDialog(Activity activity, GetNewBean bean, String authority) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.authority = authority;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_apk);
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 " + bean.getVername());
        ((TextView) findViewById(R.id.tv_log)).setText(bean.getLog());
        mUpdateText = findViewById(R.id.tv_update);
        mUpdateText.setOnClickListener(v -> download());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void download() {
        // Disabling the button keeps a second download from starting while one runs; failed
        // enables it again.
        mUpdateText.setEnabled(false);
        mUpdateText.setText("下载中...");
        File dir = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        File file = new File(dir != null ? dir : activity.getFilesDir(), "update.apk");
        Request request = new Request.Builder().url(bean.getDownurl()).build();
        // A new client is made for each download; enqueue runs the call on OkHttp's own thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> failed());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and the file on every path, including
                // errors.
                try (Response r = response; FileOutputStream out = new FileOutputStream(file)) {
                    // A status outside 2xx is treated like a network error and ends in failed.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    // bytes() reads the whole package into memory before it is written.
                    out.write(r.body().bytes());
                    // Views may only be touched on the UI thread, so both outcomes are posted
                    // there.
                    activity.runOnUiThread(() -> install(file));
                } catch (IOException e) {
                    activity.runOnUiThread(() -> failed());
                }
            }
        });
    }

    private void failed() {
        mUpdateText.setEnabled(true);
        mUpdateText.setText("立即更新");
        ToastUtils.showShortToast("下载失败");
    }

    private void install(File file) {
        // getUriForFile throws if authority does not cover the file's directory.
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in a task of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dismiss();
    }
}
