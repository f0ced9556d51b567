/*
 * A two-page vertical scroller whose single LinearLayout child holds a first view sized to one
 * page and a second view below it; when the finger lifts, the scroll snaps either to the top (page
 * one) or to offset mScreenHeight (page two), and the listener is told which page is shown. The
 * page height is worked out by init and overwritten once, on first measure, through
 * setChildHeight. Touch snapping runs only after setCanScroll(true) and while
 * setViewPagerControlScroll(false); openMenu, closeMenu and toggleMenu move between pages from
 * code.
 */
package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.application.DaowayApplication;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;

public class SlidingChangeScrollView extends ScrollView {
  /**
   * Guards onMeasure so the child heights are forced only on the first pass.
   */
  private boolean isSetted = false;

  private int mScreenHeight;
  private int mSlidingOffset;

  /**
   * True while the view sits at page one (scrollY 0); false at page two (scrollY mScreenHeight).
   */
  private boolean ispageOne = true;

  private float start_X;
  private float start_Y;

  /**
   * Starts false, so onTouchEvent ignores every touch until setCanScroll(true) is called.
   */
  private boolean isCanScroll = false;

  private boolean isViewPagerControlScroll;

  public interface OnPageChangeListener {
    void onChange(boolean page1);
  }

  private OnPageChangeListener onPageChangeListener;

  public SlidingChangeScrollView(Context context) {
    super(context);
    init(context, -1);
  }

  public SlidingChangeScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, -1);
  }

  public SlidingChangeScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, -1);
  }

  /**
   * A positive screenHeight wins; otherwise the application's fragment height is used; otherwise
   * the screen height minus fixed dp margins, with the status height also subtracted when it is
   * known.
   */
  private void init(Context context, int screenHeight) {
    if (screenHeight > 0) {
      mScreenHeight = screenHeight - DisplayUtil.dip2px(context, 41);
    } else {
      if (DaowayApplication.getFragmentHeight() > 0) {
        mScreenHeight = DaowayApplication.getFragmentHeight() - DisplayUtil.dip2px(context, 41);
      } else {
        screenHeight = Util.getScreenHeight(context);
        if (DaowayApplication.getStatusHeight() != 0) {
          mScreenHeight = screenHeight - DisplayUtil.dip2px(context, 94) - DaowayApplication.getStatusHeight();
        } else {
          mScreenHeight = screenHeight - DisplayUtil.dip2px(context, 119);
        }
      }
    }
    // Drag threshold for switching pages; at density 2 it is 160 px.
    mSlidingOffset = DisplayUtil.dip2px(context, 80);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    if (!isSetted) {
      isSetted = true;
      setChildHeight(mScreenHeight);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Needs child 0 to be a LinearLayout with at least two children, or the cast and getChildAt
   * calls fail. Re-running init afterwards makes the snap target height minus 41dp; with height
   * 1000 px at density 2, the first view is 1000 px tall and mScreenHeight becomes 918.
   */
  public void setChildHeight(int height) {
    LinearLayout linearLayout= (LinearLayout) getChildAt(0);
    View guide=linearLayout.getChildAt(0);
    View viewPager=linearLayout.getChildAt(1);
    guide.getLayoutParams().height=height;
    viewPager.getLayoutParams().height=height-DisplayUtil.dip2px(getContext(),44)- DaowayApplication.getStatusHeight();
    init(getContext(),height);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {

    super.onLayout(changed, l, t, r, b);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {

    return super.dispatchTouchEvent(ev);
  }

  @Override public boolean performClick() {

    return super.performClick();
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // Returning false leaves the gesture unhandled here, so the ScrollView neither scrolls nor
    // snaps.
    if (!isCanScroll || isViewPagerControlScroll) {
      return false;
    }
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      int scrolled = this.getScrollY(); // 滚动距离
      // From page one, a drag of at most the threshold snaps back. With a 160 px threshold,
      // scrollY 100 returns to 0 and scrollY 200 moves to page two.
      if (ispageOne) {
        if (scrolled <= mSlidingOffset) {
          smoothScrollTo(0, 0);
          if (null != onPageChangeListener) {
            onPageChangeListener.onChange(true);
          }
        } else {
          smoothScrollTo(0, mScreenHeight);
          setFocusable(false);
          ispageOne = false;
          if (null != onPageChangeListener) {
            onPageChangeListener.onChange(false);
          }
        }
      } else {
        // From page two, the distance left to page two's position decides. With mScreenHeight 918,
        // scrollY 800 leaves 118, which is under 160, so the view stays on page two.
        if (mScreenHeight - scrolled >= mSlidingOffset) {
          smoothScrollTo(0, 0);
          ispageOne = true;
          if (null != onPageChangeListener) {
            onPageChangeListener.onChange(true);
          }
        } else {
          smoothScrollTo(0, mScreenHeight);
          if (null != onPageChangeListener) {
            onPageChangeListener.onChange(false);
          }
        }
      }
      // Reports the release as a click, then consumes the UP event so the ScrollView's own fling
      // does not run after the snap.
      performClick();
      return true;
    }
    return super.onTouchEvent(ev);
  }

  public void closeMenu() {
    // Does nothing when already on page one, so the listener fires only on a real page change;
    // openMenu mirrors this for page two.
    if (!ispageOne) {
      ispageOne = true;
      smoothScrollTo(0, 0);
      if (null != onPageChangeListener) {
        onPageChangeListener.onChange(true);
      }
    }
  }

  public void openMenu() {
    if (ispageOne) {
      ispageOne = false;
      smoothScrollTo(0, mScreenHeight);
      if (null != onPageChangeListener) {
        onPageChangeListener.onChange(false);
      }
    }
  }

  public boolean isIspageOne() {
    return ispageOne;
  }

  public void toggleMenu() {
    if (ispageOne) {
      openMenu();
    } else {
      closeMenu();
    }
  }

  private boolean canPullUp() {
    if (getChildAt(0).getHeight() <= getHeight() + getScrollY()) { // 滚到了最低端
      return true;
    }
    return false;
  }

  public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
    this.onPageChangeListener = onPageChangeListener;
  }

  public void setCanScroll(boolean canScroll) {
    isCanScroll = canScroll;
  }

  public void setViewPagerControlScroll(boolean viewPagerControlScroll) {
    isViewPagerControlScroll = viewPagerControlScroll;
  }
}
