/*
 * Robolectric tests that drive PullToRefreshLayout, the two rating bars and SildingFinishLayout
 * with synthetic MotionEvents. The drag and tap helpers build those events, and the layout helper
 * first measures and places each view at an exact size so that touch coordinates land where the
 * tests expect. The refresh test records listener callbacks in a Calls list and checks the
 * layout's state through refresh, load more and their finish calls. It idles the paused main
 * looper between steps so that delayed return work has run before the next assertion.
 */
package com.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.daoway.R;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableScrollView;
import com.android.view.ratingbar.AndRatingBar;
import com.android.view.ratingbar.ImageRatingBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pull to refresh / pull up to load more, and the rating bars, driven by touches. The views need
 * no app start-up, so a plain Application runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRefreshRatingTest {

    /** What the refresh listener heard. */
    private static class Calls implements PullToRefreshLayout.OnRefreshListener {
        /**
         * Callback names in arrival order; comparing against List.of checks both the order and
         * that nothing fired twice.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRefresh(PullToRefreshLayout layout) {
            calls.add("refresh");
        }

        @Override
        public void onLoadMore(PullToRefreshLayout layout) {
            calls.add("loadmore");
        }

        /**
         * Scroll values are ignored, so the list only ever holds refresh and load-more events.
         */
        @Override
        public void onScroll(float scrollValue) {
        }
    }

    /**
     * Sends one down at fromY, then 40 evenly spaced moves 10 ms apart, then an up at toY; for 100
     * to 700 each move advances 15 px.
     */
    private static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        int steps = 40;
        for (int i = 1; i <= steps; i++) {
            // The float product keeps fractional steps, and i equal to steps gives exactly toY, so
            // the last move and the up agree.
            float y = fromY + (toY - fromY) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /**
     * Down and up at the same point with no move in between, so the view sees no finger travel.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * EXACTLY specs force this size whatever the layout params are, and placing the view at the
     * origin makes event coordinates equal to view coordinates.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore_thenFinishGoesBackToInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout refreshLayout = new PullToRefreshLayout(activity);
        PullableScrollView content = new PullableScrollView(activity);
        content.setId(R.id.pullable_center_view);
        TextView text = new TextView(activity);
        text.setText("content");
        content.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        refreshLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(refreshLayout);
        Calls calls = new Calls();
        refreshLayout.setOnRefreshListener(calls);
        layout(refreshLayout, 480, 800);
        // Runs the tasks that setContentView posted before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // The short content is at its top and at its bottom: it can be pulled both ways.
        drag(refreshLayout, 200, 100, 700);
        // A 600 px pull down gives exactly one refresh callback.
        assertEquals(List.of("refresh"), calls.calls);
        assertEquals(PullToRefreshLayout.REFRESHING, refreshLayout.getState());

        // A second pull while refreshing does not start anything.
        drag(refreshLayout, 200, 100, 700);
        // The list is still one entry long, so no second refresh was raised.
        assertEquals(1, calls.calls.size());

        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // Advances the looper clock by 2 s so the delayed work after refreshFinish completes; the
        // translation must then be within half a pixel of zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PullToRefreshLayout.INIT, refreshLayout.getState());
        assertEquals(0f, content.getTranslationY(), 0.5f);

        // The same 600 px travel in the opposite direction pulls up.
        drag(refreshLayout, 200, 700, 100);
        assertEquals(List.of("refresh", "loadmore"), calls.calls);
        assertEquals(PullToRefreshLayout.LOADING, refreshLayout.getState());

        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PullToRefreshLayout.INIT, refreshLayout.getState());
        assertEquals(0f, content.getTranslationY(), 0.5f);

        // With load more turned off, pulling up does nothing.
        refreshLayout.setCanLoadMoer(false);
        drag(refreshLayout, 200, 700, 100);
        // The count stays at two: no load-more was added.
        assertEquals(2, calls.calls.size());
        assertEquals(PullToRefreshLayout.INIT, refreshLayout.getState());
    }

    @Test
    public void ratingFollowsSetAndTouchAndStaysWithinTheStars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AndRatingBar andRatingBar = new AndRatingBar(activity);
        andRatingBar.setNumStars(5);
        andRatingBar.setStepSize(1f);
        List<Float> heard = new ArrayList<>();
        andRatingBar.setOnRatingChangeListener((bar, rating, fromUser) -> heard.add(rating));
        andRatingBar.setRating(3f);
        assertEquals(3f, andRatingBar.getRating(), 0.01f);
        // 9 is above numStars, so the rating is held at 5.
        andRatingBar.setRating(9f);
        assertEquals(5f, andRatingBar.getRating(), 0.01f);
        // The listener heard both sets, the second one already clamped.
        assertEquals(List.of(3f, 5f), heard);

        // Five stars of 40 px: a tap on the fourth star gives 4, a tap past the end 5.
        ImageRatingBar imageRatingBar = new ImageRatingBar(activity);
        // Each star is 40 px wide, so five stars fill the 200 px width with no gaps.
        for (int i = 0; i < imageRatingBar.getChildCount(); i++) {
            imageRatingBar.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(40, 40));
        }
        List<Float> reported = new ArrayList<>();
        imageRatingBar.setOnRatingChangeListener(reported::add);
        layout(imageRatingBar, 200, 40);
        // x 130 falls inside 120 to 160, the fourth star, and gives 4.
        tap(imageRatingBar, 130, 20);
        tap(imageRatingBar, 199, 20);
        // x 5 is inside the first star; getting 1 shows that a lower rating replaces a higher one.
        tap(imageRatingBar, 5, 20);
        assertEquals(List.of(4f, 5f, 1f), reported);
    }

    @Test
    public void swipeRightOnTheLayoutItselfClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SildingFinishLayout layout = new SildingFinishLayout(activity);
        activity.setContentView(layout);
        layout(layout, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        // No child takes the down, so the whole swipe reaches the layout itself.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 400, 0));
        for (int i = 1; i <= 30; i++) {
            // Thirty moves of 10 px take the finger from x 20 to x 320, 300 px of travel against
            // the 160 px that one third of 480 is.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 10, 400, 0));
        }
        // The content follows the finger, past a third of the width.
        assertTrue(layout.getScrollX() < -layout.getWidth() / 3);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, 320, 400, 0));
        // No frames are drawn here, so the slide-out is stepped by hand.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Asks for the next scroll position, which a draw pass would otherwise request.
            layout.computeScroll();
        }
        assertTrue(activity.isFinishing());
    }
}
