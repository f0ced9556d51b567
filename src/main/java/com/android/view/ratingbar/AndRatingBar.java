/*
 * Reads the star look from XML attributes. When both star and background pictures are given, they
 * are stacked into a three-layer drawable using the platform's background, secondary-progress and
 * progress ids. The layers are tinted unless keepOriginColor is set, and mirrored when right2Left
 * is set. The constructor installs one platform listener that forwards each change to two stored
 * listeners, the platform-style one first.
 */
package com.android.view.ratingbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.android.daoway.R;

/**
 * RatingBar drawn with the app's star colors or pictures (attrs starColor, subStarColor, bgColor,
 * or starDrawable and bgDrawable; right2Left fills from the right). The rating always lies between
 * 0 and the number of stars. Besides the platform listener, setOnRatingChangeListener hears
 * every change together with this bar.
 */
public class AndRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingChangeListener mOnRatingChangeListener;
    /**
     * Both listeners start null and are read only by the forwarding lambda set in the constructor.
     */
    private RatingBar.OnRatingBarChangeListener mOnRatingBarChangeListener;

    public AndRatingBar(Context context) {
        // With null attrs no styling is applied, but the forwarding listener is still installed.
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndRatingBar);
            ColorStateList starColor = a.getColorStateList(R.styleable.AndRatingBar_starColor);
            ColorStateList subStarColor = a.getColorStateList(R.styleable.AndRatingBar_subStarColor);
            ColorStateList bgColor = a.getColorStateList(R.styleable.AndRatingBar_bgColor);
            Drawable starDrawable = a.getDrawable(R.styleable.AndRatingBar_starDrawable);
            Drawable bgDrawable = a.getDrawable(R.styleable.AndRatingBar_bgDrawable);
            boolean keepOriginColor = a.getBoolean(R.styleable.AndRatingBar_keepOriginColor, false);
            boolean right2Left = a.getBoolean(R.styleable.AndRatingBar_right2Left, false);
            a.recycle();

            if (starDrawable != null && bgDrawable != null) {
                // The secondary layer is a mutated copy, so tinting it cannot recolor the
                // background layer; without a constant state both layers share one drawable.
                Drawable secondary = bgDrawable.getConstantState() != null
                        ? bgDrawable.getConstantState().newDrawable().mutate() : bgDrawable;
                // Array order is drawing order, so the filled stars (index 2) paint over the
                // background.
                LayerDrawable layers = new LayerDrawable(new Drawable[]{bgDrawable, secondary, starDrawable});
                layers.setId(0, android.R.id.background);
                layers.setId(1, android.R.id.secondaryProgress);
                layers.setId(2, android.R.id.progress);
                // Tiled, so one star picture repeats once per star.
                setProgressDrawableTiled(layers);
            }
            // Pictures keep their own colors when keepOriginColor is set.
            if (!keepOriginColor) {
                if (starColor != null) {
                    setProgressTintList(starColor);
                }
                if (subStarColor != null) {
                    setSecondaryProgressTintList(subStarColor);
                }
                if (bgColor != null) {
                    setProgressBackgroundTintList(bgColor);
                }
            }
            if (right2Left) {
                setLayoutDirection(LAYOUT_DIRECTION_RTL);
            }
        }
        // Only super registers a listener, because the override below just stores one; this keeps
        // the forwarder in place.
        super.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (mOnRatingBarChangeListener != null) {
                mOnRatingBarChangeListener.onRatingChanged(ratingBar, rating, fromUser);
            }
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChanged(AndRatingBar.this, rating, fromUser);
            }
        });
    }

    /**
     * Storing the listener instead of registering it means a caller cannot replace the forwarder,
     * and both listeners keep being told.
     */
    @Override
    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        mOnRatingBarChangeListener = listener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }
}
