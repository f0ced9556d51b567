package com.android.activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.bean.AppointableTimes;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快速预约
 */
public class BuyFastActivity extends MyBaseActivity{
    private boolean isSelectedAppointTime;
    private boolean isWaitListTime;
    private Technician mTechnician;
    private String appointTime;
    private ArrayList<SelectShop> selectShopList;
    /**
     * Index into selectShopList. It is only valid while that list is non-null and longer than it.
     */
    private int selectShopPosition;
    private boolean isSelectAddressShopResultAction;
    private boolean isSelectShopResultAction;
    private SelectBuyAddressDialog mSelectedAddrDialog;
    private View buyRootView;


    //选择地址
    private void showChangeAddressDialog(String cId, boolean appointTimeStatus) {
        mSelectedAddrDialog = new SelectBuyAddressDialog(this, addressList,phoneList,
                cId, appointTimeStatus,mPrice.getPriceId(), new SelectBuyAddressDialog.MyOnDialogStatusListener() {
            @Override
            public void onDialogStatusChange(boolean isShow) {
                // Shrinks or restores the purchase view while the dialog is shown or dismissed.
                setBuyDialogStatus(isShow);
            }
            @Override
            public void onSelectedAddress(Community selectedAddrBean, ArrayList<Community> addressList, ArrayList<String> phoneList) {
                // The dialog hands back its edited address and phone lists. They replace the
                // activity's lists so the next dialog opens with them.
                BuyFastActivity.this.addressList=addressList;
                BuyFastActivity.this.phoneList=phoneList;
                if (mService != null) {
                    // Without technician choice, a new address invalidates the chosen time. The
                    // flag makes the next shop result compare and alert about the change.
                    if (!mService.isCanChooseTechnician()) {
                        appointTime = null;
                        isSelectedAppointTime = false;
                        isSelectAddressShopResultAction = true;
                    }
                }
                resetAddress(selectedAddrBean);
            }
        });
        mSelectedAddrDialog.show();
    }
    private void setBuyDialogStatus(boolean isShow) {
        int height = DisplayUtil.dip2px(this, 25);
        // toY - 1 is the upward shift as a fraction of the view's own height, built from screen
        // width. With a 1080 px width and 25dp = 75 px, toY = 1005/1080 ≈ 0.931, so the view moves
        // up about 6.9% of its height.
        float toY = ((float) (Util.getScreenWidth(this) - height)) / Util.getScreenWidth(this);
        // With 30dp = 90 px on a 1080 px width, scale = 990/1080 ≈ 0.917. The pivot is the view
        // centre, so it shrinks evenly on all sides.
        float scale = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30))/ Util.getScreenWidth(this);
        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation;
        if (isShow) {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, toY - 1);
            scaleAnimation=new ScaleAnimation(1,scale,1,scale,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        } else {
            // The hide branch starts from exactly the shrunk, raised state the show branch ends
            // in. Both rely on fill-after to hold that state between the two calls.
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, toY - 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            scaleAnimation=new ScaleAnimation(scale,1,scale,1,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        }
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        scaleAnimation.setFillAfter(true);
        // False lets each child keep its own interpolator. The set's duration still overrides both
        // children to 150 ms.
        AnimationSet mAnimationSet = new AnimationSet(false);
        mAnimationSet.setFillAfter(true);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.setDuration(150);
        buyRootView.startAnimation(mAnimationSet);

    }

    /**
     * Once true, time queries go out without a technician id.
     */
    private boolean isLoadShopTime;
    //预约时间
    private void loadServiceTime(boolean isResetAppointTime, boolean isShowTime) {
        // Returns before the progress dialog is shown, so nothing needs cancelling.
        if (ca == null) {
            showAlertDialog("请重新选择服务地址");
            return;
        }
        mProgressDialog.show();
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        // Once shop-wide times are in use, no technician id is sent, so times are not limited to
        // one technician.
        String technId = isLoadShopTime ? null : getSelectedTechId();
        ServiceManager.getInstance(this).loadAppointableTimes(mService.getId(),
                ca, priceId, quantity, technId, 0, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");//有可选预约时间
                // Cleared before parsing so the loop below picks a fresh default instead of
                // matching the old time.
                if (isResetAppointTime){
                    appointTime = null;
                }
                // Snapshot of the waitlist flag before parsing. Layout and buy button are
                // refreshed only if it flips.
                boolean isWaitListTime1=isWaitListTime;
                // A missing "data" array refreshes nothing. Only the progress dialog is closed.
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // Quick booking needs no technician, a quick price, category "22" and a
                    // service that allows choosing a technician. It is turned off at night.
                    boolean isShowQuick = MyTextUtil.isEmptyString(technId) && mPrice.isQuick()
                            && TextUtils.equals(mService.getCategoryId(), "22")
                            && mService.isCanChooseTechnician();// 快速预约
                    JSONArray nightArray = jsonObject.optJSONArray("night");
                    if (TimeUtil.isNightTime(nightArray)) {
                        isShowQuick = false;
                    }
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    ArrayList<String> hasIncludeList = new ArrayList<>();
                    String defaultTime = null;
                    // Labelled so a match or a full list can stop the scan across all days, not
                    // just the current day.
                    timeLoop:
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.optJSONObject(i);
                        AppointableTimes data = gson.fromJson(jsonObject1.toString(), AppointableTimes.class);
                        long date = data.getDate();
                        ArrayList<AppointableTimes.MyTimes> times = data.getTimes();
                        // Quick booking only applies to today and needs at least two slots,
                        // because it reads index 1. It defaults to the second slot only when the
                        // first two are both free.
                        if (isShowQuick && TimeUtil.isToday(new Date(date)) && times.size() > 1) {// 快速预约
                            if (!times.get(0).isBusy() && !times.get(1).isBusy()) {
                                defaultTime = String.format("%s %s:00.000", sdf.format(new Date(date)),
                                        times.get(1).getTime());
                            }
                        }
                        for (AppointableTimes.MyTimes myTime : times) {
                            // Busy slots are skipped unless they accept a waitlist (isAppointment
                            // == 1). Those stay selectable and flag the choice as a waitlist time.
                            if (myTime.isBusy() && !(myTime.getIsAppointment() == 1)) {
                                continue;
                            }
                            // A slot "09:30" becomes "yyyy-MM-dd 09:30:00.000". Later
                            // appointTime.substring(0, 16) relies on this shape to get "yyyy-MM-dd
                            // HH:mm" (10 + 1 + 5 chars).
                            String itemTime = String.format("%s %s:00.000", sdf.format(new Date(date)), myTime.getTime());
                            // The first usable slot is the default unless quick booking already
                            // set one. Later slots never override it, except an exact match with
                            // appointTime.
                            if (defaultTime == null) {
                                isWaitListTime = myTime.getIsAppointment() == 1;
                                defaultTime = itemTime;// 默认选择时间
                            }
                            // Only the first three usable slots are offered as shortcuts.
                            if (hasIncludeList.size() < 3) {
                                hasIncludeList.add(itemTime);
                            }
                            // When a time is already chosen, the scan goes past three slots to
                            // find it. It stops early only once the match is found and the
                            // shortcut list is full.
                            if (!MyTextUtil.isEmptyString(appointTime)) {
                                if (TextUtils.equals(itemTime, appointTime)) {
                                    isWaitListTime = myTime.getIsAppointment() == 1;
                                    if (hasIncludeList.size() >= 3) {
                                        defaultTime = itemTime;
                                        break timeLoop;
                                    }
                                    defaultTime = itemTime;
                                }
                            } else {
                                // Without a chosen time, three slots are enough, so the scan ends
                                // there.
                                if (hasIncludeList.size() >= 3) {
                                    break timeLoop;
                                }
                            }

                        }

                    }
                    try {
                        if (defaultTime != null) {
                            refreshTimeView(hasIncludeList, defaultTime, isShowTime);
                        } else {
                            // 所有时间不可预约
                            if (!MyTextUtil.isEmptyString(technId) && mTechnician != null
                                    && (mTechnician.isSelected())) {
                                isSelectedAppointTime = false;
                                // Retry with shop-wide times. The retry sends no technician id, so
                                // it cannot land in this branch again.
                                isLoadShopTime = true;
                                loadServiceTime(false, isShowTime);
                            } else {
                                isSelectedAppointTime = false;
                                refreshPresaleTime();
                            }
                        }
                        if (isWaitListTime1!=isWaitListTime){
                            resetRootViewMaxHeight();
                            refreshBuyBtnStatus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String message, int code, boolean mainThread) {
                // Only a failure tied to a selected technician, reported on the main thread, drops
                // that technician and offers a shop-wide reload. Other failures just show the
                // message.
                if (!MyTextUtil.isEmptyString(technId) && mainThread) {
                    if (mTechnician != null) {
                        mTechnician.setSelected(false);
                    }
                    MyAlertDialog mDialog = new MyAlertDialog(BuyFastActivity.this);
                    mDialog.setTitle("遇到点问题");
                    mDialog.setMessage(message);
                    mDialog.setCancelable(false);
                    mDialog.setPositiveButton("重新选择技师", v -> {
                        mDialog.dismiss();
                        isLoadShopTime = true;
                        loadServiceTime(false, isShowTime);
                    });
                } else {
                    showAlertDialog(message);
                }
                mProgressDialog.cancel();
            }
        });
    }

    //预约时间，刷新有预选技师
    private void loadDefultAvalibleTechnician() {
        // Needs a city and a chosen time. Otherwise the call silently does nothing.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())
                || MyTextUtil.isEmptyString(appointTime)) {
            return;
        }
        // Services without technician choice skip the request and only refresh fee and technician
        // display.
        if (!mService.isCanChooseTechnician()) {
            loadDynamicExtraFee();
            refreshTechnicianShowin();
            return;
        }
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String time = appointTime.substring(0, 16);
        mProgressDialog.show();
        // Sends the held technician even if it is not marked selected, so the server can keep it.
        String techId = mTechnician != null ? mTechnician.getDwid() : null;
        ServiceManager.getInstance(this).loadAvalibleTechnician(mService.getId(), time, ca, priceId,
                quantity, techId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        if (object != null) {
                            // "technicianList" 有可选技师
                            JSONArray technicianListArray = object.optJSONArray("technicianList");
                            // 有阿姨可选
                            if (technicianListArray != null && technicianListArray.length() > 0) {
                                int sPosition = -1;
                                try {
                                    // 已经选择的阿姨
                                    if (!MyTextUtil.isEmptyString(techId)) {
                                        for (int i = 0; i < technicianListArray.length(); i++) {
                                            JSONObject jsonObject1 = technicianListArray.optJSONObject(i);
                                            if (TextUtils.equals(jsonObject1.optString("dwid"), techId)) {
                                                sPosition = i;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If the held technician is not in the list, the server's first
                                // technician is used.
                                if (sPosition == -1) {
                                    sPosition = 0;
                                }
                                Technician technician = GsonFactory.getSingletonGson().fromJson(technicianListArray.optJSONObject(sPosition).toString(), Technician.class);
                                // A selected technician the server did not return has been
                                // released. The first time, times are reloaded shop-wide. After
                                // that, the user is told and the server's pick replaces it,
                                // unselected.
                                if (mTechnician != null && mTechnician.isSelected() && !TextUtils.equals(mTechnician.getDwid(), technician.getDwid())) {
                                    if (!isLoadShopTime) {
                                        isLoadShopTime = true;
                                        // The appoint time is reset only if the user did not pick
                                        // it explicitly.
                                        loadServiceTime(!isSelectedAppointTime, true);
                                    } else {
                                        // 更换了选中技师
                                        showTechnicianAlertDialog(mTechnician.getName());
                                        mTechnician = technician;
                                        mTechnician.setSelected(false);
                                        refreshTechnicianShowin();
                                        isLoadShopTime = true;
                                        loadServiceTime(!isSelectedAppointTime, false);
                                    }
                                    // Skips the fee refresh and progress cancel here. The reload
                                    // just started shows and cancels the same progress dialog.
                                    return;
                                } else {
                                    // The server's technician replaces the held one, but keeps the
                                    // selected flag of the one it replaces.
                                    boolean isSelectedTech = mTechnician != null && mTechnician.isSelected();
                                    mTechnician = technician;
                                    mTechnician.setSelected(isSelectedTech);
                                }
                            } else {//无可选技师时
                                if (mService != null && mService.isCanChooseTechnician()) {
                                    // An alert is shown only when a selected technician disappears
                                    // before falling back to shop times. An unselected one is
                                    // dropped silently.
                                    if (!isLoadShopTime && mTechnician != null && mTechnician.isSelected()) {
                                        // 只有选中了技师提醒技师被释放了并重新加载时间
                                        showTechnicianAlertDialog(mTechnician.getName());
                                        mTechnician = null;
                                        refreshTechnicianShowin();
                                        isLoadShopTime = true;
                                        loadServiceTime(!isSelectedAppointTime, true);
                                        return;
                                    } else {//未选中技师时不做提示
                                        if (mTechnician != null) {
                                            mTechnician = null;
                                        }
                                    }
                                }
                            }
                            refreshTechnicianShowin();
                            loadDynamicExtraFee();
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String message, int code, boolean mainThread) {
                        MyToast.showToast(BuyFastActivity.this, message);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }
    private void loadSelectShopList() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())
                || MyTextUtil.isEmptyString(appointTime)) {
            return;
        }
        if (!canLoadShopList()) {
            loadDynamicExtraFee();
            return;
        }
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String time = appointTime.substring(0, 16);
        mProgressDialog.show();
        String techId = mTechnician == null ? null : mTechnician.getDwid();
        ServiceManager.getInstance(this)
                .loadSelectShopList(priceId, quantity, ca, time, null, techId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        SelectShop selectShop = null;
                        // Remembers the previously chosen shop before the list is replaced. This
                        // gives setSelectShopStatus something to compare against.
                        try {
                            if (selectShopList != null && selectShopList.size() > selectShopPosition) {
                                selectShop = selectShopList.get(selectShopPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONArray arrays = jsonObject.optJSONArray("data");
                        if (arrays != null && arrays.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            Type type = new TypeToken<ArrayList<SelectShop>>() {
                            }.getType();
                            selectShopList = gson.fromJson(arrays.toString(), type);

                        } else {
                            selectShopList = null;
                        }
                        // A held technician moves into the shop list. The matching shop becomes
                        // the selection, and mTechnician is cleared, so only the shop list holds
                        // the choice.
                        if (mTechnician != null) {
                            // 恢复选择的技师
                            isSelectShopResultAction = true;
                            if (selectShopList != null) {
                                l:
                                for (SelectShop mShop : selectShopList) {
                                    ArrayList<Technician> techs = mShop.getTechs();
                                    if (techs != null) {
                                        for (int i = 0; i < techs.size(); i++) {
                                            Technician mTechn = techs.get(i);
                                            if (TextUtils.equals(mTechn.getDwid(), mTechnician.getDwid())) {
                                                mTechn.setSelected(true);
                                                mShop.setTechDisplayedIndex(i);
                                                selectShop = mShop;
                                                break l;
                                            }
                                        }
                                    }
                                }
                            }
                            // If no shop lists the technician and no shop was chosen before, a
                            // shop with no id holding only this technician is built. That lets its
                            // id and name reach the "technician unavailable" alert.
                            if (selectShop == null) {
                                selectShop = new SelectShop();
                                ArrayList<Technician> mTechns = new ArrayList<>();
                                Technician mTechn = new Technician();
                                mTechn.setDwid(mTechnician.getDwid());
                                mTechn.setName(mTechnician.getName());
                                mTechn.setSelected(true);
                                mTechns.add(mTechn);
                                selectShop.setTechs(mTechns);
                            }
                            // 释放选择技师
                            mTechnician = null;
                        }
                        setSelectShopStatus(selectShop);
                        refreshSelectShopView();
                        loadDynamicExtraFee();

                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String message, int code, boolean mainThread) {
                        MyToast.showToast(BuyFastActivity.this, message);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }
    private void setSelectShopStatus(SelectShop mShop) {
        try {
            String shopId = null;
            String shopName = null;
            String techId = null;
            String techName = null;
            // Previous shop and technician are compared only after a shop or address result.
            // Otherwise everything stays null and the first shop is used.
            if (mShop != null && (isSelectShopResultAction || isSelectAddressShopResultAction)) {
                shopId = mShop.getId();
                shopName = mShop.getTitle();
                Technician selectedTechnician = mShop.getSelectedTechnician();
                if (selectedTechnician != null) {
                    techId = selectedTechnician.getDwid();
                    techName = selectedTechnician.getName();
                }
            }
            //当前选择的选择shop Position
            selectShopPosition = 0;
            if (!MyTextUtil.isEmptyString(techId)) {
                // 有选中阿姨，需要找出阿姨的shop
                if (selectShopList != null && !isSelectAddressShopResultAction) {
                    for (int mPosition = 0; mPosition < selectShopList.size(); mPosition++) {
                        SelectShop shop = selectShopList.get(mPosition);
                        ArrayList<Technician> techs = shop.getTechs();
                        if (techs != null) {
                            for (int mIndex = 0; mIndex < techs.size(); mIndex++) {
                                Technician technician = techs.get(mIndex);
                                if (TextUtils.equals(technician.getDwid(), techId)) {
                                    selectShopPosition = mPosition;
                                    technician.setSelected(true);
                                    shop.setTechDisplayedIndex(mIndex);
                                    // Returns before the final marking step, since the matching
                                    // technician is already marked here.
                                    return;
                                }
                            }
                        }
                    }
                }
                // After an address change, the user is alerted unless the first shop's displayed
                // technician is the same one. The flag is consumed so the alert shows once.
                if (isSelectAddressShopResultAction) {
                    if (selectShopList != null && !selectShopList.isEmpty()) {
                        SelectShop selectShop = selectShopList.get(selectShopPosition);
                        ArrayList<Technician> technicians = selectShop.getTechs();
                        if (technicians != null && !technicians.isEmpty()) {
                            Technician technician = technicians.get(selectShop.getTechDisplayedIndex());
                            if (!TextUtils.equals(techId, technician.getDwid())) {
                                showTechnicianAlertDialog(techName);
                            }
                        } else {
                            showTechnicianAlertDialog(techName);
                        }
                    } else {
                        showTechnicianAlertDialog(techName);
                    }
                    isSelectAddressShopResultAction = false;
                } else {
                    showTechnicianAlertDialog(techName);
                }
            } else if (shopId != null) {
                // 通过对比更换shop Position, 不通过对比直接选择第一个Shop
                if (selectShopList != null && !isSelectAddressShopResultAction) {
                    for (int mPosition = 0; mPosition < selectShopList.size(); mPosition++) {
                        SelectShop mShop1 = selectShopList.get(mPosition);
                        if (TextUtils.equals(mShop1.getId(), shopId)) {
                            selectShopPosition = mPosition;
                            return;
                        }
                    }
                }
                if (isSelectAddressShopResultAction) {
                    if (selectShopList != null && !selectShopList.isEmpty()) {
                        SelectShop selectShop = selectShopList.get(selectShopPosition);
                        if (TextUtils.equals(shopId, selectShop.getId())) {
                            ArrayList<Technician> technicians = selectShop.getTechs();
                            if (technicians != null && !technicians.isEmpty()) {
                                showShopAlertDialogByAddress();
                            }
                        } else {
                            showShopAlertDialogByAddress();
                        }
                    } else {
                        showShopAlertDialogByAddress();
                    }
                    isSelectAddressShopResultAction = false;
                } else {
                    showShopAlertDialog(shopName);
                }
            } else if (isSelectAddressShopResultAction) {
                showShopAlertDialogByAddress();
                isSelectAddressShopResultAction = false;
            }
            // The displayed technician of the chosen shop becomes the selected one.
            // getTechDisplayedIndex must be within its techs list.
            if (selectShopList != null && !selectShopList.isEmpty()) {
                SelectShop mShop2 = selectShopList.get(selectShopPosition);
                ArrayList<Technician> techs = mShop2.getTechs();
                if (techs != null && !techs.isEmpty()) {
                    Technician technician = techs.get(mShop2.getTechDisplayedIndex());
                    technician.setSelected(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 both when nothing matches and when the user picked a time or a technician
     * explicitly, so no shortcut gets highlighted then.
     */
    private int getHasIncludeTimeIndex(ArrayList<String> hasIncludeList, String defaultTime) {
        //含有指定时间
        //选择时间
        if (isSelectedAppointTime) {
            return -1;
        }
        if (mTechnician != null && mTechnician.isSelected()) {
            return -1;
        }
        for (int i = 0; i < hasIncludeList.size(); i++) {
            if (TextUtils.equals(defaultTime, hasIncludeList.get(i))) {
                return i;
            }
        }
        return -1;
    }
    private ArrayList<Community> addressList;
    private ArrayList<String> phoneList;

    private String getSelectedTechId() {
        // Only a technician the user actually selected counts. One merely suggested by the server
        // is never sent as a filter.
        return mTechnician != null && mTechnician.isSelected() ? mTechnician.getDwid() : null;
    }
    /**
     * Checks are in order: choosable services always send the technician. Others send it when
     * techConfirmType is 0, or for presale (1) only once a time is chosen.
     */
    private String getToBuyTechId() {
        //技师
        if (mTechnician != null) {
            if (mService.isCanChooseTechnician()) {
                return mTechnician.getDwid();
            }
            if (mTechnician.getTechConfirmType() == 0) {
                return mTechnician.getDwid();
            }
            //预售
            if (mPrice.getPresale() == 1) {
                if (!MyTextUtil.isEmptyString(appointTime)) {
                    return mTechnician.getDwid();
                }
            }
        }

        return null;
    }

    private MyProgressBarDialog mProgressDialog;

    private Community  ca;
    private Service1  mService;
    private Price    mPrice;
}
