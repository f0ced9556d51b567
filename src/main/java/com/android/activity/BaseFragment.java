/*
 * Abstract base for the app's fragments that bundles shared helpers: analytics events through
 * MobclickAgent, hiding the soft keyboard (run automatically in onPause), logging touched view ids
 * to CrashHandler, login gating before launching activities, and permission helpers that can send
 * the user to this app's system settings page. The login helpers ask UserManager for stored user
 * info. When there is none, they open LoginDialog with a listener that repeats the launch on
 * success, so the target starts either at once or after login. The keyboard and permission helpers
 * return quietly when the fragment is detached and getActivity() is null.
 */
package com.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.activity.dialog.LoginDialog;
import com.android.application.CrashHandler;
import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.view.MyConfirmDialog;
import com.android.view.PermissionNoticeDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment{

	/**
	 * Each concrete fragment must supply its page name.
	 */
	public abstract String currentPageName();

	public void onEvent(String eventId) {
		MobclickAgent.onEvent(getActivity(), eventId);
	}
	
	/**
	 * 隐藏软键盘
	 */
	protected void hideSoftInput() {
		if (getActivity() != null) {
			// peekDecorView gives null while the window has no decor view yet, and then there is
			// no window token to hide the keyboard from.
			View view = getActivity().getWindow().peekDecorView();
			if (view != null) { 
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
			    if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * Logs the resource entry name of the touched view id together with the page name. An id with
	 * no resource entry makes getResourceEntryName throw NotFoundException; that is swallowed,
	 * name stays null and nothing is logged.
	 */
	protected void saveClickAction(String currentPageName, int id){
		String name = null;
		try {
			name = getResources().getResourceEntryName(id);
		} catch (Resources.NotFoundException e) {
		}
		if (name != null)
			CrashHandler.addTouchAction(currentPageName, name);
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// The keyboard is hidden before pausing so it does not stay open once this fragment leaves
		// the foreground.
		hideSoftInput();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	public boolean checkIsLogin(){
		return checkIsLogin(null);
	}
	
	/**
	 * Returns true when UserManager holds user info. Otherwise it shows the shared LoginDialog
	 * with the listener and returns false, so callers act only on true and leave any deferred
	 * action to the listener.
	 */
	public boolean checkIsLogin(UserManager.LoginListener listener){
		if(UserManager.getInstance(getActivity()).getUserInfo() == null){
			LoginDialog.getInstance().setInfo(getActivity(), listener);
			return false;
		}
		return true;
	}
	
	public void startActivityCheckLogin(final Class<?> clazz){
		// The target starts directly when already logged in, or from onSuccess after the dialog
		// logs the user in; a failed login does nothing.
		if(checkIsLogin(new UserManager.LoginListener() {
			
			@Override
			public void onSuccess(User user) {
				startActivity(new Intent(getActivity(), clazz));
			}
			
			@Override
			public void onFail(String msg, int resultCode, boolean realFail) {
				
			}
		}))
			startActivity(new Intent(getActivity(), clazz));
	}
	
	public void startActivityCheckLoginForResult(final Class<?> clazz, final int requestCode){
		// Same gate as startActivityCheckLogin; requestCode and clazz are final so the listener
		// can still use them when login finishes later.
		if(checkIsLogin(new UserManager.LoginListener() {
			
			@Override
			public void onSuccess(User user) {
				startActivityForResult(new Intent(getActivity(), clazz), requestCode);
			}
			
			@Override
			public void onFail(String msg, int resultCode, boolean realFail) {
				
			}
		}))
			startActivityForResult(new Intent(getActivity(), clazz), requestCode);
	}
	
	//权限相关
    protected boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty results array returns true, since no entry is denied.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 显示提示用户去设置的dialog
     */
    protected void showMissingPermissionDialog(String title,String msg) {
        if (getActivity() == null) return;
        MyConfirmDialog dialog = new MyConfirmDialog(getActivity());
        dialog.setTitle(title);
        dialog.setMessage(msg);

        // 拒绝, 关闭对话框
        dialog.setNegativeButton("稍后再说", v -> {
            dialog.dismiss();
        });

        // The positive button opens this app's details page in system settings, where the user can
        // grant the permission, and then closes the dialog.
        dialog.setPositiveButton("去开启", v -> {
            startAppSettings(); // 启动APP详细设置页
            dialog.dismiss();
        });
        dialog.show();
    }
    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        if (getActivity() == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI picks which app's details page the settings screen opens.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }
    /**
     * 显示悬浮窗提示框
     */
    protected void showPermissionFloatWindow(String title, String message) {
        if (getActivity() != null) {
            PermissionNoticeDialog.getInstance().showDialog(getActivity(), title, message);
        }
    }
    /**
     * 关闭FloatView
     */
    protected void closePermissionFloatWindow() {
        if (getActivity() != null) {
            PermissionNoticeDialog.getInstance().dismiss();
        }
    }
}
