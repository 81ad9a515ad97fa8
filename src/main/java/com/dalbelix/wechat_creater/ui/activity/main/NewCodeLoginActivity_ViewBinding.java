/*
 * Connects a NewCodeLoginActivity's views to its fields and sends clicks on six views to its
 * single onClick method, using Butterknife's lookup helpers against one root view. The constructor
 * looks up each required view by id and casts it into the target's field. For the clickable views
 * it also installs a DebouncingOnClickListener and keeps the view in a private field. unbind later
 * clears the target's fields and detaches those listeners, so it must run after the constructor
 * and only once, because a second call throws.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class NewCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the bindings were already cleared, and
     * unbind checks for that.
     */
    private NewCodeLoginActivity target;

    /**
     * These six fields are the views that got click listeners. They are kept here only so unbind
     * can remove those listeners, because two of them (title-left and login-wx) have no field on
     * the target.
     */
    private View codeTextClickView;
    private View loginClickView;
    private View telLoginClickView;
    private View wxLoginClickView;
    private View titleLeftClickView;
    private View loginWxClickView;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's layout must
     * already be set when this runs, or the required lookups fail.
     */
    public NewCodeLoginActivity_ViewBinding(NewCodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewCodeLoginActivity_ViewBinding(final NewCodeLoginActivity target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_tetxt, "field 'mTitleText'", TextView.class);
        target.mTelEdit = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mTelEdit'", EditText.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEdit'", EditText.class);
        // A single lookup serves both the field and the click listener. The description string
        // names both, so a failure message says what needed the view.
        View view = Utils.findRequiredView(source, R.id.tv_code, "field 'mCodeText' and method 'onClick'");
        target.mCodeText = Utils.castView(view, R.id.tv_code, "field 'mCodeText'", TextView.class);
        codeTextClickView = view;
        // Butterknife's debouncing listener drops a rapid repeat click before forwarding to
        // doClick. Every listener here forwards to the same target.onClick, which tells views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreement_iv, "field 'mAgreementIv'", ImageView.class);
        target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'mAgreementTv'", TextView.class);
        target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'mUserAgreementTv'", TextView.class);
        target.mConcealAgreementTv = Utils.findRequiredViewAsType(source, R.id.conceal_agreement_tv, "field 'mConcealAgreementTv'", TextView.class);
        target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
        target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_tel_login, "field 'llTelLogin' and method 'onClick'");
        target.llTelLogin = Utils.castView(view, R.id.ll_tel_login, "field 'llTelLogin'", LinearLayout.class);
        telLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onClick'");
        target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
        wxLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click listener is needed for this view. The activity has no field for it, so the
        // private field is its only reference.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
        titleLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onClick'");
        loginWxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before any other work makes a repeated
        // unbind hit the IllegalStateException instead of clearing twice.
        NewCodeLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mTelEdit = null;
        target.mCodeEdit = null;
        target.mCodeText = null;
        target.mTvLogin = null;
        target.mAgreementIv = null;
        target.mAgreementTv = null;
        target.mUserAgreementTv = null;
        target.mConcealAgreementTv = null;
        target.llTel = null;
        target.llWx = null;
        target.llTelLogin = null;
        target.llWxLogin = null;

        // Each anonymous listener captures the activity. Removing the listeners, and then dropping
        // the stored views, stops the views from holding on to an unbound activity.
        codeTextClickView.setOnClickListener(null);
        codeTextClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        telLoginClickView.setOnClickListener(null);
        telLoginClickView = null;
        wxLoginClickView.setOnClickListener(null);
        wxLoginClickView = null;
        titleLeftClickView.setOnClickListener(null);
        titleLeftClickView = null;
        loginWxClickView.setOnClickListener(null);
        loginWxClickView = null;
    }
}
