/*
 * Holds a horizontal LinearLayout as the scroll view's single child and fills it with one adapter
 * view per item. An observer on the current adapter rebuilds the row on every change or
 * invalidation, so the row follows the adapter's contents. Views are not recycled: each rebuild
 * drops all children and asks the adapter for new ones.
 */
package com.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's views that scrolls sideways. The row is rebuilt whenever the adapter
 * reports a change (notifyDataSetChanged).
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * This is the one child the scroll view holds; all item views go into it.
     */
    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its later changes no longer rebuild this row.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // A rebuild also runs for a null adapter, which leaves the row empty.
        rebuild();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    private void rebuild() {
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is null, so the adapter must build a fresh view. mRow is passed as the
            // parent for its layout params.
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
    }
}
