/*
 * Builds a keypad with one button per character of KEYS and sends each press to press, which edits
 * the expression string expr and shows it. On '=', press passes expr to calc, which evaluates it
 * with multiplication and division before addition and subtraction, and the result becomes the new
 * expr. The done flag marks that a result is on screen: the next digit starts a fresh expression,
 * while the next operator continues from the result.
 */
package com.dalbelix.wechat_creater.ui.activity.other.caculater;

import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 计算器：先乘除后加减
 */
public class CaculaterActivity extends BaseActivity {

    /**
     * Each character becomes one button, in this order. Minus, times and divide are the Unicode
     * signs that press and calc match, not ASCII '-', '*' or '/'.
     */
    private static final String KEYS = "789÷456×123−0.=+C";
    private static final String OPS = "+−×÷";

    private TextView mTvResult;
    private String expr = "";
    private boolean done;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_caculater;
    }

    @Override
    protected void initView() {
        setTitle("计算器");
        mTvResult = findViewById(R.id.tv_result);
        GridLayout keys = findViewById(R.id.gl_keys);
        for (char c : KEYS.toCharArray()) {
            Button key = new Button(this);
            key.setText(String.valueOf(c));
            // c is a fresh variable on each iteration, so each button passes its own character.
            key.setOnClickListener(v -> press(c));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Width 0 with weight 1 makes the keys of a row share its width equally.
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            lp.width = 0;
            keys.addView(key, lp);
        }
    }

    @Override
    protected void initData() {

    }

    private void press(char c) {
        // A space stands for no previous character; it is neither an operator nor a digit.
        char last = expr.isEmpty() ? ' ' : expr.charAt(expr.length() - 1);
        if (c == 'C') {
            expr = "";
        } else if (c == '=') {
            // Evaluation is refused on an empty expression or one ending in an operator, such as
            // "3+", since calc would then meet an empty term.
            if (expr.isEmpty() || OPS.indexOf(last) >= 0) return;
            String result = calc(expr);
            // On division by zero calc returns null, so expr is cleared while the error text is
            // shown, and the next key starts over.
            expr = result == null ? "" : result;
            done = true;
            mTvResult.setText(result == null ? "错误：除数不能为0" : result);
            return;
        } else if (OPS.indexOf(c) >= 0) {
            // An expression cannot begin with an operator, so a first number is always typed
            // without a sign.
            if (expr.isEmpty()) return;
            // A second operator in a row replaces the first: "3+" followed by × gives "3×".
            if (OPS.indexOf(last) >= 0) expr = expr.substring(0, expr.length() - 1);
            expr += c;
        } else {
            // After a result, a digit or point starts a new expression instead of being appended
            // to the result.
            if (done) expr = "";
            // Removes everything up to the last operator, leaving the number being typed: "12+3.4"
            // gives "3.4", so a second point is refused.
            String number = expr.replaceAll(".*[+−×÷]", "");
            if (c == '.' && number.contains(".")) return;
            // A point with no digit before it becomes "0.", so "5×" followed by . gives "5×0.".
            expr += c == '.' && number.isEmpty() ? "0." : String.valueOf(c);
        }
        done = false;
        mTvResult.setText(expr.isEmpty() ? "0" : expr);
    }

    /** 算式求值，先乘除后加减；除数为0时返回 null */
    public static String calc(String expr) {
        BigDecimal sum = BigDecimal.ZERO;
        // Each match is an optional sign followed by a run without + or −, which is one term:
        // "2+3×4÷2−1" yields the terms 2, +3×4÷2 and −1.
        Matcher m = Pattern.compile("([+−]?)([^+−]+)").matcher(expr);
        while (m.find()) {
            // Splitting before each × or ÷ keeps the operator on its factor: "3×4÷2" becomes "3",
            // "×4", "÷2". The term is then 3×4=12 and 12÷2=6, so the example sums to 2+6−1=7.
            String[] factors = m.group(2).split("(?=[×÷])");
            BigDecimal term = new BigDecimal(factors[0]);
            for (int i = 1; i < factors.length; i++) {
                BigDecimal x = new BigDecimal(factors[i].substring(1));
                if (factors[i].charAt(0) == '×') {
                    term = term.multiply(x);
                } else if (x.signum() == 0) {
                    return null;
                } else {
                    // Division keeps 10 decimal places and rounds half up, so 1÷3 gives
                    // 0.3333333333.
                    term = term.divide(x, 10, RoundingMode.HALF_UP);
                }
            }
            sum = "−".equals(m.group(1)) ? sum.subtract(term) : sum.add(term);
        }
        // Trailing zeros are dropped and plain notation avoids exponents: 6.0000000000 prints as
        // 6, and 100 stays 100 rather than 1E+2.
        return sum.stripTrailingZeros().toPlainString();
    }
}
