/*
 * Scans a text for bracketed codes and covers each known one with a square colour block sized to
 * the TextView's text size. The result is returned as a SpannableString for the caller to set.
 */
package com.dalbelix.wechat_creater.emoji;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws the known "[name]" emoji codes of a text as images; other text stays as it is.
 */
public class CommentBuilder {

    private static final Map<String, Integer> EMOJI = new HashMap<>();
    /**
     * Matches "[" followed by one or more characters that are not brackets and then "]". In
     * "hi[微笑]!" it finds "[微笑]" spanning indices 2 to 6, and in "[[x]]" it finds only "[x]".
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        EMOJI.put("[微笑]", Color.YELLOW);
        EMOJI.put("[呲牙]", Color.rgb(255, 165, 0));
        EMOJI.put("[流泪]", Color.CYAN);
        EMOJI.put("[玫瑰]", Color.RED);
    }

    public static SpannableString setEmotionContent(TextView textView, String text) {
        SpannableString spannable = new SpannableString(text);
        // The text size is in pixels, truncated to an int; for example 42.5 gives a 42 by 42
        // square.
        int size = (int) textView.getTextSize();
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            Integer color = EMOJI.get(matcher.group());
            // Codes not in the map are left as plain text.
            if (color != null) {
                Drawable drawable = new ColorDrawable(color);
                drawable.setBounds(0, 0, size, size);
                // The span replaces exactly the matched characters, and text typed at either edge
                // is not drawn inside it.
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
