/*
 * Hosts a ViewPager2 that it creates to fill itself, and decides per gesture whether the enclosing
 * parent may intercept touches. A touch-down asks the parent to stop intercepting. Each later move
 * measures the offset from the down point and compares it with the touch slop along the pager's
 * orientation. It keeps that request for drags along the pager's axis and withdraws it for clear
 * drags off the axis. A page selection renews the request. Interception itself is left to the
 * FrameLayout default.
 */
package com.android.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class NestedScrollableHost : FrameLayout {
    val viewPager: ViewPager2
    val touchSlop: Int
    /**
     * Down-point coordinates in this view's space; move handling measures its offsets from them,
     * so they only hold meaning after an ACTION_DOWN.
     */
    var initialX = 0f
    var initialY = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewPager = ViewPager2(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            offscreenPageLimit = 3
        }
        addView(viewPager)

        setupTouchHandling()

        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun setupTouchHandling() {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val scrollOrientation = viewPager.orientation
                val isViewPagerDragging: Boolean

                // The parent may intercept again once the drag clearly leaves the pager's axis
                when (scrollOrientation) {
                    ViewPager2.ORIENTATION_HORIZONTAL -> {
                        // With a slop of 8, dx 20 and dy 5 count as a pager drag, while dx 3 and
                        // dy 15 fall through to the release branch.
                        isViewPagerDragging = abs(dx) > touchSlop && abs(dx) > abs(dy)
                    }
                    ViewPager2.ORIENTATION_VERTICAL -> {
                        isViewPagerDragging = abs(dy) > touchSlop && abs(dy) > abs(dx)
                    }
                    else -> {
                        // An unknown orientation treats any drag past the slop as leaving the
                        // pager's axis.
                        isViewPagerDragging = false
                    }
                }

                if (isViewPagerDragging) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    // Moves still inside the slop on both axes change nothing, so the earlier
                    // request stays in force.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The outcome comes through the parent requests above, not through this return value.
        return super.onInterceptTouchEvent(ev)
    }
}
