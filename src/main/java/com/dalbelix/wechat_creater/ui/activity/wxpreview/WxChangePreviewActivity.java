/*
 * Shows a money amount kept in the private "wx_change" preferences and lets the user replace it.
 * The OK button parses the typed text as a number and stores it with two decimals, then initData
 * shows it again. When nothing has been stored, 0.00 is shown.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.util.Locale;

/**
 * The wallet change page: shows the amount entered on it, kept for the next visit.
 */
public class WxChangePreviewActivity extends BaseActivity {

    private SharedPreferences sp;
    private TextView tvMoney;
    private EditText etMoney;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_change_preview;
    }

    @Override
    protected void initView() {
        setTitle("零钱");
        sp = getSharedPreferences("wx_change", Context.MODE_PRIVATE);
        tvMoney = findViewById(R.id.tv_change_money);
        etMoney = findViewById(R.id.et_change_money);
        findViewById(R.id.tv_change_ok).setOnClickListener(v -> {
            double money;
            try {
                // Empty or non-numeric text throws here; the handler only shows a toast and saves
                // nothing.
                money = Double.parseDouble(etMoney.getText().toString());
            } catch (NumberFormatException e) {
                showToastShort("请输入金额");
                return;
            }
            // Locale.US keeps a point as the decimal separator. 12.5 is stored as "12.50" and
            // 3.456 as "3.46".
            sp.edit().putString("money", String.format(Locale.US, "%.2f", money)).apply();
            initData();
        });
    }

    @Override
    protected void initData() {
        tvMoney.setText("¥" + sp.getString("money", "0.00"));
    }
}
