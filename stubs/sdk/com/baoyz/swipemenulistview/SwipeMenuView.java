// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry), in the
// customised form the app calls (the list extends the app's RefreshListView; 4-argument item listener).
package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The buttons of one row's swipe menu, side by side.
 */
public class SwipeMenuView extends LinearLayout {

    /**
     * Receives a tap on a menu button.
     */
    interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu mMenu;
    private OnSwipeItemClickListener mListener;
    private int mPosition;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        mMenu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, final int index) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(item.getTitle());
        if (item.getTitleSize() > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        }
        tv.setTextColor(item.getTitleColor());
        tv.setPadding(0, item.getPaddingTop(), 0, 0);
        tv.setBackground(item.getBackground());
        tv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(this, mMenu, index);
            }
        });
        addView(tv, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Changes the title of the button at index.
     */
    public void resetTitle(int index, String title) {
        if (index >= 0 && index < getChildCount()) {
            ((TextView) getChildAt(index)).setText(title);
        }
    }

    void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        mListener = listener;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    /** Total width of the buttons. */
    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }
}
