/*
 * Bottom-sheet settings for the favorite-technician work notice: a switch turns the notice on or
 * off and a seek bar picks a distance of 1 to 5 km. The caller builds the dialog, seeds it with
 * setData, then calls showDialog, which also refreshes the system notification status label. Each
 * user change posts the switch state and distance to the server through DownloadCenter.
 * currChecked and currDistance hold the last confirmed values so a failed request can roll the
 * widgets back. isProgrammaticChange marks switch changes made by code so they send no request.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.Locale;

import org.json.JSONObject;

public class TechFavoriteNotifySettingDialog implements View.OnClickListener {
    private MyBottomSheetDialog mDialog;
    private Activity activity;

    private View distanceLayout;
    private TextView tvDistance, btnNotifyStatus;
    private SwitchCompat mSwitch;
    private SeekBar mSeekBar;
    private MyProgressBarDialog mProgressDialog;

    /**
     * isModifySuccess becomes true only after a switch request (code 1) succeeds and gates the
     * dismiss callback; isProgrammaticChange is raised just before a code-driven setChecked and
     * cleared by the switch listener.
     */
    private boolean currChecked, isModifySuccess, isProgrammaticChange;
    /**
     * Last distance the server confirmed or setData supplied, in km from 1 to 5; the seek bar
     * progress is this value minus one.
     */
    private int currDistance;

    /**
     * If activity is null or finishing, nothing is built and mDialog stays null. setData,
     * showDialog and closeDialog check for that.
     */
    public TechFavoriteNotifySettingDialog(Activity activity, UserManager.MyOnCallBackListener mOnCallBackListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        mDialog = new MyBottomSheetDialog(activity);
        mDialog.setContentView(R.layout.dialog_tech_favorite_notify_setting_layout);
        // On dismiss the listener receives the live switch state, but only if a switch request has
        // succeeded at some point; seek bar changes alone never trigger it.
        mDialog.setOnDismissListener(dialog -> {
            if (mOnCallBackListener != null && this.isModifySuccess) {
                mOnCallBackListener.onBack(mSwitch.isChecked());
            }
        });
        initView();

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.view_bg_2));
        }
    }

    public void setData(int notifyStatus, int distance) {
        if (mDialog == null) {
            return;
        }
        // Only a status of 1 counts as on; any other value leaves the switch off.
        this.currChecked = notifyStatus == 1;
        this.currDistance = distance;
        // Clamp to the seek bar range, so a distance of 0 becomes 1 and 8 becomes 5.
        if (distance < 1) {
            currDistance = 1;
        } else if (distance > 5) {
            currDistance = 5;
        }

        // setChecked fires the switch listener only when the state actually changes, so the flag
        // is raised just in that case and the listener refreshes the layout; otherwise the layout
        // is refreshed here directly.
        if (mSwitch.isChecked() != currChecked) {
            isProgrammaticChange = true;
            mSwitch.setChecked(currChecked);
        } else {
            refreshDistanceLayoutStatus(notifyStatus == 1);
        }

        // Progress is zero-based, so 3 km maps to progress 2. The label is refreshed explicitly
        // because setProgress does not call onProgressChanged when the value is unchanged.
        mSeekBar.setProgress(currDistance - 1);
        refreshDistanceView(currDistance);
    }

    public void showDialog() {
        if (mDialog == null) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        // Runs on every show, so the label tracks the system setting when the dialog is shown
        // again after the user returns from the settings screen.
        refreshNotifyStatus();
    }

    private void initView() {
        mDialog.findViewById(R.id.tfns_btn_close).setOnClickListener(this);

        View contentLayout = mDialog.findViewById(R.id.bs_dialog_content_layout);
        View rootView = mDialog.findViewById(R.id.tfns_dialog_rootview_0);
        int screenWidth = Util.getScreenWidth(activity);
        int screenHeight = Util.getScreenHeight(activity);
        // Content height is the screen height minus about a third of the width, e.g. 2340 - 1080 *
        // 0.338 = 1974.96, truncated to 1974 px; the root view is 15 dp taller than that.
        int dialogHeight = (int) (screenHeight - screenWidth * 0.338);
        contentLayout.getLayoutParams().height = dialogHeight;
        rootView.getLayoutParams().height = dialogHeight + DisplayUtil.dip2px(activity, 15);

        distanceLayout = mDialog.findViewById(R.id.tfns_notify_distance_layout);
        tvDistance = mDialog.findViewById(R.id.tfns_tv_distance);
        mSwitch = mDialog.findViewById(R.id.tfns_switch);
        mSeekBar = mDialog.findViewById(R.id.tfns_seekbar);
        btnNotifyStatus = mDialog.findViewById(R.id.tfns_tv_notify_status);
        btnNotifyStatus.setOnClickListener(this);

        // A user toggle sends the new state with the last confirmed distance and code 1, while a
        // code-driven toggle only updates the layout. The flag is cleared after every callback so
        // the next user toggle is sent.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            refreshDistanceLayoutStatus(isChecked);
            if (!isProgrammaticChange) {
                modifyNotifyDistance(isChecked, currDistance, 1);
            }
            isProgrammaticChange = false;
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label live while dragging, without contacting the server.
                refreshDistanceView(progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records the distance before the drag so onFail can restore the seek bar to it.
                currDistance = seekBar.getProgress() + 1;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The request is sent once per drag, when the finger lifts, with code 2 so it does
                // not set isModifySuccess.
                modifyNotifyDistance(mSwitch.isChecked(), seekBar.getProgress() + 1, 2);
            }
        });
    }

    private void refreshDistanceLayoutStatus(boolean isChecked) {
        // The row is made visible whatever value is passed in.
        distanceLayout.setVisibility(View.VISIBLE);
    }

    public void refreshNotifyStatus() {
        // Reads whether the app's notifications are enabled at the system level, which is separate
        // from the switch that is stored on the server.
        boolean isEnabledNotify = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!isEnabledNotify) {
            btnNotifyStatus.setText("已关闭");
            btnNotifyStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
        } else {
            btnNotifyStatus.setText("已开启");
            btnNotifyStatus.setTextColor(0xFF29D472);
        }
    }

    private void refreshDistanceView(int distance) {
        // The prefix before the number is 11 characters, so for any value from 1 to 5 the text
        // such as "3km" spans indices 11 to 14 (end exclusive); both spans colour and bold exactly
        // that part.
        String num = String.format(Locale.CHINA, "%dkm", distance);
        SpannableString spannableString = new SpannableString(String.format("提醒距离：直线距离在我%s内", num));
        spannableString.setSpan(new ForegroundColorSpan(0xFFE94840), 11, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 11, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDistance.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tfns_btn_close) {
            this.closeDialog();
        } else if (id == R.id.tfns_switch) {

        } else if (id == R.id.tfns_tv_notify_status) {
            this.toSettingView();
        }
    }

    // 跳转通知权限设置
    private void toSettingView() {
        try {
            Intent intent;
            // Android 8.0 and later open the app's notification settings page, identified by the
            // package extra; older versions open the app details page.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // android 8.0引导
                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            } else {
                // android 8.0以下
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void modifyNotifyDistance(boolean isChecked, int distance, int code) {
        // Without a logged-in user nothing is sent, no progress is shown and the widgets keep the
        // user's change.
        User user = DaowayApplication.getUser_2();
        if (user == null) {
            return;
        }
        // The progress dialog is created on first use and reused for later requests.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(activity);
        }
        mProgressDialog.show();

        final RequestParams mRequestParams = new RequestParams();
        mRequestParams.setPost(true);
        // The server receives 1 or 0 for the switch and the distance in km.
        mRequestParams.addBodyParameter("isNotice", isChecked ? 1 : 0);
        mRequestParams.addBodyParameter("noticeDistance", distance);


        // 	开启/关闭收藏技师上班提醒
        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/user/" + user.getUserId() + "/modify/isNotice";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = mRequestParams;
        task.mTag = "modifyNotifyDistance";
        task.mId = task.mTag;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                // Only switch requests mark a success for the dismiss callback.
                if (code == 1) {
                    isModifySuccess = true;
                }
                // Both values now match what the server confirmed.
                currDistance = distance;
                currChecked = isChecked;
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(final String content, final int code, final boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(activity, content, isError);
                // Roll the seek bar back to the last confirmed distance; currDistance is only
                // below 1 if neither setData nor a drag has set it.
                if (currDistance > 0) {
                    mSeekBar.setProgress(currDistance - 1);
                }
                // Revert the switch to the confirmed state, raising the flag first so the revert
                // does not send another request.
                if (isChecked != currChecked) {
                    isProgrammaticChange = true;
                    mSwitch.setChecked(currChecked);
                }
            }
        });
    }
}
