/*
 * Hosts a ViewPager2 that it creates to fill itself, keeps it private, and exposes only adapter
 * and orientation setters for it. On every page selection it asks this layout and its ancestors
 * not to intercept the current touch sequence.
 */
package com.android.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Wrapper : FrameLayout {
    private val viewPager: ViewPager2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewPager = ViewPager2(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(viewPager)

        setupNestedScrolling()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        viewPager.adapter = adapter
    }

    /**
     * Takes ViewPager2's orientation constants and passes them through unchanged.
     */
    fun setOrientation(orientation: Int) {
        viewPager.orientation = orientation
    }

    private fun setupNestedScrolling() {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                requestDisallowInterceptTouchEvent(true)
            }
        })
    }
}
