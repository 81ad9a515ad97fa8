/*
 * Builds an AlertDialog holding three NumberPickers side by side, for hours 0–23, minutes 0–59 and
 * seconds 0–59. The OK button reads the three values and calls the listener with them as two-digit
 * fields. Cancel only closes the dialog.
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Picks hours, minutes and seconds; OK calls back with "HH:mm:ss".
 */
public class TimeHMSPickDialog extends AlertDialog {

    public interface OnTimeListener {
        void onTime(String time);
    }

    public TimeHMSPickDialog(Context context, OnTimeListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = new NumberPicker[3];
        int[] max = {23, 59, 59};
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            // Only the maximum is set; the minimum stays at NumberPicker's default of 0.
            pickers[i].setMaxValue(max[i]);
            layout.addView(pickers[i]);
        }
        setTitle("选择时间");
        setView(layout);
        // %02d pads single digits, so the values 9, 5 and 0 become "09:05:00".
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onTime(String.format(Locale.US, "%02d:%02d:%02d",
                pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue())));
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> { });
    }
}
