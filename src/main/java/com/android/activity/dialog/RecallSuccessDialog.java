/*
 * Shows a dialog sized from the screen width, with a background image and no layout file. Tapping
 * outside does nothing, and an invisible strip near the bottom of the image dismisses it. Any
 * exception while building or showing the dialog is printed and swallowed.
 */
package com.android.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

public class RecallSuccessDialog {

    public void showRecallSuccessDialog(Context context) {
        if (context == null) {
            return;
        }
        try {
            final Dialog dialog = new Dialog(context, R.style.dialog_no_title);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            FrameLayout frameLayout = new FrameLayout(context);
            // Width is 75% of the screen width and height is 1.17 times that width: a 1080 px wide
            // screen gives 810 × 947 px.
            int width = (int) (Util.getScreenWidth(context) * 0.75f);
            int height = (int) (width * 1.17f);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            frameLayout.setBackgroundResource(R.mipmap.img_favorite_recall_dialog_bg);

            float v = 15f;
            int margin = DisplayUtil.dip2px_scale(context, v);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The tap strip starts at height / 1.21 (947 / 1.21 → 782 px in that example), is 50
            // dp tall and is inset 15 dp from each side.
            lp.topMargin = (int) (height / 1.21f);
            lp.height = DisplayUtil.dip2px_scale(context, 50);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            View view = new View(context);
            view.setLayoutParams(lp);
            view.setOnClickListener(v1 -> dialog.dismiss());
            frameLayout.addView(view);

            dialog.setContentView(frameLayout);
            Window mWindow = dialog.getWindow();
            if (mWindow != null) {
                // The window gets the same size as the frame, so the dialog matches the background
                // image instead of the theme's default size.
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.width = width;
                params.height = height;
                mWindow.setAttributes(params);
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
