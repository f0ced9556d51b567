/*
 * Bottom sheet that shows service insurance details for a given policy number, built and shown as
 * soon as it is constructed. When the activity is null or finishing the constructor returns early
 * with no dialog, and showDialog and closeDialog then do nothing.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

public class TechServiceInsuranceDialog implements View.OnClickListener {
    private MyBottomSheetDialog mDialog;
    private Activity activity;
    private String insuranceCode;

    public TechServiceInsuranceDialog(Activity activity, String insuranceCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.insuranceCode = insuranceCode;
        mDialog = new MyBottomSheetDialog(activity);
        mDialog.setContentView(R.layout.dialog_tech_service_insurance_layout);

        this.initView();
        // Shown right away, so callers need not call showDialog; later calls are ignored while it
        // is still showing.
        this.showDialog();
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void initView() {
        mDialog.findViewById(R.id.tsi_btn_close).setOnClickListener(this);

        View contentLayout = mDialog.findViewById(R.id.bs_dialog_content_layout);
        View rootView = mDialog.findViewById(R.id.tsi_dialog_rootview_0);
        int screenWidth = Util.getScreenWidth(activity);
        int screenHeight = Util.getScreenHeight(activity);
        // Same sizing as the notice settings sheet: screen height minus 0.338 of the width, e.g.
        // 2340 - 1080 * 0.338 truncated to 1974 px, with the root view 15 dp taller.
        int dialogHeight = (int) (screenHeight - screenWidth * 0.338);
        contentLayout.getLayoutParams().height = dialogHeight;
        rootView.getLayoutParams().height = dialogHeight + DisplayUtil.dip2px(activity, 15);

        TextView tvInsuranceId = mDialog.findViewById(R.id.tsi_tv_insurance_id);
        // Fixed insurer and hotline lines, with the policy number inserted in the middle line.
        tvInsuranceId.setText(String.format("承保公司：大家财产保险有限责任公司\n保单号：%s\n客服热线：95569", MyTextUtil.getStringDefaultEmpty(insuranceCode)));

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.view_bg_2));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button is the only view wired to this listener.
        if (id == R.id.tsi_btn_close) {
            this.closeDialog();
        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
