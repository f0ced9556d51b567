/*
 * Adds an elastic overscroll to a ScrollView: when the scroll position sits at an edge, a vertical
 * drag moves the single child by 30% of the finger travel. On release, the child is laid back at
 * its resting bounds with a 300 ms slide. onLayout records those resting bounds and
 * dispatchTouchEvent does the dragging and the reset. onScrollChanged keeps the scroll offset that
 * decides when a downward drag is handed back to the grandparent. Intercepting depends on a
 * gesture detector that reports only mostly vertical scrolls.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyVerticalScrollView extends ScrollView {

	private View contentView;
	private float startY;
	private float startX;
	/**
	 * Child bounds as last laid out by the ScrollView; every drag offset is applied relative to
	 * them and every release restores them.
	 */
	private Rect originalRect = new Rect();
	private int scrollTop;
	private boolean canPullDown = false;
	private boolean canPullUp = false;
	private boolean isMoved = false;
	private static final int ANIM_TIME = 300;
	private static final float MOVE_FACTOR = .3f;
	private boolean isAllowMove = true;
	private boolean isAllowChangePage;
	private MyOnScrollChangeListener myOnScrollChangeListener;

	private GestureDetector mGestureDetector;

	public MyVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new YScrollDetector());
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// True only when the step since the previous event moved further vertically than
			// horizontally.
			return (Math.abs(distanceY) > Math.abs(distanceX));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// The result follows the detector's answer for this event, and any exception counts as
			// an intercept.
			return (super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev))
					|| mGestureDetector.onTouchEvent(ev);
		} catch (Exception e) {
			return true;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (contentView == null) {
			return;
		}
		// Refreshed on each layout pass of this view; the drag code lays out only the child, which
		// does not run this method.
		originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (contentView == null || !isAllowMove) {
			return super.dispatchTouchEvent(event);
		}
		int action = event.getAction();
		float y;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Edge state is taken at touch-down, so a drag that starts mid-list scrolls normally
			// until it reaches an edge.
			canPullDown = isCanPullDown();
			canPullUp = isCanPullUp();
			startY = event.getY();
			startX = event.getX();
			if (isAllowChangePage) {
				// Stops the grandparent from intercepting for this gesture unless the move branch
				// releases it.
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A move that is more than 10 px more horizontal than vertical goes to ScrollView
			// untouched and is consumed, with no elastic offset.
			if (Math.abs(event.getY() - startY) + 10 < Math.abs(event.getX() - startX)) {
				super.dispatchTouchEvent(event);
				return true;
			}
			y = event.getY();
			// A downward drag while scrolled to the top hands the gesture back to the grandparent.
			if (isAllowChangePage && (y - startY > 0 && scrollTop == 0)) {
				getParent().getParent().requestDisallowInterceptTouchEvent(false);
			}
			if (!canPullDown && !canPullUp) {
				// Rebasing the start point makes the elastic offset count from where an edge first
				// becomes reachable, not from touch-down.
				startY = event.getY();
				break;
			}
			int nowY = (int) (y - startY);
			int offset;
			if (canPullDown && nowY > 0) {
				// Example: a 100 px pull gives a 30 px offset; the cast truncates toward zero.
				offset = (int) (nowY * MOVE_FACTOR);
				contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
						originalRect.bottom + offset);
				isMoved = true;
			} else if (canPullUp && nowY < 0) {
				offset = (int) (nowY * MOVE_FACTOR);
				contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
						originalRect.bottom + offset);
				isMoved = true;
			} else if (canPullUp && canPullDown) {
				offset = (int) (nowY * MOVE_FACTOR);
				contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
						originalRect.bottom + offset);
				isMoved = true;
			}
			// Rechecked on each move because the list may have scrolled since the last event.
			canPullDown = isCanPullDown();
			canPullUp = isCanPullUp();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isAllowChangePage) {
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (isMoved) {
				// The animation's Y deltas run from the dragged top to the resting top, while the
				// layout call below restores the resting bounds at once.
				TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
				anim.setDuration(ANIM_TIME);
				contentView.startAnimation(anim);
				contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
				canPullDown = false;
				canPullUp = false;
				isMoved = false;
			}
			break;
		default:
			break;
		}

		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			return false;
		}
	}

	private boolean isCanPullDown() {
		// Also true when the content ends before the bottom of the scrolled viewport.
		return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
	}

	private boolean isCanPullUp() {
		// Example: content 1000 px, view 400 px and scrollY 600 give 1000 <= 1000, so the bottom
		// edge is reached.
		return contentView.getHeight() <= getHeight() + getScrollY();
	}

	public boolean isAllowMove() {
		return isAllowMove;
	}

	public void setAllowChangePage(boolean isAllowChangePage) {
		this.isAllowChangePage = isAllowChangePage;
	}

	public void setAllowMove(boolean isAllowMove) {
		this.isAllowMove = isAllowMove;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Read by the move branch of dispatchTouchEvent to tell when the list is at its top.
		this.scrollTop = y;
		if (null != myOnScrollChangeListener) {
			myOnScrollChangeListener.onScrollChanged(x, y, oldx, oldy);
		}
	}

	public interface MyOnScrollChangeListener {
		void onScrollChanged(int x, int y, int oldx, int oldy);
	}

	public void setMyOnScrollChangeListener(MyOnScrollChangeListener changeListener) {
		this.myOnScrollChangeListener = changeListener;
	}
}
