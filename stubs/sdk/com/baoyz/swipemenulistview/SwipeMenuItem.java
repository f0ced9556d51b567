// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry), in the
// customised form the app calls (the list extends the app's RefreshListView; 4-argument item listener).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a swipe menu: a title on a background, of a given width.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;
    private int paddingTop;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Title size in sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackgroundResource(int resId) {
        this.background = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * Width in pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingTop() {
        return paddingTop;
    }
}
