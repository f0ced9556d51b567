package com.android.view.picture.style;

import android.content.Context;
import android.graphics.Color;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * The app's look for the PictureSelector gallery: a white title bar and status bar with dark
 * text and icons, a light grid background and a white bottom bar with the app's orange for
 * selected items.
 */
public class MyPictureSelectorStyle extends PictureSelectorStyle {

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6600");

    public MyPictureSelectorStyle(Context context) {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(Color.WHITE);
        titleBarStyle.setTitleTextColor(COLOR_TEXT);
        setTitleBarStyle(titleBarStyle);

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(Color.WHITE);
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setMainListBackgroundColor(Color.parseColor("#F5F5F5"));
        mainStyle.setSelectNormalTextColor(COLOR_TEXT);
        mainStyle.setSelectTextColor(COLOR_SELECTED);
        setSelectMainStyle(mainStyle);

        BottomNavBarStyle bottomStyle = new BottomNavBarStyle();
        bottomStyle.setBottomNarBarBackgroundColor(Color.WHITE);
        bottomStyle.setBottomPreviewSelectTextColor(COLOR_SELECTED);
        setBottomBarStyle(bottomStyle);
    }
}
