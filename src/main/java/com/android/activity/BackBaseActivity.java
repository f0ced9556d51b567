/*
 * Makes the Back key a double-press exit: the first press shows a toast, and a second press within
 * 2 seconds finishes the activity.
 */
package com.android.activity;

import android.view.KeyEvent;

import com.android.view.MyToast;

public abstract class BackBaseActivity extends MyBaseActivity {
	private long lastClickTime;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is consumed; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			mFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void mFinish(){
		if(!isDoubleClick(2000)){//两次返回键间隔不在2秒内，提示再按一次
			MyToast.showToast(this, "再按一次退出应用");
		}else {//2秒内再次按下返回键
			finish();//直接退出。
		}
	}
	
	//判断两次点击的间隔是否小于给定时间
	protected boolean isDoubleClick(int time) {
        // Each call overwrites lastClickTime. For example, presses at 1000 and 2500 ms give an
        // interval of 1500, which is under 2000, so the method returns true. The very first call
        // measures from 0 and returns false.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (0 < timeInterval && timeInterval < time) {
            return true;
        }
        return false;
    }
}
