package com.android.activity.media;

import android.content.Context;
import android.util.AttributeSet;

import com.android.daoway.R;

import cn.jzvd.JzvdStd;

/**
 * Player of the full-screen video screens (R.layout.dw_big_layout_std). A screen can be told when
 * the video has played to its end (setMyOnAutoCompleteListener), e.g. to close itself.
 */
public class FullScreenJzvdStd extends JzvdStd {

    public interface MyOnAutoCompleteListener {
        void onAutoComplete();
    }

    private MyOnAutoCompleteListener mMyOnAutoCompleteListener;

    public FullScreenJzvdStd(Context context) {
        super(context);
    }

    public FullScreenJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dw_big_layout_std;
    }

    public void setMyOnAutoCompleteListener(MyOnAutoCompleteListener listener) {
        mMyOnAutoCompleteListener = listener;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mMyOnAutoCompleteListener != null) {
            mMyOnAutoCompleteListener.onAutoComplete();
        }
    }
}
