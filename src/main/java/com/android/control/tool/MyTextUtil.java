/*
 * Static helpers for Android text and view styling. They measure how many pixels a string takes,
 * using either a TextView's Paint or a fresh Paint at a given size. They also treat empty or
 * literal "null" strings as empty, trim leading and trailing newlines, and format sales counts.
 * Other helpers attach a TextWatcher that regroups typed card digits with spaces, place resource
 * drawables beside TextView text, and build or edit rectangle GradientDrawable backgrounds. Sizes
 * in sp or dp become pixels through DisplayUtil, mostly with the application context from
 * DaowayApplication, so that context must exist before those helpers run.
 */
package com.android.control.tool;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.daoway.R;

import java.util.Locale;

public class MyTextUtil {
    /**
     * Private constructor blocks instantiation; every member is static.
     */
    private MyTextUtil() {
    }

    /**
     * 获取TextView内字符宽度 单位px
     *
     * @param tv
     * @return textView字符宽度 单位px
     */
    public static int getStringWidth(TextView tv) {
        // A null view measures as 0 instead of failing.
        if (tv == null) {
            return 0;
        }
        // Measures the view's current text with the view's own Paint, so its text size, typeface
        // and other paint settings apply.
        return getStringWidth(tv.getText().toString(), tv);
    }

    /**
     * 获取字符串长度 单位px
     *
     * @param string   指定字符串
     * @param textView TextView类控件
     * @return 字符串长度 单位px
     */
    public static int getStringWidth(String string, TextView textView) {
        // An empty or null string, or a null view, gives 0.
        if (TextUtils.isEmpty(string) || textView == null)
            return 0;
        Paint paint = textView.getPaint();
        // measureText returns a float and the cast truncates, so 37.8 px becomes 37.
        return (int) paint.measureText(string);
    }

    /**
     * 获取字符串长度 单位：px
     *
     * @param string 字符串
     * @param textSp sp
     * @return 字符串长度 单位px
     */
    public static int getStringWidth(String string, float textSp) {
        // The sp value is turned into px with the application context, not a view's context, and
        // then measured with a plain Paint.
        return getStringWidthPx(string, DisplayUtil.sp2px(DaowayApplication.getContext(), textSp));
    }

    public static int getStringWidthPx(String string, float textPx) {
        if (TextUtils.isEmpty(string))
            return 0;
        // A new Paint is made per call with only text size, antialiasing and fill style set, so
        // the typeface is the Paint default, not any view's.
        Paint paint = new Paint();
        paint.setTextSize(textPx);
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStyle(Paint.Style.FILL);//设置类型
        return (int) paint.measureText(string);
    }

    /**
     * 获取String可显示的字符串，为空返回""
     *
     * @param str 原始字符串
     */
    public static String getStringDefaultEmpty(String str) {

        // null, "" and the literal "null" all map to "".
        return isEmptyString(str) ? "" : str;
    }

    /**
     * 获得字符串,两个参数 当第一个为空，第二个为空，返回""，第二个参数不空返回第二个参数
     *
     * @param str        原始字符串
     * @param defaultStr 默认字符串
     * @return
     */
    public static String getStringDefaultEmpty(String str, String defaultStr) {
        // Falls back to defaultStr only when str is empty or "null"; if defaultStr is also empty
        // or "null", "" is returned, so the result is never null.
        if (isEmptyString(str)) {
            if (isEmptyString(defaultStr)) {
                return "";
            } else {

                return defaultStr;
            }
        } else {

            return str;
        }


    }

    /**
     * 检测是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmptyString(String str) {


        // The literal text "null" counts as empty, so a value that reached here as the string
        // "null" is treated like a missing one.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 移去字符串两端的无效字符
     *
     * @param strtr 需要移怯得字符
     * @return
     */
    public static String removeStringCRLF(String strtr) {
        // Null or empty input returns "" so callers never get null back.
        if (TextUtils.isEmpty(strtr)) {
            return "";
        }
        // Only '\n' is removed, and only at the ends; '\r', spaces and inner newlines stay, so
        // "\n\nab\ncd\n" becomes "ab\ncd".
        strtr = removeStringStartCRLF(strtr);
        strtr = removeStringEndCRLF(strtr);
        return strtr;
    }

    /**
     * 移去字符首端无效字符
     *
     * @param strtr 需要移怯得字符
     * @return
     */
    public static String removeStringStartCRLF(String strtr) {
        if (TextUtils.isEmpty(strtr))
            return "";
        // Each recursive call drops one leading newline, so recursion depth equals the number of
        // leading newlines; a string of only newlines ends as "".
        return strtr.startsWith("\n") ? removeStringStartCRLF(strtr.substring(1)) : strtr;
    }

    /**
     * 移去字符尾端无效字符
     *
     * @param strtr 需要移怯得字符
     * @return 处理后得字符
     */
    public static String removeStringEndCRLF(String strtr) {
        if (TextUtils.isEmpty(strtr))
            return "";
        // Same as the leading case, removing one trailing '\n' per recursive call.
        return strtr.endsWith("\n") ? removeStringEndCRLF(strtr.substring(0, strtr.length() - 1)) : strtr;
    }

    /**
     * 改变动态数字的字体大小，
     */
    public static void setTheirViewPriceStr(TextView textView, int textSize, String numberStr) {
        // numberStr must be non-null. The span covers only the characters after the first '.', so
        // for "12.50" with textSize 12 the "50" is drawn at 12 sp in px while "12." keeps the
        // view's size.
        if (numberStr.contains(".")) {
            SpannableString spannableString = new SpannableString(numberStr);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(textView.getContext(), textSize)), numberStr.indexOf(".") + 1, numberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            // Without a decimal point the text is shown at the view's own size.
            textView.setText(numberStr);
        }
    }

    /**
     * 银行卡号添加空格，4位空格
     *
     * @param editText 显示银行卡号EditText
     */
    public static void bankCardNumAddSpace(EditText editText) {
        // Default grouping of four characters between spaces.
        bankCardNumAddSpace(editText, 4);
    }

    /**
     * 银行卡号添加空格
     *
     * @param mEditText    显示银行卡号EditText
     * @param paddingCount 空格间隔
     */
    public static void bankCardNumAddSpace(final EditText mEditText, final int paddingCount) {
        // Each call adds another watcher, so calling it twice on one EditText formats with two
        // watchers.
        mEditText.addTextChangedListener(new TextWatcher() {
            // Lengths before and after the edit are compared so that edits which leave the length
            // unchanged are not reformatted.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            // Holds a copy of the text after the edit; it is cleared in beforeTextChanged and
            // filled in onTextChanged, and afterTextChanged rebuilds from this copy.
            private final StringBuilder buffer = new StringBuilder();
            // Spaces present before the edit, used to move the cursor by the number of spaces
            // added.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s);
                // Reformatting is skipped when the length did not change, when the text is shorter
                // than paddingCount, or when isChanged is already true. The last case is the
                // re-entry guard: setText in afterTextChanged fires this watcher again while
                // isChanged is still true, so the nested call clears it and the nested
                // afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength < paddingCount || isChanged) {
                    isChanged = false;
                } else {
                    isChanged = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    try {
                        // The cursor is read before the text is rebuilt so it can be pushed past
                        // any inserted spaces.
                        location = mEditText.getSelectionEnd();
                        int index = 0;
                        // All spaces are stripped first, including ones the user typed, before
                        // regrouping.
                        while (index < buffer.length()) {
                            if (buffer.charAt(index) == ' ') {
                                buffer.deleteCharAt(index);
                            } else {
                                index++;
                            }
                        }
                        int konggeNumberC = 0;
                        // buffer.length() grows as spaces go in, so the loop sees its own
                        // insertions. With paddingCount 4 a space goes at indexes 4, 9, 14 and so
                        // on: "123456789" becomes "1234 5678 9".
                        for (int i = 0; i < buffer.length(); i++) {
                            if (i != 0 && ((i + 1) % (paddingCount + 1)) == 0) {
                                konggeNumberC++;
                                buffer.insert(i, ' ');
                            }
                        }
                        // The cursor only moves forward when spaces were added; when there are
                        // fewer, as after a deletion, it stays and is then clamped.
                        if (konggeNumberC > konggeNumberB) {
                            location += (konggeNumberC - konggeNumberB);
                        }

                        tempChar = new char[buffer.length()];
                        buffer.getChars(0, buffer.length(), tempChar, 0);
                        String str = buffer.toString();
                        // Clamped into 0..length so setSelection never gets an index outside the
                        // new text.
                        if (location > str.length()) {
                            location = str.length();
                        } else if (location < 0) {
                            location = 0;
                        }
                        // setText fires this watcher again; the isChanged guard in onTextChanged
                        // stops the nested pass.
                        mEditText.setText(str);
                        Selection.setSelection(mEditText.getText(), location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reset even when the try block threw, so the next edit is judged afresh.
                    isChanged = false;
                }
            }
        });
    }

    /**
     * 格式化普通产品销售量
     *
     * @param soldCount
     * @return
     */
    public static String getPriceSalesFormat(int soldCount) {
        // Ten thousand and up shows whole ten-thousands with 万+; integer division drops the rest,
        // so 12345 gives "1万+".
        if (soldCount >= 10000) {
            return String.format(Locale.CHINA, "%d万+", soldCount / 10000);
        } else if (soldCount >= 1000) {
            // 1000 to 9999 shows the thousands digit followed by "000+", so 2500 gives "2000+".
            return String.format(Locale.CHINA, "%d000+", soldCount / 1000);
        }
        // Below 1000, including zero and negative counts, the number is shown unchanged.
        return String.valueOf(soldCount);
    }


    /**
     * 设置 TextView 左边 drawable
     */
    public static void setTextViewLeftDrawable(TextView textView, @DrawableRes int resId) {
        // Resolves the drawable with the application context rather than the view's.
        setTextViewLeftDrawable(DaowayApplication.getContext(), textView, resId);
    }

    public static void setTextViewLeftDrawable(Context context, TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
            // minimum size first; a missing resource leaves null, which shows no drawable.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // Replaces all four compound drawables, so any top, right or bottom drawable set earlier
        // is cleared.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置 TextView 上面 drawable
     */
    public static void setTextViewTopDrawable(TextView textView, @DrawableRes int resId) {
        setTextViewTopDrawable(DaowayApplication.getContext(), textView, resId);
    }

    public static void setTextViewTopDrawable(Context context, TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // As with the left variant, the other three sides are cleared.
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 设置 TextView 右面 drawable
     */
    public static void setTextViewRightDrawable(TextView textView, @DrawableRes int resId) {
        setTextViewRightDrawable(DaowayApplication.getContext(), textView, resId);
    }

    public static void setTextViewRightDrawable(Context context, TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置 TextView 下面 drawable
     */
    public static void setTextViewBottomDrawable(TextView textView, @DrawableRes int resId) {
        setTextViewBottomDrawable(DaowayApplication.getContext(), textView, resId);
    }

    public static void setTextViewBottomDrawable(Context context, TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        textView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Sets left and right in one call, clearing top and bottom.
     */
    public static void setTextViewLeftRightDrawable(Context context, TextView textView, @DrawableRes int leftResId, @DrawableRes int rightResId) {
        Drawable leftDrawable = ContextCompat.getDrawable(context, leftResId);
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        }

        Drawable rightDrawable = ContextCompat.getDrawable(context, rightResId);
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }

        textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    /**
     * 清除 TextView 设置的 Drawable
     */
    public static void clearTextViewDrawable(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 获取纯色 GradientDrawable 背景
     *
     * @param solidColor 背景色
     * @param radiusDp   corner radius 单位dp
     */
    public static GradientDrawable getGradientDrawable(@ColorInt int solidColor, float radiusDp) {
        // Stroke width 0 makes the full overload skip the border.
        return getGradientDrawable(solidColor, radiusDp, 0, 0);
    }

    /**
     * 获取带线框 GradientDrawable 背景
     *
     * @param solidColor  背景色
     * @param radiusDp    corner radius 单位dp
     * @param strokeColor 线条颜色
     * @param strokeDp    线条像素 单位dp
     */
    public static GradientDrawable getGradientDrawable(@ColorInt int solidColor, float radiusDp,
                                                       @ColorInt int strokeColor, float strokeDp) {
        GradientDrawable glodrawable = new GradientDrawable();
        glodrawable.setShape(GradientDrawable.RECTANGLE);
        glodrawable.setUseLevel(false);
        glodrawable.setColor(solidColor);
        // The corner radius goes through DisplayUtil.dip2px_f for a float px value, while the
        // stroke width below uses dip2px.
        glodrawable.setCornerRadius(DisplayUtil.dip2px_f(DaowayApplication.getContext(), radiusDp));
        // A border is added only for a positive width; zero or negative leaves none.
        if (strokeDp > 0) {
            glodrawable.setStroke(DisplayUtil.dip2px(DaowayApplication.getContext(), strokeDp), strokeColor);
        }
        return glodrawable;
    }

    /**
     * 获取纯色 GradientDrawable 背景，四角独立设置
     *
     * @param solidColor 背景色
     * @param radiusDp   corner radius 单位dp
     */
    public static GradientDrawable getGradientDrawable(@ColorInt int solidColor, float[] radiusDp) {
        return getGradientDrawable(solidColor, radiusDp, 0, 0);
    }

    /**
     * 获取带线框 GradientDrawable 背景
     *
     * @param solidColor  背景色
     * @param radiusDp    corner radius 单位dp
     * @param strokeColor 线条颜色
     * @param strokeDp    线条像素 单位dp
     */
    public static GradientDrawable getGradientDrawable(@ColorInt int solidColor, float[] radiusDp,
                                                       @ColorInt int strokeColor, float strokeDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setUseLevel(false);
        gradientDrawable.setColor(solidColor);
        // Only a four-element array is used; null or any other length leaves the corners
        // unrounded.
        if (radiusDp != null && radiusDp.length == 4) {
            float[] cornerRadii = new float[8];
            for (int i = 0; i < cornerRadii.length; i++) {
                // setCornerRadii takes eight values, an x and y radius per corner ordered
                // top-left, top-right, bottom-right, bottom-left. i / 2 reuses each corner's dp
                // value for both, so {8, 8, 0, 0} rounds only the top corners.
                cornerRadii[i] = DisplayUtil.dip2px_f(DaowayApplication.getContext(), radiusDp[i / 2]);
            }
            gradientDrawable.setCornerRadii(cornerRadii);
        }
        if (strokeDp > 0) {
            gradientDrawable.setStroke(DisplayUtil.dip2px(DaowayApplication.getContext(), strokeDp), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * 获取渐变GradientDrawable 背景，四角一致
     *
     * @param radiusDp   corner radius 单位dp
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     * @param direction  方向
     */
    public static GradientDrawable getGradientDrawable(int radiusDp, GradientDrawable.Orientation direction, @ColorInt int startColor, @ColorInt int endColor) {
        // Two-color linear gradient along the given orientation; the radius here is an int dp
        // value.
        GradientDrawable gradientDrawable = new GradientDrawable(direction, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(DisplayUtil.dip2px_f(DaowayApplication.getContext(), radiusDp));
        return gradientDrawable;
    }

    /**
     * 获取自适应手机分辨率纯色 GradientDrawable 背景，四角一致
     *
     * @param solidColor 背景色
     * @param radiusDp   corner radius 单位dp
     */
    public static GradientDrawable getGradientDrawableScale(@ColorInt int solidColor, float radiusDp) {
        // Expands one radius into four equal corners for the array overload.
        return getGradientDrawableScale(solidColor, new float[]{radiusDp, radiusDp, radiusDp, radiusDp});
    }

    /**
     * 获取自适应手机分辨率纯色 GradientDrawable 背景，四角独立设置
     *
     * @param solidColor 背景色
     * @param radiusDp   corner radius 单位dp
     */
    public static GradientDrawable getGradientDrawableScale(@ColorInt int solidColor, float[] radiusDp) {
        return getGradientDrawableScale(solidColor, radiusDp, 0, 0);
    }

    /**
     * <b>概要</b>:自适应手机分辨率获取四角一致带线框 GradientDrawable 背景
     */
    public static GradientDrawable getGradientDrawableScale(@ColorInt int solidColor, float radiusDp, int strokeColor, float strokeDp) {
        return getGradientDrawableScale(solidColor, new float[]{radiusDp, radiusDp, radiusDp, radiusDp}, strokeColor, strokeDp);
    }

    /**
     * <b>概要</b>:自适应手机分辨率获取带线框 GradientDrawable 背景
     */
    public static GradientDrawable getGradientDrawableScale(@ColorInt int solidColor, float[] radiusDp, int strokeColor, float strokeDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setUseLevel(false);
        gradientDrawable.setColor(solidColor);
        if (radiusDp != null && radiusDp.length == 4) {
            float[] cornerRadii = new float[8];
            for (int i = 0; i < cornerRadii.length; i++) {
                // Same eight-value corner layout as getGradientDrawable, but corners and stroke
                // are converted with DisplayUtil.dip2px_scale instead of dip2px_f and dip2px.
                cornerRadii[i] = DisplayUtil.dip2px_scale(DaowayApplication.getContext(), radiusDp[i / 2]);
            }
            gradientDrawable.setCornerRadii(cornerRadii);
        }
        if (strokeDp > 0) {
            gradientDrawable.setStroke(DisplayUtil.dip2px_scale(DaowayApplication.getContext(), strokeDp), strokeColor);
        }
        return gradientDrawable;
    }


    /**
     * <b>概要</b>:设置View的background背景，radius统一设置
     */
    public static void setViewBackgroundDrawable(View view, @ColorInt int solidColor, int radiusDp) {
        // Passes strokeDp 0, so the stroke color argument has no effect and no border is set.
        setViewBackgroundDrawable(view, solidColor, radiusDp, R.color.translucent, 0);
    }

    /**
     * <b>概要</b>:设置View的background背景，radius独立设置
     */
    public static void setViewBackgroundDrawable(View view, @ColorInt int solidColor, float[] radiusDp) {
        setViewBackgroundDrawable(view, solidColor, radiusDp, R.color.translucent, 0);
    }

    /**
     * <b>概要</b>:修改View的background背景
     */
    public static void setViewBackgroundDrawable(View view, @ColorInt int solidColor, int radiusDp,
                                                 @ColorInt int strokeColor, float strokeDp) {
        // A null view is ignored.
        if (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so the new color and radius do
                // not change other views whose backgrounds came from the same resource.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                gradientDrawable.setColor(solidColor);
                gradientDrawable.setCornerRadius(DisplayUtil.dip2px_f(DaowayApplication.getContext(), radiusDp));
                // With strokeDp 0 any existing border on the reused drawable is kept as it was.
                if (strokeDp > 0) {
                    gradientDrawable.setStroke(DisplayUtil.dip2px(DaowayApplication.getContext(), strokeDp), strokeColor);
                }
            } else {
                // Any other background, including none, is replaced by a new rectangle.
                view.setBackground(MyTextUtil.getGradientDrawable(solidColor, radiusDp, strokeColor, strokeDp));
            }
        }
    }

    /**
     * <b>概要</b>:修改View的background背景
     */
    public static void setViewBackgroundDrawable(View view, @ColorInt int solidColor, float[] radiusDp,
                                                 @ColorInt int strokeColor, float strokeDp) {
        if (view != null) {
            // With a null or non-four-element radius array nothing changes, not even the color.
            if (radiusDp != null && radiusDp.length == 4) {
                Drawable drawable = view.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                    gradientDrawable.setColor(solidColor);
                    float[] cornerRadii = new float[8];
                    for (int i = 0; i < cornerRadii.length; i++) {
                        cornerRadii[i] = DisplayUtil.dip2px_f(DaowayApplication.getContext(), radiusDp[i / 2]);
                    }
                    gradientDrawable.setCornerRadii(cornerRadii);
                    if (strokeDp > 0) {
                        gradientDrawable.setStroke(DisplayUtil.dip2px(DaowayApplication.getContext(), strokeDp), strokeColor);
                    }
                } else {
                    view.setBackground(MyTextUtil.getGradientDrawable(solidColor, radiusDp, strokeColor, strokeDp));
                }
            }
        }
    }

}
