/*
 * Lets the user fill in what an existing order still lacks, inside a bottom-sheet dialog, and
 * saves it with a PUT to the order. That covers the service address and contact, a destination
 * address, the appointment time, a technician, remark text and remark images. onCreate builds the
 * dialog and calls loadOrderInfo, whose response feeds refreshContentView; that method derives
 * priceType, decides which sections appear, and starts the address, time and technician loads.
 * Picker screens return through onActivityResult and update the shared fields serviceAddress,
 * dstAddr, appointTime, mTechnician and noteImgList, which the text watchers also write into. The
 * submit button validates those fields and calls checkNeedUpload, which uploads local images one
 * per pass, then the address with a verify code when the phone is unverified, and finally
 * requestModifyTime. Dismissing the dialog finishes the activity 150 ms later.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Community;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.view.DialogFactory;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lf.view.tools.ImageGetter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All visible UI sits in mOADialog. The fields below hold the view references found in it and the
 * editing state that myOnClick validates and requestModifyTime turns into the request body.
 */
public class ModifyOrderAppointActivity extends MyBaseActivity {

    /**
     * Bottom sheet that owns every view of this screen. closePage dismisses it, and its dismiss
     * listener finishes the activity, so success, failure and the close button all end the same
     * way.
     */
    private MyBottomSheetDialog mOADialog;

    /**
     * Order id taken from the "myOrderId" extra. It identifies the order in the details load, in
     * the PUT URL and task id, and in the result intent sent back on success.
     */
    private String mOrderId;
    /**
     * Remark images in display order. An entry whose URL is not an http path is a local file still
     * waiting for upload. remarkPicUpload swaps in the server URL in place, and request code 199
     * can replace the whole list.
     */
    private ArrayList<ShareData> noteImgList;
    /**
     * Created on first use in refreshContentView. It reads noteImgList directly, so replacing or
     * changing the list only needs a notifyDataSetChanged.
     */
    private MyNoteImgAdapter mNoteImgAdapter;

    // loading
    private MyProgressBarDialog mProgressDialog;

    // 服务地址
    private View addressView;
    /**
     * Shows "city area+name" of serviceAddress, but only when that address is flagged enabled. A
     * default address built from the community leaves it blank, so the user has to pick one.
     */
    private TextView mAddress2Edit;
    /**
     * Door-number input; MyAddressTextWatcherReal copies every accepted change into
     * serviceAddress.setDoorNum.
     */
    private EditText mAddress2EditReal;
    /**
     * Contact-name input mirrored into serviceAddress by MyAddressContactTextWatcher; the contact
     * picker (request 334) also fills it.
     */
    private EditText etContact;
    /**
     * Phone input mirrored into serviceAddress by MyPhoneContactTextWatcher, which also re-checks
     * whether the verify-code row is needed for the new number.
     */
    private EditText etPhone;
    /**
     * First gender option, matching gender value 0; the second option matches 1.
     * refreshAddressGenderStatus swaps their left drawables.
     */
    private TextView tvGender_1;
    private TextView tvGender_2;
    // 终点地址
    private TextView mDstAddress;
    /**
     * Remove button for the destination. It is shown only when the first item's price type is
     * HOME_GET, where the destination is optional.
     */
    private TextView tvDstRemove;
    /**
     * Button that reveals the destination row. It hides again once tapped and shows again after a
     * remove.
     */
    private TextView tvAppendDstAddr;
    /**
     * Second line under the destination, shown as "name(title)  phone". It stays hidden while no
     * destination with a city is set.
     */
    private TextView mDstContact;
    /**
     * Label of the service-address row. It is renamed to start address or service address
     * depending on which kind of destination the order needs.
     */
    private TextView tvSM1;
    private TextView tvDstSM;

    /**
     * Chosen slot in the form "yyyy-MM-dd HH:mm:00.000". Null or empty means no time, and the time
     * is then left out of both the time request data and the PUT body.
     */
    private String appointTime; // 预约时间
    /**
     * Derived from the checked items in refreshContentView. ONLINE and OFFLINE skip phone
     * verification; any other value, including the merged value HOME, may require it.
     */
    private String priceType; // 商家组成的 价格类型
    private TextView tvTimeView; // 时间
    private TextView tvTechView; // 技师
    private View selectTimeLayout; // 选择时间
    private View selectTechnician; // 选择技师
    private TextView textTime;
    private View ivZuikuai;
    private TextView textTechnician;
    private TextView textTechName;
    private ImageView ivTechnician;
    /**
     * Phones the server reports as already verified for this user. It is null when the response
     * has no "verifyPhone" array, and then every number except the registered one counts as
     * unverified.
     */
    private ArrayList<String> phoneList;

    /**
     * Optional note tags. The selected ones are joined with the free text into the "note" sent on
     * submit.
     */
    private MultipleTextViewGroup mRemarkMTVG; // 描述标签
    private ScrollEditTextView mRemarkEdit; // 需求描述
    private View noteImgLine;
    private RecyclerView noteImgRecyclerView;

    private View buyRootView;
    private View buyRootView0;

    // 验证码
    private TextView tvVerifyTip; // "您的联系电话与注册电话不一致，为确保技师能顺利联系您，请验证您的联系电话："
    /**
     * Row holding the verify tip, the code input and the get-code button; refreshCodeVerifyLayout
     * shows or hides it.
     */
    private View verifyLayout;
    private TextView btnGetCode;
    private EditText etVerify;
    // 存储下发的服务地址信息
    private Community serviceAddress;
    /**
     * Destination address. It is null until chosen, or set to the same object as serviceAddress
     * when a HOME_GET order is submitted without its own destination.
     */
    private Community dstAddr;
    /**
     * Current technician. Its selected flag separates a technician the user picked, whose dwid is
     * sent to the time and technician lookups, from one merely recommended by
     * loadDefultAvalibleTechnician.
     */
    private Technician mTechnician;
    // 弹窗内的滚动视图
    private NestedScrollView mScrollView;

    /**
     * Filled by loadOrderInfo. It stays null when the response lacks "data", and
     * refreshContentView then closes the page.
     */
    private OrderDetails orderDetails;

    /**
     * A restored instance is not rebuilt: it finishes at once, so the order id saved in
     * onSaveInstanceState is never read back. Otherwise it builds and sizes the dialog, wires its
     * views, shows it and starts loadOrderInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);

        setStatusbarStatus(true, R.color.translucent, true, R.color.view_bg_6);
        if (null != savedInstanceState) {
            finish();
            return;
        }

        Intent it = getIntent();
        mOrderId = it.getStringExtra("myOrderId");

        mProgressDialog = new MyProgressBarDialog(this);
        setTitle("");

        mOADialog = new MyBottomSheetDialog(this);
        mOADialog.setContentView(R.layout.dialog_order_appoint_layout);
        // Finishing is delayed 150 ms after the dismiss. Every close path goes through this
        // listener.
        mOADialog.setOnDismissListener(dialog -> new Handler().postDelayed(this::finish, 150));

        View buyCloseBtn = mOADialog.findViewById(R.id.buy_btn_close);
        buyCloseBtn.setOnClickListener(view -> mOADialog.dismiss());

        buyRootView = mOADialog.findViewById(R.id.bs_dialog_content_layout);
        buyRootView0 = mOADialog.findViewById(R.id.buy_dialog_rootview_0);

        // Content height is the screen height minus 0.338 of the screen width. On a 1080×2340
        // screen that is 2340 − 365.04, truncated to 1974 px, and the outer root gets 15 dp more.
        // onConfigurationChanged repeats the same formula.
        double proportion = 0.338;
        int height = (int) (Util.getScreenHeight(this) - Util.getScreenWidth(this) * proportion);
        buyRootView.getLayoutParams().height = height;
        buyRootView0.getLayoutParams().height = height + DisplayUtil.dip2px(this, 15);
        mScrollView = mOADialog.findViewById(R.id.buy_scrollview);

        // Binds the address, destination and verify views. It must run before loadOrderInfo,
        // because the load callbacks write into these views.
        initAddrView();

        tvTimeView = mOADialog.findViewById(R.id.buy_select_time_tv);
        tvTechView = mOADialog.findViewById(R.id.buy_select_technician_tv);

        // timeTechLayout is declared further down beside initAddrView. It starts in the layout's
        // own state, and refreshContentView reveals it when the order still needs a time.
        timeTechLayout = mOADialog.findViewById(R.id.buy_select_time_tech_layout);

        selectTimeLayout = mOADialog.findViewById(R.id.buy_select_time);
        selectTimeLayout.setOnClickListener(this);
        ivZuikuai = mOADialog.findViewById(R.id.select_buy_time_iv_zuikuai);
        textTime = mOADialog.findViewById(R.id.select_buy_time_text_time);

        selectTechnician = mOADialog.findViewById(R.id.buy_select_service_technician);
        ivTechnician = mOADialog.findViewById(R.id.buy_select_technician_icon);
        textTechName = mOADialog.findViewById(R.id.buy_select_tv_service_technician_name);
        textTechnician = mOADialog.findViewById(R.id.buy_select_tv_service_technician);
        selectTechnician.setOnClickListener(this);

        noteImgList = new ArrayList<>();
        mRemarkMTVG = mOADialog.findViewById(R.id.buy_remark_mtvg);
        // The tag group is given its width explicitly: the screen width less 30 dp.
        mRemarkMTVG.setLayoutWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30));
        mRemarkEdit = mOADialog.findViewById(R.id.buy_edit_remark);
        noteImgLine = mOADialog.findViewById(R.id.buy_note_img_line);
        noteImgRecyclerView = mOADialog.findViewById(R.id.buy_note_img_recyclerview);
        noteImgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mRemarkEdit.addTextChangedListener(new MyTextWatcher());
        // The remark edit is linked to the dialog's scroll view, and its focus is cleared so the
        // keyboard does not open with the dialog.
        mRemarkEdit.setNestedScrollView(mScrollView);
        mRemarkEdit.clearFocus();

        View buyBuyBtn = mOADialog.findViewById(R.id.buy_btn_buy);
        buyBuyBtn.setOnClickListener(this);

        Window window = mOADialog.getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.view_bg_6));
            final View rootView = window.getDecorView().getRootView();
            // Runs on every layout pass of the dialog window. The keyboard height is the root
            // height minus the visible frame height: a 2340 px root with a 1470 px visible frame
            // gives 870 px, which counts as an open keyboard. Below 150 dp the keyboard is treated
            // as closed and the remark edit loses focus.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                // 计算键盘的高度
                int heightDiff = rootView.getRootView().getHeight();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.bottom - rect.top;
                int keypadHeight = heightDiff - screenHeight;

                // 键盘高度小于阈值时，认为键盘已经收起
                if (keypadHeight < DisplayUtil.dip2px(this, 150)) {
                    // 关闭键盘时要做的操作
                    if (mRemarkEdit != null) {
                        mRemarkEdit.clearFocus();
                    }
                }
            });
        }

        // Shown before the order loads, so the progress dialog from loadOrderInfo appears over it.
        mOADialog.show();

        loadOrderInfo();
    }


    /**
     * Receives the countdown ticks started by VerifyCodeUtil.startCount in myOnClick. msg.what is
     * taken as the remaining seconds and passed to refreshBtnVerifyStatus.
     */
    final private Handler mHandler = new Handler(msg -> {
        refreshBtnVerifyStatus(msg.what);
        return false;
    });

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-applies the height formula from onCreate with the new screen size. It is skipped if
     * onCreate returned before the views were found.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (buyRootView == null || buyRootView0 == null) {
            return;
        }

        double proportion = 0.338;
        int height = (int) (Util.getScreenHeight(this) - Util.getScreenWidth(this) * proportion);
        buyRootView.getLayoutParams().height = height;
        buyRootView0.getLayoutParams().height = height + DisplayUtil.dip2px(this, 15);
    }

    /**
     * Fetches the order, parses "data" into orderDetails and lets refreshContentView decide which
     * sections show. A failure shows the message and closes the page, since nothing can be edited
     * without the order.
     */
    private void loadOrderInfo() {
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderDetails(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject dataObj = response.optJSONObject("data");
                if (dataObj != null) {
                    Gson mGson = GsonFactory.getSingletonGson();
                    orderDetails = mGson.fromJson(dataObj.toString(), OrderDetails.class);
                }

                // Called even when "data" was missing; refreshContentView then sees a null
                // orderDetails and closes.
                refreshContentView();
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
                if (mProgressDialog != null) mProgressDialog.cancel();
                MyToast.showToast(ModifyOrderAppointActivity.this, errMsg);
                closePage();
            }
        });
    }

    // 加载已验证的手机号列表 并刷新验证码布局
    private void loadUserAddress() {
        // Used when the order already carries an address. Only the verified-phone list is read, to
        // mark serviceAddress verified and decide the verify row. Failures are ignored, leaving
        // phoneList and the row as they were.
        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray verifyPhone = response.optJSONArray("verifyPhone");
                if (verifyPhone != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    phoneList = gson.fromJson(verifyPhone.toString(), type);
                } else {
                    phoneList = null;
                }

                if (serviceAddress != null) {
                    // contains compares strings exactly, so a phone with extra spaces or a country
                    // prefix is not treated as verified.
                    if (phoneList != null && phoneList.contains(serviceAddress.getPhone())) {
                        serviceAddress.setVerify(true);
                    }
                    // Runs after phoneList is set, so refreshCodeVerifyLayout sees the fresh list.
                    refreshCodeVerifyLayout(serviceAddress.getPhone());
                }
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
            }
        });
    }

    /**
     * Dismissing rather than finishing lets the dialog's dismiss listener do the finish; the
     * direct finish covers the case where no dialog exists.
     */
    private void closePage() {
        if (mOADialog != null) {
            mOADialog.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Lays out the dialog from orderDetails. It derives priceType, builds or loads serviceAddress,
     * and configures the destination, time and technician rows. It also restores the note tags,
     * remark text and images. Sections the order already has filled stay hidden.
     */
    private void refreshContentView() {
        if (orderDetails == null) {
            closePage();
            return;
        }

        // priceType folds over the checked items with a positive quantity. A non-empty value other
        // than ONLINE or OFFLINE is first promoted to HOME, and an item of a different type also
        // yields HOME. Traces: [ONLINE, ONLINE] gives ONLINE; [ONLINE, HOME_GET] gives HOME; a
        // single HOME_GET gives HOME_GET; [HOME_GET, HOME_GET] gives HOME, because the second pass
        // promotes it first.
        priceType = null;
        ArrayList<Price> items = orderDetails.getItems();
        for (int i = 0; i < items.size(); i++) {
            Price it = items.get(i);
            if (!it.isChecked() || it.getQuantity() <= 0) {
                continue;
            }
            if (!TextUtils.isEmpty(priceType)) {
                if (TextUtils.equals("ONLINE", priceType) || TextUtils.equals("OFFLINE", priceType)) {
                    // ok
                } else {
                    priceType = "HOME";
                }
            }

            String priceTypeNow = it.getPriceType();

            if (!TextUtils.isEmpty(priceType) && !TextUtils.equals(priceTypeNow, priceType)) {
                priceType = "HOME"; // 如果有多个不同的 指定为 "上门"
            } else {
                priceType = priceTypeNow;
            }
        }

        // An empty order address means the user must supply one. The saved addresses are loaded
        // and one matching the current community is picked.
        if (TextUtils.isEmpty(orderDetails.getAddress())) {
            addressView.setVisibility(View.VISIBLE);
            refreshAddrData();
        } else {
            // Otherwise serviceAddress is built from the order's own fields, so submitting sends
            // them back unchanged unless the user edits them.
            serviceAddress = new Community();
            serviceAddress.setCity(orderDetails.getCity());
            serviceAddress.setCommunityId(orderDetails.getCommunityId());

            serviceAddress.setContactPerson(MyTextUtil.getStringDefaultEmpty(orderDetails.getContactPerson()));
            // Falls back to the logged-in user's phone when the order has no buyer phone. If there
            // is no user either, the phone stays unset.
            if (!MyTextUtil.isEmptyString(orderDetails.getBuyerPhone())) {
                serviceAddress.setPhone(orderDetails.getBuyerPhone());
            } else {
                User user = UserManager.getInstance(this).getUserInfo();
                if (user != null) {
                    serviceAddress.setPhone(user.getPhone());
                }
            }

            serviceAddress.setGender(orderDetails.getGender());

            // 详细地址
            serviceAddress.setCity(orderDetails.getCity());
            serviceAddress.setAddr(orderDetails.getAddress());
            serviceAddress.setName(orderDetails.getStreet());
            serviceAddress.setLat(orderDetails.getLat());
            serviceAddress.setLot(orderDetails.getLot());
            serviceAddress.setDoorNum(MyTextUtil.getStringDefaultEmpty(orderDetails.getHouse()));

            // 有地址的情况下
            serviceAddress.setArea("");
            // Only the verified-phone list is needed here, because the address itself came from
            // the order.
            loadUserAddress();
        }

        // The destination section applies only when the order needs a destination and has none
        // yet. Otherwise it stays hidden and submit skips the destination checks.
        if (orderDetails.isHasDstAddr() && TextUtils.isEmpty(orderDetails.getDstAddress())) {
            dstAddressLayout.setVisibility(View.VISIBLE);

            // 第一个项目为 HOME_GET 时 需要配送地址
            String priceTypeLocal = orderDetails.getItems().get(0).getPriceType();
            // Only the first item decides this. With HOME_GET the destination is optional: the row
            // starts hidden behind the append button, and submit uses serviceAddress while the row
            // is still hidden.
            boolean isDianChiPeiSong = TextUtils.equals(priceTypeLocal, "HOME_GET");
            if (isDianChiPeiSong) {
                tvDstRemove.setVisibility(View.VISIBLE);
                tvAppendDstAddr.setVisibility(View.VISIBLE);

                dstAddressLayout.setVisibility(View.GONE);
                mDstAddress.setHint("请选择配送地址");
                tvSM1.setText("服务地址");
                tvDstSM.setText("配送地址");
            } else {
                tvDstRemove.setVisibility(View.GONE);
                dstAddressLayout.setVisibility(View.VISIBLE);
                mDstAddress.setHint("请选择目的地址");
                tvSM1.setText("起始地址");
                tvDstSM.setText("目的地址");
            }
        } else {
            dstAddressLayout.setVisibility(View.GONE);
        }

        // 时间 and 技师
        if (orderDetails.getNeedAppointTime() == 1 && orderDetails.getAppointTime() <= 0) {
            // A time is needed only when the order requires an appointment (flag 1) and has no
            // time yet (a value of 0 or less).
            timeTechLayout.setVisibility(View.VISIBLE);
            selectTimeLayout.setVisibility(View.VISIBLE);

            // 可指定技师且订单未带技师时 显示技师选择
            if (orderDetails.getTechConfirmType() == 0 && orderDetails.getTv() == null) {
                // Technician choice is offered when techConfirmType is 0 and the order has no tv
                // object yet.
                selectTechnician.setVisibility(View.VISIBLE);
            }

            // With an address already on the order, the default time can load now. Otherwise
            // refreshAddrData calls loadDefTime once it has picked an address.
            if (!TextUtils.isEmpty(orderDetails.getAddress())) {
                loadDefTime();
            }
        }

        if (TextUtils.equals(orderDetails.getServiceCategory(), "36")) {
            // Category "36" gets a different hint; nothing else depends on this check.
            mRemarkEdit.setHint("请简述维修物品情况或传图");
        } else {
            mRemarkEdit.setHint("给商家捎句话：");
        }

        // Rebuilds the tag selection from the saved note, which requestModifyTime wrote as tags
        // joined by "，" followed by free text.
        ArrayList<String> note_list = orderDetails.getOptionalNote();
        String note = MyTextUtil.getStringDefaultEmpty(orderDetails.getNote());
        if (note_list != null && note_list.size() > 0) {
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setMultipleSelection(true);
            if (!TextUtils.isEmpty(note)) {
                int selectLength = 0;
                ArrayList<String> oldSelected = new ArrayList<>();
                // Leading pieces that are known tags become selections, and the first unknown
                // piece stops the scan. For tags [A, B, C] and note "A，B，leak", A and B match,
                // selectLength = 2 + 2 = 4, and the remark edit gets note.substring(4) = "leak".
                String[] temp = note.split("，");
                for (String t : temp) {
                    if (note_list.contains(t)) {
                        oldSelected.add(t);
                        selectLength += (t.length() + 1);
                    } else {
                        break;
                    }
                }

                // Each matched tag counts one extra character for its separator. When every piece
                // is a tag, selectLength exceeds the note length by one, neither branch runs, and
                // the remark edit keeps its current text.
                if (note.length() > selectLength) {
                    // 追加描述 选项之外
                    mRemarkEdit.setText(note.substring(selectLength));
                } else if (note.length() == selectLength) {
                    mRemarkEdit.setText("");
                }

                mRemarkMTVG.setSelectedList(oldSelected);
            }
            // The previous selections are set before the tag views are built from note_list.
            mRemarkMTVG.setTextViews(note_list, true);
        } else {
            mRemarkMTVG.setVisibility(View.GONE);
            mRemarkEdit.setText(note);
        }

        // The image row shows only when showNoteImg is 1. The stored value is a comma-separated
        // list of URLs, and each URL becomes one ShareData appended to noteImgList.
        if (orderDetails.getShowNoteImg() == 1) {
            if (noteImgList == null) {
                noteImgList = new ArrayList<>();
            }
            String noteImg = orderDetails.getNoteImg();
            if (!MyTextUtil.isEmptyString(noteImg)) {
                if (noteImg.contains(",")) {
                    String[] list = noteImg.split(",");
                    for (String it : list) {
                        ShareData data = new ShareData();
                        data.setImgUrl(it);
                        noteImgList.add(data);
                    }
                } else {
                    ShareData data = new ShareData();
                    data.setImgUrl(noteImg);
                    noteImgList.add(data);
                }
            }

            // The first call attaches the adapter; later calls only notify it.
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                noteImgRecyclerView.setAdapter(mNoteImgAdapter);
            } else {
                mNoteImgAdapter.notifyDataSetChanged();
            }

            noteImgLine.setVisibility(View.VISIBLE);
            noteImgRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noteImgLine.setVisibility(View.GONE);
            noteImgRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the verify row only for an unverified mobile number on an order that is not ONLINE or
     * OFFLINE. It hides the row when priceType is ONLINE or OFFLINE, the number is not a valid
     * phone, the number is in phoneList, or it equals the registered user's phone. Otherwise it
     * fills the tip with the registered phone. An empty priceType leaves the row untouched.
     */
    private void refreshCodeVerifyLayout(String phoneNum) {
        if (MyTextUtil.isEmptyString(priceType)) {
            return;
        }

        if (TextUtils.equals(priceType, "ONLINE")
                || TextUtils.equals(priceType, "OFFLINE")
                || !Util.isPhoneNumber(phoneNum)
                || (phoneList != null && phoneList.contains(phoneNum))
                || TextUtils.equals(phoneNum, DaowayApplication.getUser_2() == null ? "" : DaowayApplication.getUser_2().getPhone())) {
            verifyLayout.setVisibility(View.GONE);
        } else {
            verifyLayout.setVisibility(View.VISIBLE);
            String phoneNum_zhuce = "";
            User user = DaowayApplication.getUser_2();
            if (user != null) {
                phoneNum_zhuce = user.getPhone();
            }
            String format = "您的联系电话与注册电话（%s）不一致，为确保技师能顺利联系您，请验证您的联系电话：";
            String txt = String.format(format, phoneNum_zhuce);
            tvVerifyTip.setText(txt);
        }
    }

    /**
     * A time above 0 renders a disabled grey button, such as "45s" for 45. Zero or less restores
     * the enabled red get-code button. initAddrView calls this with 0 to set the starting state.
     */
    private void refreshBtnVerifyStatus(int time) {
        if (btnGetCode == null) {
            return;
        }
        if (time > 0) {
            btnGetCode.setText(String.format(Locale.getDefault(), "%ds", time));
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            btnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
        } else {
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            btnGetCode.setBackgroundResource(R.drawable.view_border_r3_red);
        }
    }

    /**
     * Single click handler for every registered view. The submit branch checks fields in a fixed
     * order and stops at the first problem with a dialog, so each tap shows only one message.
     */
    @Override
    protected void myOnClick(View view) {
        final int viewId = view.getId();
        // Gender taps only act once serviceAddress exists, that is, after the order or address
        // load has finished.
        if (viewId == R.id.buy_contact_gender_1) {
            if (serviceAddress != null) {
                serviceAddress.setGender(0);
                refreshAddressGenderStatus(0);
            }
        } else if (viewId == R.id.buy_contact_gender_2) {
            if (serviceAddress != null) {
                serviceAddress.setGender(1);
                refreshAddressGenderStatus(1);
            }
        } else if (viewId == R.id.buy_btn_append_dst_address) {
            //动态添加手动输入地址时隐藏新增配送地址按钮
            tvAppendDstAddr.setVisibility(View.GONE);
            // Making the row visible also means a HOME_GET submit now requires a real destination.
            dstAddressLayout.setVisibility(View.VISIBLE);
            refreshDstAddressLayout();
        } else if (viewId == R.id.buy_dst_address_remove) {
            // Clearing dstAddr and hiding the row means a HOME_GET submit falls back to the
            // service address.
            dstAddr = null;
            tvAppendDstAddr.setVisibility(View.VISIBLE);
            dstAddressLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.buy_btn_select_contact) {
            try {
                // Picks a phone entry from contacts; the result comes back as request 334. If no
                // app handles the pick, the exception is swallowed and nothing happens.
                Intent it = new Intent(Intent.ACTION_PICK);
                it.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(it, 334);
            } catch (Exception e) {
                // 没有可以处理选择联系人的界面时忽略
            }
        } else if (viewId == R.id.address_edit_btn_get_code) {
            // 获取验证码
            String phoneNum = etPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phoneNum)) {
                etVerify.requestFocus();
                // 将电话保存到验证码界面的控制类，然后开始倒计时
                VerifyCodeUtil.setPhoneNum(phoneNum);
                // The countdown starts before the SMS request returns. The button is greyed here
                // at once instead of waiting for the first tick.
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(phoneNum);
                btnGetCode.setEnabled(false);
                btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                btnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
            } else {
                MyToast.showToast("请输入正确的手机号码！");
            }
        } else if (viewId == R.id.buy_edit_details_address_layout) {
            // 地址编辑界面
            if (orderDetails != null) {
                // Opens the location picker. The chosen Community returns as request 102 and is
                // copied field by field into serviceAddress.
                Intent it = new Intent(this, LocationActivity.class);
                it.putExtra("isFromBuy", true);
                it.putExtra("service_id", orderDetails.getServiceId());
                startActivityForResult(it, 102);
            }
        } else if (viewId == R.id.buy_dst_address_layout) {
            // Opens the address editor in destination mode, passing the current dstAddr and the
            // row's label as the title. The result returns as request 105.
            Intent it = new Intent(this, EditUsuallyAddressActivity.class);
            it.putExtra("isDstAddr", true);
            it.putExtra("address", dstAddr);
            it.putExtra("title_main", tvDstSM.getText().toString());
            startActivityForResult(it, 105);
        } else if (viewId == R.id.buy_select_time) {
            // 选择时间
            if (orderDetails != null) {
                // The time picker restricts slots to the technician only when that technician was
                // actually picked.
                boolean isCanAppointTech = mTechnician != null && mTechnician.isSelected();

                // Null when serviceAddress has no city. getTechnicianRequestData has already shown
                // a dialog in that case, and the picker is not opened.
                String requestData = getTechnicianRequestData();
                if (!TextUtils.isEmpty(requestData)) {
                    Intent it = new Intent(this, SelectBuyTimeActivity.class);
                    it.putExtra("appointmentTips", orderDetails.getAppointmentTips());
                    it.putExtra("technician_request_data", requestData);
                    it.putExtra("time_request_data", getTimeRequestData());
                    it.putExtra("technician_id", mTechnician != null ? mTechnician.getDwid() : null);
                    it.putExtra("technician", mTechnician);
                    it.putExtra("isTechTime", isCanAppointTech);

                    boolean isCanChTech = orderDetails.getTechConfirmType() == 0;
                    it.putExtra("isCanChooseTechnician", isCanChTech);

                    it.putExtra("service_id", orderDetails.getServiceId());
                    it.putExtra("appointTime", appointTime);
                    it.putExtra("serviceName", orderDetails.getServiceTitle());

                    // 如果都是 预售 就可以取消
                    ArrayList<Price> priceList = orderDetails.getItems();
                    // isCanCancelTime is true only when every item is presale: 3 of 3 gives true
                    // and 2 of 3 gives false. An empty list gives 0 == 0, which is also true.
                    if (priceList != null) {
                        int count = 0;
                        for (Price p : priceList) {
                            if (p.getPresale() == 1) {
                                count++;
                            }
                        }
                        it.putExtra("isCanCancelTime", count == priceList.size());
                    }

                    // The result returns as request 1, handled together with request 2.
                    startActivityForResult(it, 1);
                }
            }
        } else if (viewId == R.id.buy_select_service_technician) {
            // 选择技师
            loadAvalibleTechnician();
        } else if (viewId == R.id.buy_btn_buy) {
            // 提交改预约
            // 检查地址是否有填写
            if (MyTextUtil.isEmptyString(orderDetails.getAddress())) {
                // These address checks run only when the order lacked an address; an address taken
                // from the order is submitted without them.
                if (TextUtils.isEmpty(serviceAddress.getCity())) {
                    MyToast.showDialog(this, "请选择城市地址");
                    return;
                } else if (TextUtils.isEmpty(serviceAddress.getDoorNum())) {
                    MyToast.showDialog(this, "请填写具体楼号、门牌号");
                    return;
                } else if (TextUtils.isEmpty(serviceAddress.getContactPerson())) {
                    MyToast.showDialog(this, "请填写联系人");
                    return;
                } else if (TextUtils.isEmpty(serviceAddress.getPhone())) {
                    MyToast.showDialog(this, "请填写手机号");
                    return;
                } else if (!Util.isPhoneNumber(serviceAddress.getPhone())) {
                    MyToast.showDialog(this, "请填写正确的手机号");
                    return;
                }
            }

            // 非线上/线下服务 联系电话未验证时需要验证码
            if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")
                    && (phoneList == null || !phoneList.contains(serviceAddress.getPhone()))
                    && !TextUtils.equals(serviceAddress.getPhone(), DaowayApplication.getUser_2() == null ? "" : DaowayApplication.getUser_2().getPhone())) {
                // 需要验证码
                if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
                    // Reached when priceType is not ONLINE or OFFLINE and the phone is neither in
                    // phoneList nor the registered phone. checkNeedUpload uses the same test to
                    // decide on uploadAddressInfo, so the code entered here is the one that gets
                    // sent.
                    MyToast.showDialog(this, "请填写验证码");
                    return;
                }
            }

            // 订单自带终点地址  不要操作
            if (orderDetails.isHasDstAddr() && TextUtils.isEmpty(orderDetails.getDstAddress())) {
                // Same condition as in refreshContentView, so these checks match the rows that
                // were shown.
                boolean isDianChiPeiSong = TextUtils.equals(orderDetails.getItems().get(0).getPriceType(), "HOME_GET");
                if (isDianChiPeiSong) {// 未添加配送地址时 终点地址使用服务地址
                    if (dstAddressLayout.getVisibility() == View.VISIBLE) {
                        if (dstAddr == null || TextUtils.isEmpty(dstAddr.getCity())) {
                            MyToast.showDialog(this, "请选择" + tvDstSM.getText().toString());
                            return;
                        }
                    } else {
                        // Assigns the same object rather than a copy, so dstAddr then follows
                        // later changes to serviceAddress.
                        dstAddr = serviceAddress;
                    }
                } else {
                    if (dstAddr == null || TextUtils.isEmpty(dstAddr.getCity())) {
                        MyToast.showDialog(this, "请选择" + tvDstSM.getText().toString());
                        return;
                    }
                }
            }

            // 未预约时间 -- 检查时间
            if (orderDetails.getNeedAppointTime() == 1 && orderDetails.getAppointTime() <= 0
                    && TextUtils.isEmpty(appointTime)) {
                // The time check mirrors the condition under which refreshContentView showed the
                // time row.
                MyToast.showDialog(this, "请选择时间");
                return;
            }

            // 选择技师
            if (orderDetails.getTechConfirmType() == 0 && orderDetails.getTv() == null && mTechnician == null) {
                // Only a required technician choice blocks submit. A technician recommended by
                // loadDefultAvalibleTechnician satisfies it.
                MyToast.showDialog(this, "请选择技师");
                return;
            }

            // All checks passed. checkNeedUpload runs the upload chain that ends in
            // requestModifyTime.
            checkNeedUpload();
        }
    }

    /**
     * Gender 1 selects the second option; any other value, including 0, selects the first.
     */
    private void refreshAddressGenderStatus(int gender) {
        if (gender == 1) {
            setTextViewLeftDrawable(tvGender_1, R.mipmap.img_buy_gender_unselected);
            setTextViewLeftDrawable(tvGender_2, R.mipmap.img_buy_gender_selected);
        } else {
            setTextViewLeftDrawable(tvGender_1, R.mipmap.img_buy_gender_selected);
            setTextViewLeftDrawable(tvGender_2, R.mipmap.img_buy_gender_unselected);
        }
    }

    /**
     * Shrinks and lifts the content when isShow is true, or restores it when false, over 150 ms.
     * Both factors come from the screen width. If 25 dp were 75 px on a 1080 px screen, deltaY =
     * 1005/1080 ≈ 0.931, so the view moves by about −0.069 of its own height. With 30 dp as 90 px,
     * the scale is 990/1080 ≈ 0.917 around the centre.
     */
    private void setBuyDialogStatus(boolean isShow) {
        int rootViewWidth = (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 25));
        float deltaY = (float) rootViewWidth / (float) Util.getScreenWidth(this);
        int rootViewWidth2 = (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30));
        float scaleXY = (float) rootViewWidth2 / (float) Util.getScreenWidth(this);

        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation;
        if (isShow) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, deltaY - 1.0f);

            scaleAnimation = new ScaleAnimation(1.0f, scaleXY, 1.0f, scaleXY,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, deltaY - 1.0f, Animation.RELATIVE_TO_SELF, 0);
            scaleAnimation = new ScaleAnimation(scaleXY, 1.0f, scaleXY, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        translateAnimation.setRepeatCount(0);
        // fillAfter on both animations and on the set keeps the end transform after the animation
        // stops.
        translateAnimation.setFillAfter(true);
        scaleAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(150);
        buyRootView.startAnimation(animationSet);
    }

    /**
     * Destination row; it is also the click target that opens the destination editor.
     */
    private View dstAddressLayout;
    /**
     * Parent of the time and technician rows. loadDefTime only loads times while it is visible.
     */
    private View timeTechLayout; // 时间技师layout
    /**
     * Finds and wires the address, destination and verify views. The text watchers attached here
     * keep serviceAddress in step with the inputs.
     */
    private void initAddrView() {
        addressView = mOADialog.findViewById(R.id.buy_layout_address_view);
        addressView.setOnClickListener(this);

        mAddress2Edit = mOADialog.findViewById(R.id.buy_edit_details_address);
        mAddress2EditReal = mOADialog.findViewById(R.id.buy_edit_real_address);
        etContact = mOADialog.findViewById(R.id.buy_edit_contact);
        etPhone = mOADialog.findViewById(R.id.buy_edit_phone);
        tvGender_1 = mOADialog.findViewById(R.id.buy_contact_gender_1);
        tvGender_2 = mOADialog.findViewById(R.id.buy_contact_gender_2);
        tvGender_1.setOnClickListener(this);
        tvGender_2.setOnClickListener(this);

        View book_btn_select_contact = mOADialog.findViewById(R.id.buy_btn_select_contact);
        book_btn_select_contact.setOnClickListener(this);

        tvSM1 = mOADialog.findViewById(R.id.buy_edit_details_address_sm);
        tvDstSM = mOADialog.findViewById(R.id.buy_dst_address_sm);

        mDstAddress = mOADialog.findViewById(R.id.buy_dst_address);
        mDstContact = mOADialog.findViewById(R.id.buy_dst_contact);

        tvDstRemove = mOADialog.findViewById(R.id.buy_dst_address_remove);
        tvDstRemove.setOnClickListener(this);

        tvAppendDstAddr = mOADialog.findViewById(R.id.buy_btn_append_dst_address);
        tvAppendDstAddr.setOnClickListener(this);

        mOADialog.findViewById(R.id.buy_edit_details_address_layout).setOnClickListener(this);
        dstAddressLayout = mOADialog.findViewById(R.id.buy_dst_address_layout);
        dstAddressLayout.setOnClickListener(this);

        mAddress2EditReal.addTextChangedListener(new MyAddressTextWatcherReal());
        etContact.addTextChangedListener(new MyAddressContactTextWatcher());
        etPhone.addTextChangedListener(new MyPhoneContactTextWatcher());

        // 验证码
        verifyLayout = mOADialog.findViewById(R.id.address_code_verify_layout);
        tvVerifyTip = mOADialog.findViewById(R.id.address_code_verify_tip);
        etVerify = mOADialog.findViewById(R.id.address_edit_code_verify);
        btnGetCode = mOADialog.findViewById(R.id.address_edit_btn_get_code);
        btnGetCode.setOnClickListener(this);

        // Puts the get-code button in its enabled state before any countdown.
        refreshBtnVerifyStatus(0);
    }

    /**
     * Used when the order has no address. It loads the user's saved addresses and verified phones,
     * picks the one for the current community or falls back to a default, then loads the default
     * time and the verify row.
     */
    private void refreshAddrData() {
        mProgressDialog.show();

        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray verifyPhone = response.optJSONArray("verifyPhone");
                if (verifyPhone != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    phoneList = gson.fromJson(verifyPhone.toString(), type);
                } else {
                    phoneList = null;
                }

                // Among saved addresses in the current community, the one whose userAddressId
                // matches the current community's wins and ends the loop; otherwise the first
                // community match is kept. For [X(c1, a1), Y(c1, a2)] with current c1/a2, X is
                // taken first and then replaced by Y.
                JSONArray dataArray = response.optJSONArray("data");
                if (dataArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    String communityId = "";
                    String userAddressId = "";
                    try {
                        // If the current community cannot be read, both ids stay empty strings,
                        // and only entries with an empty community id could match.
                        Community community = CommunityManager.getInstance(ModifyOrderAppointActivity.this).getCommunity();
                        communityId = community.getId();
                        userAddressId = community.getUserAddressId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each element is parsed separately. The null test on serviceAddress uses
                        // the field, so an address set before this load is kept unless an exact
                        // userAddressId match replaces it.
                        Community temp = gson.fromJson(dataArray.opt(i).toString(), Community.class);
                        if (TextUtils.equals(temp.getCommunityId(), communityId)) {
                            if (TextUtils.equals(temp.getUserAddressId(), userAddressId)) {
                                serviceAddress = temp;
                                break;
                            } else if (serviceAddress == null) {
                                serviceAddress = temp;
                            }
                        }
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                // When nothing matched, a disabled default built from the current community is
                // used, which leaves the address text blank.
                if (serviceAddress == null) {
                    // 没有地址
                    initDefaultAddress();
                } else {
                    // A chosen saved address is marked confirmed and enabled, so setInputData
                    // shows its full text.
                    serviceAddress.setIsConfirm(1);
                    serviceAddress.setMIsEnabled(true);
                    setInputData();
                }

                // Called only after serviceAddress is settled, because loadServiceTime needs it.
                // On failure the same call follows initDefaultAddress.
                loadDefTime();

                // 有地址的情况下
                if (serviceAddress != null) {
                    refreshCodeVerifyLayout(serviceAddress.getPhone());
                }
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
                initDefaultAddress();
                MyToast.showToast(ModifyOrderAppointActivity.this, errMsg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                loadDefTime();
            }
        });
    }

    /**
     * Loads times only while the time section is visible, and also asks for a recommended
     * technician when the technician row is visible. Any exception is printed and ignored.
     */
    private void loadDefTime() {
        try {
            if (timeTechLayout.getVisibility() == View.VISIBLE) {
                boolean isNeedloadTech = selectTechnician.getVisibility() == View.VISIBLE;
                loadServiceTime(isNeedloadTech);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a placeholder address from the current community and user, marked disabled so the
     * address line stays empty until one is picked. If reading them throws, an empty disabled
     * Community is used instead. setInputData runs in both cases.
     */
    private void initDefaultAddress() {
        try {
            Community t = CommunityManager.getInstance(this).getCommunity();
            serviceAddress = new Community();
            serviceAddress.setMIsEnabled(false);
            serviceAddress.setCommunityId(t.getCommunityId());
            User user = UserManager.getInstance(this).getUserInfo();
            if (user != null) {
                serviceAddress.setContactPerson(MyTextUtil.getStringDefaultEmpty(user.getNick()));
                serviceAddress.setPhone(user.getPhone());
            }
            serviceAddress.setGender(0);
            serviceAddress.setCity(t.getCity());
            serviceAddress.setAddr(t.getAddr());
            serviceAddress.setName(t.getName());
            serviceAddress.setLat(t.getLat());
            serviceAddress.setLot(t.getLot());
            // The door number starts empty, so submit asks for it even though the city is known.
            serviceAddress.setDoorNum("");
            serviceAddress.setArea(t.getArea());
            // Carries the community's verify flag over.
            serviceAddress.setVerify(t.isVerify());
        } catch (Exception e) {
            serviceAddress = new Community();
            serviceAddress.setMIsEnabled(false);
        }

        setInputData();
    }

    /**
     * Copies serviceAddress into the inputs. Setting each input's text fires its watcher, which
     * writes the value back into serviceAddress; for the phone, the watcher also re-runs
     * refreshCodeVerifyLayout.
     */
    private void setInputData() {
        if (serviceAddress == null) {
            return;
        }

        addressView.setVisibility(View.VISIBLE);

        String doorNum = MyTextUtil.getStringDefaultEmpty(serviceAddress.getDoorNum());
        String contact = MyTextUtil.getStringDefaultEmpty(serviceAddress.getContactPerson());
        String phone = MyTextUtil.getStringDefaultEmpty(serviceAddress.getPhone());

        int gender = serviceAddress.getGender();

        boolean isEable = serviceAddress.isMIsEnabled();
        if (isEable) {
            // For city "C", area "A" and name "N" the line reads "C AN". Null parts become empty
            // strings.
            String address = String.format("%s %s%s",
                    MyTextUtil.getStringDefaultEmpty(serviceAddress.getCity()),
                    MyTextUtil.getStringDefaultEmpty(serviceAddress.getArea()),
                    MyTextUtil.getStringDefaultEmpty(serviceAddress.getName()));
            mAddress2Edit.setText(address);
        } else {
            mAddress2Edit.setText("");
        }

        mAddress2EditReal.setText(doorNum);
        etContact.setText(contact);
        etPhone.setText(phone);

        refreshAddressGenderStatus(gender);
    }

    /**
     * With dstAddr null or without a city, shows an empty destination in plain text. Otherwise
     * shows the full address in fake bold plus a contact line.
     */
    private void refreshDstAddressLayout() {
        if (dstAddr == null || TextUtils.isEmpty(dstAddr.getCity())) {
            mDstContact.setVisibility(View.GONE);
            mDstAddress.setText("");
            mDstAddress.getPaint().setFakeBoldText(false);
        } else {
            /**
             * 拼接地址
             */
            String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
            String addr = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
            String street = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
            String doorNumber = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
            // City, then area and street joined together, then the door number: "C AN D".
            String address = String.format("%s %s%s %s", city, addr, street, doorNumber);
            mDstAddress.setText(address);

            String contactPerson = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
            String phone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());

            mDstContact.setVisibility(View.VISIBLE);
            String genderStr = "";
            // Gender 0 adds the Mr title, 1 adds the Ms title, and any other value adds nothing.
            if (dstAddr.getGender() == 0) {
                genderStr = "（先生）";
            } else if (dstAddr.getGender() == 1) {
                genderStr = "（女士）";
            }
            mDstContact.setText(String.format("%s%s  %s", contactPerson, genderStr, phone));

            mDstAddress.getPaint().setFakeBoldText(true);
        }
    }

    // 仅仅为预约
    private void checkNeedUpload() {
        // 1. 图片
        ShareData data = findUploadPic();
        // Advances the submit chain by one step per call. A local image is uploaded first and this
        // method returns; the upload callback calls it again. Two local images therefore take
        // three passes before the address step is reached.
        if (data != null) {
            remarkPicUpload(data, true);
            return;
        }

        // 2. 联系信息
        // 预约
        if (TextUtils.equals(priceType, "ONLINE")
                || TextUtils.equals(priceType, "OFFLINE")
                || (phoneList != null && phoneList.contains(serviceAddress.getPhone()))
                || TextUtils.equals(serviceAddress.getPhone(), DaowayApplication.getUser_2() == null ? "" : DaowayApplication.getUser_2().getPhone())) {
            // ok
        } else {
            // 上门
            uploadAddressInfo(etVerify.getText().toString().trim());
            // uploadAddressInfo calls requestModifyTime itself on success, so for unverified
            // phones the time request is not sent from here.
            return;
        }

        // 3. 提交时间技师
        requestModifyTime();
    }

    // 需要上传的图片
    private ShareData findUploadPic() {
        // Returns the first entry whose URL fails Util.checkIsHttpPath, that is, a local file
        // still to upload. Returns null when all images are uploaded or the list is absent.
        if (noteImgList == null) {
            return null;
        }

        for (int i = 0; i < noteImgList.size(); i++) {
            ShareData it = noteImgList.get(i);
            if (!Util.checkIsHttpPath(it.getImgUrl())) {
                return it;
            }
        }

        return null;
    }

    /**
     * The argument is the phone number the SMS is sent to.
     */
    private void loadVerifyCode(String userId) {
        VerifyManager.getInstance(this).loadPhoneCodeVerify(userId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                MyToast.showToast("验证短信已发送");
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
                // 取消倒计时
                VerifyCodeUtil.setRecLen((byte) -20);
                // A server message containing the update marker is replaced by a try-again-later
                // text. Other messages are shown as received.
                String msg = errMsg.contains("服务器更新") ? "获取验证码太频繁，稍等1分钟再试吧" : errMsg;
                MyToast.showDialog(ModifyOrderAppointActivity.this, msg);
            }
        });
    }

    /**
     * Saves serviceAddress with the entered code. Only on success does it continue to
     * requestModifyTime, so a rejected code stops the submit with the server's message.
     */
    private void uploadAddressInfo(String code) {
        if (serviceAddress == null) {
            return;
        }

        showProgressDialog();

        UserManager.getInstance(this).appendUserAddress(serviceAddress, code, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The progress dialog is closed before requestModifyTime opens its own.
                cancelProgressDialog();
                // 上传信息组 到订单
                requestModifyTime();
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
                MyToast.showDialog(ModifyOrderAppointActivity.this, errMsg);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Uploads one local image and writes the returned URL into the same ShareData, so
     * findUploadPic no longer picks it. When isOrderSubmit is true the submit chain continues;
     * when false the thumbnails are just redrawn. On failure the path stays local, and the next
     * submit retries it.
     */
    private void remarkPicUpload(ShareData data, boolean isOrderSubmit) {
        mProgressDialog.show();
        ServiceManager.getInstance(this).loadOrderNoteImgUpload(data.getImgUrl(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                String imgUrl = response.optString("data");
                data.setImgUrl(imgUrl);

                if (isOrderSubmit) {
                    checkNeedUpload();
                } else {
                    if (mNoteImgAdapter != null) {
                        mNoteImgAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
                MyToast.showDialog(ModifyOrderAppointActivity.this, errMsg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Asks the server for bookable slots and shows one: the slot matching appointTime if present,
     * otherwise the earliest free one. It needs orderDetails and serviceAddress, and passes a
     * technician only when one was picked.
     */
    private void loadServiceTime(boolean isNeedloadTech) {
        if (orderDetails == null) {
            return;
        }

        if (serviceAddress == null) {
            MyToast.showDialog(this, "请重新选择服务地址");
            return;
        }

        // fixPriceId is sent only when exactly one item counts. For [a×2, b×1] with both checked,
        // countServerItems is 2, fixPriceId becomes null, and quantity stays 1 from the last item.
        int quantity = 0;
        String fixPriceId = null;

        ArrayList<Price> items = orderDetails.getItems();
        int countServerItems = 0;
        for (Price it : items) {
            if (it.isChecked() && it.getQuantity() > 0) {
                fixPriceId = it.getId();
                quantity = it.getQuantity();
                countServerItems++;
            }
        }
        if (countServerItems != 1) {
            // 有多个项目时 fixPriceId 不进行赋值
            fixPriceId = null;
        }

        // Orders where a technician is chosen (type 0) support only one item, so the lookup stops
        // with a message.
        if (orderDetails.getTechConfirmType() == 0 && countServerItems > 1) {
            // 指定技师 --- 只支持一个服务项目
            MyToast.showDialog(this, "该店订单只支持一个服务项目");
            return;
        }

        mProgressDialog.show();

        String techId = null;
        if (mTechnician != null && mTechnician.isSelected()) {
            techId = mTechnician.getDwid();
        }

        final String finalTechId = techId;
        ServiceManager.getInstance(this).loadAppointableTimes(orderDetails.getServiceId(),
                serviceAddress, fixPriceId, quantity, techId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONArray data = response.optJSONArray("data");
                        if (data != null) {
                            // finalSelect_date ends up as the chosen slot and def_date as the
                            // first free one. Their equality drives the earliest badge.
                            String finalSelect_date = null;
                            String def_date = "";

                            Gson gson = GsonFactory.getSingletonGson();
                            SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.optJSONObject(i);
                                AppointableTimes appointableTimes = gson.fromJson(obj.toString(), AppointableTimes.class);
                                // Whole days and single slots flagged busy are skipped.
                                if (appointableTimes.isBusy()) {
                                    continue;
                                }

                                long time_center = appointableTimes.getDate();

                                boolean isFound = false;
                                for (AppointableTimes.MyTimes times : appointableTimes.getTimes()) {
                                    // 跳过已约满的时间
                                    if (times.isBusy()) {
                                        continue;
                                    }

                                    // Builds the slot key in the same form as appointTime, from
                                    // the day of the date field plus the slot's "HH:mm", as in
                                    // "yyyy-MM-dd 09:30:00.000".
                                    String select_date = String.format("%s %s:00.000", sdf_d.format(new Date(time_center)), times.getTime());

                                    if (finalSelect_date == null) {
                                        finalSelect_date = select_date;
                                    }

                                    if (MyTextUtil.isEmptyString(def_date)) {
                                        def_date = select_date;
                                    }

                                    // With no appointTime, the first free slot wins. Otherwise the
                                    // scan runs until a slot equals appointTime; if that slot is
                                    // gone, finalSelect_date stays the first free slot.
                                    if (TextUtils.isEmpty(appointTime) || TextUtils.equals(select_date, appointTime)) {
                                        // 就使用当前时间展示数据
                                        finalSelect_date = select_date;
                                        isFound = true;
                                        break;
                                    }
                                }

                                if (isFound) {
                                    break;
                                }
                            }

                            try {
                                if (finalSelect_date != null) {
                                    // Parsing and formatting again normalises the key before
                                    // refreshTimeView stores it.
                                    SimpleDateFormat sdf_yz = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                                    Date finalDate = sdf_yz.parse(finalSelect_date);
                                    if (finalDate != null) {
                                        finalSelect_date = sdf_yz.format(finalDate);
                                        // 是否为最早可约时间
                                        final boolean isEarliest = TextUtils.equals(def_date, finalSelect_date);
                                        // isEarliest is true when the chosen slot is also the
                                        // first free one.
                                        refreshTimeView(finalDate, isEarliest, isNeedloadTech);
                                    }
                                } else {
                                    // 所选技师没有可约时间时 取消选择技师后重新加载
                                    if (!TextUtils.isEmpty(finalTechId)) {
                                        // When the picked technician has no free slot, the pick is
                                        // cleared and the lookup reruns without a technician. That
                                        // second run passes no techId, so it does not come back
                                        // here.
                                        if (mTechnician != null) {
                                            mTechnician.setSelected(false);
                                        }
                                        loadServiceTime(isNeedloadTech);
                                    } else {
                                        // 多规格时 所有全部是 预售 其中一个又不可预约时 位置显示为不指定
                                        refreshPresaleTime();
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The progress dialog is also closed when a success response has no
                        // "data".
                        mProgressDialog.cancel();
                    }

                    @Override
                    public void onFail(String errMsg, int errCode, boolean isError) {
                        // With a picked technician and isError set, the pick is cleared, and the
                        // dialog's button reruns the lookup without it. Other failures just show
                        // the message.
                        if (!TextUtils.isEmpty(finalTechId) && isError) {
                            if (mTechnician != null) {
                                mTechnician.setSelected(false);
                            }
                            MyAlertDialog myDialog = new MyAlertDialog(ModifyOrderAppointActivity.this);
                            myDialog.setTitle("遇到点问题");
                            myDialog.setMessage(errMsg);
                            myDialog.setCancelable(false);
                            myDialog.setPositiveButton("重新选择技师", view -> {
                                myDialog.dismiss();
                                loadServiceTime(isNeedloadTech);
                            });
                        } else {
                            MyToast.showDialog(ModifyOrderAppointActivity.this, errMsg);
                        }

                        mProgressDialog.cancel();
                    }
                });
    }

    /**
     * 拼接获取技师和时间的请求参数
     */
    private String getTechnicianRequestData() {
        // Builds a query-string fragment in which every parameter starts with "&", ready to append
        // to a URL. Items a×2 and b×1 give priceId "a,b" and quantity "2,1", each URL-encoded.
        // Without a city it shows a dialog and returns null; any exception while building also
        // returns null.
        if (serviceAddress == null || TextUtils.isEmpty(serviceAddress.getCity())) {
            MyToast.showDialog(this, "请重新选择服务地址");
            return null;
        }

        try {
            StringBuilder fixPriceIds = new StringBuilder();
            StringBuilder quantitys = new StringBuilder();
            ArrayList<Price> list = orderDetails.getItems();
            for (Price it : list) {
                if (it.isChecked() && it.getQuantity() > 0) {
                    if (fixPriceIds.length() > 0) {
                        fixPriceIds.append(",");
                    }
                    fixPriceIds.append(it.getId());

                    if (quantitys.length() > 0) {
                        quantitys.append(",");
                    }
                    quantitys.append(it.getQuantity());
                }
            }

            StringBuilder url = new StringBuilder();

            if (!TextUtils.isEmpty(serviceAddress.getCity())) {
                url.append("&manualCity=").append(Util.getStringByURLEncode(serviceAddress.getCity()));
                url.append("&lot=").append(serviceAddress.getLot());
                url.append("&lat=").append(serviceAddress.getLat());
                if (serviceAddress.getCommunityId() != null) {
                    url.append("&communityId=").append(Util.getStringByURLEncode(serviceAddress.getCommunityId()));
                }
                if (serviceAddress.getName() != null) {
                    url.append("&street=").append(Util.getStringByURLEncode(serviceAddress.getName()));
                }
                if (serviceAddress.getDoorNum() != null) {
                    url.append("&house=").append(Util.getStringByURLEncode(serviceAddress.getDoorNum()));
                }
            }

            if (fixPriceIds.length() > 0) {
                url.append("&priceId=").append(Util.getStringByURLEncode(fixPriceIds.toString()));
                url.append("&quantity=").append(Util.getStringByURLEncode(quantitys.toString()));
            }
            // includeBusyFlag=true and viewType=list are appended on every call, even when no item
            // counts.
            url.append("&includeBusyFlag=true");
            url.append("&viewType=list");
            return url.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String getTimeRequestData() {
        // Builds the JSON handed to the time and technician pickers. It holds the user, service,
        // phone, fee, addresses, note, time, technician and the counted items. It returns null
        // without a city, or when any step throws, such as when no current community is available.
        if (serviceAddress == null || TextUtils.isEmpty(serviceAddress.getCity())) {
            return null;
        }

        User u = UserManager.getInstance(this).getUser();
        String userId = "";
        if (u != null) {
            userId = u.getUserId();
        }
        Community ca = CommunityManager.getInstance(this).getCommunity();

        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("serviceId", orderDetails.getServiceId());
            json.put("phone", serviceAddress.getPhone());
            json.put("fixFee", orderDetails.getFixFee());

            String city = serviceAddress.getCity();
            if (!TextUtils.isEmpty(city)) {
                double addrLat = serviceAddress.getLat();
                double addrLot = serviceAddress.getLot();

                // Both coordinates at 0 are read as no location, and the current community's
                // position is used instead. The separate "lat" and "lot" keys always carry the
                // community's position.
                if (addrLat == 0 && addrLot == 0) {
                    addrLat = ca.getLat();
                    addrLot = ca.getLot();
                }

                json.put("addrLat", addrLat);
                json.put("addrLot", addrLot);

                json.put("lat", String.valueOf(ca.getLat()));
                json.put("lot", String.valueOf(ca.getLot()));

                String area = serviceAddress.getArea();
                String street = serviceAddress.getName();
                if (area == null) {
                    area = "";
                }

                if (street == null) {
                    street = "";
                }

                json.put("city", city);
                json.put("street", street);
                json.put("house", serviceAddress.getDoorNum());

                try {
                    // The address string is "city areastreet house", the same format
                    // requestModifyTime sends.
                    String addressOld = String.format("%s %s%s %s", city, area, street, serviceAddress.getDoorNum());
                    json.put("address", addressOld);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            json.put("communityId", serviceAddress.getCommunityId());

            // 目的地址
            if (dstAddr != null) {
                String city_dstAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                String area_dstAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                String street_dstAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());

                json.put("dst_city", city_dstAddr);
                json.put("dst_street", street_dstAddr);
                json.put("dst_house", dstAddr.getDoorNum());

                String address_dst = String.format("%s %s%s %s", city_dstAddr, area_dstAddr, street_dstAddr, dstAddr.getDoorNum());
                json.put("dst_address", address_dst);

                json.put("dst_communityId", dstAddr.getCommunityId());

                json.put("dst_contactPerson", dstAddr.getContactPerson());
                json.put("dst_phone", dstAddr.getPhone());

                json.put("dst_lat", dstAddr.getLat());
                json.put("dst_lot", dstAddr.getLot());
            }

            // 描述
            json.put("note", mRemarkEdit.getText().toString().trim());

            // The time and technician fields are added only when set, so the picker otherwise sees
            // nothing chosen.
            if (!MyTextUtil.isEmptyString(appointTime)) {
                json.put("appointTime", appointTime);
            }

            if (mTechnician != null) {
                // 0:指定技师(任意技师)
                if (orderDetails.getTechConfirmType() == 0 && orderDetails.getTv() == null) {
                    // dwid is sent only for a picked technician. technicianId is sent for any
                    // current technician on a choosable order without tv.
                    if (mTechnician.isSelected()) { // 有可以技师时的dwid
                        json.put("dwid", mTechnician.getDwid());
                    }
                    json.put("technicianId", mTechnician.getTechnicianId());
                }
            }

            json.put("contactPerson", serviceAddress.getContactPerson());

            JSONArray items = new JSONArray();
            ArrayList<Price> priceList = orderDetails.getItems();
            for (Price it : priceList) {
                if (it.isChecked() && it.getQuantity() > 0) {
                    JSONObject itObj = new JSONObject();
                    itObj.put("priceId", it.getId());
                    itObj.put("quantity", it.getQuantity());
                    itObj.put("price", it.getPrice());

                    // VIP prices, and the sku name with its prices, are added only when the item
                    // carries them.
                    if (it.isCheckShowVip()) {
                        itObj.put("vipPrice", it.getVipPrice());
                    }

                    // sku
                    final String skuName = it.getSkuName();
                    if (!TextUtils.isEmpty(skuName)) {
                        itObj.put("skuName", skuName);
                        itObj.put("skuPrice", it.getSkuPrice());

                        if (it.isCheckShowVip()) {
                            itObj.put("skuVipPrice", it.getSkuVipPrice());
                        }
                    }

                    items.put(itObj);
                }
            }
            json.put("items", items);

            // DaowayApplication adds the app-version fields before the JSON is serialised.
            DaowayApplication.setHttpRequestAppVersion(json);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the slot in appointTime and shows it as "M月d日(day) HH:mm", with the earliest badge
     * when isSamceDate is true. Only the slot lookup passes isNeedloadTech, which refreshes the
     * recommended technician for the new time.
     */
    private void refreshTimeView(Date selectTime, boolean isSamceDate, boolean isNeedloadTech) {
        if (selectTime != null) {
            SimpleDateFormat sdf_yz = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            // getxq's result sits inside the date pattern. The Chinese words for today and
            // tomorrow are not pattern letters, so they print as written, while "E" is the
            // day-of-week letter and prints the weekday name.
            String xq = getxq(selectTime);
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日(" + xq + ") HH:mm", Locale.CHINA);

            appointTime = sdf_yz.format(selectTime);

            if (isSamceDate) {
                ivZuikuai.setVisibility(View.VISIBLE);
            } else {
                ivZuikuai.setVisibility(View.GONE);
            }
            textTime.setText(sdf.format(selectTime));
            textTime.setTextColor(ContextCompat.getColor(this, R.color.text_5));

            // 时间改变时 重新选择推荐服务技师
            if (isNeedloadTech && selectTechnician != null && selectTechnician.getVisibility() == View.VISIBLE) {
                // Runs only when the technician row is visible, so orders that already have a
                // technician are left alone.
                loadDefultAvalibleTechnician();
            }
        }
    }

    // 多规格时 所有全部是 预售 其中一个又不可预约时 位置显示为不指定
    private void refreshPresaleTime() {
        // Runs when no slot was found without a technician. If every item is presale, time and
        // technician both become "not specified": appointTime is emptied, the technician row is
        // hidden and any pick is cleared. Orders with mixed items are left unchanged.
        if (orderDetails == null) {
            return;
        }

        ArrayList<Price> priceList = orderDetails.getItems();
        int count = 0;
        for (Price p : priceList) {
            if (p.getPresale() == 1) {
                count++;
            }
        }
        if (count == priceList.size()) {
            if (orderDetails.getTechConfirmType() == 0) {
                // 不指定
                textTechnician.setText("暂不指定");
                textTechnician.setHint("");
                textTechName.setText("");
                ivTechnician.setVisibility(View.GONE);
            }

            selectTechnician.setVisibility(View.GONE);
            if (mTechnician != null) {
                mTechnician.setSelected(false);
            }

            appointTime = "";

            ivZuikuai.setVisibility(View.GONE);
            textTime.setText("暂不指定");
            textTime.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        }
    }

    /**
     * Compares "MM-dd" strings, so only month and day count. Today gives the today word, tomorrow
     * gives the tomorrow word, and any other date gives the pattern letter "E".
     */
    private String getxq(Date select) {
        SimpleDateFormat sdf_ = new SimpleDateFormat("MM-dd", Locale.CHINA);

        Calendar today = Calendar.getInstance();
        String todayStr = sdf_.format(today.getTime());

        String targetDayStr = sdf_.format(select);

        if (TextUtils.equals(todayStr, targetDayStr)) {
            return "今天";
        }

        // Adding one day rolls over month ends, so the last day of a month is followed by the 1st
        // of the next.
        today.add(Calendar.DAY_OF_MONTH, 1);

        if (TextUtils.equals(sdf_.format(today.getTime()), targetDayStr)) {
            return "明天";
        } else {
            return "E";
        }
    }

    // 加载当前时间下 可用技师
    private void loadAvalibleTechnician() {
        // Opens the technician picker for the current time. It needs a city and an appointTime,
        // each with its own dialog. A null request fragment means a dialog was already shown. The
        // result returns as request 2.
        if (serviceAddress == null || TextUtils.isEmpty(serviceAddress.getCity())) {
            MyToast.showDialog(this, "请重新选择服务地址");
            return;
        }

        if (TextUtils.isEmpty(appointTime)) {
            MyToast.showDialog(this, "请选择服务时间");
            return;
        }

        String requestData = getTechnicianRequestData();
        if (TextUtils.isEmpty(requestData)) {
            return;
        }

        Intent it = new Intent(this, SelectServicePersonActivity.class);
        it.putExtra("technician_request_data", requestData);
        it.putExtra("techId", mTechnician != null ? mTechnician.getDwid() : null);
        boolean isCanChTech = orderDetails.getTechConfirmType() == 0;
        it.putExtra("isCanChooseTechnician", isCanChTech);
        // The picker receives the displayed name and descriptor, joined together, as the current
        // selection.
        it.putExtra("selectedTech", textTechName.getText().toString() + textTechnician.getText().toString());

        it.putExtra("service_id", orderDetails.getServiceId());
        it.putExtra("appointTime", appointTime);
        it.putExtra("serviceName", orderDetails.getServiceTitle());
        it.putExtra("time_request_data", getTimeRequestData());
        startActivityForResult(it, 2);
    }

    // 加载默认 推荐技师
    private void loadDefultAvalibleTechnician() {
        // Loads the technicians free at appointTime and shows the picked one if still listed,
        // otherwise the first. It only runs for orders of technician type 0 that have an address
        // and a time.
        if (orderDetails == null || serviceAddress == null || TextUtils.isEmpty(serviceAddress.getCity())
                || TextUtils.isEmpty(appointTime) || orderDetails.getTechConfirmType() != 0) {
            return;
        }

        int quantity = 0;
        String fixPriceId = null;
        ArrayList<Price> list = orderDetails.getItems();
        for (Price it : list) {
            // Takes the first item with a positive quantity, without the checked test used
            // elsewhere.
            if (it.getQuantity() > 0) {
                quantity = it.getQuantity();
                fixPriceId = it.getId();
                break;
            }
        }

        // The first 16 characters of "yyyy-MM-dd HH:mm:00.000" are "yyyy-MM-dd HH:mm", the start
        // time sent to the server.
        String startTime = appointTime.substring(0, 16);

        mProgressDialog.show();

        // 获取当前技师
        String techId = null;
        if (mTechnician != null && mTechnician.isSelected()) {
            techId = mTechnician.getDwid();
        }
        final String finalTechId = techId;
        ServiceManager.getInstance(this).loadAvalibleTechnician(orderDetails.getServiceId(), startTime, serviceAddress,
                fixPriceId, quantity, techId,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray technicianList = data.optJSONArray("technicianList");
                            if (technicianList != null && technicianList.length() > 0) {
                                // 默认第一个
                                int index = -1;
                                // index stays −1 when nothing was picked or the picked dwid is not
                                // in the list, and then falls back to 0.
                                if (!TextUtils.isEmpty(finalTechId)) {
                                    try {
                                        for (int i = 0; i < technicianList.length(); i++) {
                                            String id = technicianList.optJSONObject(i).optString("dwid");
                                            if (TextUtils.equals(id, finalTechId)) {
                                                index = i;
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (index == -1) {
                                    index = 0;
                                }

                                Gson gson = GsonFactory.getSingletonGson();
                                Technician it = gson.fromJson(technicianList.optJSONObject(index).toString(), Technician.class);
                                // The picked technician is no longer available, so its pick is
                                // cleared and slots reload with technician loading on. The first
                                // listed technician is shown in the meantime.
                                if (!MyTextUtil.isEmptyString(finalTechId) && !TextUtils.equals(finalTechId, it.getDwid())) {
                                    if (mTechnician != null) {
                                        mTechnician.setSelected(false);
                                    }
                                    loadServiceTime(true);
                                }
                                // The recommended technician replaces mTechnician, with whatever
                                // selected flag Gson parsed for it.
                                mTechnician = it;
                                textTechName.setText(MyTextUtil.getStringDefaultEmpty(it.getName()));
                                // Quick orders show the service name after the sex. Other orders
                                // show only the sex, or nothing.
                                if (orderDetails.isQuick()) {
                                    if (MyTextUtil.isEmptyString(it.getSex())) {
                                        textTechnician.setText(String.format(" %s", it.getServiceName()));
                                    } else {
                                        textTechnician.setText(String.format(" %s %s", it.getSex(), it.getServiceName()));
                                    }
                                } else {
                                    if (MyTextUtil.isEmptyString(it.getSex())) {
                                        textTechnician.setText("");
                                    } else {
                                        textTechnician.setText(String.format(" %s", it.getSex()));
                                    }
                                }
                                // The name width is capped at the screen width minus 179 dp and
                                // minus the descriptor's measured width, so both fit on one row.
                                textTechName.setMaxWidth(Util.getScreenWidth(ModifyOrderAppointActivity.this)
                                        - DisplayUtil.dip2px(ModifyOrderAppointActivity.this, 179)
                                        - MyTextUtil.getStringWidth(textTechnician));
                                textTechnician.setHint("");
                                MyImageLoader.getInstance().loadCircleImagePH(ModifyOrderAppointActivity.this, it.getPhotoURL(),
                                        R.mipmap.icon_head_comment, ivTechnician);
                                ivTechnician.setVisibility(View.VISIBLE);
                            } else if (orderDetails.getTechConfirmType() == 0) {
                                if (mTechnician != null) {
                                    mTechnician.setSelected(false);
                                }
                                textTechnician.setText("");
                                textTechName.setText("");
                                textTechnician.setHint("请选择服务人员");
                                ivTechnician.setVisibility(View.GONE);
                            }
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String errMsg, int errCode, boolean isError) {
                        MyToast.showToast(ModifyOrderAppointActivity.this, errMsg);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    // 改签时间
    private void requestModifyTime() {
        // Sends the collected changes with PUT to the order's REST path; without a logged-in user
        // nothing is sent. The time, technician dwid, service address and destination are added
        // only when present. note and noteImg are always sent, as empty strings when absent.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.setRequestMethod("PUT");
        params.addBodyParameter("orderId", mOrderId);
        params.addBodyParameter("userId", user.getUserId());

        if (!MyTextUtil.isEmptyString(appointTime)) {
            params.addBodyParameter("appointTime", appointTime);
        }

        if (mTechnician != null) {
            params.addBodyParameter("dwid", mTechnician.getDwid());
        }

        // The service address fields are sent only when serviceAddress has a city. As in
        // getTimeRequestData, coordinates fall back to the current community's position when both
        // are 0.
        if (serviceAddress != null && !MyTextUtil.isEmptyString(serviceAddress.getCity())) {
            Community ca = CommunityManager.getInstance(this).getCommunity();

            double addrLat = serviceAddress.getLat();
            double addrLot = serviceAddress.getLot();

            if (addrLat == 0 && addrLot == 0) {
                addrLat = ca.getLat();
                addrLot = ca.getLot();
            }

            params.addBodyParameter("addrLat", addrLat);
            params.addBodyParameter("addrLot", addrLot);

            params.addBodyParameter("lat", String.valueOf(ca.getLat()));
            params.addBodyParameter("lot", String.valueOf(ca.getLot()));

            String area = MyTextUtil.getStringDefaultEmpty(serviceAddress.getArea());
            String street = MyTextUtil.getStringDefaultEmpty(serviceAddress.getName());
            String house = MyTextUtil.getStringDefaultEmpty(serviceAddress.getDoorNum());

            params.addBodyParameter("city", serviceAddress.getCity());
            params.addBodyParameter("street", street);
            params.addBodyParameter("house", house);

            // Same "city areastreet house" form as the time request data.
            String address = String.format("%s %s%s %s", serviceAddress.getCity(), area, street, house);
            params.addBodyParameter("address", address);

            params.addBodyParameter("communityId", serviceAddress.getCommunityId());

            params.addBodyParameter("phone", serviceAddress.getPhone());
            params.addBodyParameter("contactPerson", serviceAddress.getContactPerson());
            params.addBodyParameter("gender", serviceAddress.getGender());
        }

        // 目的地址
        if (dstAddr != null && !TextUtils.isEmpty(dstAddr.getCity())) {
            String city_dstAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
            String area_dstAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
            String street_dstAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
            String house = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());

            params.addBodyParameter("dst_city", city_dstAddr);
            params.addBodyParameter("dst_street", street_dstAddr);
            params.addBodyParameter("dst_house", house);

            String address = String.format("%s %s%s %s", city_dstAddr, area_dstAddr, street_dstAddr, house);
            params.addBodyParameter("dst_address", address);

            params.addBodyParameter("dst_communityId", dstAddr.getCommunityId());

            params.addBodyParameter("dst_contactPerson", dstAddr.getContactPerson());
            params.addBodyParameter("dst_phone", dstAddr.getPhone());

            params.addBodyParameter("dst_lat", dstAddr.getLat());
            params.addBodyParameter("dst_lot", dstAddr.getLot());
        }

        try {
            // 描述
            String remark = mRemarkEdit.getText().toString().trim();
            // Rebuilds the note in the form refreshContentView parses. Tags ["A", "B"] with remark
            // "x" give "A，B，x"; tags alone give "A，B"; with no tags the remark is sent as typed.
            ArrayList<String> optionalNoteList = mRemarkMTVG.getSelectedList();
            if (optionalNoteList.size() > 0) {
                StringBuilder strNote = new StringBuilder();
                for (String it : optionalNoteList) {
                    if (strNote.length() > 0) {
                        strNote.append("，");
                    }
                    strNote.append(it);
                }

                if (TextUtils.isEmpty(remark)) {
                    remark = strNote.toString();
                } else {
                    if (strNote.length() > 0) {
                        strNote.append("，");
                    }
                    strNote.append(remark);
                    remark = strNote.toString();
                }
            }

            String noteImg = null;
            // Joined with commas, the same form refreshContentView splits. By this point
            // checkNeedUpload has replaced every local path with a server URL.
            if (noteImgList != null) {
                StringBuilder imgSb = new StringBuilder();
                for (ShareData it : noteImgList) {
                    if (imgSb.length() > 0) {
                        imgSb.append(",");
                    }
                    imgSb.append(it.getImgUrl());
                }
                noteImg = imgSb.toString();
            }

            params.addBodyParameter("note", MyTextUtil.getStringDefaultEmpty(remark));
            params.addBodyParameter("noteImg", MyTextUtil.getStringDefaultEmpty(noteImg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mProgressDialog.show();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + mOrderId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestModifyTime";
        // The task id combines the tag with the order id.
        task.mId = task.mTag + mOrderId;
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) mProgressDialog.cancel();
                MyToast.showToast(ModifyOrderAppointActivity.this, "预约成功");
                // The caller receives RESULT_OK with the order id, and closePage then ends the
                // screen.
                Intent data = new Intent();
                data.putExtra("myOrderId", mOrderId);
                ModifyOrderAppointActivity.this.setResult(RESULT_OK, data);
                closePage();
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean isError) {
                MyToast.showToast(ModifyOrderAppointActivity.this, errMsg, isError);
                if (mProgressDialog != null) mProgressDialog.cancel();
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return null;
    }

    /**
     * Routes results by request code: the image branches, the contact pick 334, time and
     * technician 1 and 2, service address 102, destination 105 and the image viewer 199. Every
     * branch except the image ones ignores cancelled results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Gallery pick: the URI is resolved to a file path and processed like a camera photo.
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String path = BitmapUtil.getRealPathFromURI(this, uri);
                    if (!MyTextUtil.isEmptyString(path)) {
                        showImageAndSave(path);
                    }
                }
            }
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {
            // The camera file is checked 50 ms later. A missing or empty file counts as a
            // cancelled shot.
            new Handler().postDelayed(() -> {
                File file = new File(ImageGetter.getCurCutImagePath(this));

                if (!file.exists() || file.length() <= 0) {
                    // 没有拍到图片
                    MyToast.showToast(this, "取消拍照");
                    return;
                }

                showImageAndSave(file.getAbsolutePath());
            }, 50);
        } else if (requestCode == 334) {
            if (resultCode == RESULT_OK && null != intent) {
                // Setting the two inputs fires their watchers, which copy the contact into
                // serviceAddress and refresh the verify row.
                User user = Util.queryContractByUri(this, intent.getData());
                if (null != user) {
                    etContact.setText(user.getNickName());
                    etPhone.setText(user.getPhone());
                }
            }
        } else if (requestCode == 1 || requestCode == 2) {
            // 选择时间技师
            if (resultCode == RESULT_OK && null != intent) {
                // The shared fields are updated from the result. The local appointTime here is the
                // picker's "ft" extra, which shadows the field.
                Date selectTime = (Date) intent.getSerializableExtra("selectTime");
                String appointTime = intent.getStringExtra("ft");
                // 选择的技师
                Technician tech = (Technician) intent.getSerializableExtra("technician");
                // A returned technician becomes mTechnician and is marked picked. When none is
                // returned on a choosable order, the row is cleared and the old technician is
                // unpicked.
                if (tech != null) {
                    textTechName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));
                    if (orderDetails.isQuick()) {
                        if (MyTextUtil.isEmptyString(tech.getSex())) {
                            textTechnician.setText(String.format(" %s", tech.getServiceName()));
                        } else {
                            textTechnician.setText(String.format(" %s %s", tech.getSex(), tech.getServiceName()));
                        }
                    } else {
                        if (MyTextUtil.isEmptyString(tech.getSex())) {
                            textTechnician.setText("");
                        } else {
                            textTechnician.setText(String.format(" %s", tech.getSex()));
                        }
                    }
                    textTechName.setMaxWidth(Util.getScreenWidth(ModifyOrderAppointActivity.this)
                            - DisplayUtil.dip2px(ModifyOrderAppointActivity.this, 179)
                            - MyTextUtil.getStringWidth(textTechnician));
                    textTechnician.setHint("");
                    MyImageLoader.getInstance().loadCircleImagePH(ModifyOrderAppointActivity.this, tech.getPhotoURL(),
                            R.mipmap.icon_head_comment, ivTechnician);
                    ivTechnician.setVisibility(View.VISIBLE);
                    mTechnician = tech;
                    mTechnician.setSelected(true);
                } else {
                    if (orderDetails.getTechConfirmType() == 0) {
                        textTechName.setText("");
                        textTechnician.setText("");
                        textTechnician.setHint("请选择服务人员");
                        ivTechnician.setVisibility(View.GONE);

                        if (mTechnician != null) {
                            mTechnician.setSelected(false);
                        }
                    }
                }

                // The field takes the picked time in the form "yyyy-MM-dd HH:mm:00.000".
                SimpleDateFormat sdf_yz = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                this.appointTime = sdf_yz.format(selectTime);

                // After the technician picker, slots are reloaded instead. Since appointTime is
                // now set, that lookup keeps this time if it is still free.
                if (requestCode == 2) {
                    // 只关心时间和技师
                    loadServiceTime(false);
                    return;
                }

                // The earliest badge is shown when the "ft" extra equals the newly formatted time.
                boolean isSameDataTime = TextUtils.equals(appointTime, this.appointTime);
                refreshTimeView(selectTime, isSameDataTime, false);
            }
        } else if (requestCode == 102) {
            // 服务地址选择
            if (resultCode == RESULT_OK && null != intent) {
                Community address = (Community) intent.getSerializableExtra("address");
                // Fields are copied into the existing serviceAddress rather than replacing it, so
                // a dstAddr that shares that object changes too.
                if (address == null || serviceAddress == null) {
                    return;
                }

                serviceAddress.setCommunityId(address.getCommunityId());

                User defultUser = UserManager.getInstance(this).getUserInfo();
                // An empty contact or phone in the chosen address falls back to the logged-in
                // user's nick and phone, or to empty strings when there is no user.
                if (TextUtils.isEmpty(address.getContactPerson())) {
                    serviceAddress.setContactPerson(defultUser != null ? defultUser.getNick() : "");
                } else {
                    serviceAddress.setContactPerson(address.getContactPerson());
                }

                if (TextUtils.isEmpty(address.getPhone())) {
                    serviceAddress.setPhone(defultUser != null ? defultUser.getPhone() : "");
                } else {
                    serviceAddress.setPhone(address.getPhone());
                }

                serviceAddress.setGender(address.getGender());

                if (TextUtils.isEmpty(address.getDoorNum())) {
                    serviceAddress.setDoorNum("");
                } else {
                    serviceAddress.setDoorNum(address.getDoorNum());
                }

                serviceAddress.setProvince(address.getProvince());
                serviceAddress.setCity(address.getCity());
                serviceAddress.setAddr(address.getAddr());
                serviceAddress.setName(address.getName());

                serviceAddress.setArea(address.getArea());

                serviceAddress.setLat(address.getLat());
                serviceAddress.setLot(address.getLot());
                serviceAddress.setLng(address.getLng());

                serviceAddress.setUserAddressId(address.getUserAddressId());
                // The picked address is enabled, so setInputData now shows its full address line.
                serviceAddress.setMIsEnabled(true);
                serviceAddress.setVerify(address.isVerify());
                setInputData();

                // A new address can change which slots are bookable, so times are reloaded.
                loadDefTime();
            }
        } else if (requestCode == 105) {
            // 配送地址选择
            if (resultCode == RESULT_OK) {
                // A destination result without data is ignored. A result without an "address"
                // extra sets dstAddr to null.
                if (null == intent) {
                    return;
                }

                dstAddr = (Community) intent.getSerializableExtra("address");
                refreshDstAddressLayout();
            }
        } else if (requestCode == 199) {
            if (resultCode == RESULT_OK) {
                if (null != intent) {
                    // content edit
                    noteImgList = (ArrayList<ShareData>) intent.getSerializableExtra("images");
                    // The viewer returns the edited list, which replaces noteImgList entirely.
                    if (mNoteImgAdapter != null) {
                        mNoteImgAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Shrinks, rotates and overwrites the photo in place, then adds it to noteImgList and uploads
     * it straight away, outside the submit chain. An empty file is deleted and ignored.
     */
    private void showImageAndSave(String f) {
        if (TextUtils.isEmpty(f)) {
            return;
        }

        File file = new File(f);
        if (file.length() == 0) {
            file.delete();
            return;
        }

        int degree = BitmapUtil.readPictureDegree(f);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first decode reads only the bounds. calculateInSampleSize then picks a sample size
        // for a 750×1280 target before the real decode.
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(f, opt);
        opt.inSampleSize = ImageGetter.calculateInSampleSize(opt, 750, 1280);
        opt.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(f, opt);

        // The bitmap is passed through compressImage with 500, then rotated by the degree read
        // from the file, so the saved picture is upright.
        bitmap = BitmapUtil.compressImage(bitmap, 500);

        if (degree != 0) {
            bitmap = BitmapUtil.rotateBitmap(degree, bitmap);
        }

        // The processed bitmap overwrites the original file as a JPEG at quality 100. The list
        // entry keeps the local path until the upload replaces it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (noteImgList == null) {
            noteImgList = new ArrayList<>();
        }
        ShareData shareData = new ShareData();
        shareData.setImgUrl(f);
        noteImgList.add(shareData);

        remarkPicUpload(shareData, false);
    }

    /**
     * Pending downloads are cancelled before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        DownloadCenter.getInstance(this).cancel();
        super.onDestroy();
    }

    /**
     * The order id is saved, though onCreate finishes any restored instance without reading it.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("myOrderId", mOrderId);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Handles permission replies. 104 opens the contacts list as request 333, 107 starts the
     * camera, and 106 is handed to onResultImagePermissions. A refusal for 104 or 107 shows a
     * dialog explaining how to grant the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();

        if (requestCode == 104) {
            // 获取联系人权限 调用通讯录
            if (hasAllPermissionsGranted(grantResults)) {
                // all permission success
                Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(it, 333);
            } else {
                showMissingPermissionDialog("您未开启读取联系人权限",
                        "点击“去开启” -> 权限 -> 允许读取联系人即可选择");
            }
        } else if (requestCode == 107) {
            // 获取 相机权限 打开 相机
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限",
                        "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            // 获取存储权限 调用相册
            onResultImagePermissions(this, grantResults);
        }
    }

    ////////////////////////////////////////////////

    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {

        /**
         * View type for the trailing add tile, which sits at position noteImgList.size().
         */
        private final int FOOTER = 1;

        /**
         * 50 dp in pixels. It sets the thumbnail size, and a fifth of it gives the 10 dp spacer.
         */
        final private int dp50 = DisplayUtil.dip2px(ModifyOrderAppointActivity.this, 50);

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View startDiv;
            private final ImageView iv_pic;
            private final TextView tv_sm;

            private ViewHolder(View itemView) {
                super(itemView);

                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = itemView.findViewById(R.id.item_order_note_img_tv);
                iv_pic = itemView.findViewById(R.id.item_order_note_img_iv_pic);
                // Thumbnails are fixed at 50×50 dp with no end margin; spacing comes from startDiv
                // alone.
                iv_pic.getLayoutParams().height = dp50;
                iv_pic.getLayoutParams().width = dp50;
                ((LinearLayout.LayoutParams) iv_pic.getLayoutParams()).setMarginEnd(0);
                startDiv.getLayoutParams().width = (int) (dp50 / 5f);

                // The position comes from the tag set in onBindViewHolder. The add tile opens the
                // picture-source dialog; a thumbnail opens the editable viewer at that position,
                // whose result is request 199.
                iv_pic.setOnClickListener(v -> {
                    // Fast repeated taps are dropped, so one tap cannot open two screens.
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    int pos = (int) v.getTag();

                    // 添加
                    if (pos == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(ModifyOrderAppointActivity.this);
                        return;
                    }

                    Intent it = new Intent(ModifyOrderAppointActivity.this, TouchImageActivity.class);
                    it.putExtra("imageData", noteImgList);
                    it.putExtra("position", pos);
                    it.putExtra("isEdited", true);
                    startActivityForResult(it, 199);
                });

                // Long press offers deletion only for real images, not for the add tile. It
                // returns false, so the event is not consumed.
                iv_pic.setOnLongClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return false;
                    }

                    int pos = (int) view.getTag();
                    if (pos < noteImgList.size()) {
                        showDeletePicDialog(pos);
                    }
                    return false;
                });
            }
        }

        /**
         * Removes the image at the position captured when the dialog was built, then redraws the
         * whole list.
         */
        private void showDeletePicDialog(int pos) {
            MyConfirmDialog confirm = new MyConfirmDialog(ModifyOrderAppointActivity.this);
            confirm.setTitle("是否要删除此图片？");
            confirm.setNegativeButton("取消", null);
            confirm.setPositiveButton("确定", view -> {
                noteImgList.remove(pos);
                notifyDataSetChanged();
                confirm.dismiss();
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_note_img, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == FOOTER) {
                holder.iv_pic.setImageResource(R.mipmap.img_buy_add_pic);
                holder.tv_sm.setVisibility(View.GONE);
            } else {
                holder.tv_sm.setVisibility(View.GONE);
                ShareData data = noteImgList.get(position);
                String url = data.getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(ModifyOrderAppointActivity.this,
                        url, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }

            // Positions 3 and above are hidden, so at most three tiles show. With three images the
            // add tile sits at position 3 and disappears.
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.startDiv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.startDiv.getLayoutParams();
            // The first tile's spacer is 3/10 of 50 dp (15 dp); later spacers are 1/5 (10 dp).
            layoutParams.width = (int) (position == 0 ? dp50 / 10f * 3 : dp50 / 5f);

            holder.iv_pic.setTag(position);
        }


        @Override
        public int getItemViewType(int position) {
            // A null list makes every position the add tile; otherwise only position size() is.
            if (noteImgList == null || position == noteImgList.size()) {
                return FOOTER;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // One more than the number of images, for the add tile; a null list still shows the
            // add tile alone.
            return null == noteImgList ? 1 : noteImgList.size() + 1;
        }
    }

    // 输入监听
    private class MyTextWatcher implements TextWatcher {
        /**
         * Last accepted remark text, restored when a change is rejected.
         */
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Rejects emoji, and text longer than 400 as measured by Util.length, by restoring tmp.
         * The restoring setText runs this watcher again with text that passed both checks before.
         * Empty text is accepted without updating tmp.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (!TextUtils.isEmpty(charSequence)) {
                final String s = charSequence.toString();
                if (Util.containsEmoji(s)) {
                    mRemarkEdit.setText(tmp);
                    MyToast.showToast(ModifyOrderAppointActivity.this, "不支持此表情输入");
                    return;
                }

                if (Util.length(s) > 400) {
                    // 超长时恢复为上一次的内容
                    mRemarkEdit.setText(tmp);
                    Editable editable = mRemarkEdit.getText();
                    // The cursor is moved to the end of the restored text.
                    mRemarkEdit.setSelection(editable.length());
                    return;
                }

                tmp = s;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Keeps serviceAddress's door number equal to the input, rejecting emoji by restoring the
     * previous text.
     */
    private class MyAddressTextWatcherReal implements TextWatcher {
        /**
         * Last accepted door-number text; it becomes "" after the input is cleared.
         */
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence)) {
                final String s = charSequence.toString();

                if (Util.containsEmoji(s)) {
                    mAddress2EditReal.setText(tmp);
                    MyToast.showToast(ModifyOrderAppointActivity.this, "不支持此表情输入");
                } else {
                    tmp = mAddress2EditReal.getText().toString();
                }
            } else {
                tmp = "";
            }

            // Runs on every change, including those made by setInputData, so the model and the
            // input stay in step.
            if (serviceAddress != null) {
                serviceAddress.setDoorNum(tmp);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same pattern for the contact name, written through serviceAddress.setContactPerson.
     */
    private class MyAddressContactTextWatcher implements TextWatcher {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence)) {
                final String s = charSequence.toString();

                if (Util.containsEmoji(s)) {
                    etContact.setText(tmp);
                    MyToast.showToast(ModifyOrderAppointActivity.this, "不支持此表情输入");
                } else {
                    tmp = etContact.getText().toString();
                }
            } else {
                tmp = "";
            }

            if (serviceAddress != null) {
                serviceAddress.setContactPerson(tmp);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same pattern for the phone, written through serviceAddress.setPhone.
     */
    private class MyPhoneContactTextWatcher implements TextWatcher {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence)) {
                final String s = charSequence.toString();

                if (Util.containsEmoji(s)) {
                    etPhone.setText(tmp);
                    MyToast.showToast(ModifyOrderAppointActivity.this, "不支持此表情输入");
                } else {
                    tmp = etPhone.getText().toString();
                }
            } else {
                tmp = "";
            }

            if (serviceAddress != null) {
                serviceAddress.setPhone(tmp);
            }

            // The verify row is re-checked on every change, including the one setInputData makes
            // when an address is loaded.
            refreshCodeVerifyLayout(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
