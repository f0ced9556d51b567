/*
 * Binds the dialog_verify_phone tree, whose root is a LinearLayout, and exposes seven child views
 * plus the root under the name bsDialogContentLayout. The children are a back ImageView, two
 * EditTexts, two Buttons, a MyBoldTextView and a TextView. The inflate methods build the tree and
 * hand it to bind. bind casts the root, then searches for each child in a fixed order and builds
 * the binding only when all seven are found. Otherwise it throws, naming the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * Backing binding for {@code dialog_verify_phone.xml}.
 */
public final class DialogVerifyPhoneBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as rootView. bind assigns the root here instead of searching, so this field
     * can never be the missing view.
     */
    public final LinearLayout bsDialogContentLayout;

    public final ImageView loginBtnBack;

    public final EditText loginEditUserName2;

    public final EditText loginEditVerify;

    public final Button loginVerifyPhoneNumBtn;

    public final Button verifyBtnFinish;

    public final MyBoldTextView verifyTvTitle;

    public final TextView verifyTvTopTs;

    private DialogVerifyPhoneBinding(LinearLayout rootView, LinearLayout bsDialogContentLayout,
            ImageView loginBtnBack, EditText loginEditUserName2, EditText loginEditVerify,
            Button loginVerifyPhoneNumBtn, Button verifyBtnFinish, MyBoldTextView verifyTvTitle,
            TextView verifyTvTopTs) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.loginBtnBack = loginBtnBack;
        this.loginEditUserName2 = loginEditUserName2;
        this.loginEditVerify = loginEditVerify;
        this.loginVerifyPhoneNumBtn = loginVerifyPhoneNumBtn;
        this.verifyBtnFinish = verifyBtnFinish;
        this.verifyTvTitle = verifyTvTitle;
        this.verifyTvTopTs = verifyTvTopTs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVerifyPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVerifyPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to work out the root's layout params, and attaching is done by
        // the explicit addView. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_verify_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVerifyPhoneBinding bind(View rootView) {
        // A missing required view breaks out of the block to the exception below.
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with ClassCastException, before any
            // child search and before id is set.
            LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

            id = R.id.login_btn_back;
            ImageView loginBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (loginBtnBack == null) {
                break missingId;
            }

            // Each search assigns id first, so a break always reports the id of the view it just
            // failed to find.
            id = R.id.login_edit_user_name_2;
            EditText loginEditUserName2 = ViewBindings.findChildViewById(rootView, id);
            if (loginEditUserName2 == null) {
                break missingId;
            }

            id = R.id.login_edit_verify;
            EditText loginEditVerify = ViewBindings.findChildViewById(rootView, id);
            if (loginEditVerify == null) {
                break missingId;
            }

            id = R.id.login_verify_phone_num_btn;
            Button loginVerifyPhoneNumBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginVerifyPhoneNumBtn == null) {
                break missingId;
            }

            id = R.id.verify_btn_finish;
            Button verifyBtnFinish = ViewBindings.findChildViewById(rootView, id);
            if (verifyBtnFinish == null) {
                break missingId;
            }

            id = R.id.verify_tv_title;
            // The result's static type comes from the variable it is assigned to. If the view with
            // this id is a plain TextView rather than a MyBoldTextView, the assignment throws
            // ClassCastException instead of breaking.
            MyBoldTextView verifyTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyTvTitle == null) {
                break missingId;
            }

            id = R.id.verify_tv_top_ts;
            TextView verifyTvTopTs = ViewBindings.findChildViewById(rootView, id);
            if (verifyTvTopTs == null) {
                break missingId;
            }

            // This point is reached only after all seven searches succeed, and every field is then
            // non-null.
            return new DialogVerifyPhoneBinding((LinearLayout) rootView, bsDialogContentLayout,
                    loginBtnBack, loginEditUserName2, loginEditVerify, loginVerifyPhoneNumBtn,
                    verifyBtnFinish, verifyTvTitle, verifyTvTopTs);
        }
        // For example, if verify_btn_finish is absent, the first four children are found, the
        // block stops at the fifth, and the two text views are never searched. The message names
        // verify_btn_finish.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
