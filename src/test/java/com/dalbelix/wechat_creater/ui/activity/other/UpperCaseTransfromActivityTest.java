/*
 * Checks the conversion of amounts to uppercase Chinese money, through the static toUpper and
 * through the activity form. The first two tests call toUpper on digit strings, covering zeros
 * inside and across the 万 and 亿 groups, and amounts with decimals. The third types into the
 * EditText and presses the button, expecting a toast and an empty result for each invalid input.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity.toUpper;

import android.widget.EditText;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The uppercase money form: zeros, units of 万 and 亿, 角 and 分. */
@RunWith(RobolectricTestRunner.class)
public class UpperCaseTransfromActivityTest {

    @Test
    public void zerosAreReadOnceAndWholeAmountsEndWithZheng() {
        assertEquals("壹佰元整", toUpper("100"));
        assertEquals("零元整", toUpper("0"));
        assertEquals("壹佰零壹元整", toUpper("101"));
        // In 1000001 the run of zeros between 万 and the ones digit is read as one 零.
        assertEquals("壹佰万零壹元整", toUpper("1000001"));
        assertEquals("壹亿零壹万元整", toUpper("100010000"));
        // 2 followed by twelve zeros is 2×10^12, read as 贰万亿 with no 零.
        assertEquals("贰万亿元整", toUpper("2000000000000"));
    }

    @Test
    public void decimalsBecomeJiaoAndFen() {
        assertEquals("壹仟贰佰零叁元伍角", toUpper("1203.5"));
        // In 10.05 the empty 角 place is read as 零 before 伍分.
        assertEquals("壹拾元零伍分", toUpper("10.05"));
        assertEquals("伍分", toUpper("0.05"));
        // 1.999 is rounded to 2.00, not cut to 1.99, so the result is 贰元整.
        assertEquals("贰元整", toUpper("1.999"));
    }

    @Test
    public void emptyOrNonNumericInputShowsAToast() {
        UpperCaseTransfromActivity activity = Robolectric.buildActivity(UpperCaseTransfromActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.tv_result);
        for (String input : new String[]{"", "12a", "1.2.3"}) {
            // The toast is reset on each pass so the assertion sees this input's toast and not an
            // earlier one.
            ShadowToast.reset();
            ((EditText) activity.findViewById(R.id.et_money)).setText(input);
            activity.findViewById(R.id.tv_transfrom).performClick();
            assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
            assertEquals("", result.getText().toString());
        }
    }
}
