// Stand-in for ScrollLayout's ContentRecyclerView (com.yinglan.scrolllayout, no longer served by any
// registry): the RecyclerView that fills a ScrollLayout drawer.
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List inside a ScrollLayout.
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
