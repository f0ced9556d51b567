package com.android.view.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.daoway.R;

/**
 * A row of star pictures (attrs starCount, starEmpty, starFill, starHalf, starImageSize,
 * starPadding). Touching a star sets the rating to that star (to its half with stepSize half and
 * a touch on the star's left half), and lifting the finger reports the rating to the listener.
 * setStar shows a rating, kept between 0 and the star count, without reporting it.
 */
public class ImageRatingBar extends LinearLayout {

    /**
     * stepSize values: ratings go by half stars or by whole stars.
     */
    private static final int STEP_HALF = 0;
    private static final int STEP_FULL = 1;

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private OnRatingChangeListener mOnRatingChangeListener;
    private int starCount = 5;
    private Drawable starEmpty;
    private Drawable starFill;
    private Drawable starHalf;
    private int starImageSize;
    private int starPadding;
    private int stepSize = STEP_FULL;
    private float mRating;

    public ImageRatingBar(Context context) {
        this(context, null);
    }

    public ImageRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        float star = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageRatingBar);
            starCount = a.getInt(R.styleable.ImageRatingBar_starCount, starCount);
            starEmpty = a.getDrawable(R.styleable.ImageRatingBar_starEmpty);
            starFill = a.getDrawable(R.styleable.ImageRatingBar_starFill);
            starHalf = a.getDrawable(R.styleable.ImageRatingBar_starHalf);
            starImageSize = a.getDimensionPixelSize(R.styleable.ImageRatingBar_starImageSize, 0);
            starPadding = a.getDimensionPixelSize(R.styleable.ImageRatingBar_starPadding, 0);
            star = a.getFloat(R.styleable.ImageRatingBar_starStep, 0);
            stepSize = a.getInt(R.styleable.ImageRatingBar_stepSize, STEP_FULL);
            a.recycle();
        }
        for (int i = 0; i < starCount; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = starImageSize > 0
                    ? new LayoutParams(starImageSize, starImageSize)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.leftMargin = starPadding;
            }
            addView(iv, lp);
        }
        setStar(star);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    /**
     * Shows this rating: whole stars filled, a half star for a half (with stepSize half), the
     * rest empty.
     */
    public void setStar(float rating) {
        rating = Math.max(0, Math.min(starCount, rating));
        if (stepSize == STEP_HALF) {
            rating = Math.round(rating * 2) / 2f;
        } else {
            rating = (float) Math.ceil(rating);
        }
        mRating = rating;
        int full = (int) rating;
        boolean half = rating - full > 0;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView iv = (ImageView) getChildAt(i);
            Drawable d;
            if (i < full) {
                d = starFill;
            } else if (i == full && half) {
                d = starHalf != null ? starHalf : starFill;
            } else {
                d = starEmpty;
            }
            iv.setImageDrawable(d == null ? null : d.getConstantState() != null
                    ? d.getConstantState().newDrawable() : d);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setStar(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setStar(ratingAt(event.getX()));
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(mRating);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The rating for a touch at x: the star under it, counted whole, or half when stepSize is
     * half and the touch is on the star's left half. Left of the stars is 0, right of them all.
     */
    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View star = getChildAt(i);
            if (x < star.getRight()) {
                if (x < star.getLeft()) {
                    return i;
                }
                if (stepSize == STEP_HALF && x < (star.getLeft() + star.getRight()) / 2f) {
                    return i + 0.5f;
                }
                return i + 1;
            }
        }
        return x <= 0 ? 0 : starCount;
    }
}
