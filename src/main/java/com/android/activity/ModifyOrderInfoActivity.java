/*
 * Shows a bottom-sheet dialog for editing an existing order's service address, contact,
 * appointment time, technician and remark pictures, then sends the changes as a PUT request.
 * onCreate builds the dialog and starts two loads: the order details, which feed
 * refreshContentView, and the user's saved addresses, which supply the list of verified phones.
 * The fields ca, orderDetails, priceType, appointTime, mTechnician and noteImgList hold the edit
 * state; text watchers, picker results and network callbacks all update them. On submit, myOnClick
 * validates the input, checkNeedUpload uploads local pictures one at a time and saves the address
 * with a verification code when one is needed, and requestModifyOrderInfo sends the order.
 * Dismissing the sheet finishes the activity shortly afterwards.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Views register this activity as their click listener, and myOnClick picks the action by view id.
 * The order id arrives in the myOrderId intent extra.
 */
public class ModifyOrderInfoActivity extends MyBaseActivity {

    private NestedScrollView mScrollView;
    private ScrollEditTextView mRemarkEdit;
    /**
     * Root views of the sheet; buyRootView and buyRootView0 are resized in onCreate and
     * onConfigurationChanged.
     */
    private View selectTechnician, buyRootView, buyRootView0, addressView;
    /**
     * mAddress2Edit shows the city, area and street line, which is filled only for enabled
     * addresses. The tech text views show the chosen technician.
     */
    private TextView textTime, textTechnician, textTechName, mAddress2Edit;
    /**
     * Door number input; its watcher copies each accepted value into ca.
     */
    private EditText mAddress2EditReal;
    /**
     * Contact, phone and verification code inputs; the contact and phone watchers write into ca,
     * and the code is read only on submit.
     */
    private EditText etContact, etPhone, etVerify;

    /**
     * Row asking for an SMS code; refreshCodeVerifyLayout shows it only when the contact phone
     * needs checking.
     */
    private View verifyLayout;
    /**
     * Tag group for preset remark labels; the selected labels are joined in front of the free
     * remark text when the order is sent.
     */
    private MultipleTextViewGroup mRemarkMTVG;
    private View noteImgLine;
    private RecyclerView noteImgRecyclerView;

    private TextView mDstAddress, mDstContact, mAddress2EditReal_1;
    private View dstAddressLayout;
    private TextView btnGetCode, tvAppendDstAddr, tvDstSM;
    private TextView tvTimeView, tvTechView, tvVerifyTip, tvSM1, tvDstRemove, tvGender_1, tvGender_2;

    /**
     * Created the first time refreshContentView shows the picture row; later refreshes only notify
     * it.
     */
    private MyNoteImgAdapter mNoteImgAdapter;
    /**
     * Remark pictures. Each entry's URL is either a local file path that still has to be uploaded
     * or an http path returned by the upload. findUploadPic tells the two apart.
     */
    private ArrayList<ShareData> noteImgList;
    /**
     * appointTime is the chosen slot as text in the pattern yyyy-MM-dd HH:mm:00.000, or empty when
     * no time is chosen. It is compared as a string with the slot strings built in
     * loadServiceTime, so both sides must use the same pattern.
     */
    private String mOrderId, appointTime;
    private View selectTimeLayout_0, timeTechLayout;
    /**
     * The sheet hosts the whole screen; its dismiss listener finishes the activity, so every close
     * path goes through dismiss.
     */
    private MyBottomSheetDialog mOADialog;
    private ImageView ivTechnician;
    /**
     * Badge shown when the chosen time equals the first free slot found by loadServiceTime.
     */
    private View ivZuikuai;
    private MyProgressBarDialog mProgressDialog;
    private OrderDetails orderDetails;
    /**
     * Phones already verified for the account, parsed from the verifyPhone array; null when the
     * reply lacks that array. A contact phone in this list needs no SMS code.
     */
    private ArrayList<String> phoneList;
    /**
     * Derived from the checked items in refreshContentView. ONLINE and OFFLINE skip the address
     * and the code check; any other value, including null and the fallback HOME, is treated as
     * on-site service.
     */
    private String priceType;
    /**
     * The address and contact being edited. Watchers write input into it, and the submit checks,
     * time queries and the PUT request read from it.
     */
    private Community ca;
    /**
     * Current technician. Its selected flag decides whether its dwid is sent as the technician
     * filter in the time and technician queries.
     */
    private Technician mTechnician;
    /**
     * Receives countdown messages after VerifyCodeUtil.startCount; msg.what is passed on as the
     * remaining seconds, so a positive value keeps the code button disabled and zero or less
     * re-enables it.
     */
    private final Handler mHandler = new Handler(msg -> {
        refreshBtnVerifyStatus(msg.what);
        return false;
    });

    /**
     * Builds the sheet and binds its views, then starts the two loads. Views from the sheet are
     * looked up through mOADialog because the activity has no content layout of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true, R.color.view_bg_6);
        // A recreated instance finishes at once instead of restoring, so only a fresh launch with
        // the myOrderId extra shows the sheet.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("myOrderId");

        mProgressDialog = new MyProgressBarDialog(this);
        setTitle("");

        mOADialog = new MyBottomSheetDialog(this);
        mOADialog.setContentView(R.layout.dialog_order_info_layout);
        // Finishing 150 ms after dismiss lets the sheet finish closing first. Because this runs on
        // every dismiss, closePage, the close button and any other way of dismissing the sheet all
        // end the activity.
        mOADialog.setOnDismissListener(dialog -> new Handler().postDelayed(this::finish, 150));
        mOADialog.findViewById(R.id.buy_btn_close).setOnClickListener(v -> mOADialog.dismiss());

        buyRootView = mOADialog.findViewById(R.id.bs_dialog_content_layout);
        buyRootView0 = mOADialog.findViewById(R.id.buy_dialog_rootview_0);
        // Height is the screen height minus 0.338 of the screen width. For example, on a 1080 x
        // 2400 px screen, 1080 × 0.338 = 365.04, 2400 − 365.04 = 2034.96, and the cast gives 2034
        // px; the outer root gets 15 dp more.
        int screenHeight = (int) (Util.getScreenHeight(ModifyOrderInfoActivity.this) - Util.getScreenWidth(ModifyOrderInfoActivity.this) * 0.338);
        buyRootView.getLayoutParams().height = screenHeight;
        buyRootView0.getLayoutParams().height = screenHeight + DisplayUtil.dip2px(ModifyOrderInfoActivity.this, 15);

        mScrollView = mOADialog.findViewById(R.id.buy_scrollview);

        initAddrView();

        tvTimeView = mOADialog.findViewById(R.id.buy_select_time_tv);
        tvTechView = mOADialog.findViewById(R.id.buy_select_technician_tv);
        timeTechLayout = mOADialog.findViewById(R.id.buy_select_time_tech_layout);

        selectTimeLayout_0 = mOADialog.findViewById(R.id.buy_select_time);
        selectTimeLayout_0.setOnClickListener(this);

        ivZuikuai = mOADialog.findViewById(R.id.select_buy_time_iv_zuikuai);
        textTime = mOADialog.findViewById(R.id.select_buy_time_text_time);
        selectTechnician = mOADialog.findViewById(R.id.buy_select_service_technician);
        ivTechnician = mOADialog.findViewById(R.id.buy_select_technician_icon);
        textTechName = mOADialog.findViewById(R.id.buy_select_tv_service_technician_name);
        textTechnician = mOADialog.findViewById(R.id.buy_select_tv_service_technician);
        selectTechnician.setOnClickListener(this);

        noteImgList = new ArrayList<>();
        mRemarkMTVG = mOADialog.findViewById(R.id.buy_remark_mtvg);
        // The tag group gets the screen width minus 30 dp so it can lay out its labels in rows.
        mRemarkMTVG.setLayoutWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30));

        mRemarkEdit = mOADialog.findViewById(R.id.buy_edit_remark);
        noteImgLine = mOADialog.findViewById(R.id.buy_note_img_line);
        noteImgRecyclerView = mOADialog.findViewById(R.id.buy_note_img_recyclerview);
        noteImgRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The remark watcher rejects emoji and caps the text. The nested scroll link lets the
        // multi-line remark box scroll inside the sheet's scroll view.
        mRemarkEdit.addTextChangedListener(new MyTextWatcher());
        mRemarkEdit.setNestedScrollView(mScrollView);
        mRemarkEdit.clearFocus();

        View buyBtn = mOADialog.findViewById(R.id.buy_btn_buy);
        buyBtn.setOnClickListener(this);

        Window w = mOADialog.getWindow();
        if (w != null) {
            w.setNavigationBarColor(ContextCompat.getColor(this, R.color.view_bg_6));
        }

        // The sheet is shown before the loads start, so the progress dialog from loadOrderInfo
        // appears on top of it.
        mOADialog.show();

        // Both requests run at once and may answer in either order. loadUserAddress only touches
        // ca when ca already exists, so refreshContentView asks for the addresses again once it
        // has built ca from the order.
        loadOrderInfo();
        loadUserAddress();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Repeats the height formula from onCreate for the new screen size; the null check covers a
     * call that comes before the views are bound.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (buyRootView != null && buyRootView0 != null) {
            int screenHeight = (int) (Util.getScreenHeight(ModifyOrderInfoActivity.this) - Util.getScreenWidth(ModifyOrderInfoActivity.this) * 0.338);
            buyRootView.getLayoutParams().height = screenHeight;
            buyRootView0.getLayoutParams().height = screenHeight + DisplayUtil.dip2px(ModifyOrderInfoActivity.this, 15);
        }
    }

    /**
     * Fetches the order by mOrderId and maps its data object to OrderDetails with the shared Gson.
     * A technician already on the order is marked selected, so later time queries filter by its
     * dwid. refreshContentView runs even when data is missing, and it closes the page in that
     * case.
     */
    private void loadOrderInfo() {
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderDetails(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    orderDetails = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), OrderDetails.class);
                    if (orderDetails != null) {
                        mTechnician = orderDetails.getTv();
                        if (mTechnician != null) {
                            mTechnician.setSelected(true);
                        }
                    }
                }
                refreshContentView();
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(ModifyOrderInfoActivity.this, err);
                // A failed load leaves nothing to edit, so the page closes after showing the
                // error.
                closePage();
            }
        });
    }

    /**
     * Refreshes only the verified-phone list and the verify row; failures are ignored, so the
     * previous phoneList stays.
     */
    private void loadUserAddress() {
        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {

                JSONArray verifyPhone = response.optJSONArray("verifyPhone");
                if (verifyPhone != null) {
                    phoneList = GsonFactory.getSingletonGson().fromJson(verifyPhone.toString(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    // A reply without verifyPhone clears the list, so every phone other than the
                    // account phone then needs a code.
                    phoneList = null;
                }
                if (ca != null) {
                    // Marks the current address verified when its phone is in the list, then lets
                    // refreshCodeVerifyLayout decide whether to show the code row.
                    if (phoneList != null && phoneList.contains(ca.getPhone())) {
                        ca.setVerify(true);
                    }
                    refreshCodeVerifyLayout(ca.getPhone());
                }
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
            }
        });
    }

    /**
     * Dismissing the sheet ends the activity through its dismiss listener; finish is called
     * directly only when the sheet was never built.
     */
    private void closePage() {
        if (mOADialog != null) {
            mOADialog.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Fills the sheet from orderDetails: the address section and the appointment time only for the
     * two editable status values, then the remark hint, tags, text and pictures for every status.
     * A status that is not an integer stops the refresh before the remark and pictures are filled.
     */
    private void refreshContentView() {
        if (orderDetails == null) {
            closePage();
            return;
        }

        int curStutsCode;
        try {
            curStutsCode = Integer.parseInt(orderDetails.getStatusId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only status 0 or 9 sets up the address and time sections; for other values they keep
        // their layout defaults.
        if (curStutsCode == 0 || curStutsCode == 9) {

            // Merges the types of the checked items that have a positive quantity into priceType.
            // Example: ONLINE then ONLINE stays ONLINE; ONLINE then OFFLINE gives HOME; after
            // HOME, or after any value other than ONLINE or OFFLINE, the next item also gives
            // HOME. With no such items priceType stays as it was.
            ArrayList<Price> priceList = orderDetails.getItems();
            for (int i = 0; i < priceList.size(); i++) {
                Price price = priceList.get(i);
                if (!price.isChecked() || price.getQuantity() <= 0) {
                    continue;
                }
                if (!TextUtils.isEmpty(priceType) && !TextUtils.equals("ONLINE", priceType) && !TextUtils.equals("OFFLINE", priceType)) {
                    priceType = "HOME";
                } else {
                    String pt = price.getPriceType();
                    if (!TextUtils.isEmpty(priceType) && !TextUtils.equals(pt, priceType)) {
                        priceType = "HOME";
                    } else {
                        priceType = pt;
                    }
                }
            }

            // Null priceType counts as on-site here, so an order with no checked items still shows
            // the address.
            if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {
                addressView.setVisibility(View.VISIBLE);
                // An order without an address falls back to the user's saved addresses; otherwise
                // ca is built from the address stored on the order.
                if (TextUtils.isEmpty(orderDetails.getAddress())) {
                    refreshAddrData();
                } else {
                    ca = new Community();
                    ca.setCommunityId(orderDetails.getCommunityId());
                    ca.setContactPerson(MyTextUtil.getStringDefaultEmpty(orderDetails.getContactPerson()));
                    // The buyer phone on the order wins, and the account phone is used only when
                    // the buyer phone is empty.
                    if (!MyTextUtil.isEmptyString(orderDetails.getBuyerPhone())) {
                        ca.setPhone(orderDetails.getBuyerPhone());
                    } else {
                        User user_2 = UserManager.getInstance(this).getUserInfo();
                        if (user_2 != null) {
                            ca.setPhone(user_2.getPhone());
                        }
                    }
                    ca.setGender(orderDetails.getGender());
                    ca.setCity(orderDetails.getCity());
                    ca.setAddr(orderDetails.getAddress());
                    ca.setName(orderDetails.getStreet());
                    ca.setLat(orderDetails.getLat());
                    ca.setLot(orderDetails.getLot());
                    ca.setDoorNum(MyTextUtil.getStringDefaultEmpty(orderDetails.getHouse()));
                    // Area is blanked because the order only carries city, street and house.
                    ca.setArea("");

                    setInputData();

                    // Asked again now that ca exists, so the verify flag and the code row reflect
                    // this phone.
                    loadUserAddress();
                }
            }

            // Shows the time row only when the order needs an appointment; the technician row is
            // hidden in this branch.
            if (orderDetails.getNeedAppointTime() == 1) {
                timeTechLayout.setVisibility(View.VISIBLE);
                selectTimeLayout_0.setVisibility(View.VISIBLE);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                // appointTime is set even when the order's time is 0, which gives the text of
                // Date(0). That text is not empty, so loadServiceTime searches all slots for an
                // equal one and, finding none, keeps the first free slot.
                appointTime = format.format(new Date(orderDetails.getAppointTime()));

                if (orderDetails.getAppointTime() > 0) {
                    refreshTimeView(new Date(orderDetails.getAppointTime()), false, false);
                } else {
                    loadServiceTime(false);
                }

                selectTechnician.setVisibility(View.GONE);
            }
        }

        // Category "36" gets a hint asking for a description of the item or a photo; other
        // categories get a short message-to-the-merchant hint.
        if (TextUtils.equals(orderDetails.getServiceCategory(), "36")) {
            mRemarkEdit.setHint("请简述维修物品情况或传图");
        } else {
            mRemarkEdit.setHint("给商家捎句话：");
        }

        // The stored note is the selected tags joined by full-width commas, followed by the free
        // text; this split reverses the join done in requestModifyOrderInfo.
        ArrayList<String> noteTagList = orderDetails.getOptionalNote();//备注标签
        String note = MyTextUtil.getStringDefaultEmpty(orderDetails.getNote());

        if (noteTagList != null && !noteTagList.isEmpty()) {
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setMultipleSelection(true);
            mRemarkMTVG.setTextViews(noteTagList, true);

            if (!TextUtils.isEmpty(note)) {
                ArrayList<String> selectedList = new ArrayList<>();
                // Leading pieces that are known tags are selected, and index skips each tag plus
                // one separator. Example: tags A and B with note "A，B，hello" gives index 2, then
                // 4, then stops at "hello", and substring(4) is "hello".
                String[] noteTmp = note.split("，");
                int index = 0;
                for (String s : noteTmp) {
                    if (noteTagList.contains(s)) {
                        selectedList.add(s);
                        index += s.length() + 1;
                    } else {
                        break;
                    }
                }
                // When the note ends in a tag with no trailing separator, for example "A，B"
                // (length 3, index 4), neither branch runs and the remark box keeps its current
                // text.
                if (note.length() > index) {
                    mRemarkEdit.setText(note.substring(index));
                } else if (note.length() == index) {
                    mRemarkEdit.setText("");
                }

                mRemarkMTVG.setSelectedList(selectedList);
            }
        } else {
            mRemarkMTVG.setVisibility(View.GONE);
            mRemarkEdit.setText(note);
        }

        // Picture URLs are stored as one comma-separated string. They are appended to noteImgList
        // rather than replacing it, and the adapter is created only on the first pass.
        if (orderDetails.getShowNoteImg() == 1) {
            if (noteImgList == null) {
                noteImgList = new ArrayList<>();
            }
            String noteImg = orderDetails.getNoteImg();
            if (!MyTextUtil.isEmptyString(noteImg)) {
                if (noteImg.contains(",")) {
                    String[] imgArr = noteImg.split(",");
                    for (String s : imgArr) {
                        ShareData imgData = new ShareData();
                        imgData.setImgUrl(s);
                        noteImgList.add(imgData);
                    }
                } else {
                    ShareData imgData = new ShareData();
                    imgData.setImgUrl(noteImg);
                    noteImgList.add(imgData);
                }
            }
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
     * Decides whether the SMS code row is shown for curPhone. Empty priceType leaves the row as it
     * is; the row is hidden for ONLINE or OFFLINE, for a value that is not a phone number, for a
     * phone in phoneList, and for the account phone. In every other case it is shown, and the tip
     * text includes the account phone.
     */
    private void refreshCodeVerifyLayout(String curPhone) {
        if (MyTextUtil.isEmptyString(priceType)) {
            return;
        }
        if (TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE") || !Util.isPhoneNumber(curPhone)) {
            verifyLayout.setVisibility(View.GONE);
            return;
        }
        if (phoneList != null && phoneList.contains(curPhone)) {
            verifyLayout.setVisibility(View.GONE);
            return;
        }

        // getUser_2 may be null, and then the account phone is empty, so any valid contact phone
        // needs a code.
        User user = DaowayApplication.getUser_2();
        String phone = "";
        if (user != null) {
            phone = user.getPhone();
        }

        if (TextUtils.equals(phone, curPhone)) {
            verifyLayout.setVisibility(View.GONE);
            return;
        }
        verifyLayout.setVisibility(View.VISIBLE);
        tvVerifyTip.setText(String.format("您的联系电话与注册电话（%s）不一致，为确保技师能顺利联系您，请验证您的联系电话：", phone));
    }

    /**
     * time > 0 shows the countdown such as "45s" with a gray disabled button; zero or less
     * restores the red "get code" button. The null check covers handler messages that arrive
     * before initAddrView has run.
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
     * Dispatches the sheet's clicks by view id. Each branch returns early on invalid input without
     * touching the state of the other branches.
     */
    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        // Gender 0 selects the first label and 1 selects the second; the value is written to ca
        // before the icons are redrawn.
        if (id == R.id.buy_contact_gender_1) {
            if (ca != null) {
                ca.setGender(0);
                refreshAddressGenderStatus(0);
            }
        } else if (id == R.id.buy_contact_gender_2) {
            if (ca != null) {
                ca.setGender(1);
                refreshAddressGenderStatus(1);
            }
        } else if (id == R.id.buy_btn_select_contact) {
            // Request code 334 comes back to onActivityResult, which fills the contact and phone
            // fields. The catch covers devices with no app that handles the phone picker.
            try {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(i, 334);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.address_edit_btn_get_code) {
            // The typed phone must be valid before the countdown starts. The button is disabled
            // here, not when the first countdown message arrives, so a second tap cannot send
            // another request.
            String phoneNum = etPhone.getText().toString().trim();
            if (!Util.isPhoneNumber(phoneNum)) {
                MyToast.showToast("请输入正确的手机号码！");
                return;
            }
            etVerify.requestFocus();

            VerifyCodeUtil.setPhoneNum(phoneNum);
            VerifyCodeUtil.startCount(mHandler);
            loadVerifyCode(phoneNum);
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            btnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
        } else if (id == R.id.buy_select_time) {
            // Opening the time picker needs the order and a usable address, because
            // getTechnicianRequestData shows an error and returns null without a city.
            if (orderDetails == null) {
                return;
            }

            boolean isTechTime = mTechnician != null && mTechnician.isSelected();
            String ldata = getTechnicianRequestData();
            if (TextUtils.isEmpty(ldata)) {
                return;
            }

            Intent timeIntent = new Intent(this, SelectBuyTimeActivity.class);
            timeIntent.putExtra("appointmentTips", orderDetails.getAppointmentTips());
            timeIntent.putExtra("technician_request_data", ldata);
            timeIntent.putExtra("time_request_data", getTimeRequestData());
            timeIntent.putExtra("technician_id", mTechnician != null ? mTechnician.getDwid() : null);
            timeIntent.putExtra("technician", mTechnician);
            timeIntent.putExtra("isTechTime", isTechTime);
            // The technician can be changed in the picker only when tech confirm type is 0 and the
            // order had no time yet.
            timeIntent.putExtra("isCanChooseTechnician", (orderDetails.getTechConfirmType() == 0) && orderDetails.getAppointTime() == 0);
            timeIntent.putExtra("service_id", orderDetails.getServiceId());
            timeIntent.putExtra("appointTime", appointTime);
            timeIntent.putExtra("serviceName", orderDetails.getServiceTitle());

            // isCanCancelTime is true only when every item is presale; an empty item list counts
            // as all presale, since 0 equals 0.
            ArrayList<Price> priceList = orderDetails.getItems();
            if (priceList != null) {
                int presaleCount = 0;
                for (Price price : priceList) {
                    if (price.getPresale() == 1) {
                        presaleCount++;
                    }
                }
                timeIntent.putExtra("isCanCancelTime", presaleCount == priceList.size());
            }

            // Request code 1 is handled together with code 2 in onActivityResult.
            startActivityForResult(timeIntent, 1);
        } else if (id == R.id.buy_select_service_technician) {
            loadAvalibleTechnician();
        } else if (id == R.id.buy_btn_buy) {

            // Address checks run only when the address section is shown, in this order: city, door
            // number, contact, phone present, phone valid.
            if (addressView.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(ca.getCity())) {
                    MyToast.showDialog(this, "请选择城市地址");
                    return;
                }
                if (TextUtils.isEmpty(ca.getDoorNum())) {
                    MyToast.showDialog(this, "请填写具体楼号、门牌号");
                    return;
                }
                if (TextUtils.isEmpty(ca.getContactPerson())) {
                    MyToast.showDialog(this, "请填写联系人");
                    return;
                }
                if (TextUtils.isEmpty(ca.getPhone())) {
                    MyToast.showDialog(this, "请填写手机号");
                    return;
                }

                if (!Util.isPhoneNumber(ca.getPhone())) {
                    MyToast.showDialog(this, "请填写正确的手机号");
                    return;
                }

                // For on-site service with a phone that is neither verified nor the account phone,
                // the code must be non-empty here. The code itself is checked by the server when
                // checkNeedUpload saves the address.
                if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {//现场服务
                    if (phoneList == null || !phoneList.contains(ca.getPhone())) {
                        User user = DaowayApplication.getUser_2();
                        String phone = "";
                        if (user != null) {
                            phone = user.getPhone();
                        }

                        if (!TextUtils.equals(phone, ca.getPhone())) {
                            String verify = etVerify.getText().toString().trim();
                            if (TextUtils.isEmpty(verify)) {
                                MyToast.showDialog(this, "请填写验证码");
                                return;
                            }
                        }
                    }
                }
            }

            // A time is required only when the time row is shown and the order needs an
            // appointment; an empty appointTime, as set by refreshPresaleTime, blocks the submit.
            if (timeTechLayout.getVisibility() == View.VISIBLE
                    && orderDetails.getNeedAppointTime() == 1 && TextUtils.isEmpty(appointTime)) {
                MyToast.showDialog(this, "请选择时间");
                return;
            }

            checkNeedUpload();
        }
    }

    /**
     * Gender 1 marks the second label; any other value, including 0, marks the first.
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
     * Binds the address, contact and code views inside the sheet and attaches their watchers. It
     * must run before setInputData or refreshCodeVerifyLayout, which use these fields without null
     * checks.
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

        mOADialog.findViewById(R.id.buy_btn_select_contact).setOnClickListener(this);
        tvSM1 = mOADialog.findViewById(R.id.buy_edit_details_address_sm);

        tvDstSM = mOADialog.findViewById(R.id.buy_dst_address_sm);
        mDstAddress = mOADialog.findViewById(R.id.buy_dst_address);
        mDstContact = mOADialog.findViewById(R.id.buy_dst_contact);

        tvDstRemove = mOADialog.findViewById(R.id.buy_dst_address_remove);
        tvDstRemove.setOnClickListener(this);

        tvAppendDstAddr = mOADialog.findViewById(R.id.buy_btn_append_dst_address);
        tvAppendDstAddr.setOnClickListener(this);

        dstAddressLayout = mOADialog.findViewById(R.id.buy_dst_address_layout);
        dstAddressLayout.setOnClickListener(this);

        mAddress2EditReal.addTextChangedListener(new MyAddressTextWatcherReal());
        etContact.addTextChangedListener(new MyAddressContactTextWatcher());
        etPhone.addTextChangedListener(new MyPhoneContactTextWatcher());

        verifyLayout = mOADialog.findViewById(R.id.address_code_verify_layout);
        tvVerifyTip = mOADialog.findViewById(R.id.address_code_verify_tip);
        etVerify = mOADialog.findViewById(R.id.address_edit_code_verify);
        btnGetCode = mOADialog.findViewById(R.id.address_edit_btn_get_code);
        btnGetCode.setOnClickListener(this);

        // Sets the code button to its idle red state before any countdown has run.
        refreshBtnVerifyStatus(0);
    }

    /**
     * Loads the user's saved addresses to pick one for an order that has no address. It also
     * refreshes phoneList from the same reply.
     */
    private void refreshAddrData() {
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {

                JSONArray verifyPhone = response.optJSONArray("verifyPhone");
                if (verifyPhone != null) {
                    phoneList = GsonFactory.getSingletonGson().fromJson(verifyPhone.toString(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    phoneList = null;
                }

                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();

                    // If reading the current community throws, both ids stay empty strings, and
                    // only entries whose ids equal the empty string can match.
                    String communityId = "";
                    String userAddressId = "";
                    try {
                        Community community = CommunityManager.getInstance(ModifyOrderInfoActivity.this).getCommunity();
                        communityId = community.getId();
                        userAddressId = community.getUserAddressId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The first entry with the current community id becomes the fallback; an entry
                    // that also matches the current user address id replaces it and ends the
                    // search. Example: entries (C, X) then (C, U) with current ids C and U gives
                    // (C, U); with only (C, X), that entry is used.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Community community = gson.fromJson(jsonArray.opt(i).toString(), Community.class);
                        if (TextUtils.equals(community.getCommunityId(), communityId)) {
                            if (TextUtils.equals(community.getUserAddressId(), userAddressId)) {
                                ca = community;
                                break;
                            } else {
                                if (ca == null) {
                                    ca = community;
                                }
                            }
                        }
                    }
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                // With no matching entry the default address is built from the community and the
                // account; a matched entry is marked confirmed and enabled so its city line is
                // shown.
                if (ca == null) {
                    initDefaultAddress();
                } else {
                    ca.setIsConfirm(1);
                    ca.setMIsEnabled(true);
                    setInputData();
                }

                if (ca != null) {
                    refreshCodeVerifyLayout(ca.getPhone());
                }
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                initDefaultAddress();
                MyToast.showToast(ModifyOrderInfoActivity.this, err, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Reloads the available times after the address changes, but only when the time row is shown.
     * It also loads a default technician when the technician row is visible.
     */
    private void loadDefTime() {
        try {
            if (timeTechLayout.getVisibility() == View.VISIBLE) {
                loadServiceTime(selectTechnician.getVisibility() == View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds ca from the current community and the account nick and phone. The address stays
     * disabled, so setInputData leaves the city line empty. Any exception leaves an empty,
     * disabled ca, so the submit checks ask for the missing fields.
     */
    private void initDefaultAddress() {
        try {
            Community community = CommunityManager.getInstance(this).getCommunity();

            ca = new Community();
            ca.setMIsEnabled(false);
            ca.setCommunityId(community.getCommunityId());
            User user1 = UserManager.getInstance(this).getUserInfo();
            if (user1 != null) {
                ca.setContactPerson(MyTextUtil.getStringDefaultEmpty(user1.getNick()));
                ca.setPhone(user1.getPhone());
            }
            ca.setGender(0);
            ca.setCity(community.getCity());
            ca.setAddr(community.getAddr());
            ca.setName(community.getName());
            ca.setLat(community.getLat());
            ca.setLot(community.getLot());
            ca.setDoorNum("");
            ca.setArea(community.getArea());
            ca.setVerify(community.isVerify());
        } catch (Exception ignored) {
            ca = new Community();
            ca.setMIsEnabled(false);
        }

        setInputData();
    }

    /**
     * Copies ca into the inputs. setText fires the watchers, which write the same values back into
     * ca, and the phone watcher also refreshes the code row.
     */
    private void setInputData() {
        if (ca == null) return;

        addressView.setVisibility(View.VISIBLE);

        String addr2ReEdit = MyTextUtil.getStringDefaultEmpty(ca.getDoorNum());
        String contact = MyTextUtil.getStringDefaultEmpty(ca.getContactPerson());
        String phone = MyTextUtil.getStringDefaultEmpty(ca.getPhone());
        int gender = ca.getGender();
        // Only an enabled address shows city, a space, then area and street joined with no
        // separator.
        if (ca.isMIsEnabled()) {
            String addr2Edit = MyTextUtil.getStringDefaultEmpty(ca.getCity()) + " " +
                    MyTextUtil.getStringDefaultEmpty(ca.getArea()) +
                    MyTextUtil.getStringDefaultEmpty(ca.getName());
            mAddress2Edit.setText(addr2Edit);
        } else {
            mAddress2Edit.setText("");
        }
        mAddress2EditReal.setText(addr2ReEdit);
        etContact.setText(contact);
        etPhone.setText(phone);
        refreshAddressGenderStatus(gender);
    }

    /**
     * Keeps the last accepted door number in tmp. Text with emoji is replaced by tmp, and the
     * setText call re-enters this watcher with the old value, which then passes. ca always
     * receives the accepted value.
     */
    private class MyAddressTextWatcherReal implements TextWatcher {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                if (Util.containsEmoji(s.toString())) {
                    // On the first change tmp is still null, so emoji text is replaced by an empty
                    // box; the re-entered call then sets tmp to "".
                    mAddress2EditReal.setText(tmp);
                    MyToast.showToast(ModifyOrderInfoActivity.this, "不支持此表情输入");
                } else {
                    tmp = mAddress2EditReal.getText().toString();
                }
            } else {
                tmp = "";
            }
            if (ca != null) {
                ca.setDoorNum(tmp);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same emoji guard as the door number watcher, applied to the contact name, which it copies
     * into ca.
     */
    private class MyAddressContactTextWatcher implements TextWatcher {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                if (Util.containsEmoji(s.toString())) {
                    etContact.setText(tmp);
                    MyToast.showToast(ModifyOrderInfoActivity.this, "不支持此表情输入");
                } else {
                    tmp = etContact.getText().toString();
                }
            } else {
                tmp = "";
            }
            if (ca != null) {
                ca.setContactPerson(tmp);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same emoji guard for the phone, and ca gets the accepted value. It also re-evaluates the
     * code row on every change so the row appears or disappears while typing.
     */
    private class MyPhoneContactTextWatcher implements TextWatcher {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                if (Util.containsEmoji(s.toString())) {
                    etPhone.setText(tmp);
                    MyToast.showToast(ModifyOrderInfoActivity.this, "不支持此表情输入");
                } else {
                    tmp = etPhone.getText().toString();
                }
            } else {
                tmp = "";
            }
            if (ca != null) {
                ca.setPhone(tmp);
            }
            refreshCodeVerifyLayout(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Guards the remark box. Emoji or text longer than 400 by Util.length is rolled back to the
     * last accepted value, with the cursor moved to its end. Nothing is stored elsewhere, because
     * the remark is read from the box when the order is sent.
     */
    private class MyTextWatcher implements TextWatcher {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                String value = s.toString();
                if (Util.containsEmoji(value)) {
                    mRemarkEdit.setText(tmp);
                    MyToast.showToast(ModifyOrderInfoActivity.this, "不支持此表情输入");
                } else {
                    // Clearing the box does not reset tmp, so a rollback after clearing restores
                    // the last text that was accepted before the clear.
                    if (Util.length(value) > 400) {
                        value = tmp != null ? tmp : "";
                        mRemarkEdit.setText(value);
                        mRemarkEdit.setSelection(value.length());
                    } else {
                        tmp = value;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Submit chain. Each call uploads at most one local picture, and the upload callback calls
     * back here, so the pictures go up one at a time until none is left. After that, an on-site
     * order whose phone needs verification saves the address with the code first; otherwise the
     * order is sent directly.
     */
    private void checkNeedUpload() {
        ShareData shareData = findUploadPic();
        if (shareData != null) {
            remarkPicUpload(shareData, true);
            return;
        }

        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {//现场服务
            if (phoneList == null || !phoneList.contains(ca.getPhone())) {
                User user = DaowayApplication.getUser_2();
                String phone = "";
                if (user != null) {
                    phone = user.getPhone();
                }

                if (!TextUtils.equals(phone, ca.getPhone())) {
                    String verifyCode = etVerify.getText().toString().trim();
                    uploadAddressInfo(verifyCode);
                    return;
                }
            }
        }
        requestModifyOrderInfo();
    }

    /**
     * Returns the first picture whose URL is not an http path, meaning it is still a local file;
     * null when all are uploaded or the list is null.
     */
    private ShareData findUploadPic() {//寻找需要重新上传的图片。
        if (noteImgList == null) {
            return null;
        }

        for (int i = 0; i < noteImgList.size(); i++) {
            ShareData shareData = noteImgList.get(i);
            if (!Util.checkIsHttpPath(shareData.getImgUrl())) {
                return shareData;
            }
        }
        return null;
    }

    /**
     * Requests an SMS code for the phone. On failure the countdown length is changed through
     * VerifyCodeUtil. An error mentioning a server update is replaced by a message saying codes
     * are requested too often and to retry in about a minute.
     */
    private void loadVerifyCode(String phone) {
        VerifyManager.getInstance(this).loadPhoneCodeVerify(phone, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                MyToast.showToast("验证短信已发送");
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                VerifyCodeUtil.setRecLen((byte) -20);
                if (err.contains("服务器更新")) {
                    err = "获取验证码太频繁，稍等1分钟再试吧";
                }
                MyToast.showDialog(ModifyOrderInfoActivity.this, err);
            }
        });
    }

    /**
     * Saves ca as a user address together with the SMS code. Success goes on to
     * requestModifyOrderInfo, which takes over the progress dialog; failure shows the error and
     * leaves the order unsent.
     */
    private void uploadAddressInfo(String code) {
        if (ca == null) {
            return;
        }
        showProgressDialog();
        UserManager.getInstance(this).appendUserAddress(ca, code, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                requestModifyOrderInfo();
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                MyToast.showDialog(ModifyOrderInfoActivity.this, err);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Uploads one local picture and writes the returned URL into the same ShareData object, so the
     * entry in noteImgList changes in place. When isOrderSubmit is true the submit chain
     * continues; otherwise only the thumbnails refresh. On failure the entry keeps its local path,
     * so the next submit tries it again.
     */
    private void remarkPicUpload(ShareData data, final boolean isOrderSubmit) {
        mProgressDialog.show();
        ServiceManager.getInstance(this).loadOrderNoteImgUpload(data.getImgUrl(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                String imageURL = response.optString("data");
                data.setImgUrl(imageURL);

                if (isOrderSubmit) {
                    checkNeedUpload();
                } else {
                    if (mNoteImgAdapter != null) {
                        mNoteImgAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                MyToast.showDialog(ModifyOrderInfoActivity.this, err);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Loads the free slots for the service at ca and picks a time. isLoadTech is passed to
     * refreshTimeView to decide whether a default technician is loaded afterwards.
     */
    private void loadServiceTime(final boolean isLoadTech) {
        if (orderDetails == null) {
            return;
        }
        if (ca == null) {
            MyToast.showDialog(this, "请重新选择服务地址");
            return;
        }
        String priceId = null;
        int quantity = 0;
        int priceCount = 0;

        ArrayList<Price> priceList = orderDetails.getItems();
        // priceId is sent only when exactly one item is checked with a positive quantity. Example:
        // two such items give priceCount 2, so priceId becomes null while quantity keeps the last
        // item's value.
        for (int i = 0; i < priceList.size(); i++) {
            Price price = priceList.get(i);
            if (!price.isChecked() || price.getQuantity() <= 0) {
                continue;
            }
            priceId = price.getId();
            quantity = price.getQuantity();
            priceCount++;
        }
        if (priceCount != 1) {
            priceId = null;
        }

        // Stores with tech confirm type 0 accept only one item per order, so the query is refused
        // before any request is made.
        if (orderDetails.getTechConfirmType() == 0 && priceCount > 1) {
            MyToast.showDialog(this, "该店订单只支持一个服务项目");
            return;
        }

        mProgressDialog.show();
        String techId = null;
        // The technician filter is used only while the technician is selected; deselecting it
        // widens the search to all technicians.
        if (mTechnician != null && mTechnician.isSelected()) {
            techId = mTechnician.getDwid();
        }

        final String finalTechId = techId;

        ServiceManager.getInstance(this).loadAppointableTimes(orderDetails.getServiceId(), ca, priceId, quantity, finalTechId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray != null) {

                    Gson gson = GsonFactory.getSingletonGson();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String timeFirst = null, zuikuai = "";

                    // 无预约时间时取第一个空闲时间，否则继续查找与预约时间一致的时间
                    outer:
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppointableTimes appointableTimes = gson.fromJson(jsonArray.optJSONObject(i).toString(), AppointableTimes.class);
                        if (appointableTimes.isBusy()) {
                            continue;
                        }
                        long date = appointableTimes.getDate();
                        for (AppointableTimes.MyTimes myTimes : appointableTimes.getTimes()) {
                            if (myTimes.isBusy()) {
                                continue;
                            }
                            // Builds the same text pattern as appointTime from the day's date and
                            // the slot's time, so the equality check works on plain strings.
                            String yyyyMMddTimes = String.format("%s %s:00.000", format.format(new Date(date)), myTimes.getTime());
                            if (timeFirst == null) {
                                timeFirst = yyyyMMddTimes;
                            }
                            if (MyTextUtil.isEmptyString(zuikuai)) {
                                zuikuai = yyyyMMddTimes;
                            }
                            if (TextUtils.isEmpty(appointTime)) {
                                break outer;
                            }
                            if (TextUtils.equals(yyyyMMddTimes, appointTime)) {
                                timeFirst = yyyyMMddTimes;
                                break outer;
                            }
                        }
                    }

                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                    try {
                        // The string is parsed back into a Date for refreshTimeView. The badge
                        // shows when the chosen slot is the first free one.
                        if (timeFirst != null) {
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                            Date timeFirst_1 = format2.parse(timeFirst);
                            if (timeFirst_1 != null) {
                                timeFirst = format1.format(timeFirst_1);
                                refreshTimeView(timeFirst_1, TextUtils.equals(zuikuai, timeFirst), isLoadTech);
                            }
                        } else if (!TextUtils.isEmpty(finalTechId)) {//找其他技师时间
                            if (mTechnician != null) {
                                mTechnician.setSelected(false);
                            }
                            loadServiceTime(isLoadTech);
                        } else {
                            // No free slot without a technician filter falls back to the presale
                            // case, which clears the time only when every item is presale.
                            refreshPresaleTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                // Errors for a query without a technician, or non-error failures, are just shown.
                // Otherwise the technician is deselected and a dialog offers to retry the query
                // without it.
                if (TextUtils.isEmpty(finalTechId) || !isError) {
                    MyToast.showDialog(ModifyOrderInfoActivity.this, err);
                } else {
                    if (mTechnician != null) {
                        mTechnician.setSelected(false);
                    }
                    final MyAlertDialog dialog = new MyAlertDialog(ModifyOrderInfoActivity.this);
                    dialog.setTitle("遇到点问题");
                    dialog.setMessage(err);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("重新选择技师", v -> {
                        dialog.dismiss();
                        loadServiceTime(isLoadTech);
                    });
                }
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * Builds the query string for the time and technician pickers. Each part starts with "&", so
     * the caller can append it to a URL that already has parameters. Returns null, after showing a
     * message, when ca has no city, and also when building throws.
     */
    private String getTechnicianRequestData() {
        if (ca == null || TextUtils.isEmpty(ca.getCity())) {
            MyToast.showDialog(this, "请重新选择服务地址");
            return null;
        }
        try {
            StringBuilder priceId = new StringBuilder(),
                    quantity = new StringBuilder();

            ArrayList<Price> priceList = orderDetails.getItems();
            // Ids and quantities of the checked items are joined in the same order. Example: items
            // p1 × 1 and p2 × 3 give priceId "p1,p2" and quantity "1,3", each encoded as one
            // value.
            for (int i = 0; i < priceList.size(); i++) {
                Price price = priceList.get(i);
                if (!price.isChecked() || price.getQuantity() <= 0) {
                    continue;
                }
                if (priceId.length() > 0) {
                    priceId.append(",");
                }
                priceId.append(price.getId());
                if (quantity.length() > 0) {
                    quantity.append(",");
                }
                quantity.append(price.getQuantity());
            }

            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(ca.getCity())) {
                sb.append("&manualCity=").append(Util.getStringByURLEncode(ca.getCity()));
                sb.append("&lot=").append(ca.getLot());
                sb.append("&lat=").append(ca.getLat());

                if (ca.getCommunityId() != null) {
                    sb.append("&communityId=").append(Util.getStringByURLEncode(ca.getCommunityId()));
                }
                if (ca.getName() != null) {
                    sb.append("&street=").append(Util.getStringByURLEncode(ca.getName()));
                }
                if (ca.getDoorNum() != null) {
                    sb.append("&house=").append(Util.getStringByURLEncode(ca.getDoorNum()));
                }
            }

            if (priceId.length() > 0) {
                sb.append("&priceId=").append(Util.getStringByURLEncode(priceId.toString()));
                sb.append("&quantity=").append(Util.getStringByURLEncode(quantity.toString()));
            }

            // These flags are always appended, even when no item is checked and no priceId is
            // sent.
            sb.append("&includeBusyFlag=true");
            sb.append("&viewType=list");

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the JSON order draft passed to the pickers as time_request_data. Returns null without
     * a city, or when anything inside throws.
     */
    private String getTimeRequestData() {
        if (ca == null || TextUtils.isEmpty(ca.getCity())) {
            return null;
        }
        User user = UserManager.getInstance(this).getUser();
        String uid = "";
        if (user != null) {
            uid = user.getUserId();
        }
        Community community = CommunityManager.getInstance(this).getCommunity();

        JSONObject json = new JSONObject();

        try {
            json.put("userId", uid);
            json.put("serviceId", orderDetails.getServiceId());
            json.put("phone", ca.getPhone());

            json.put("fixFee", orderDetails.getFixFee());

            if (!TextUtils.isEmpty(ca.getCity())) {
                double latOrLot = ca.getLat();
                double lot = ca.getLot();

                // When ca has no coordinates (both 0), the current community's coordinates are
                // used for addrLat and addrLot; lat and lot always come from the community.
                if (latOrLot == 0 && lot == 0) {
                    latOrLot = community.getLat();
                    lot = community.getLot();
                }

                json.put("addrLat", latOrLot);
                json.put("addrLot", lot);

                json.put("lat", String.valueOf(community.getLat()));
                json.put("lot", String.valueOf(community.getLot()));

                String city = ca.getCity();
                String street = MyTextUtil.getStringDefaultEmpty(ca.getName());
                json.put("city", city);
                json.put("street", street);
                json.put("house", ca.getDoorNum());
                try {
                    // The address reads city, a space, area and street joined, a space, then the
                    // door number, matching the line shown in mAddress2Edit plus the house.
                    String cs = String.format("%s %s%s", city, MyTextUtil.getStringDefaultEmpty(ca.getArea()), street);
                    String addr = String.format("%s %s", cs, ca.getDoorNum());
                    json.put("address", addr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            json.put("communityId", ca.getCommunityId());

            String note = mRemarkEdit.getText().toString().trim();
            json.put("note", note);

            if (!MyTextUtil.isEmptyString(appointTime)) {
                json.put("appointTime", appointTime);
            }
            // Technician fields are added only when the store lets the user choose and the order
            // had no technician. dwid is added only while the technician is selected, but
            // technicianId is always added.
            if (mTechnician != null && orderDetails.getTechConfirmType() == 0 && orderDetails.getTv() == null) {
                if (mTechnician.isSelected()) {
                    json.put("dwid", mTechnician.getDwid());
                }
                json.put("technicianId", mTechnician.getTechnicianId());
            }

            json.put("contactPerson", ca.getContactPerson());

            JSONArray items = new JSONArray();
            ArrayList<Price> priceList = orderDetails.getItems();
            for (int i = 0; i < priceList.size(); i++) {
                Price price = priceList.get(i);
                // Items follow the same checked and positive-quantity filter as the other
                // builders. VIP and SKU prices are added only when the item shows VIP or has a SKU
                // name.
                if (!price.isChecked() || price.getQuantity() <= 0) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("priceId", price.getId());
                item.put("quantity", price.getQuantity());
                item.put("price", price.getPrice());
                if (price.isCheckShowVip()) {
                    item.put("vipPrice", price.getVipPrice());
                }

                String skuName = price.getSkuName();
                if (!TextUtils.isEmpty(skuName)) {
                    item.put("skuName", skuName);
                    item.put("skuPrice", price.getSkuPrice());
                    if (price.isCheckShowVip()) {
                        item.put("skuVipPrice", price.getSkuVipPrice());
                    }
                }

                items.put(item);
            }

            json.put("items", items);

            DaowayApplication.setHttpRequestAppVersion(json);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores startTime as appointTime and shows it as month, day, day label and time. When asked,
     * and when the technician row is visible, it then loads a default technician for that time.
     */
    private void refreshTimeView(Date startTime, boolean isZuikuai, boolean isLoadTech) {
        if (startTime != null) {
            SimpleDateFormat yyyyMMddTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            String xq = getxq(startTime);
            // The day label is inserted into the pattern itself. Chinese text is copied as it is,
            // while the returned "E" is a pattern letter, so it prints the day-of-week name.
            SimpleDateFormat M_d_HHmm = new SimpleDateFormat("M月d日(" + xq + ") HH:mm", Locale.CHINA);

            appointTime = yyyyMMddTimes.format(startTime);

            if (isZuikuai) {
                ivZuikuai.setVisibility(View.VISIBLE);
            } else {
                ivZuikuai.setVisibility(View.GONE);
            }
            textTime.setText(M_d_HHmm.format(startTime));
            textTime.setTextColor(ContextCompat.getColor(this, R.color.text_5));

            if (isLoadTech && selectTechnician != null && selectTechnician.getVisibility() == View.VISIBLE) {
                loadDefultAvalibleTechnician();
            }
        }
    }

    /**
     * Runs when no free slot was found. Only when every item is presale are the time and
     * technician cleared, shown as not specified, and appointTime set to empty; otherwise nothing
     * changes.
     */
    private void refreshPresaleTime() {
        if (orderDetails != null) {
            ArrayList<Price> priceList = orderDetails.getItems();
            int presaleCount = 0;
            for (Price price : priceList) {
                if (price.getPresale() == 1) {
                    presaleCount++;
                }
            }
            if (presaleCount == priceList.size()) {
                // Tech confirm type 0 also resets the technician text and hides its photo; the row
                // is hidden in either case.
                if (orderDetails.getTechConfirmType() == 0) {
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
    }

    /**
     * Returns the today or tomorrow label when the date's month and day match, otherwise "E" for
     * the weekday pattern. Only month and day are compared, so the year is not checked.
     */
    private String getxq(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar today = Calendar.getInstance();
        String todayStr = format.format(today.getTime());
        String curDay = format.format(date);

        if (TextUtils.equals(todayStr, curDay)) {
            return "今天";
        }

        today.add(Calendar.DATE, 1);
        todayStr = format.format(today.getTime());
        if (TextUtils.equals(todayStr, curDay)) {
            return "明天";
        }

        return "E";
    }

    /**
     * Opens the technician picker with request code 2. It needs an address with a city and a
     * chosen time.
     */
    private void loadAvalibleTechnician() {
        if (ca == null || TextUtils.isEmpty(ca.getCity())) {
            MyToast.showDialog(this, "请重新选择服务地址");
            return;
        }
        if (TextUtils.isEmpty(appointTime)) {
            MyToast.showDialog(this, "请选择服务时间");
            return;
        }
        String ldata = getTechnicianRequestData();
        if (TextUtils.isEmpty(ldata)) {
            return;
        }

        String techId = null;
        if (mTechnician != null) {
            techId = mTechnician.getDwid();
        }
        Intent intent = new Intent(this, SelectServicePersonActivity.class);

        intent.putExtra("technician_request_data", ldata);
        intent.putExtra("techId", techId);
        intent.putExtra("isCanChooseTechnician", orderDetails.getTechConfirmType() == 0);

        // Passes the shown name plus its details text, so the picker can mark the current choice.
        String selectedTech = "";
        if (textTechName != null) {
            selectedTech += textTechName.getText();
        }
        if (textTechnician != null) {
            selectedTech += textTechnician.getText();
        }
        intent.putExtra("selectedTech", selectedTech);

        intent.putExtra("service_id", orderDetails.getServiceId());
        intent.putExtra("appointTime", appointTime);
        intent.putExtra("serviceName", orderDetails.getServiceTitle());

        intent.putExtra("time_request_data", getTimeRequestData());
        startActivityForResult(intent, 2);
    }

    /**
     * Picks a default technician for the chosen time. It runs only for tech confirm type 0, with
     * an order, an address city and a time.
     */
    private void loadDefultAvalibleTechnician() {
        if (orderDetails == null || ca == null || TextUtils.isEmpty(ca.getCity()) || TextUtils.isEmpty(appointTime)) {
            return;
        }

        if (orderDetails.getTechConfirmType() != 0) {
            return;
        }

        String priceId = null, appointTime_1;
        int quantity = 0;
        ArrayList<Price> priceList = orderDetails.getItems();
        // Uses the first item with a positive quantity, without the checked filter that the other
        // builders apply.
        for (int i = 0; i < priceList.size(); i++) {
            Price price = priceList.get(i);
            if (price.getQuantity() <= 0) {
                continue;
            }
            priceId = price.getId();
            quantity = price.getQuantity();
            break;
        }

        // Keeps the first 16 characters, which are year through minutes (yyyy-MM-dd HH:mm), and
        // drops the seconds part.
        appointTime_1 = appointTime.substring(0, 16);//预约时间只传年月日时分，不传秒

        String techId = null;
        mProgressDialog.show();

        if (mTechnician != null && mTechnician.isSelected()) {
            techId = mTechnician.getDwid();
        }

        final String finalTechId = techId;

        ServiceManager.getInstance(this).loadAvalibleTechnician(orderDetails.getServiceId(), appointTime_1, ca, priceId, quantity, finalTechId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("technicianList");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        Technician technician;
                        int sltIndex = -1;

                        try {
                            // Prefers the technician whose dwid matches the selected one; if none
                            // matches, the first one in the list is used.
                            if (!TextUtils.isEmpty(finalTechId)) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    String techId = obj.optString("dwid");
                                    if (TextUtils.equals(techId, finalTechId)) {
                                        sltIndex = i;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (sltIndex == -1) {
                            sltIndex = 0;
                        }

                        technician = GsonFactory.getSingletonGson().fromJson(jsonArray.optJSONObject(sltIndex).toString(), Technician.class);

                        // If the previously selected technician is no longer offered, it is
                        // deselected and the times are reloaded with technician loading on.
                        // Meanwhile mTechnician is replaced by the first offered technician.
                        if (!MyTextUtil.isEmptyString(finalTechId) && !TextUtils.equals(finalTechId, technician.getDwid())) {
                            if (mTechnician != null) {
                                mTechnician.setSelected(false);
                            }
                            loadServiceTime(true);
                        }
                        mTechnician = technician;

                        textTechName.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));
                        if (orderDetails.isQuick()) {
                            if (MyTextUtil.isEmptyString(technician.getSex())) {
                                textTechnician.setText(String.format(" %s", technician.getServiceName()));
                            } else {
                                textTechnician.setText(String.format(" %s %s", technician.getSex(), technician.getServiceName()));
                            }
                        } else {
                            if (MyTextUtil.isEmptyString(technician.getSex())) {
                                textTechnician.setText("");
                            } else {
                                textTechnician.setText(String.format(" %s", technician.getSex()));
                            }
                        }

                        // The name may use the screen width minus 179 dp minus the measured width
                        // of the details text. Example: 1080 px screen at 3x density gives 1080 −
                        // 537 = 543 px before the details width is subtracted.
                        int maxWidth = Util.getScreenWidth(ModifyOrderInfoActivity.this) - DisplayUtil.dip2px(ModifyOrderInfoActivity.this, (169 + 10));
                        float x = MyTextUtil.getStringWidth(textTechnician);
                        textTechName.setMaxWidth((int) (maxWidth - x));

                        textTechnician.setHint("");
                        String imgUrl = technician.getPhotoURL();
                        MyImageLoader.getInstance().loadCircleImagePH(ModifyOrderInfoActivity.this, imgUrl, R.mipmap.icon_head_comment, ivTechnician);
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
            public void onFail(String err, int status, boolean isError) {
                MyToast.showToast(ModifyOrderInfoActivity.this, err);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Sends the edited order with PUT to the order's REST path. It does nothing without a
     * logged-in user. On success it returns RESULT_OK with the order id, a show_toast flag and the
     * contact phone, then closes the page.
     */
    private void requestModifyOrderInfo() {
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

        // The technician's dwid is sent whether or not it is selected.
        if (mTechnician != null) {
            params.addBodyParameter("dwid", mTechnician.getDwid());
        }

        // Contact fields are sent only when ca has a city, so an order without an address section
        // sends only the time, technician and note.
        if (ca != null && !MyTextUtil.isEmptyString(ca.getCity())) {
            params.addBodyParameter("house", MyTextUtil.getStringDefaultEmpty(ca.getDoorNum()));
            params.addBodyParameter("phone", ca.getPhone());
            params.addBodyParameter("contactPerson", ca.getContactPerson());
            params.addBodyParameter("gender", ca.getGender());
        }

        try {

            String note = mRemarkEdit.getText().toString().trim();

            // Joins the selected tags with full-width commas and puts them in front of the free
            // text. Example: tags A and B with text "hi" give "A，B，hi"; with no text, "A，B".
            // refreshContentView splits on the same separator.
            ArrayList<String> selectedList = mRemarkMTVG.getSelectedList();
            if (!selectedList.isEmpty()) {

                StringBuilder labels = new StringBuilder();
                for (String s : selectedList) {
                    if (labels.length() > 0) {
                        labels.append("，");
                    }
                    labels.append(s);
                }

                if (TextUtils.isEmpty(note)) {
                    note = labels.toString();
                } else {
                    if (labels.length() > 0) {
                        labels.append("，");
                    }
                    labels.append(note);
                    note = labels.toString();
                }
            }

            // Picture URLs are comma-joined. An empty list gives an empty string, so pictures that
            // were removed are cleared on the server too.
            String noteImgUrl = null;
            if (noteImgList != null) {
                StringBuilder sb = new StringBuilder();
                for (ShareData data : noteImgList) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(data.getImgUrl());
                }
                noteImgUrl = sb.toString();
            }

            params.addBodyParameter("note", MyTextUtil.getStringDefaultEmpty(note));
            params.addBodyParameter("noteImg", MyTextUtil.getStringDefaultEmpty(noteImgUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.show();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + mOrderId;

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestModifyTime";
        // The task id includes the order id, so requests for different orders stay separate in the
        // download center.
        task.mId = "requestModifyTime" + mOrderId;
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                Intent i = new Intent();
                i.putExtra("myOrderId", mOrderId);
                i.putExtra("show_toast", true);
                if (ca != null) {
                    i.putExtra("phone", ca.getPhone());
                }
                setResult(Activity.RESULT_OK, i);

                closePage();
            }

            @Override
            public void onFail(String err, int status, boolean isError) {
                MyToast.showToast(ModifyOrderInfoActivity.this, err, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Handles the picker and permission results. Image results save and upload the picture, 334
     * fills the contact fields, 1 and 2 apply the chosen time and technician, 102 replaces the
     * address, and 199 replaces the picture list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ImageGetter.REQUEST_IMAGE) {//相册
            if (null != data) {
                Uri uri = data.getData();
                if (uri != null) {

                    String file_path = BitmapUtil.getRealPathFromURI(this, uri);
                    if (!MyTextUtil.isEmptyString(file_path)) {
                        showImageAndSave(file_path);
                    }
                }
            }
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {//拍照
            // The camera result is read after 50 ms. A missing or empty file is treated as a
            // cancelled shot.
            new Handler().postDelayed(() -> {
                File file = new File(ImageGetter.getCurCutImagePath(ModifyOrderInfoActivity.this));
                if (file.exists() && file.length() > 0) {
                    showImageAndSave(file.getAbsolutePath());
                } else {
                    MyToast.showToast(ModifyOrderInfoActivity.this, "取消拍照");
                }
            }, 50);
        } else if (requestCode == 334) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                User user = Util.queryContractByUri(this, data.getData());
                if (user != null) {
                    etContact.setText(user.getNickName());
                    etPhone.setText(user.getPhone());
                }
            }
        } else if (requestCode == 1 || requestCode == 2) {//选择服务时间或技师

            if (resultCode == Activity.RESULT_OK && data != null) {
                Date selectTime = (Date) data.getSerializableExtra("selectTime");
                String zuikuai = data.getStringExtra("ft");

                Technician technician = (Technician) data.getSerializableExtra("technician");

                // A returned technician becomes the selected one with the same text layout as in
                // loadDefultAvalibleTechnician. No technician for a choosable store clears the row
                // and deselects the current one.
                if (technician != null) {
                    textTechName.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));
                    if (orderDetails.isQuick()) {
                        if (MyTextUtil.isEmptyString(technician.getSex())) {
                            textTechnician.setText(String.format(" %s", technician.getServiceName()));
                        } else {
                            textTechnician.setText(String.format(" %s %s", technician.getSex(), technician.getServiceName()));
                        }
                    } else {
                        if (MyTextUtil.isEmptyString(technician.getSex())) {
                            textTechnician.setText("");
                        } else {
                            textTechnician.setText(String.format(" %s", technician.getSex()));
                        }
                    }

                    int maxWidth = Util.getScreenWidth(ModifyOrderInfoActivity.this) - DisplayUtil.dip2px(ModifyOrderInfoActivity.this, (169 + 10));
                    float x = MyTextUtil.getStringWidth(textTechnician);
                    textTechName.setMaxWidth((int) (maxWidth - x));

                    textTechnician.setHint("");
                    String imgUrl = technician.getPhotoURL();
                    MyImageLoader.getInstance().loadCircleImagePH(ModifyOrderInfoActivity.this, imgUrl, R.mipmap.icon_head_comment, ivTechnician);
                    ivTechnician.setVisibility(View.VISIBLE);

                    mTechnician = technician;
                    mTechnician.setSelected(true);
                } else if (orderDetails.getTechConfirmType() == 0) {
                    textTechName.setText("");
                    textTechnician.setText("");
                    textTechnician.setHint("请选择服务人员");
                    ivTechnician.setVisibility(View.GONE);

                    if (mTechnician != null) {
                        mTechnician.setSelected(false);
                    }
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                appointTime = format.format(selectTime);

                // After the technician picker (2), the times are reloaded so the slot is checked
                // against the new technician. After the time picker (1), the time is shown
                // directly, with the badge when the picker's "ft" value equals the chosen slot.
                if (requestCode == 2) {
                    loadServiceTime(false);
                } else {
                    refreshTimeView(selectTime, TextUtils.equals(zuikuai, appointTime), false);
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Community community = (Community) data.getSerializableExtra("address");
                if (community != null && ca != null) {

                    // Copies the returned address into the existing ca. Empty contact or phone
                    // fall back to the account nick and phone, and an empty door number becomes
                    // "". The address is enabled, the inputs are refilled, and the times are
                    // reloaded for the new location.
                    ca.setCommunityId(community.getCommunityId());
                    User user = UserManager.getInstance(ModifyOrderInfoActivity.this).getUserInfo();
                    if (TextUtils.isEmpty(community.getContactPerson())) {
                        String username = "";
                        if (user != null) {
                            username = user.getNick();
                        }
                        ca.setContactPerson(username);
                    } else {
                        ca.setContactPerson(community.getContactPerson());
                    }

                    if (TextUtils.isEmpty(community.getPhone())) {
                        String uphone = "";
                        if (user != null) {
                            uphone = user.getPhone();
                        }
                        ca.setPhone(uphone);
                    } else {
                        ca.setPhone(community.getPhone());
                    }

                    ca.setGender(community.getGender());
                    if (TextUtils.isEmpty(community.getDoorNum())) {
                        ca.setDoorNum("");
                    } else {
                        ca.setDoorNum(community.getDoorNum());
                    }
                    ca.setProvince(community.getProvince());
                    ca.setCity(community.getCity());
                    ca.setAddr(community.getAddr());
                    ca.setName(community.getName());
                    ca.setArea(community.getArea());
                    ca.setLat(community.getLat());
                    ca.setLot(community.getLot());

                    ca.setLng(community.getLng());
                    ca.setUserAddressId(community.getUserAddressId());
                    ca.setMIsEnabled(true);
                    ca.setVerify(community.isVerify());

                    setInputData();

                    loadDefTime();
                }
            }
        } else if (requestCode == 199) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<ShareData> data1 = (ArrayList<ShareData>) data.getSerializableExtra("images");
                // The picture viewer returns the edited list, which replaces noteImgList; the
                // adapter reads the field, so notifying it is enough.
                noteImgList = data1;
                if (mNoteImgAdapter != null) {
                    mNoteImgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shrinks and rotates a picked or captured picture, overwrites the same file with it, adds it
     * to the list and starts its upload without submitting. An empty file is deleted and ignored.
     */
    private void showImageAndSave(String img1) {
        if (TextUtils.isEmpty(img1)) {
            return;
        }
        File img1File = new File(img1);
        long nn = img1File.length();
        if (nn == 0) {
            img1File.delete();
            return;
        }

        Bitmap img2Bitmap;

        int degree = BitmapUtil.readPictureDegree(img1);

        // 加载图片的尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size. The sample size aims at 750 × 1280, and the second pass
        // decodes the smaller bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img1, options);

        // 计算压缩比
        options.inSampleSize = ImageGetter.calculateInSampleSize(options, 750, 1280);
        options.inJustDecodeBounds = false;
        // 重新加载压缩后的图片
        Bitmap tempBitmap = BitmapFactory.decodeFile(img1, options);

        // The bitmap is compressed with a limit of 500 and then rotated by the EXIF degree, so the
        // saved JPEG is upright.
        Bitmap bitmap = BitmapUtil.compressImage(tempBitmap, 500);
        if (degree != 0) {
            img2Bitmap = BitmapUtil.rotateBitmap(degree, bitmap);
        } else {
            img2Bitmap = bitmap;
        }
        try (FileOutputStream fos = new FileOutputStream(img1File)) {
            img2Bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (noteImgList == null) {
            noteImgList = new ArrayList<>();
        }

        ShareData shareData = new ShareData();
        shareData.setImgUrl(img1);
        noteImgList.add(shareData);

        remarkPicUpload(shareData, false);
    }

    /**
     * Shows the remark pictures followed by one add tile. Only positions 0 to 2 show their image,
     * so with three pictures the add tile at position 3 is hidden and no more can be added by
     * tapping.
     */
    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {

        /**
         * 50 dp in pixels; it sizes the thumbnails and the spacers in front of them.
         */
        private final int dp50;

        private MyNoteImgAdapter() {
            dp50 = DisplayUtil.dip2px(ModifyOrderInfoActivity.this, 50);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_order_note_img, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {

            // The position equal to the list size is the add tile; other positions load the
            // picture from its URL or local path with rounded corners.
            int viewType = getItemViewType(i);
            if (viewType == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_buy_add_pic);
                holder.tv_sm.setVisibility(View.GONE);
            } else {
                holder.tv_sm.setVisibility(View.GONE);
                String url = noteImgList.get(i).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(ModifyOrderInfoActivity.this, url,
                        R.mipmap.img_pic_default, 3, holder.iv_pic);
            }

            holder.iv_pic.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
            holder.startDiv.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = holder.startDiv.getLayoutParams();
            // The first spacer is 0.3 of dp50 and later ones 0.2. Example: dp50 = 150 px gives 45
            // px, then 30 px.
            layoutParams.width = (int) (i == 0 ? (dp50 / 10f * 3) : (dp50 / 5f));

            // The position is stored in the tag so the click listeners, bound once per holder,
            // know which item they belong to.
            holder.iv_pic.setTag(i);

        }

        @Override
        public int getItemViewType(int position) {
            // A null list shows only the add tile, matching getItemCount's 1.
            if (noteImgList == null || position == noteImgList.size()) {
                return 1;
            }

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (noteImgList == null) return 1;
            return noteImgList.size() + 1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View startDiv;
            private final TextView tv_sm;
            private final ImageView iv_pic;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);

                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = itemView.findViewById(R.id.item_order_note_img_tv);
                iv_pic = itemView.findViewById(R.id.item_order_note_img_iv_pic);
                iv_pic.getLayoutParams().height = dp50;
                iv_pic.getLayoutParams().width = dp50;

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_pic.getLayoutParams();
                layoutParams.setMarginEnd(0);

                startDiv.getLayoutParams().width = (int) (dp50 / 5f);

                // Tapping the add tile opens the picture source dialog; tapping a picture opens
                // the viewer with request code 199 so edits come back. Quick repeated taps are
                // ignored.
                iv_pic.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    int tag = (int) v.getTag();
                    if (tag == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(ModifyOrderInfoActivity.this);
                    } else {
                        Intent intent = new Intent(ModifyOrderInfoActivity.this, TouchImageActivity.class);
                        intent.putExtra("imageData", noteImgList);
                        intent.putExtra("position", tag);
                        intent.putExtra("isEdited", true);
                        startActivityForResult(intent, 199);
                    }
                });

                // Long press offers deletion for real pictures only, never for the add tile. It
                // returns false, so the event is not consumed.
                iv_pic.setOnLongClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        int position = (int) v.getTag();
                        if (position < noteImgList.size()) {
                            showDeletePicDialog(position);
                        }
                    }
                    return false;
                });
            }
        }

        /**
         * Deleting removes the entry from noteImgList, so an uploaded picture is dropped from the
         * note string sent on submit.
         */
        private void showDeletePicDialog(final int position) {
            final MyConfirmDialog dlg = new MyConfirmDialog(ModifyOrderInfoActivity.this);
            dlg.setTitle("是否要删除此图片？");
            dlg.setNegativeButton("取消", null);
            dlg.setPositiveButton("确定", v -> {
                noteImgList.remove(position);
                notifyDataSetChanged();
                dlg.dismiss();
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the download center's work before destruction, so callbacks do not touch the
        // views after the activity is destroyed.
        DownloadCenter.getInstance(this).cancel();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the order id under the same key the launching intent uses.
        outState.putSerializable("myOrderId", mOrderId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Continues an action once its permission is granted: 104 opens the contacts picker, 107 the
     * camera, and 106 is handed to onResultImagePermissions. When a permission is refused, a
     * dialog explains how to enable it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        if (requestCode == 104) {
            if (hasAllPermissionsGranted(grantResults)) {
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(i, 333);
            } else {
                showMissingPermissionDialog("您未开启读取联系人权限",
                        "点击“去开启” -> 权限 -> 允许读取联系人即可选择");
            }
        } else if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限",
                        "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResults);
        }
    }


    @Override
    protected String currentActivityName() {
        return null;
    }
}
