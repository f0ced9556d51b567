/*
 * Keeps the tag texts in mTexts, with one TextView child per text at the same index, and the
 * optional fold ImageView added after them. The selection lives in mSelectedIndex or
 * mSelectedTexts and is pushed onto the children by refreshSelectedState. onMeasure and onLayout
 * both go through layoutChildren. It measures the tags, breaks them into lines by width or column
 * count, limits the shown lines by the max-line and fold settings, and on the layout pass places
 * the shown tags and sets the others to GONE. The index-based selection setters check against
 * mTexts, so they act only after setTextViews.
 */
package com.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.daoway.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A wrapping row of text tags (times, skus, remarks, search words). Tags flow left to right and
 * wrap to new lines, or sit in a fixed number of columns (attr columnNum). In single mode one tag
 * is selected by index; in multiple mode (setMultipleSelection) any number of tags are selected,
 * remembered by their texts so a selection set before the tags still applies. Selected tags are
 * shown through the view's selected state (their text color and background selectors). With
 * attr isFold and more lines than textFoldLineNum, only those lines are shown plus a fold button
 * that opens or closes the rest and is reported to OnFoldClickListener.
 */
public class MultipleTextViewGroup extends ViewGroup {

    /**
     * Tapping a tag reports the tag view and its index.
     */
    public interface OnMultipleTVItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Tapping the fold button reports it with 1 when the tags were folded (now opened) and 0
     * when they were open (now folded).
     */
    public interface OnFoldClickListener {
        void onFoldClick(View view, int isFold);
    }

    /**
     * The texts in child order: mTexts.get(i) belongs to child i, and the fold view, if any, comes
     * after all tags.
     */
    private final List<String> mTexts = new ArrayList<>();
    /**
     * Holds texts, not indices, so equal texts are selected together and a selection survives
     * setTextViews.
     */
    private final Set<String> mSelectedTexts = new HashSet<>();
    /**
     * -1 means no tag is selected in single mode.
     */
    private int mSelectedIndex = -1;
    private boolean mMultipleSelection;
    private boolean mClickable = true;
    /**
     * 0 means use the width from the measure spec.
     */
    private int mLayoutWidth;
    /**
     * True while folded; setTextViews sets it back to true.
     */
    private boolean mFolded = true;

    private OnMultipleTVItemClickListener mItemClickListener;
    private OnFoldClickListener mFoldClickListener;
    private ImageView mFoldView;

    // Attributes
    private boolean mAlignCenter;
    /**
     * 0 lets tags flow by width; above 0, each line holds that many columns of equal width.
     */
    private int mColumnNum;
    private int mImgFoldClose;
    private int mImgFoldOpen;
    private boolean mIsFold;
    private boolean mOverspread;
    private int mTextBackground;
    private ColorStateList mTextColor;
    private int mTextFoldBackground;
    /**
     * Number of lines shown while folded; defaults to 1.
     */
    private int mTextFoldLineNum;
    private int mTextFoldWidth;
    /**
     * 0 lets each tag take its natural height.
     */
    private int mTextHeight;
    private int mTextLineMargin;
    /**
     * 0 means no limit on the number of lines.
     */
    private int mTextMaxLineNum;
    private int mTextPaddingBottom;
    private int mTextPaddingLeft;
    private int mTextPaddingRight;
    private int mTextPaddingTop;
    private boolean mTextSelectedBold;
    private boolean mTextSingleLine;
    private float mTextSize;
    private int mTextWordMargin;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults apply without attributes. Each attribute getter below falls back to the
        // current value, so only the attributes that are present override them.
        mTextColor = ColorStateList.valueOf(Color.parseColor("#333333"));
        mTextSize = dp(13);
        mTextPaddingLeft = mTextPaddingRight = dp(10);
        mTextPaddingTop = mTextPaddingBottom = dp(5);
        mTextWordMargin = dp(10);
        mTextLineMargin = dp(10);
        mTextFoldLineNum = 1;
        mTextFoldWidth = dp(30);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextViewGroup);
            mAlignCenter = a.getBoolean(R.styleable.MultipleTextViewGroup_alignCenter, false);
            mColumnNum = a.getInt(R.styleable.MultipleTextViewGroup_columnNum, 0);
            mImgFoldClose = a.getResourceId(R.styleable.MultipleTextViewGroup_imgFoldClose, 0);
            mImgFoldOpen = a.getResourceId(R.styleable.MultipleTextViewGroup_imgFoldOpen, 0);
            mIsFold = a.getBoolean(R.styleable.MultipleTextViewGroup_isFold, false);
            mOverspread = a.getBoolean(R.styleable.MultipleTextViewGroup_overspread, false);
            mTextBackground = a.getResourceId(R.styleable.MultipleTextViewGroup_textBackground, 0);
            ColorStateList color = a.getColorStateList(R.styleable.MultipleTextViewGroup_textColor);
            if (color != null) {
                mTextColor = color;
            }
            mTextFoldBackground = a.getResourceId(R.styleable.MultipleTextViewGroup_textFoldBackground, 0);
            mTextFoldLineNum = a.getInt(R.styleable.MultipleTextViewGroup_textFoldLineNum, mTextFoldLineNum);
            mTextFoldWidth = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textFoldWidth, mTextFoldWidth);
            mTextHeight = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textHeight, 0);
            mTextLineMargin = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textLineMargin, mTextLineMargin);
            mTextMaxLineNum = a.getInt(R.styleable.MultipleTextViewGroup_textMaxLineNum, 0);
            mTextPaddingBottom = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingBottom, mTextPaddingBottom);
            mTextPaddingLeft = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingLeft, mTextPaddingLeft);
            mTextPaddingRight = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingRight, mTextPaddingRight);
            mTextPaddingTop = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingTop, mTextPaddingTop);
            mTextSelectedBold = a.getBoolean(R.styleable.MultipleTextViewGroup_textSelectedBold, false);
            // Defaults to true, so long tags are ellipsized on one line.
            mTextSingleLine = a.getBoolean(R.styleable.MultipleTextViewGroup_textSingleLine, true);
            mTextSize = a.getDimension(R.styleable.MultipleTextViewGroup_textSize, mTextSize);
            mTextWordMargin = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textWordMargin, mTextWordMargin);
            a.recycle();
        }
    }

    /**
     * The cast truncates: 13 dp at density 2.625 is 34.125, which becomes 34 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows these texts as tags that respond to taps.
     */
    public void setTextViews(List<String> texts) {
        setTextViews(texts, true);
    }

    /**
     * Shows these texts as tags. With clickable false the tags are plain labels: taps are not
     * reported and nothing gets selected. The single selection is cleared; the multiple
     * selection is kept by text.
     */
    public void setTextViews(List<String> texts, boolean clickable) {
        // The texts are copied, so later changes to the caller's list do not reach this group.
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mClickable = clickable;
        mSelectedIndex = -1;
        mFolded = true;
        // All children, including the old fold view, are removed. Tags are re-added in index order
        // so child i matches mTexts.get(i).
        removeAllViews();
        mFoldView = null;
        for (int i = 0; i < mTexts.size(); i++) {
            addView(createTextView(mTexts.get(i), i));
        }
        // The fold button is created whenever isFold is set, but layoutChildren shows it only when
        // the lines exceed mTextFoldLineNum.
        if (mIsFold) {
            mFoldView = new ImageView(getContext());
            mFoldView.setScaleType(ImageView.ScaleType.CENTER);
            if (mTextFoldBackground != 0) {
                mFoldView.setBackgroundResource(mTextFoldBackground);
            }
            mFoldView.setOnClickListener(v -> {
                // The listener gets the state before the click: 1 if it was folded.
                int wasFolded = mFolded ? 1 : 0;
                mFolded = !mFolded;
                refreshFoldImage();
                // A new layout is needed to show or hide the lines past the fold limit.
                requestLayout();
                if (mFoldClickListener != null) {
                    mFoldClickListener.onFoldClick(v, wasFolded);
                }
            });
            refreshFoldImage();
            addView(mFoldView);
        }
        // Applies the multiple selection, which is kept by text, to the new children.
        refreshSelectedState();
    }

    private TextView createTextView(String text, int index) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // mTextSize is already in pixels, from dp() or getDimension.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tv.setTextColor(mTextColor);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight, mTextPaddingBottom);
        if (mTextSingleLine) {
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (mTextBackground != 0) {
            tv.setBackgroundResource(mTextBackground);
        }
        if (mClickable) {
            // A tap only reports the index captured at creation. The selection changes only when
            // the listener calls the setters.
            tv.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, index);
                }
            });
        }
        return tv;
    }

    private void refreshFoldImage() {
        if (mFoldView != null) {
            // The image id is chosen by fold state; an id of 0 leaves the current image.
            int res = mFolded ? mImgFoldClose : mImgFoldOpen;
            if (res != 0) {
                mFoldView.setImageResource(res);
            }
        }
    }

    private void refreshSelectedState() {
        // Bounded by both counts, so the fold view, which comes after the tags, never gets a
        // selected state.
        for (int i = 0; i < mTexts.size() && i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected;
            if (mMultipleSelection) {
                // Every tag with a text in the set is selected, wherever it sits.
                selected = mSelectedTexts.contains(mTexts.get(i));
            } else {
                selected = i == mSelectedIndex;
            }
            child.setSelected(selected);
            // The typeface is set only with textSelectedBold; otherwise it is left untouched.
            if (mTextSelectedBold && child instanceof TextView) {
                ((TextView) child).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnFoldClickListener(OnFoldClickListener listener) {
        mFoldClickListener = listener;
    }

    /**
     * Switches between single selection (by index) and multiple selection (by text).
     */
    public void setMultipleSelection(boolean multiple) {
        mMultipleSelection = multiple;
        // The other mode's selection is kept, so switching back shows it again.
        refreshSelectedState();
    }

    /**
     * Selects only the tag at this index; -1 or an index out of range selects none.
     */
    public void setSelectedIndex(int index) {
        // Example: with 5 tags, index 5 becomes -1 and clears the selection.
        mSelectedIndex = index >= 0 && index < mTexts.size() ? index : -1;
        refreshSelectedState();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Out-of-range indices are ignored, including any index while there are no tags.
     */
    public void setMultipleSelectedIndex(int index) {
        if (index >= 0 && index < mTexts.size()) {
            mSelectedTexts.add(mTexts.get(index));
            refreshSelectedState();
        }
    }

    public void setMultipleUnSelectedIndex(int index) {
        if (index >= 0 && index < mTexts.size()) {
            mSelectedTexts.remove(mTexts.get(index));
            refreshSelectedState();
        }
    }

    public void toggleMultipleSelectedIndex(int index) {
        if (index >= 0 && index < mTexts.size()) {
            String text = mTexts.get(index);
            // remove returns false when the text was absent; it is then added, so each call flips
            // the state.
            if (!mSelectedTexts.remove(text)) {
                mSelectedTexts.add(text);
            }
            refreshSelectedState();
        }
    }

    /**
     * Replaces the multiple selection with these texts (also before the tags are set).
     */
    public void setSelectedList(ArrayList<String> selected) {
        mSelectedTexts.clear();
        if (selected != null) {
            mSelectedTexts.addAll(selected);
        }
        refreshSelectedState();
    }

    /**
     * The texts of the selected tags, in tag order. In single mode, the one selected tag.
     */
    public ArrayList<String> getSelectedList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mTexts.size(); i++) {
            String text = mTexts.get(i);
            boolean selected = mMultipleSelection ? mSelectedTexts.contains(text) : i == mSelectedIndex;
            // Each text appears once even if several tags share it.
            if (selected && !list.contains(text)) {
                list.add(text);
            }
        }
        return list;
    }

    /**
     * Lays the tags out for this width instead of the measured one (for a group measured before
     * its dialog or screen has a size).
     */
    public void setLayoutWidth(int width) {
        mLayoutWidth = width;
        requestLayout();
    }

    /**
     * Goes back to laying out the tags in the measured width.
     */
    public void resetLayoutWidth() {
        mLayoutWidth = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = mLayoutWidth > 0 ? mLayoutWidth : specWidth;
        // An override is capped by a spec width the parent sets: a layout width of 800 with an
        // AT_MOST 600 spec gives 600.
        if (mLayoutWidth > 0 && specWidth > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, specWidth);
        }
        if (width <= 0) {
            // With no width at all, the screen width is used.
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // This is the measure pass: it sizes the tags and finds the height without placing
        // anything.
        int height = layoutChildren(width, false);
        // The group takes the spec width unless that is UNSPECIFIED, even when its tags use less.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : specWidth;
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same width rule as onMeasure, capped by the width actually given, so lines
        // break the same way.
        int width = mLayoutWidth > 0 ? Math.min(mLayoutWidth, r - l) : r - l;
        layoutChildren(width, true);
    }

    /**
     * Measures (and with layout true places) the tags for this total width and returns the
     * height they take. Tags past the last allowed line are hidden.
     */
    private int layoutChildren(int totalWidth, boolean layout) {
        // Clamped so padding wider than the view cannot give a negative width.
        int contentWidth = Math.max(0, totalWidth - getPaddingLeft() - getPaddingRight());
        int tagCount = mTexts.size();
        boolean foldActive = false;
        int maxLines = mTextMaxLineNum > 0 ? mTextMaxLineNum : Integer.MAX_VALUE;

        // With a tag height set, every tag is measured exactly that tall; otherwise each takes its
        // natural height.
        int childHeightSpec = mTextHeight > 0
                ? MeasureSpec.makeMeasureSpec(mTextHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int columnWidth = 0;
        if (mColumnNum > 0) {
            // Example: a content width of 300, a margin of 10 and 4 columns give (300 - 30) / 4 =
            // 67 px per column.
            columnWidth = (contentWidth - mTextWordMargin * (mColumnNum - 1)) / mColumnNum;
        }
        for (int i = 0; i < tagCount; i++) {
            View child = getChildAt(i);
            // AT_MOST caps a free-flowing tag at one line's width.
            int widthSpec = columnWidth > 0
                    ? MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
            child.measure(widthSpec, childHeightSpec);
        }

        // Lines: the index of the first tag of each line.
        List<int[]> lines = new ArrayList<>();
        // Each entry is {first index, end index exclusive}.
        int start = 0;
        while (start < tagCount) {
            int x = 0;
            int end = start;
            while (end < tagCount) {
                int w = getChildAt(end).getMeasuredWidth();
                // The first tag of a line has no leading margin. Example: widths 60, 80 and 40, a
                // margin of 10 and a content width of 150 give 60, then 150, which still fits,
                // then 200, which breaks before the third tag.
                int next = x == 0 && end == start ? w : x + mTextWordMargin + w;
                // end > start keeps at least one tag per line, even one wider than the content, so
                // the outer loop always moves on.
                if (end > start && (next > contentWidth || (mColumnNum > 0 && end - start >= mColumnNum))) {
                    break;
                }
                x = next;
                end++;
            }
            lines.add(new int[]{start, end});
            start = end;
        }

        int shownLines = Math.min(lines.size(), maxLines);
        // Folding applies only when there are more lines than the fold limit. While open, the
        // lines are limited only by maxLines.
        if (mIsFold && mFoldView != null && lines.size() > mTextFoldLineNum) {
            foldActive = true;
            if (mFolded) {
                shownLines = Math.min(shownLines, mTextFoldLineNum);
            }
        }

        int y = getPaddingTop();
        int lastLineBottom = y;
        for (int li = 0; li < lines.size(); li++) {
            int[] line = lines.get(li);
            // Lines past the shown count are still walked so their tags get set to GONE on the
            // layout pass.
            boolean visible = li < shownLines;
            int lineHeight = 0;
            int used = 0;
            for (int i = line[0]; i < line[1]; i++) {
                View child = getChildAt(i);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                used += child.getMeasuredWidth() + (i > line[0] ? mTextWordMargin : 0);
            }
            int extra = 0;
            int x = getPaddingLeft();
            int count = line[1] - line[0];
            // Overspread splits the leftover width evenly, e.g. content 300, used 240 and 3 tags
            // give 20 px more per tag. It applies only without columns and takes precedence over
            // centring.
            if (mOverspread && count > 0 && columnWidth == 0) {
                extra = (contentWidth - used) / count;
            } else if (mAlignCenter) {
                x += (contentWidth - used) / 2;
            }
            for (int i = line[0]; i < line[1]; i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth() + extra;
                // In the measure pass each widened tag is measured exactly at its new width, so
                // its text is laid out for the size it gets.
                if (extra > 0 && !layout) {
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), childHeightSpec);
                }
                if (layout) {
                    if (visible) {
                        child.setVisibility(VISIBLE);
                        child.layout(x, y, x + w, y + child.getMeasuredHeight());
                    } else {
                        // Hidden tags are GONE, so they are neither drawn nor touchable.
                        child.setVisibility(GONE);
                    }
                }
                // x moves on for hidden tags too; their positions are not used.
                x += w + mTextWordMargin;
            }
            // Only shown lines add to y and to the height, so folded lines take no space.
            if (visible) {
                // The bottom is taken before the line margin is added, so the height excludes a
                // trailing margin.
                lastLineBottom = y + lineHeight;
                y += lineHeight + mTextLineMargin;
            }
        }

        if (mFoldView != null) {
            if (foldActive) {
                // The button is as tall as the first tag on the first line, or 24 dp when no line
                // is shown.
                int foldHeight = shownLines > 0 ? getChildAt(lines.get(0)[0]).getMeasuredHeight() : dp(24);
                mFoldView.measure(MeasureSpec.makeMeasureSpec(mTextFoldWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(foldHeight, MeasureSpec.EXACTLY));
                if (layout) {
                    // The fold button sits at the right end of the last shown line.
                    int right = getPaddingLeft() + contentWidth;
                    // Bottom-aligned with the last shown line, so it can overlap the tags at that
                    // line's right end.
                    int top = lastLineBottom - foldHeight;
                    mFoldView.setVisibility(VISIBLE);
                    mFoldView.layout(right - mTextFoldWidth, top, right, top + foldHeight);
                }
            } else if (layout) {
                // Hidden when all lines fit within the fold limit.
                mFoldView.setVisibility(GONE);
            }
        }
        // With no tags only the padding counts; otherwise the height runs to the bottom of the
        // last shown line plus the bottom padding.
        return (tagCount == 0 ? getPaddingTop() : lastLineBottom) + getPaddingBottom();
    }
}
