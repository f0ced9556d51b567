/*
 * Converts a small markdown subset into plain text or Android styled text. getTextSplit walks the
 * input and breaks it into line segments. A segment is a title (one to six '#' then a space), a
 * numbered item (one to three digits, '.', space), a bullet ("* ") or normal text, judged at the
 * start of each line. Each segment's MyText constructor removes inline "**" and "==" pairs and
 * records where they were. getParserString joins the cleaned segments, and getSpanDesc appends
 * them to a SpannableStringBuilder, adding line-level spans by type and inline spans shifted by
 * the segment's offset. Parsing keeps no state between calls; the only shared field is the lazily
 * created instance.
 */
package com.android.control.tool;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;

import com.android.application.DaowayApplication;
import com.android.daoway.R;
import com.android.view.CenterAlignImageSpan;

import java.util.ArrayList;

/**
 * 简单的markdown 转换
 */
public class MyMarkdownParserUtil {

    /**
     * These values are stored in MyText.type. TYPE_NORMAL also serves as the scanner state between
     * special lines in getTextSplit.
     */
    private final static int TYPE_NORMAL = 0;//普通文本
    private final static int TYPE_TITLE = 1;//标题
    private final static int TYPE_DIGIT = 2;//数字 例如1.
    private final static int TYPE_POINT = 3;//步骤

    private static MyMarkdownParserUtil instance;

    /**
     * Creates the single instance on first use with double-checked locking. Reuse is harmless
     * because the object holds no per-call data.
     */
    public static MyMarkdownParserUtil getInstance() {
        if (instance == null) {
            synchronized (MyMarkdownParserUtil.class) {
                if (instance == null) instance = new MyMarkdownParserUtil();
            }
        }
        return instance;
    }

    private MyMarkdownParserUtil() {
    }

    /**
     * 抽取出所有文本内容（去掉markdown 标记）
     *
     * @param text 编辑文本
     * @return 文本内容
     */
    public String getParserString(String text) {
        // Null or empty input returns "" without parsing.
        if (MyTextUtil.isEmptyString(text)) return "";
        String result = "";
        try {
            // The joined result has heading hashes and inline marker pairs removed, but it keeps
            // number prefixes such as "1. " and the '*' of bullets.
            ArrayList<MyText> myTexts = getTextSplit(text);
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = myTexts.size(); i < size; i++) {
                sb.append(myTexts.get(i).getText());
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = text;
        }

        return result;
    }

    public SpannableStringBuilder getSpanDesc(String text) throws Exception {
        // Delegates with markdown styling on and a size of 16.
        return getSpanDesc(text, true, 16);
    }

    public SpannableStringBuilder getSpanDesc(String text, boolean hasMarkdown) throws Exception {
        return getSpanDesc(text, hasMarkdown, 16);
    }

    /**
     * size is in dip. It sets the title text size, is measured at size - 1 for number indents, and
     * selects the fallback margins (15 versus any other value). With hasMarkdown false, markers
     * are still stripped, but no spans are added.
     */
    public SpannableStringBuilder getSpanDesc(String text, boolean hasMarkdown, int size) throws Exception {
        if (MyTextUtil.isEmptyString(text)) return new SpannableStringBuilder();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        ArrayList<MyText> myTexts = getTextSplit(text);
        for (int i = 0, s = myTexts.size(); i < s; i++) {
            MyText item = myTexts.get(i);
            // start is this segment's offset in sb. Line spans cover start to sb.length(), and
            // inline style offsets are shifted by it.
            int start = sb.length();
            sb.append(item.getText());
            //缩进
            if (hasMarkdown) {
                try {
                    if (item.getType() == TYPE_TITLE) {
                        //标题
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
                        sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(DaowayApplication.getContext(), size)), start,
                                sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (item.getType() == TYPE_DIGIT) {
                        //数字缩进
                        String digitStr = "";
                        try {
                            // Takes everything up to one character past the first '.'. For "12.
                            // step", indexOf gives 2, so digitStr is "12. ".
                            digitStr = item.getText().substring(0, item.getText().indexOf(".") + 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The prefix width becomes the indent for wrapped lines, so they line up
                        // under the text after the number. The first line gets no margin because
                        // the number already fills that space.
                        int spanStart = MyTextUtil.getStringWidth(digitStr, size - 1);
                        // When measurement yields zero, a fixed indent is used instead: 16 dip
                        // when size is 15, otherwise 18 dip.
                        if (spanStart == 0) {
                            spanStart = DisplayUtil.dip2px(DaowayApplication.getContext(), size == 15 ? 16.0F : 18.0F);
                        }
                        sb.setSpan(new LeadingMarginSpan.Standard(0, spanStart), start, sb.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (item.getType() == TYPE_POINT) {
                        //步骤
                        int spanStart = DisplayUtil.dip2px(DaowayApplication.getContext(), size == 15 ? 9.0F : 10.0F);
                        sb.setSpan(new LeadingMarginSpan.Standard(0, spanStart), start, sb.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //添加圆点标识
                        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(DaowayApplication.getInstance().currActivity, R.mipmap.img_desc_point);
                        // The image replaces only the '*' kept at the start of the bullet text, so
                        // the following space still separates it from the words.
                        sb.setSpan(centerAlignImageSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //设置特殊键值
                for (int j = 0, size2 = item.getTextStyles().size(); j < size2; j++) {
                    MyTextStyle style = item.getTextStyles().get(j);
                    try {
                        if (TextUtils.equals(style.getType(), MyTextStyle.TYPE_BOLD)) {
                            //加粗
                            sb.setSpan(new StyleSpan(Typeface.BOLD), style.getStart() + start, style.getEnd() + start,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (TextUtils.equals(style.getType(), MyTextStyle.TYPE_COLOR)) {
                            //颜色
                            sb.setSpan(new ForegroundColorSpan(0xffE94840), style.getStart() + start, style.getEnd() + start,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sb;
    }

    /**
     * 按行拆分text 并解析行的特殊样式
     */
    private ArrayList<MyText> getTextSplit(String text) throws Exception {
        ArrayList<MyText> result = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        char[] textChars = text.toCharArray();
        // currType is TYPE_NORMAL while reading plain text. Once a line marker is seen, it holds
        // that line's type until the line's '\n' or the last character.
        int currType = TYPE_NORMAL;

        for (int i = 0, size = textChars.length; i < size; i++) {
            char c = textChars[i];
            if (currType == TYPE_NORMAL) {
                //普通文本
                if ((i == 0 || textChars[i - 1] == '\n') && i < size - 2) {
                    char c2 = textChars[i + 1];
                    char c3 = textChars[i + 2];
                    //以<换行>开头 或 整个文本的第一个字符
                    if (c == '#') {
                        //标题
                        boolean hasTitle = false;
                        int n = 0;
                        // n is the number of '#' characters, which is also the offset from i to
                        // the following space.
                        n = checkHasTitle(textChars, i);
                        if (n != -1) {
                            //是
                            hasTitle = true;
                        }

                        if (hasTitle) {
                            if (sb.length() > 0) {
                                result.add(new MyText(sb.toString(), TYPE_NORMAL));
                                sb = new StringBuilder();
                            }
                            // Moving i by n plus the loop step skips the hashes and the space. For
                            // "## Head", i goes from 0 to 2, then to 3, so the title text starts
                            // at "Head".
                            i += n;
                            currType = TYPE_TITLE;
                            continue;
                        }
                    }

                    //数字类型 数字.+空格
                    if (Character.isDigit(c)) {
                        int n = 0;
                        // n is the digit count plus one, which is the offset from i to the space
                        // after the '.'.
                        n = checkHasDigit(textChars, i);
                        if (n != -1) {
                            if (sb.length() > 0) {
                                result.add(new MyText(sb.toString(), TYPE_NORMAL));
                                sb = new StringBuilder();
                            }
                            // The number prefix is kept in the text. For "12. x", n = 3, so i
                            // lands on the space at index 3, and c, c2, c3 plus textChars[i]
                            // rebuild "12. ". For n = 4, textChars[i - 1] supplies the '.'.
                            i += n;
                            currType = TYPE_DIGIT;
                            if (n == 2) {
                                sb.append(c);
                                sb.append(c2);
                                sb.append(c3);
                            } else if (n == 3) {
                                sb.append(c);
                                sb.append(c2);
                                sb.append(c3);
                                sb.append(textChars[i]);
                            } else if (n == 4) {
                                sb.append(c);
                                sb.append(c2);
                                sb.append(c3);
                                sb.append(textChars[i - 1]);
                                sb.append(textChars[i]);
                            }
                            continue;
                        }
                    }

                    //步骤
                    if (c == '*' && c2 == ' ') {
                        //步骤
                        if (sb.length() > 0) {
                            result.add(new MyText(sb.toString(), TYPE_NORMAL));
                            sb = new StringBuilder();
                        }
                        sb.append(c);
                        sb.append(c2);
                        i++;
                        currType = TYPE_POINT;
                        continue;
                    }
                }
                //其他
                sb.append(c);
                // A normal line is emitted including its '\n'. That makes the next character pass
                // the line-start test.
                if (c == '\n') {
                    //换行
                    result.add(new MyText(sb.toString(), TYPE_NORMAL));
                    sb = new StringBuilder();
                }
            } else {
                //特殊样式文本
                if (i == textChars.length - 1) {
                    //最后一个单字符
                    sb.append(c);
                    result.add(new MyText(sb.toString(), currType));
                    sb = new StringBuilder();
                    currType = TYPE_NORMAL;
                } else if (c == '\n') {
                    //换行
                    sb.append(c);
                    result.add(new MyText(sb.toString(), currType));
                    sb = new StringBuilder();
                    currType = TYPE_NORMAL;
                } else {
                    //其他字符
                    sb.append(c);
                }
            }
        }
        // Emits any remaining normal text with no trailing newline. It also runs when a marker was
        // consumed at the very end, as in text ending with "1. ", and that segment is emitted as
        // TYPE_NORMAL.
        if (sb.length() > 0) {
            result.add(new MyText(sb.toString(), TYPE_NORMAL));
        }
        return result;
    }

    private int checkHasTitle(char[] textChars, int i) {
        // The checks run from one '#' to six, and the first one that matches decides the result.
        // Seven or more hashes give -1.
        if (checkHasTitle(textChars, i, 0)) {
            return 1;
        } else if (checkHasTitle(textChars, i, 1)) {
            return 2;
        } else if (checkHasTitle(textChars, i, 2)) {
            return 3;
        } else if (checkHasTitle(textChars, i, 3)) {
            return 4;
        } else if (checkHasTitle(textChars, i, 4)) {
            return 5;
        } else if (checkHasTitle(textChars, i, 5)) {
            return 6;
        }
        return -1;
    }

    /**
     * 检验是否存在 # 标题
     */
    private boolean checkHasTitle(char[] textChars, int i, int num) {
        // This bound guarantees that index i + num + 1, the character expected to be a space,
        // exists.
        if (i < textChars.length - (1 + num)) {
            char c = textChars[i + num];
            char c2 = textChars[i + num + 1];
            for (int k = 0; k < num; k++) {
                if (textChars[i + k] != '#') return false;
            }
            if (c == '#' && c2 == ' ') {
                return true;
            }
        }
        return false;
    }

    /**
     * 检验是否存在 数字.+空格
     */
    private int checkHasDigit(char[] textChars, int i) {

        // The checks run from one digit to three, returning 2, 3 or 4. Four or more digits give
        // -1.
        if (checkHasDigit(textChars, i, 0)) {
            return 2;
        } else if (checkHasDigit(textChars, i, 1)) {
            return 3;
        } else if (checkHasDigit(textChars, i, 2)) {
            return 4;
        }
        return -1;
    }

    private boolean checkHasDigit(char[] textChars, int i, int num) {
        // This bound guarantees that index i + num + 2, the character expected to be a space,
        // exists.
        if (i < textChars.length - (2 + num)) {
            char c = textChars[i + num];
            char c2 = textChars[i + num + 1];
            char c3 = textChars[i + num + 2];
            for (int k = 0; k < num; k++) {
                if (!Character.isDigit(textChars[i + k])) return false;
            }
            if (Character.isDigit(c) && c2 == '.' && c3 == ' ') {
                return true;
            }
        }

        return false;
    }

    /**
     * Holds one line segment. Its text is final after construction because the inline markers are
     * removed in the constructor.
     */
    private static class MyText {
        private String text;
        private int type;//标记类型

        private ArrayList<MyTextStyle> mTextStyles;//文本特殊标记

        public MyText(String text, int type) {
            this.text = text;
            this.type = type;
            // Bold is parsed first, so the color pass scans text that no longer contains "**".
            // Both passes add to the same style list.
            if (!MyTextUtil.isEmptyString(text)) {
                parserTextSubStyle(this.text, MyTextStyle.TYPE_BOLD);
                parserTextSubStyle(this.text, MyTextStyle.TYPE_COLOR);
            }
        }

        //解析子样式
        private void parserTextSubStyle(String text, String type) {
            char[] textChars = text.toCharArray();
            char subStyleChar;
            if (TextUtils.equals(type, MyTextStyle.TYPE_BOLD)) {
                subStyleChar = '*';
            } else if (TextUtils.equals(type, MyTextStyle.TYPE_COLOR)) {
                subStyleChar = '=';
            } else {
                return;
            }
            //记录标记
            ArrayList<Integer> delIndexs = new ArrayList<>();
            // Zero works as the "not yet set" value because the content of a pair starts at index
            // 2 at the earliest.
            int markStart = 0;
            boolean openMark = false;
            for (int i = 0, size = textChars.length; i < size; i++) {
                char c = textChars[i];
                if (i < textChars.length - 1) {
                    char c2 = textChars[i + 1];
                    if (!openMark) {
                        // Skipping the second marker plus the loop step leaves i on the first
                        // character inside the pair.
                        if (c == subStyleChar && c2 == subStyleChar) {
                            //开启
                            i++;
                            openMark = true;
                        }
                    } else {
                        //已开启 抽取特殊样式
                        if (markStart == 0) {
                            //设置标记起点
                            markStart = i;
                        }
                        // Records the two opening and two closing indices in ascending order. An
                        // empty pair such as "****" is removed without a style, since markStart
                        // equals i there.
                        if (c == subStyleChar && c2 == subStyleChar) {
                            //解析标记内容 删除 *或= 标记
                            delIndexs.add(markStart - 2);
                            delIndexs.add(markStart - 1);
                            delIndexs.add(i);
                            delIndexs.add(i + 1);
                            if (markStart < i) {
                                getTextStyles().add(new MyTextStyle(type, markStart, i));
                            }
                            markStart = 0;
                            openMark = false;//关闭标记
                            i++;
                        }
                    }
                }
            }

            // An opening pair that is never closed records nothing, so its markers stay in the
            // text.
            if (delIndexs.size() > 0) {
                StringBuilder sb = new StringBuilder(text);
                // Deleting from the highest index down keeps the lower indices still to be deleted
                // valid. For "a**bc**d", the deletions are 6, 5, 2 and 1, and style (3, 5) shifts
                // to (1, 3), which covers "bc" in "abcd".
                for (int i = delIndexs.size() - 1; i >= 0; i--) {
                    int delIndex = delIndexs.get(i);
                    sb = sb.deleteCharAt(delIndex);
                    // Every style in the list is shifted, including those from the earlier bold
                    // pass, so they stay aligned after the color markers are removed.
                    for (MyTextStyle style : getTextStyles()) {
                        if (style.getStart() > delIndex) {
                            style.setStart(style.getStart() - 1);
                        }
                        if (style.getEnd() > delIndex) {
                            style.setEnd(style.getEnd() - 1);
                        }
                    }
                }
                this.text = sb.toString();
            }
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ArrayList<MyTextStyle> getTextStyles() {
            // The list is created on first access, so callers never receive null.
            if (mTextStyles == null) mTextStyles = new ArrayList<>();
            return mTextStyles;
        }

        public void setmTextStyles(ArrayList<MyTextStyle> mTextStyles) {
            this.mTextStyles = mTextStyles;
        }
    }

    /**
     * A style range with start inclusive and end exclusive, over the segment's cleaned text,
     * tagged as TYPE_BOLD or TYPE_COLOR.
     */
    private static class MyTextStyle {
        public static final String TYPE_BOLD = "bold";//加粗
        public static final String TYPE_COLOR = "color";//颜色
        private String type;
        private int start;
        private int end;

        public MyTextStyle(String type, int start, int end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
