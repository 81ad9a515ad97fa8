/*
 * Turns a decimal amount into the uppercase Chinese money form. The click handler accepts only
 * digits with an optional fractional part. toUpper rounds to two decimals, writes the integer part
 * digit by digit with place and group units, and then appends 角 and 分 for the decimals.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 大写转换：金额数字转为中文大写
 */
public class UpperCaseTransfromActivity extends BaseActivity {

    private static final String NUM = "零壹贰叁肆伍陆柒捌玖";
    /**
     * Indexed by position within a four-digit group: 1 is 拾, 2 is 佰, 3 is 仟. Index 0 is never
     * appended.
     */
    private static final String UNIT = " 拾佰仟";

    private EditText mEtMoney;
    private TextView mTvResult;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_upper_case_transfrom;
    }

    @Override
    protected void initView() {
        setTitle("大写转换");
        mEtMoney = findViewById(R.id.et_money);
        mTvResult = findViewById(R.id.tv_result);
        findViewById(R.id.tv_transfrom).setOnClickListener(v -> {
            String money = mEtMoney.getText().toString().trim();
            if (!money.matches("\\d+(\\.\\d+)?")) {
                showToastShort("请输入正确的金额");
                return;
            }
            mTvResult.setText(toUpper(money));
        });
    }

    @Override
    protected void initData() {

    }

    /** 金额（最多两位小数，多的四舍五入）转大写，如 1203.5 -> 壹仟贰佰零叁元伍角 */
    public static String toUpper(String money) {
        // Rounding first gives a fixed tail. For example, "12.345" becomes "12.35" and "7" becomes
        // "7.00", so the last three characters are always the point, the 角 digit and the 分 digit.
        String s = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        String integer = s.substring(0, s.length() - 3);
        int jiao = s.charAt(s.length() - 2) - '0', fen = s.charAt(s.length() - 1) - '0';
        StringBuilder sb = new StringBuilder();
        // zero marks pending zeros to be written as a single 零 before the next nonzero digit.
        // group records whether the current four-digit group had a nonzero digit, which decides
        // whether 万 is written.
        boolean zero = false, group = false;
        for (int i = 0; i < integer.length(); i++) {
            int d = integer.charAt(i) - '0', pos = integer.length() - 1 - i;
            if (d == 0) {
                // Leading zeros leave zero false because nothing has been written yet.
                zero = sb.length() > 0;
            } else {
                if (zero) sb.append('零');
                zero = false;
                group = true;
                sb.append(NUM.charAt(d));
                if (pos % 4 > 0) sb.append(UNIT.charAt(pos % 4));
            }
            // At each group boundary, pos%8==4 is the 万 place and pos%8==0 the 亿 place. Tracing
            // 10500 gives 壹 then 万 at pos 4, a pending zero, then 零伍佰, ending as 壹万零伍佰元整. For
            // 100000000, 亿 follows 壹 at pos 8, and no 万 is written because the group at pos 4
            // holds only zeros.
            if (pos > 0 && pos % 4 == 0) {
                if (pos % 8 == 4 && group) sb.append('万');
                if (pos % 8 == 0 && sb.length() > 0) sb.append('亿');
                group = false;
            }
        }
        if (sb.length() > 0) sb.append('元');
        // A whole amount ends with 整, and 0 or 0.00 gives 零元整.
        if (jiao == 0 && fen == 0) return sb.length() > 0 ? sb + "整" : "零元整";
        if (jiao > 0) sb.append(NUM.charAt(jiao)).append('角');
        else if (sb.length() > 0) sb.append('零');
        if (fen > 0) sb.append(NUM.charAt(fen)).append('分');
        return sb.toString();
    }
}
