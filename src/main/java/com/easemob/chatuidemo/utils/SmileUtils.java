package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoji in chat text. Each emoji picture ee_1 … ee_35 is written in the text as its key "[ee_N]",
 * and shown by replacing the key with the picture of that name.
 */
public class SmileUtils {

    private static final int EXPRESSION_COUNT = 35;

    /**
     * Picture name to key, e.g. "ee_1" to "[ee_1]".
     */
    public static final Map<String, String> keyMap = new LinkedHashMap<>();

    static {
        for (int i = 1; i <= EXPRESSION_COUNT; i++) {
            keyMap.put("ee_" + i, "[ee_" + i + "]");
        }
    }

    /**
     * The text with every emoji key whose picture exists shown as that picture.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        if (context == null || spannable.length() == 0) {
            return spannable;
        }
        String str = spannable.toString();
        for (Map.Entry<String, String> entry : keyMap.entrySet()) {
            String key = entry.getValue();
            int start = str.indexOf(key);
            if (start < 0) {
                continue;
            }
            int resId = getExpressionResId(context, entry.getKey());
            if (resId == 0) {
                continue;
            }
            while (start >= 0) {
                int end = start + key.length();
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, resId);
                    if (drawable != null) {
                        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
                        drawable.setBounds(0, 0, size, size);
                        spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                start = str.indexOf(key, end);
            }
        }
        return spannable;
    }

    /**
     * @param isInput true for text going into the input box; it is shown the same way as in the list
     */
    public static Spannable getSmiledText(Context context, String text, boolean isInput) {
        return getSmiledText(context, text);
    }

    /**
     * The id of the emoji picture with this name (mipmap or drawable), 0 when the app has none.
     */
    public static int getExpressionResId(Context context, String name) {
        String pkg = context.getPackageName();
        int resId = context.getResources().getIdentifier(name, "mipmap", pkg);
        if (resId == 0) {
            resId = context.getResources().getIdentifier(name, "drawable", pkg);
        }
        return resId;
    }
}
