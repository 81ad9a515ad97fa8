/*
 * Drives CaculaterActivity by pressing the grid buttons whose text matches each typed character,
 * then reads the display. The tests check operator precedence, an operator typed right after a
 * result, repeated dots and operators, and division by zero followed by a fresh expression.
 */
package com.dalbelix.wechat_creater.ui.activity.other.caculater;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculator's rules: × ÷ before + −, and division by zero. */
@RunWith(RobolectricTestRunner.class)
public class CaculaterActivityTest {

    /** Presses the keys named by the characters of keys and returns the display. */
    public static String type(CaculaterActivity calculator, String keys) {
        ViewGroup grid = calculator.findViewById(R.id.gl_keys);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView button = (TextView) grid.getChildAt(i);
                // Every button whose text equals the key is clicked, and a key with no matching
                // button is skipped without error.
                if (button.getText().toString().equals(String.valueOf(key))) button.performClick();
            }
        }
        return ((TextView) calculator.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void multiplicationAndDivisionComeBeforeAdditionAndSubtraction() {
        CaculaterActivity calculator = Robolectric.buildActivity(CaculaterActivity.class).setup().get();
        // 6÷3×2 is done first, giving 4, and 8−4 gives 4.
        assertEquals("4", type(calculator, "8−6÷3×2="));
        // C clears, then 1+2×3−6.5 is 1+6−6.5, which is 0.5.
        assertEquals("0.5", type(calculator, "C1+2×3−6.5="));
        // With no C, −2 applies to the previous result: 0.5−2 is -1.5.
        assertEquals("-1.5", type(calculator, "−2="));
        // The second dot is ignored and "×+" keeps only +, so this is .5+.5+4, which is 5.
        assertEquals("5", type(calculator, "C..5×+.5+4="));
    }

    @Test
    public void divisionByZeroShowsAnErrorAndStartsAfresh() {
        CaculaterActivity calculator = Robolectric.buildActivity(CaculaterActivity.class).setup().get();
        // 0.0 counts as a zero divisor.
        assertEquals("错误：除数不能为0", type(calculator, "5+1÷0.0="));
        // After the error, the next expression starts from nothing.
        assertEquals("3", type(calculator, "1+2="));
    }
}
