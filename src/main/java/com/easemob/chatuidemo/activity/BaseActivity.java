package com.easemob.chatuidemo.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.activity.MainActivity;
import com.android.activity.MyBaseActivity;

import java.util.List;

/**
 * Base of the chat screens. It adds to MyBaseActivity whether the main screen already exists, so a
 * chat opened from a notification or a link can return into the app when it closes.
 */
public class BaseActivity extends MyBaseActivity {

    /**
     * True when a task of this app holds MainActivity at the time this screen is created.
     */
    protected boolean mainActivityIsCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivityIsCreate = isMainActivityCreated();
    }

    private boolean isMainActivityCreated() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks == null) {
                return false;
            }
            String mainName = MainActivity.class.getName();
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info == null) {
                    continue;
                }
                ComponentName base = info.baseActivity;
                ComponentName top = info.topActivity;
                if ((base != null && mainName.equals(base.getClassName()))
                        || (top != null && mainName.equals(top.getClassName()))) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected String currentActivityName() {
        return getClass().getSimpleName();
    }

    /**
     * The chat screens handle their clicks in onClick themselves.
     */
    @Override
    protected void myOnClick(View v) {
    }
}
