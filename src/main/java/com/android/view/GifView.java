/*
 * Decodes a GIF raw resource once, in the constructor, into a Movie. Each draw then takes the
 * frame time from the uptime elapsed since playback started, modulo the duration, and draws that
 * frame scaled to fit and centred. While playing, each draw schedules the next frame. mMovieStart
 * and mCurrentAnimationTime carry the playback position across a pause: pausing freezes the frame
 * time, and resuming moves the start back so play continues from that frame.
 */
package com.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.android.daoway.R;

import java.io.InputStream;

/**
 * Plays the GIF resource given by attr gif, looping, scaled to fit the view and centered.
 * setPaused(true) (or attr paused) holds the current frame; setPaused(false) plays on from it.
 */
public class GifView extends View {

    /**
     * Null when no gif attribute was given or decoding threw; then onDraw draws nothing and
     * onMeasure uses View's default size.
     */
    private Movie mMovie;
    private boolean mPaused;
    /**
     * Uptime in ms at which playback counts as started; 0 means not started, and the first playing
     * draw sets it.
     */
    private long mMovieStart;
    /**
     * Position within the loop, in ms, of the frame drawn last; kept while paused.
     */
    private int mCurrentAnimationTime;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws through a software canvas only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView);
            int gifId = a.getResourceId(R.styleable.GifView_gif, 0);
            mPaused = a.getBoolean(R.styleable.GifView_paused, false);
            a.recycle();
            if (gifId != 0) {
                // try-with-resources closes the stream. If decoding throws, the trace is printed
                // and mMovie stays null.
                try (InputStream in = getResources().openRawResource(gifId)) {
                    mMovie = Movie.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setPaused(boolean paused) {
        if (mPaused == paused) {
            // Setting the same state again does nothing, so a repeated setPaused(false) does not
            // move the start time.
            return;
        }
        mPaused = paused;
        // Example: paused at 700 ms and resumed at uptime 10000, the start becomes 9300, so the
        // next draw computes 700 again.
        if (!paused) {
            // Playing on from the frame shown when paused.
            mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
            // The preferred size is the GIF's own size plus padding; resolveSize fits it to the
            // parent's spec.
            setMeasuredDimension(resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        if (!mPaused) {
            long now = SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration();
            if (duration <= 0) {
                // A fallback of 1000 ms avoids a modulo by zero for a movie that reports no
                // duration.
                duration = 1000;
            }
            // Example: with a duration of 1200 ms and 2500 ms elapsed, the frame time is 100 ms.
            mCurrentAnimationTime = (int) ((now - mMovieStart) % duration);
        }
        mMovie.setTime(mCurrentAnimationTime);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 300x200 content area and a 100x100 GIF give min(3, 2) = 2. The GIF is drawn
        // 200x200 and offset 50 px from the left.
        float scale = Math.min((float) width / mMovie.width(), (float) height / mMovie.height());
        // save and restore keep the translate and scale from affecting later drawing on this
        // canvas.
        canvas.save();
        canvas.translate(getPaddingLeft() + (width - mMovie.width() * scale) / 2f,
                getPaddingTop() + (height - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // The next frame is requested only while playing and visible. setPaused(false)
        // invalidates, which starts the loop again.
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
