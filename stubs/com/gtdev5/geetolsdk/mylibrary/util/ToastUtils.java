// Stand-in for the maker's SDK: short toasts through the Application context.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(String msg) {
        Toast.makeText(SpUtils.context, msg, Toast.LENGTH_SHORT).show();
    }
}
