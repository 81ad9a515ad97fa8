// Stand-in for the maker's SDK: billing. Answers unpaid unless a test sets it paid.
package com.gtdev5.geetolsdk.mylibrary.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayStandIn {
    public interface Result {
        void onPaid();

        void onUnpaid(String msg);
    }

    private static volatile boolean paid;

    public static void setPaid(boolean p) {
        paid = p;
    }

    public static void pay(Activity activity, String way, int gid, String couponId, Result r) {
        boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer) {
                r.onPaid();
            } else {
                r.onUnpaid("支付未完成");
            }
        });
    }
}
