/*
 * Bottom-sheet dialog that shows a community's city, district and name and lets the user confirm
 * it, close the sheet, or open LocationActivity to pick another. The constructor builds the views
 * and wires the four buttons. show stores the community, fills the address text and displays the
 * sheet. Confirm passes the last community given to show to the listener, and only if one was set.
 */
package com.easemob.chatuidemo.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.activity.LocationActivity;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.Community;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 选择地址对话框
 */
public class SelectedAddressDialog {
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * Null until show is called; the confirm button reads it.
     */
    private Community currCommunity;

    private Activity activity;

    private MyBottomSheetDialog mDialog;
    private TextView tvAddr;

    /**
     * When activity is null or finishing, the constructor returns early and leaves mDialog and
     * tvAddr null, so later show calls do nothing.
     */
    public SelectedAddressDialog(Activity activity, final MyOnButtonClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        mDialog = new MyBottomSheetDialog(activity);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_selected_address_layout);

        mDialog.findViewById(R.id.dialog_sa_btn_close).setOnClickListener(view -> mDialog.dismiss());

        mDialog.findViewById(R.id.dialog_sa_btn_cancel).setOnClickListener(view -> mDialog.dismiss());

        mDialog.findViewById(R.id.dialog_sa_btn_confirm).setOnClickListener(view -> {
            //回调确定事件
            if (listener != null && currCommunity!=null) {
                listener.onClick(currCommunity);
            }
            mDialog.dismiss();
        });

        mDialog.findViewById(R.id.dialog_sa_btn_modify).setOnClickListener(view -> {
            //跳转修改地址
            Intent intent = new Intent(activity, LocationActivity.class);
            intent.putExtra("isOnlySelected", true);
            // The result goes to the host activity's onActivityResult under request code 102. This
            // class does not read that result, and the sheet is not dismissed here.
            activity.startActivityForResult(intent, 102);//跳转定位界面
        });

        tvAddr = mDialog.findViewById(R.id.dialog_sa_tv_addr);

    }

    /**
     * 显示并初始化数据
     */
    public void show(Community community) {
        currCommunity = community;

        if (tvAddr!=null &&currCommunity !=null){
            String city = MyTextUtil.getStringDefaultEmpty(currCommunity.getCity());
            String district = MyTextUtil.getStringDefaultEmpty(currCommunity.getArea());
            String addr = MyTextUtil.getStringDefaultEmpty(currCommunity.getName());
            // City "A", district "B" and name "C" produce "A BC", with a space after the city and
            // none between district and name.
            tvAddr.setText(String.format("%s %s%s", city, district, addr));
        }

        // Because of the isShowing check, calling show on an open sheet only refreshes its text.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 对话框点击按钮事件回调
     */
    public interface MyOnButtonClickListener {
        void onClick(Community community);
    }
}
