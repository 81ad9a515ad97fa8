/*
 * Shows a dialog without a title, using a given layout and a transparent window background, and
 * forwards clicks on the listed view ids to one OnCenterItemClickListener. The dialog is itself
 * the click listener for those views. onClick passes both the dialog and the clicked view, so the
 * caller can tell buttons apart by id and dismiss the dialog itself.
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog of the given layout; clicks on the given ids go to the listener.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialog(Context context, int layoutId, int[] clickIds) {
        this(context, layoutId, clickIds, true);
    }

    /**
     * cancelOutside: whether a touch outside the dialog closes it.
     */
    public CenterDialog(Context context, int layoutId, int[] clickIds, boolean cancelOutside) {
        super(context);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(cancelOutside);
        for (int id : clickIds) {
            // Every id passed in must exist in the layout; for a missing id findViewById returns
            // null and this line throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The id must refer to a TextView in this dialog's layout, or the cast fails.
     */
    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
