/*
 * Copies text to the system clipboard as plain text labelled "content" and confirms with a toast.
 */
package com.dalbelix.wechat_creater.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

public class MyUtils {
    public static void copyClipboard(Context context, String text) {
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever was on the clipboard before.
        cbm.setPrimaryClip(ClipData.newPlainText("content", text));
        ToastUtils.showShortToast("内容已复制到剪切板");
    }
}
