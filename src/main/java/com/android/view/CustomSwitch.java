/*
 * Draws a pill-shaped on/off switch and animates it between its two states. One fraction, from 0
 * when off to 1 when on, sets the thumb position and fades the two labels in opposite directions.
 * A separate colour animator moves the track colour between the close and open colours at the same
 * time. A tap is handled on ACTION_UP: both 300 ms animators start, the state flips, the listener
 * gets the new state and performClick runs. setChecked jumps straight to a state with no animation
 * and no listener call.
 */
package com.android.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.daoway.R;

public class CustomSwitch extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private int mWidth;
    private int mHeight;
    private Paint mBackgroundPain;
    private int mOpenColor = Color.GREEN;
    private int mCloseColor = Color.GRAY;
    /**
     * Track colour used on every frame; the colour animator writes it during a toggle and
     * setChecked sets it to the open or close colour.
     */
    private int mCurrentColor = mCloseColor;
    private float mTextSize = 14f;
    private float mSlideWidth = 2f;
    /**
     * Thumb and label progress, 0 when off and 1 when on; the slide animator and setChecked write
     * it, and only the draw methods read it.
     */
    private float mAnimationFraction;
    private Paint mDisaboleTextPaint;
    private Paint mEnableTextPaint;
    private Paint mSlidePaint;
    private String openText;
    private String closeText;
    private boolean isChecked;
    private static final   float ANIMATION_MAX_FRACTION = 1f;
    private static final float DEFAULT_WIDTH_HEIGHT_PERCENT = 0.38f;
    private ValueAnimator mValueAnimator;
    /**
     * True while a slide animator is running, kept in step by the Animator callbacks; onTouchEvent
     * ignores taps while it is set.
     */
    private boolean isAnimation;
    private OnCheckedChangeListener mCheckedChangeListener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in R.styleable.CustomSwitch, and each colour or
        // dimension falls back to the given default when it is unset. getDimension returns pixels,
        // so the 14 and 2 defaults are raw pixels.
        TypedArray array =   context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch);
        openText =  array.getString(5);
        closeText = array.getString(1);
        mOpenColor = array.getColor(4, Color.GREEN);
        mCloseColor = array.getColor(0, Color.GRAY);
        mTextSize =  array.getDimension(3,14f);
        mSlideWidth =  array.getDimension(2,2f);
        // The switch starts with the off look, which matches the default false of isChecked.
        mCurrentColor =  mCloseColor;
        array.recycle();

        init();
    }

    private void init() {
        mBackgroundPain = new Paint();
        mBackgroundPain.setAntiAlias(true);
        mBackgroundPain.setDither(true);
        mBackgroundPain.setColor(Color.GRAY);

        mDisaboleTextPaint = new Paint();
        mDisaboleTextPaint.setAntiAlias(true);
        mDisaboleTextPaint.setDither(true);
        mDisaboleTextPaint.setStyle(Paint.Style.FILL);
        mDisaboleTextPaint.setColor(Color.WHITE);
        mDisaboleTextPaint.setTextAlign(Paint.Align.CENTER);

        mEnableTextPaint = new Paint();
        mEnableTextPaint.setAntiAlias(true);
        mEnableTextPaint.setDither(true);
        mEnableTextPaint.setStyle(Paint.Style.FILL);
        mEnableTextPaint.setColor(Color.WHITE);
        mEnableTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text sizes come from the attributes, so init has to run after they are read at the end
        // of the constructor.
        mDisaboleTextPaint.setTextSize(mTextSize);
        mEnableTextPaint.setTextSize(mTextSize);

        mSlidePaint = new Paint();
        mSlidePaint.setColor(Color.WHITE);
        mSlidePaint.setAntiAlias(true);
        mSlidePaint.setDither(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the spec sizes are used and the mode is ignored, so wrap_content takes the full
        // size the parent offers.
        final int sw = MeasureSpec.getSize(widthMeasureSpec);
        final int sh = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(sw,sh);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawSlide(canvas);
    }

    private void drawSlide(Canvas canvas) {
        final int w = mWidth;
        final  int h = mHeight;
        // The thumb is a circle inset by mSlideWidth from the track edge, and its centre moves
        // from h/2 to w - h/2. With w = 100, h = 40 and a slide width of 2, the radius is 18 and
        // the centre goes from x = 20 at fraction 0 to x = 80 at fraction 1.
        float radius = h / 2f - mSlideWidth;
        canvas.drawCircle(h / 2f + (w - h) * mAnimationFraction,h / 2f , radius ,mSlidePaint);
    }

    private void drawBackground(Canvas canvas) {
        // The track is a stadium shape: a left half circle in the square 0..h sweeps 180 degrees
        // from the bottom, joins a right half circle in the square w-h..w, and the path is then
        // closed.
        Path path = new Path();
        RectF rectF = new RectF(0f,0f,mHeight,mHeight);
        path.arcTo(rectF , 90f , 180f);
        rectF.left = mWidth - mHeight;
        rectF.right = mWidth;
        path.arcTo(rectF , 270f , 180f);
        path.close();
        mBackgroundPain.setColor(mCurrentColor);
        canvas.drawPath(path , mBackgroundPain);
        Paint.FontMetrics fontMetrics = mDisaboleTextPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // fontMetrics.top is negative, so bottom - top is the full line height, and 30% of it is
        // added below the centre to give the baseline. With h = 40 and a line height of 20, textY
        // is 26.
        int textY = (int) (mHeight/2f + (bottom - top) * 0.3);
        if (!TextUtils.isEmpty(openText)) {
            // The open text becomes fully opaque as the fraction reaches 1 and sits left of
            // centre, where the thumb has moved away from. The close text below does the reverse
            // on the right.
            mDisaboleTextPaint.setAlpha((int)(mAnimationFraction * 1f * 255));
            canvas.drawText(openText,0.435f * mWidth, textY , mDisaboleTextPaint);
        }
        if (!TextUtils.isEmpty(closeText)) {
            mEnableTextPaint.setAlpha((int)((ANIMATION_MAX_FRACTION - mAnimationFraction) * 1f * 255));
            canvas.drawText(closeText, 0.565f * mWidth, textY , mEnableTextPaint);
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The click is reported once per tap, on ACTION_UP, after the toggle.
        switch (event.getAction()) {
            // Returning true on ACTION_DOWN claims the gesture, so ACTION_UP is delivered to this
            // view.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // Taps that arrive during a running slide are dropped, so a new slide does not
                // start on top of the current one.
                if (isAnimation) return true;
                // The animation starts before isChecked flips because startColorAnimation reads
                // the old state to pick its start and end colours. The listener then fires when
                // the animation begins, not when it finishes.
                if (isChecked) {
                    startCloseAnimation();
                    isChecked = false;
                    if (mCheckedChangeListener != null) mCheckedChangeListener.onCheckedChanged(isChecked);
                } else {
                    startOpeAnimation();
                    isChecked = true;
                    if (mCheckedChangeListener != null) mCheckedChangeListener.onCheckedChanged(isChecked);
                }
                performClick();

                return true;
        }

        // Other actions, such as move and cancel, go to the default View handling.
        return super.onTouchEvent(event);
    }

    private void startOpeAnimation() {
        // Each toggle builds a new animator and registers this view as both its update listener
        // and its lifecycle listener.
        mValueAnimator = ValueAnimator.ofFloat(0f,1f);
        mValueAnimator.setDuration(300);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
        mValueAnimator.start();
        startColorAnimation();
    }

    private void startCloseAnimation() {
        mValueAnimator = ValueAnimator.ofFloat(1f,0f);
        mValueAnimator.setDuration(300);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
        mValueAnimator.start();
        startColorAnimation();
    }

    /**
     * Runs before isChecked flips, so a switch that was on fades from the open colour to the close
     * colour, and the other way round. Its update listener only stores the colour. Repaints come
     * from the slide animator, which runs for the same 300 ms.
     */
    private void startColorAnimation() {
        int startColor = isChecked ? mOpenColor : mCloseColor;
        int endColor = isChecked? mCloseColor : mOpenColor;
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               mCurrentColor = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets the state at once, with no animation and no listener call, then redraws.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked) {
            mCurrentColor = mOpenColor;
            mAnimationFraction = 1f;
        } else {
            mCurrentColor = mCloseColor;
            mAnimationFraction = 0f;
        }
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // isAnimation follows the slide animator's lifetime, so taps stay ignored until it ends or
        // is cancelled.
        isAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        isAnimation = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame copies the animated value into the fraction and asks for a redraw, which
        // moves the thumb and fades the labels.
        mAnimationFraction = (float) animation.getAnimatedValue();
        invalidate();
    }


    /**
     * Gets the new state each time a tap toggles the switch.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }


}
