/*
 * Wraps a CenterDialog made from a layout, a set of clickable ids and an outside-cancel flag, and
 * adds helpers to read an input's text and to enable or disable a view, both by id.
 */
package com.dalbelix.wechat_creater.feedback;

import android.content.Context;
import android.widget.EditText;

import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;

/**
 * CenterDialog with the text of its inputs and enabling of its views.
 */
public class LogoutDialog extends CenterDialog {

    public LogoutDialog(Context context, int layoutId, int[] clickIds, boolean cancelOutside) {
        super(context, layoutId, clickIds, cancelOutside);
    }

    public String getEditText(int id) {
        // The id must name an EditText in the dialog's layout; any other view type fails the cast.
        return ((EditText) findViewById(id)).getText().toString();
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
