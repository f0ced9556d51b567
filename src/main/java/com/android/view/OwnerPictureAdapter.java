/*
 * Shows each picture address as one fixed-size square ImageView and asks MyImageLoader to fill it
 * on every getView, including for recycled views. The adapter keeps the caller's list by
 * reference, so edits to it appear only after notifyDataSetChanged.
 */
package com.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;

import java.util.List;

/**
 * Square thumbnails of the owner's pictures for a horizontal list. The list of picture
 * addresses is shared with the caller: change it and call notifyDataSetChanged.
 */
public class OwnerPictureAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pictureUrls;

    public OwnerPictureAdapter(Context context, List<String> pictureUrls) {
        this.context = context;
        this.pictureUrls = pictureUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn and getItem is not reached through
        // getCount.
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @Override
    public String getItem(int position) {
        return pictureUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only ImageViews are reused; their size and scale type were set when they were created
        // and are left as they are.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            // Width and height are both 72 dp turned into px; CENTER_CROP fills the square and
            // cuts off what overflows.
            int size = DisplayUtil.dip2px(context, 72);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        MyImageLoader.getInstance().loadImage(context, getItem(position), imageView);
        return imageView;
    }
}
