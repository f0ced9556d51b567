/*
 * Keeps at most two adapter holders as children: the one shown and a spare that is reused for the
 * next item. While flipping, a posted runnable calls flipNext every interval. flipNext binds the
 * next position into the spare, slides both views by translation, then swaps the two holders and
 * advances mPosition. setAdapter resets to position 0, and a full data change rebinds the current
 * position through showCurrent. Attaching and detaching cancel or re-post the runnable.
 */
package com.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;

/**
 * Shows the items of a RecyclerView adapter one at a time and, once started, rolls to the next
 * item every flipInterval ms, the next one sliding in from below (orientation 1, vertical) or
 * from the right (0, horizontal) in flipDuration ms. After the last item it starts over.
 */
public class ViewsFlipper extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Its observer overrides only onChanged, so item-range notifications do not rebind the shown
     * item.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mCurrentHolder;
    private RecyclerView.ViewHolder mNextHolder;
    /**
     * Adapter position of the item shown; showCurrent wraps it to 0 when the count shrinks below
     * it.
     */
    private int mPosition;
    /**
     * flipNext compares this with VERTICAL only, so any other value slides sideways.
     */
    private int mOrientation = VERTICAL;
    private int mFlipDuration = 500;
    private int mFlipInterval = 3000;
    /**
     * Set by startFlipping and cleared by stopFlipping; the runnable re-posts itself only while
     * this is true.
     */
    private boolean isFlipping;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showCurrent();
        }
    };

    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            // Flips first, then re-posts; stopFlipping removes any pending post between flips.
            flipNext();
            if (isFlipping) {
                postDelayed(this, mFlipInterval);
            }
        }
    };

    public ViewsFlipper(Context context) {
        this(context, null);
    }

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewsFlipper);
            mFlipDuration = a.getInt(R.styleable.ViewsFlipper_flipDuration, mFlipDuration);
            mFlipInterval = a.getInt(R.styleable.ViewsFlipper_flipInterval, mFlipInterval);
            a.recycle();
        }
        // Clips the children so views translated past the edges during a flip are not drawn
        // outside this frame.
        setClipChildren(true);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered so its changes no longer rebind here.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        // Views and holders of the old adapter are dropped, so bindHolder creates new ones.
        removeAllViews();
        mCurrentHolder = null;
        mNextHolder = null;
        mPosition = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        showCurrent();
    }

    /**
     * 0 slides items in sideways, 1 from below.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void startFlipping() {
        // The guard keeps the runnable from being posted twice, which would flip twice per
        // interval.
        if (!isFlipping) {
            isFlipping = true;
            postDelayed(mFlipRunnable, mFlipInterval);
        }
    }

    public void stopFlipping() {
        isFlipping = false;
        removeCallbacks(mFlipRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isFlipping is left set, so onAttachedToWindow can restart the cycle.
        removeCallbacks(mFlipRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isFlipping) {
            // Removed first, so attaching never leaves two posts pending.
            removeCallbacks(mFlipRunnable);
            postDelayed(mFlipRunnable, mFlipInterval);
        }
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder bindHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = mAdapter.getItemViewType(position);
        // A holder is reused only for the same view type; otherwise its view is removed and a new
        // holder's view is added as a child.
        if (holder == null || holder.getItemViewType() != viewType) {
            if (holder != null) {
                removeView(holder.itemView);
            }
            holder = mAdapter.createViewHolder(this, viewType);
            addView(holder.itemView);
        }
        mAdapter.bindViewHolder(holder, position);
        return holder;
    }

    private void showCurrent() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        // An empty adapter leaves no children and no holders, so flipNext returns early.
        if (count == 0) {
            removeAllViews();
            mCurrentHolder = null;
            mNextHolder = null;
            return;
        }
        if (mPosition >= count) {
            mPosition = 0;
        }
        mCurrentHolder = bindHolder(mCurrentHolder, mPosition);
        // Clears any translation left on this view by an earlier flip.
        mCurrentHolder.itemView.setTranslationX(0);
        mCurrentHolder.itemView.setTranslationY(0);
        mCurrentHolder.itemView.setVisibility(VISIBLE);
        // Hides the spare so only one item shows.
        if (mNextHolder != null) {
            mNextHolder.itemView.setVisibility(GONE);
        }
    }

    private void flipNext() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        // One item has nothing to flip to, and a null current holder means nothing is bound yet.
        if (count <= 1 || mCurrentHolder == null) {
            return;
        }
        // Wraps around: with 3 items, position 2 goes to 0.
        int next = (mPosition + 1) % count;
        mNextHolder = bindHolder(mNextHolder, next);
        final View out = mCurrentHolder.itemView;
        final View in = mNextHolder.itemView;
        in.setVisibility(VISIBLE);
        boolean vertical = mOrientation == VERTICAL;
        // With a height of 120, the incoming view moves from 120 to 0 while the outgoing one moves
        // from 0 to -120.
        float distance = vertical ? getHeight() : getWidth();
        if (vertical) {
            in.setTranslationY(distance);
            in.setTranslationX(0);
            in.animate().translationY(0).setDuration(mFlipDuration).start();
            out.animate().translationY(-distance).setDuration(mFlipDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener is cleared because each view keeps one animator. The
                            // same view later slides in, and a listener left set would hide it
                            // when that slide ends.
                            out.animate().setListener(null);
                            out.setVisibility(GONE);
                        }
                    }).start();
        } else {
            in.setTranslationX(distance);
            in.setTranslationY(0);
            in.animate().translationX(0).setDuration(mFlipDuration).start();
            out.animate().translationX(-distance).setDuration(mFlipDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            out.animate().setListener(null);
                            out.setVisibility(GONE);
                        }
                    }).start();
        }
        // The two holders swap roles: the one shown now is the next one to be reused.
        RecyclerView.ViewHolder shown = mNextHolder;
        mNextHolder = mCurrentHolder;
        mCurrentHolder = shown;
        mPosition = next;
    }
}
