/*
 * Shows a bottom-sheet dialog where the user either picks one of their saved service addresses or
 * fills in a new or edited one, then hands the result back through MyOnDialogStatusListener. The
 * constructor builds the views, then either uses an address list and verified-phone list supplied
 * by the caller or fetches both through UserManager, optionally after a location fix. A picked
 * saved address is first checked on the server against priceId. Saving posts the form, reloads the
 * list with refresh set, and closes the dialog. The click handler, the animations, the adapter and
 * the network callbacks all share mAddress, isEditMode, addressList and phoneList, and mBinding
 * becomes null once the sheet is dismissed, which several callbacks check before touching views.
 */
package com.android.activity.dialog;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.LocationActivity;
import com.android.activity.MainActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.daoway.databinding.DialogBuyAddressLayoutBinding;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择常用地址的弹窗
 */
public class SelectBuyAddressDialog implements View.OnClickListener {

    /**
     * Host activity, used for inflating, colors, permission checks and startActivityForResult, so
     * the results of pickers launched here arrive in that activity's onActivityResult, not in this
     * class.
     */
    private Activity activity;
    private MyBottomSheetDialog mDialog;
    private DialogBuyAddressLayoutBinding mBinding;

    private MyProgressBarDialog mProgressDialog;

    /**
     * True while the form edits an existing saved address: the close button then acts as back, the
     * tab buttons are ignored, save keeps isConfirm, and the success toast reads as a save rather
     * than an add.
     */
    private boolean isEditMode = false;
    /**
     * Address bound to the form: the saved entry being edited, one set through setSelectedAddress,
     * or a blank one built by initData; save writes the inputs into it and uploads it.
     */
    private Community mAddress;
    /**
     * Receives countdown messages from VerifyCodeUtil.startCount and passes msg.what to
     * refreshBtnVerifyStatus as the seconds left; returning false lets the Handler's own
     * handleMessage run as well.
     */
    private final Handler mHandler = new Handler(msg -> {
        refreshBtnVerifyStatus(msg.what);
        return false;
    });
    /**
     * Created lazily by the first refreshRecyclerView call; it reads addressList directly, so that
     * list must be updated before the adapter is notified.
     */
    private MyAdapter mAdapter;
    /**
     * Empty-state view, shown whenever the adapter reports no items.
     */
    private View nodataLayout;
    private MyOnDialogStatusListener mListener;
    /**
     * Saved addresses shown in the list and returned to the listener; row views carry positions
     * into it as tags, so its order must match what the adapter last bound.
     */
    private ArrayList<Community> addressList;
    // 无需再次验证的手机号
    private ArrayList<String> phoneList;
    // 需要编辑的地址Id
    private String editAddrId;
    // 用于判断地址是否在服务范围内的 priceId
    private String priceId;

    /**
     * With a non-empty listSelected and a non-null inspectList the caller's data is used directly
     * and no request is made; otherwise both lists are fetched. select_create asks for the
     * new-address tab first, and editAddrId names an entry to open in edit mode. A null or
     * finishing activity leaves every field unset, so mDialog stays null and show and dismiss then
     * do nothing.
     */
    public SelectBuyAddressDialog(Activity activity, ArrayList<Community> listSelected, ArrayList<String> inspectList, String editAddrId, boolean select_create, String priceId, MyOnDialogStatusListener mListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.editAddrId = editAddrId;
        this.priceId = priceId;
        this.mListener = mListener;
        this.initView();
        if (listSelected == null || listSelected.isEmpty() || inspectList == null) {
            this.loadUserAddress(false, select_create);
            return;
        }
        // phoneList is only taken from the caller here; on the fetch path it comes from the server
        // response.
        this.phoneList = inspectList;
        this.refreshAddressSelectedStatus(listSelected, select_create);
        this.refreshRecyclerView();
    }

    private void initView() {
        mDialog = new MyBottomSheetDialog(activity);
        mBinding = DialogBuyAddressLayoutBinding.inflate(LayoutInflater.from(activity));
        mDialog.setContentView(mBinding.getRoot());
        // Clearing mBinding marks the sheet as closed; refreshBtnVerifyStatus,
        // refreshRecyclerView, resetRootViewHeight and the non-refresh load paths check it before
        // touching views.
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onDialogStatusChange(false);
            }
            mBinding = null;
        });

        mBinding.buyBtnClose.setOnClickListener(this);
        // 设置外层的 Frame
        int height = (int) (Util.getScreenHeight(activity) - Util.getScreenWidth(activity) * 0.338);
        mBinding.bsDialogContentLayout.getLayoutParams().height = height;

        mBinding.buyAddressBtnUser.setOnClickListener(this);
        mBinding.buyAddressBtnCreate.setOnClickListener(this);

        mBinding.buyAddressUserRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The empty-state views are looked up through the dialog rather than the binding, so this
        // lookup only works after setContentView above.
        nodataLayout = mDialog.findViewById(R.id.nodata_layout);
        TextView nodataTvMsg = mDialog.findViewById(R.id.nodata_tv_msg);
        nodataTvMsg.setText("还没有服务地址\n先添加一个吧~");
        nodataTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        MyTextUtil.setTextViewTopDrawable(nodataTvMsg, R.mipmap.img_nodata_address_icon);

        // Every change to the phone field decides again whether the SMS code row is needed.
        mBinding.addressEditPhone.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshCodeVerifyLayout(s.toString());
            }
        });
        mBinding.buyContactGender1.setOnClickListener(this);
        mBinding.buyContactGender2.setOnClickListener(this);
        mBinding.addressEditTvCommunity.setOnClickListener(this);
        mBinding.addressEditBtnSelectContact.setOnClickListener(this);
        mBinding.buyAddressCreateBtnSave.setOnClickListener(this);
        mBinding.addressEditBtnGetCode.setOnClickListener(this);

        // Starts the code button in its enabled, ready-to-request state.
        refreshBtnVerifyStatus(0);
        mProgressDialog = new MyProgressBarDialog(activity);
    }

    /* 重新设置根布局的高度**/
    public void resetRootViewHeight() {
        // Repeats the height formula from initView for a changed screen size; it does nothing
        // after dismissal because mBinding is then null.
        if (mBinding != null) {
            // 设置外层的 Frame
            int height = (int) (Util.getScreenHeight(activity) - Util.getScreenWidth(activity) * 0.338);
            mBinding.bsDialogContentLayout.getLayoutParams().height = height;
        }
    }

    private void refreshCodeVerifyLayout(String phone) {
        // The code row is hidden for an invalid number, for one already in phoneList, and for the
        // logged-in user's own phone; only a valid, unlisted, different number shows it, with a
        // tip naming the registered phone. The save handler asks for a code exactly when this row
        // is visible.
        if (!Util.isPhoneNumber(phone)) {
            mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
            return;
        }

        if (this.phoneList != null && this.phoneList.contains(phone)) {
            mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
            return;
        }
        String registerPhone = "";
        // registerPhone is replaced only when a user object is stored.
        User userInfo = DaowayApplication.getUser_2();
        if (userInfo != null) {
            registerPhone = userInfo.getPhone();
        }
        if (TextUtils.equals(registerPhone, phone)) {
            mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
            return;
        }
        mBinding.addressCodeVerifyLayout.setVisibility(View.VISIBLE);
        String tip = String.format("您的联系电话与注册电话（%s）不一致，为确保技师能顺利联系您，请验证您的联系电话：", registerPhone);
        mBinding.addressCodeVerifyTip.setText(tip);
    }

    /**
     * 显示
     */
    public void show() {
        // Guarded so repeat calls neither show the sheet again nor notify the listener twice; the
        // matching false notification comes from the dismiss listener set in initView.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            if (mListener != null) {
                mListener.onDialogStatusChange(true);
            }
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 验证码、获取验证码按钮的状态
     *
     * @param lastTime 倒计时时间
     */
    private void refreshBtnVerifyStatus(int lastTime) {
        // Countdown messages can still arrive after the sheet is dismissed, when mBinding is null.
        // Example: lastTime 45 shows "45s" on a disabled gray button, while 0 or a negative value
        // restores the red, clickable request button.
        if (mBinding == null) {
            return;
        }

        if (lastTime > 0) {
            // 倒计时中
            String verifyTitle = String.format(Locale.getDefault(), "%ds", lastTime);
            mBinding.addressEditBtnGetCode.setText(verifyTitle);
            mBinding.addressEditBtnGetCode.setEnabled(false);
            mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(activity, R.color.text_hui));
            mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
        } else {
            // 可重新获取
            mBinding.addressEditBtnGetCode.setText("获取验证码");
            mBinding.addressEditBtnGetCode.setEnabled(true);
            mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
            mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_red);
        }
    }

    /**
     * 设置添加的手机号和姓名
     */
    public void setUserAndPhone(String name, String phone) {
        // Fills in the contact name and phone; setting the phone also fires the watcher, which
        // re-evaluates the code row. Exceptions, such as the one raised when mBinding is null
        // after dismissal, are printed and ignored.
        try {
            mBinding.addressEditName.setText(name);
            mBinding.addressEditPhone.setText(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗外部选择地址后，更新界面
     */
    public void setSelectedAddress(Community address) {
        // In edit mode the existing mAddress object is updated in place, so a list entry it came
        // from changes too, and contact fields are overwritten only when the incoming address
        // carries a userAddressId. Outside edit mode the incoming object replaces mAddress. Either
        // way initData then refreshes the form.
        if (isEditMode) {
            // 编辑状态下只更新地址信息；带有用户地址Id时同时更新门牌号和联系人信息
            mAddress.setCommunityId(address.getCommunityId());
            mAddress.setUserAddressId(address.getUserAddressId());
            mAddress.setProvince(address.getProvince());
            mAddress.setCity(address.getCity());
            mAddress.setArea(address.getArea());
            mAddress.setName(address.getName());
            mAddress.setLat(address.getLat());
            mAddress.setLot(address.getLot());
            mAddress.setLng(address.getLng());

            mAddress.setAddr(address.getAddr());
            mAddress.setStreet(address.getStreet());
            if (!MyTextUtil.isEmptyString(address.getUserAddressId())) {
                mAddress.setDoorNum(address.getDoorNum());
                mAddress.setContactPerson(address.getContactPerson());
                mAddress.setPhone(address.getPhone());
                mAddress.setGender(address.getGender());
            }
        } else {
            mAddress = address;
        }
        initData();
    }

    /**
     * 刷新地址列表
     */
    public void reloadUserAddress() {
        // Fetches again with refresh off and without forcing the create tab, so the list and tab
        // state are rebuilt while the sheet stays open.
        loadUserAddress(false, false);
    }

    private void refreshRecyclerView() {
        // The first call attaches a new adapter and later calls notify it; either way the
        // empty-state view follows the current addressList size.
        if (this.mBinding == null) {
            return;
        }
        if (this.mAdapter == null) {
            this.mAdapter = new MyAdapter();
            mBinding.buyAddressUserRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        nodataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void refreshAddressSelectedStatus(ArrayList<Community> addressList, boolean select_create) {
        // Refills addressList with the given addresses in order and picks the starting tab. If any
        // address has the current community's city, the tab follows select_create and an entry
        // whose userAddressId equals editAddrId opens in edit mode; if none does, the create tab
        // is forced. The parameter shadows the field, so this.addressList is the list being
        // filled.
        if (this.addressList == null) {
            this.addressList = new ArrayList<>();
        } else {
            this.addressList.clear();
        }
        // 先获取当前城市
        String city;
        // Any failure while reading the current community, such as a null result, is printed and
        // leaves city null.
        try {
            Community supermarketInfo = CommunityManager.getInstance(activity).getCommunity();
            city = supermarketInfo.getCity();
        } catch (Exception e) {
            e.printStackTrace();
            city = null;
        }

        // 是否找到需要编辑的地址
        boolean isFindEditAddr = false;
        boolean canCreateAddressEnabled = false;
        ArrayList<Community> temp = new ArrayList<>();
        // Every address is copied whatever its city; the loop only records whether at least one
        // matches.
        for (Community address : addressList) {
            // 属于当前城市就可以
            if (TextUtils.equals(city, address.getCity())) {
                canCreateAddressEnabled = true;
            }
            temp.add(address);
        }
        this.addressList.addAll(temp);
        if (canCreateAddressEnabled) {
            setBtnSelected(select_create, false);
            if (!MyTextUtil.isEmptyString(this.editAddrId)) {
                // Edit mode takes the list entry itself, not a copy, so a save writes the form
                // values into that same item.
                for (Community address : this.addressList) {
                    if (TextUtils.equals(address.getUserAddressId(), this.editAddrId)) {
                        // 找到需要编辑的地址，进入编辑状态
                        isEditMode = true;
                        mAddress = address;
                        initData();
                        animateTextViewWidth(true);
                        isFindEditAddr = true;
                        break;
                    }
                }
            }

            // When the create tab is requested and no edit target was found, the form gets
            // defaults; otherwise it keeps what the edit target set, or stays untouched on the
            // list tab.
            if (select_create && !isFindEditAddr) {
                initData();
            }
        } else {
            // 没有当前城市的地址，直接显示新增地址
            setBtnSelected(true, false);
            initData();
        }

    }

    @Override
    public void onClick(View v) {
        // Single handler for the header buttons, the form buttons and, through ViewHolder, each
        // list row; rapid repeats are dropped when Util.isFastDoubleClick returns true.
        if (Util.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.buy_btn_close) {
            // In edit mode close works as back: it animates to the list instead of dismissing.
            if (isEditMode) {
                animateTextViewWidth(false);
            } else {
                dismiss();
            }
        } else if (id == R.id.buy_address_btn_user) {
            // Tab buttons are ignored in edit mode, where the create button is hidden and the user
            // button shows the edit title.
            if (!isEditMode) {
                // 点击常用地址按钮
                setBtnSelected(false, true);
            }
        } else if (id == R.id.buy_address_btn_create) {
            if (!isEditMode) {
                // 点击新增地址按钮
                setBtnSelected(true, true);
                // Dropping mAddress makes initData build a fresh address from the current
                // community and user.
                mAddress = null;
                initData();
            }
        } else if (id == R.id.address_item_layout) {
            // The tag is the position set in onBindViewHolder; the address goes back to the
            // listener only after the service-range check passes.
            int pos = (int) v.getTag();
            Community select = this.addressList.get(pos);
            requestAddressHasEnabled(select);
        } else if (id == R.id.address_item_btn_edit) {
            // 编辑地址
            isEditMode = true;
            int pos = (int) v.getTag();
            mAddress = this.addressList.get(pos);
            initData();
            animateTextViewWidth(true);
        } else if (id == R.id.buy_contact_gender_1) {
            // 先生
            if (mAddress != null) {
                // 0 is Mr and 1 is Ms, as in the adapter; the model and the icons change together
                // so the saved gender matches what is shown.
                mAddress.setGender(0);
                refreshAddressGenderStatus(0);
            }
        } else if (id == R.id.buy_contact_gender_2) {
            // 女士
            if (mAddress != null) {
                mAddress.setGender(1);
                refreshAddressGenderStatus(1);
            }
        } else if (id == R.id.address_edit_tv_community) {
            // 进入定位页面
            Intent intent = new Intent(activity, LocationActivity.class);
            intent.putExtra("isFromBuy", true);
            intent.putExtra("priceIds", this.priceId);
            // The result arrives in the host activity under this request code; setSelectedAddress
            // is the entry point for feeding a chosen location back into the form.
            activity.startActivityForResult(intent, 1013);
        } else if (id == R.id.address_edit_btn_select_contact) {
            // 选择通讯录联系人
            try {
                // Opens a picker for phone-number rows; if no app can handle it the exception is
                // swallowed and the click has no effect.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                activity.startActivityForResult(intent, 334);
            } catch (Exception e) {
                // 没有可选择联系人的应用
            }
        } else if (id == R.id.address_edit_btn_get_code) {
            // 获取验证码
            String phone = mBinding.addressEditPhone.getText().toString().trim();
            // The countdown starts before the request is sent and the button is disabled at once,
            // so it cannot be pressed again before the first countdown message arrives.
            if (Util.isPhoneNumber(phone)) {
                mBinding.addressEditCodeVerify.requestFocus();
                VerifyCodeUtil.setPhoneNum(phone);
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(phone);

                mBinding.addressEditBtnGetCode.setEnabled(false);
                mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(activity, R.color.text_hui));
                mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
            } else {
                MyToast.showToast("请输入正确的手机号码！");
            }
        } else if (id == R.id.buy_address_create_btn_save) {
            // 保存地址
            String supermarket = mBinding.addressEditTvCommunity.getText().toString().trim();
            // Checks run in form order and stop at the first empty or invalid field, so each
            // attempt shows one dialog.
            if (TextUtils.isEmpty(supermarket)) {
                MyToast.showDialog(activity, "请选择服务地址");
                return;
            }

            String doorNum = mBinding.addressEditDoorNum.getText().toString().trim();
            if (TextUtils.isEmpty(doorNum)) {
                MyToast.showDialog(activity, "请填写门牌号");
                return;
            }

            String name = mBinding.addressEditName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                MyToast.showDialog(activity, "请填写联系人");
                return;
            }

            String phone = mBinding.addressEditPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                MyToast.showDialog(activity, "请填写手机号");
                return;
            }
            if (!Util.isPhoneNumber(phone)) {
                MyToast.showDialog(activity, "请填写正确的手机号");
                return;
            }

            // code stays null when the code row is hidden, meaning the phone is the registered one
            // or is already in phoneList.
            String code = null;
            if (mBinding.addressCodeVerifyLayout.getVisibility() == View.VISIBLE) {
                code = mBinding.addressEditCodeVerify.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    MyToast.showDialog(activity, "请填写验证码");
                    return;
                }
            }
            // Only the contact fields and door number come from the inputs; the location fields
            // were set on mAddress earlier by initData or setSelectedAddress.
            mAddress.setContactPerson(name);
            mAddress.setPhone(phone);
            mAddress.setDoorNum(doorNum);
            if (!isEditMode) {
                // 新建地址时 isConfirm 置为 0
                mAddress.setIsConfirm(0);
            }
            appendUserAddress(mAddress, code);
        }
    }

    // 动画，切换常用地址和编辑地址
    private void animateTextViewWidth(boolean isEditMode) {
        // Sets isEditMode first, then runs three 300 ms animations together: the user tab button
        // widens from dp200 to dp400 or narrows back, the create button collapses to zero width
        // and fades or returns, and the list and form panels slide past each other. On entering
        // edit mode the user button is relabelled at the end; on leaving, 100 ms after the start.
        this.isEditMode = isEditMode;
        // 动画1 调整常用地址按钮宽度和文本
        int dp200 = DisplayUtil.dip2px(activity, 84);
        int dp400 = dp200 * 2;

        int startWidth = dp400, endWidth = dp200;
        if (isEditMode) {
            startWidth = dp200;
            endWidth = dp400;
        }
        ValueAnimator animator = ValueAnimator.ofInt(startWidth, endWidth);
        animator.setDuration(300);
        animator.addUpdateListener(valueAnimator -> {
            int width = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = mBinding.buyAddressBtnUser.getLayoutParams();
            params.width = width;
            mBinding.buyAddressBtnUser.setLayoutParams(params);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isEditMode) {
                    new Handler().postDelayed(() -> {
                        mBinding.buyAddressBtnUser.setText("常用地址");
                    }, 100);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isEditMode) {
                    mBinding.buyAddressBtnUser.setText("编辑常用地址");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        // Alpha is width over dp200, so the create button fades from 1 to 0 while it collapses and
        // back while it expands; at half of dp200 it is 0.5.
        ValueAnimator animator2 = ValueAnimator.ofInt(isEditMode ? dp200 : 0, isEditMode ? 0 : dp200);
        animator2.setDuration(300);
        animator2.addUpdateListener(valueAnimator -> {
            int width = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = mBinding.buyAddressBtnCreate.getLayoutParams();
            params.width = width;
            mBinding.buyAddressBtnCreate.setLayoutParams(params);
            mBinding.buyAddressBtnCreate.setAlpha(width / (float) dp200);
        });
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The create button is made visible at the start when it expands and set to GONE
                // only after it has collapsed, so it never vanishes partway through.
                if (!isEditMode) {
                    mBinding.buyAddressBtnCreate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isEditMode) {
                    mBinding.buyAddressBtnCreate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator2.start();

        // Entering edit mode slides the list out to the left and the form in from the right, and
        // leaving reverses this, the same moves setBtnSelected uses for the tabs.
        if (isEditMode) {
            startTrAnimation(mBinding.buyAddressUserLayout, 0, -1, false);
            startTrAnimation(mBinding.buyAddressCreateLayout, 1, 0, true);
        } else {
            startTrAnimation(mBinding.buyAddressUserLayout, -1, 0, true);
            startTrAnimation(mBinding.buyAddressCreateLayout, 0, 1, false);
        }
    }

    // 动画 左右切换
    private void startTrAnimation(final View v, final float fromX, final float toX, final boolean isIn) {
        // Offsets are fractions of the view's own width, so -1 is one full width to the left and 1
        // one full width to the right. The view is made visible first so an incoming panel is
        // drawn during the slide; an outgoing one, with isIn false, is set to GONE when it
        // finishes.
        v.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isIn) {
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }

    /**
     * 选择按钮
     *
     * @param select_create true 新增地址，false 常用地址
     */
    private void setBtnSelected(boolean select_create, boolean isAnimate) {
        // Highlights one tab with the red rounded background and shows its panel; with isAnimate
        // false the panels switch at once, as at startup, otherwise they slide.
        if (select_create) {
            // 新增地址
            mBinding.buyAddressBtnUser.setTextColor(ContextCompat.getColor(activity, R.color.text_1));
            mBinding.buyAddressBtnUser.setBackgroundResource(R.color.translucent);

            mBinding.buyAddressBtnCreate.setTextColor(ContextCompat.getColor(activity, R.color.text_2));
            mBinding.buyAddressBtnCreate.setBackgroundResource(R.drawable.view_shape_r15_red);


            if (isAnimate) {
                startTrAnimation(mBinding.buyAddressUserLayout, 0, -1, false);
                startTrAnimation(mBinding.buyAddressCreateLayout, 1, 0, true);
            } else {
                mBinding.buyAddressUserLayout.setVisibility(View.GONE);
                mBinding.buyAddressCreateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 常用地址
            mBinding.buyAddressBtnUser.setTextColor(ContextCompat.getColor(activity, R.color.text_2));
            mBinding.buyAddressBtnUser.setBackgroundResource(R.drawable.view_shape_r15_red);

            mBinding.buyAddressBtnCreate.setTextColor(ContextCompat.getColor(activity, R.color.text_1));
            mBinding.buyAddressBtnCreate.setBackgroundResource(R.color.translucent);


            if (isAnimate) {
                startTrAnimation(mBinding.buyAddressUserLayout, -1, 0, true);
                startTrAnimation(mBinding.buyAddressCreateLayout, 0, 1, false);
            } else {
                mBinding.buyAddressUserLayout.setVisibility(View.VISIBLE);
                mBinding.buyAddressCreateLayout.setVisibility(View.GONE);
            }

        }
    }

    private void initData() {
        // Fills the form from mAddress. With no mAddress it builds one from the current community,
        // the logged-in user's phone and gender 0. An existing address with no contact person also
        // gets the user's phone and gender 0, replacing what it had.
        if (mAddress == null) {
            mAddress = new Community();
            try {
                Community community = CommunityManager.getInstance(activity).getCommunity();
                mAddress.setCity(community.getCity());
                mAddress.setArea(community.getArea());
                mAddress.setName(community.getName());
                mAddress.setLat(community.getLat());
                mAddress.setLot(community.getLot());
                mAddress.setCommunityId(community.getId());
            } catch (Exception e) {
                // A failed community read is printed and the new address goes on without location
                // fields.
                e.printStackTrace();
            }
            mAddress.setContactPerson("");
            User currentUser = UserManager.getInstance(activity).getUserInfo();
            if (currentUser != null) {
                mAddress.setPhone(currentUser.getPhone());
            }
            mAddress.setGender(0);

        } else if (MyTextUtil.isEmptyString(mAddress.getContactPerson())) {
            mAddress.setContactPerson("");
            User currentUser = UserManager.getInstance(activity).getUserInfo();
            if (currentUser != null) {
                mAddress.setPhone(currentUser.getPhone());
            }
            mAddress.setGender(0);
        }

        mBinding.addressEditName.setText(mAddress.getContactPerson());
        // Setting the phone text fires the watcher, so the code row is re-evaluated for the loaded
        // number.
        mBinding.addressEditPhone.setText(mAddress.getPhone());
        refreshAddressGenderStatus(mAddress.getGender());

        String city = MyTextUtil.getStringDefaultEmpty(mAddress.getCity());
        String area = MyTextUtil.getStringDefaultEmpty(mAddress.getArea());
        String supermarketName = MyTextUtil.getStringDefaultEmpty(mAddress.getName());
        String doorNum = MyTextUtil.getStringDefaultEmpty(mAddress.getDoorNum());
        mBinding.addressEditDoorNum.setText(doorNum);
        if (TextUtils.isEmpty(city)) {
            mBinding.addressEditTvCommunity.setText("");
        } else {
            // City, a space, then area and name joined, for example "A BC" for city A, area B and
            // name C; the field is blank when city is empty.
            mBinding.addressEditTvCommunity.setText(String.format("%s %s%s", city, area, supermarketName));
        }
    }

    private void refreshAddressGenderStatus(int gender) {
        // Any value other than 1 is shown as Mr.
        if (gender == 1) {
            // 1是女士，0是先生
            MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_unselected);
            MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_selected);
        } else {
            MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_selected);
            MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_unselected);
        }
    }

    /**
     * 获取验证码
     */
    private void loadVerifyCode(String phone) {
        // Requests an SMS code for phone; the countdown has already been started by onClick. On
        // failure VerifyCodeUtil.setRecLen is called before the message is shown, and an error
        // containing the server-update text is replaced by a wait-a-minute message.
        VerifyManager.getInstance(activity).loadPhoneCodeVerify(phone, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                MyToast.showToast("验证短信已发送");
            }

            @Override
            public void onFail(String errorMsg, int status, boolean isError) {
                VerifyCodeUtil.setRecLen((byte) -20);
                String info;
                if (errorMsg.contains("服务器更新")) {
                    info = "获取验证码太频繁，稍等1分钟再试吧";
                } else {
                    info = errorMsg;
                }
                MyToast.showDialog(activity, info);
            }
        });
    }

    /**
     * 从服务器加载数据，初始化和刷新使用同一方法
     */
    private void loadUserAddress(boolean refresh, boolean select_create) {
        // Gets a location fix when location permission is held and passes it on to
        // loadUserAddressPre; with no permission, or when the fix fails, it passes 0, 0. refresh
        // is passed through unchanged and decides whether the result closes the sheet.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (PermissionsChecker.allNotPermissions(activity, permissions)) {
            // 没有权限
            loadUserAddressPre(refresh, select_create, 0, 0);
            return;
        }

        LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {
            @Override
            public void onLocationSuccess(double lat, double lon, float acc) {
                // 定位成功
                loadUserAddressPre(refresh, select_create, lat, lon);
            }

            @Override
            public void onLocationFail() {
                // 获取失败
                loadUserAddressPre(refresh, select_create, 0, 0);
            }
        });
    }

    private void loadUserAddressPre(boolean refresh, boolean select_create, double lat, double lng) {
        // Fetches the saved addresses near lat, lng together with the already verified phones,
        // behind the progress dialog. With refresh set, as after a save, success and failure both
        // hand mAddress, addressList and phoneList to the listener and dismiss. Otherwise, if the
        // sheet is still open, a success rebuilds the list and tabs and a failure shows the
        // new-address form.
        mProgressDialog.show();
        UserManager.getInstance(activity)
                .loadUserAddress(null, lat, lng, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // phoneList is replaced or cleared on every successful load, so when the
                        // verifyPhone array is missing, any phone other than the registered one
                        // needs a code again.
                        JSONArray phoneArray = result.optJSONArray("verifyPhone");
                        if (phoneArray != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            phoneList = gson.fromJson(phoneArray.toString(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                        } else {
                            phoneList = null;
                        }
                        JSONArray jsonArray = result.optJSONArray("data");
                        ArrayList<Community> listAddress = new ArrayList<>();
                        if (jsonArray != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Community temp = gson.fromJson(jsonArray.opt(i).toString(), Community.class);
                                listAddress.add(temp);
                            }
                        }

                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                        if (refresh) {
                            // 保存后刷新，回传数据并关闭弹窗
                            if (addressList == null) {
                                addressList = new ArrayList<>();
                            } else {
                                addressList.clear();
                            }
                            addressList.addAll(listAddress);
                            if (mListener != null) {
                                mListener.onSelectedAddress(mAddress, addressList, phoneList);
                            }
                            dismiss();
                        } else if (mBinding != null) {
                            refreshAddressSelectedStatus(listAddress, select_create);
                            refreshRecyclerView();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, int status, boolean isError) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        // A refresh that fails still closes the sheet, returning the previous
                        // addressList because no fresh one arrived.
                        if (refresh) {
                            if (mListener != null) {
                                mListener.onSelectedAddress(mAddress, addressList, phoneList);
                            }
                            dismiss();
                        } else if (mBinding != null) {
                            setBtnSelected(true, false);
                            initData();
                        }
                    }
                });
    }

    private void appendUserAddress(final Community address, String code) {
        // Uploads the address with the optional code. On success it marks the address verified,
        // picks the toast from isEditMode as it is when the callback runs, and reloads with
        // refresh set so the sheet closes with the new list. On failure the sheet stays open with
        // the form intact.
        mProgressDialog.show();
        UserManager.getInstance(activity)
                .appendUserAddress(address, code, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        if (address == null) {
                            return;
                        }
                        address.setVerify(true);
                        // A phone is recorded as verified only when a code was entered and
                        // phoneList exists; a null phoneList stays null.
                        if (!MyTextUtil.isEmptyString(code) && phoneList != null && !phoneList.contains(address.getPhone())) {
                            phoneList.add(address.getPhone());
                        }
                        MyToast.showToast(isEditMode ? "保存成功" : "新增成功");
                        if (mProgressDialog != null) {
                            mProgressDialog.show();
                        }
                        loadUserAddress(true, false);
                    }

                    @Override
                    public void onFail(String errorMsg, int status, boolean isError) {
                        MyToast.showToast(activity, errorMsg, isError);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    /**
     * 判断当前地址是否在服务范围内
     *
     * @param address 选择的地址
     */
    private void requestAddressHasEnabled(Community address) {
        // Asks the server whether the chosen saved address is served for priceId. Success returns
        // it to the listener and closes the sheet. Status 400 is treated as out of range and
        // builds a dialog offering to make that address the current community and return home;
        // other failures only show a toast.
        mProgressDialog.show();
        UserManager.getInstance(activity).requestAddressHasEnabled(address, this.priceId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // 返回数据
                if (mListener != null) {
                    mListener.onSelectedAddress(address, addressList, phoneList);
                }
                dismiss();
            }

            @Override
            public void onFail(String errorMsg, int status, boolean isError) {
                if (status == 400) {
                    // 超出服务范围
                    MyConfirmDialog dialog = new MyConfirmDialog(activity);
                    dialog.setTitle("超出服务范围");
                    dialog.setMessage(errorMsg);
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("返回首页", v -> {
                        // 将当前城市改变
                        CommunityManager.getInstance(activity).setSupermarketInfoAndChange(address);
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        // 发送广播，选择第一个Activity
                        Intent intent2 = new Intent("com.android.daoway.broadcast.change_activity");
                        intent2.putExtra("changeActivityId", 0);
                        activity.sendBroadcast(intent2.setPackage(activity.getPackageName()));
                    });
                } else {
                    // 显示错误提示语
                    MyToast.showToast(activity, errorMsg, isError);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Holds no data itself and reads the outer addressList on every call.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            Community item = addressList.get(i);
            viewHolder.itemLayout.setTag(i);
            viewHolder.btnEdit.setTag(i);
            viewHolder.btnDelete.setTag(i);
            viewHolder.tvName.setText(MyTextUtil.getStringDefaultEmpty(item.getContactPerson()));

            // gender 1是女士，0是先生
            int gender = item.getGender();
            if (gender == 0) {
                viewHolder.tvGender.setText("先生");
                viewHolder.tvGender.setVisibility(View.VISIBLE);
            } else if (gender == 1) {
                viewHolder.tvGender.setText("女士");
                viewHolder.tvGender.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvGender.setVisibility(View.GONE);
            }
            viewHolder.tvPhone.setText(MyTextUtil.getStringDefaultEmpty(item.getPhone()));
            String city = MyTextUtil.getStringDefaultEmpty(item.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(item.getArea());
            String supermarketName = MyTextUtil.getStringDefaultEmpty(item.getName());
            String doorNum = MyTextUtil.getStringDefaultEmpty(item.getDoorNum());
            String addr = String.format("%s%s%s%s", city, area, supermarketName, doorNum);
            viewHolder.tvAddr.setText(addr);
        }

        @Override
        public int getItemCount() {
            if (addressList == null) {
                return 0;
            }
            return addressList.size();
        }

        /**
         * Hides the top divider and the delete button on every row and routes row and edit clicks
         * to the outer onClick, which tells them apart by view id.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvGender;
            private final TextView tvPhone;
            private final TextView tvAddr;
            private final ImageView btnEdit;
            private final ImageView btnDelete;
            private final View itemLayout;
            private final View topLine;

            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.address_item_top_line);
                topLine.setVisibility(View.GONE);

                itemLayout = itemView.findViewById(R.id.address_item_layout);
                tvName = itemView.findViewById(R.id.address_item_tv_name);
                tvGender = itemView.findViewById(R.id.address_item_tv_gender);
                tvPhone = itemView.findViewById(R.id.address_item_tv_phone);
                tvAddr = itemView.findViewById(R.id.address_item_tv_addr);
                btnEdit = itemView.findViewById(R.id.address_item_btn_edit);
                btnDelete = itemView.findViewById(R.id.address_item_btn_delete);
                btnDelete.setVisibility(View.GONE);
                btnEdit.setOnClickListener(SelectBuyAddressDialog.this);

                itemLayout.setOnClickListener(SelectBuyAddressDialog.this);
                itemLayout.setBackgroundResource(R.drawable.view_shape_r8_f5f5f5_bg);
            }
        }
    }

    /**
     * onDialogStatusChange reports true from show and false when the sheet is dismissed;
     * onSelectedAddress delivers the chosen or saved address with the current list and verified
     * phones.
     */
    public interface MyOnDialogStatusListener {
        void onDialogStatusChange(boolean show);

        void onSelectedAddress(Community address, ArrayList<Community> listAddress, ArrayList<String> phoneList);
    }
}
