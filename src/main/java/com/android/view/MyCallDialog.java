package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.android.bean.User;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ViewOrderCallPhoneDialogBinding;

/**
 * Asks for the phone number the user will call from, before a masked call to a technician or
 * shop is set up; built and shown in the constructor. The field starts with the logged-in user's
 * number. The call button passes a valid mobile number to the listener and leaves closing the
 * dialog to the caller; an invalid number is reported in the dialog.
 */
public class MyCallDialog {

    public interface OnCallListener {
        void onCall(String phone);
    }

    private Dialog mDialog;

    /**
     * @param tip shown under the number (e.g. why the last attempt failed); null shows none
     */
    public MyCallDialog(Activity activity, String tip, OnCallListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mDialog = new Dialog(activity, R.style.dialog_no_title);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ViewOrderCallPhoneDialogBinding binding = ViewOrderCallPhoneDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(binding.getRoot());
        binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams((int) (Util.getScreenWidth(activity) * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        User user = UserManager.getInstance(activity).getUser();
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            binding.ocpEtPhone.setText(user.getPhone());
            binding.ocpEtPhone.setSelection(user.getPhone().length());
        }
        showTip(binding, tip);

        binding.ocpBtnClose.setOnClickListener(v -> dismiss());
        binding.ocpBtnCall.setOnClickListener(v -> {
            String phone = binding.ocpEtPhone.getText().toString().trim();
            if (!Util.isPhoneNumber(phone)) {
                showTip(binding, "请输入正确的手机号");
                return;
            }
            if (!Util.isFastDoubleClick() && listener != null) {
                listener.onCall(phone);
            }
        });
        mDialog.show();
    }

    private static void showTip(ViewOrderCallPhoneDialogBinding binding, String tip) {
        if (TextUtils.isEmpty(tip)) {
            binding.ocpTvCheck.setVisibility(View.GONE);
        } else {
            binding.ocpTvCheck.setVisibility(View.VISIBLE);
            binding.ocpTvCheck.setText(tip);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
