package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.view.MyAlertDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyActivity extends MyBaseActivity {

    private ActivityBuyBinding mBinding;

    private boolean isLoadShopTime;

    /* 商品列表 */
    private ArrayList<Price> items;

    /* 预约上门时间 格式yyyy-MM-dd HH:mm:00.000 */
    private String appointTime;
    /* 服务地址 */
    private Community ca;
    private Technician mTechnician;
    private String priceIds;
    private String mServiceId;
    private String skuName;
    private String priceType;
    private double totalMoney;
    private double fixFee;
    private double extraFee;

    /* 根据商品动态加载的数据 */
    private String jsonParam;

    /* 目的地 */
    private Community dstAddr;

    private Service1 mService;

    /**
     * 加载服务时间
     *
     * @param loadTech
     */
    private void loadServiceTime(boolean loadTech) {
        if (ca == null) {
            showAlertDialog("\u8bf7\u91cd\u65b0\u9009\u62e9\u670d\u52a1\u5730\u5740");
            return;
        }
        String priceIds = null;
        int quantity = 0;
        int count = 0;
        for (Price item : items) {
            if (item.isChecked() && item.getQuantity() > 0) {
                priceIds = item.getId();
                quantity = item.getQuantity();
                count++;
            }
        }
        // The server gets a single price id only when exactly one item is chosen. quantity still
        // holds the last chosen item's count, or 0 when none is chosen.
        if (count != 1) {
            priceIds = null;
        }
        // Technician selection supports one service item only, so several chosen items are refused
        // before any request is made.
        if (mService.isCanChooseTechnician() && count > 1) {
            showAlertDialog("\u8be5\u5e97\u8ba2\u5355\u53ea\u652f\u6301\u4e00\u4e2a\u670d\u52a1\u9879\u76ee");
            return;
        }
        showProgressCountDialog();
        // When isLoadShopTime is set, no technician id is sent and the times of the whole shop are
        // loaded. Both callbacks reset the flag, so it lasts for one request only.
        String selectTechincianId = !isLoadShopTime ? getSelectedTechDwid(true) : null;

        ServiceManager.getInstance(this).loadAppointableTimes(mService.getId(), ca, priceIds, quantity, selectTechincianId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject arg0) {
                JSONArray data = arg0.optJSONArray("data");
                isLoadShopTime = false;
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    String firstTime = null;
                    String firstAbledTime = null;
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    // Scan every free slot of every free day. firstTime is the earliest free slot.
                    // firstAbledTime becomes the stored appointTime if that slot is still free,
                    // and otherwise stays the earliest free slot.
                    outer:
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        AppointableTimes at = gson.fromJson(obj.toString(), AppointableTimes.class);
                        if (!at.isBusy()) {
                            long date = at.getDate();
                            for (AppointableTimes.MyTimes mt : at.getTimes()) {
                                if (!mt.isBusy()) {
                                    // Builds the same layout appointTime uses, e.g. time "09:30"
                                    // on a day gives "yyyy-MM-dd 09:30:00.000", so the two can be
                                    // compared as strings.
                                    String selectDate = String.format("%s %s:00.000", f.format(new Date(date)), mt.getTime());
                                    if (firstTime == null) {
                                        firstTime = selectDate;
                                    }
                                    if (MyTextUtil.isEmptyString(firstAbledTime)) {
                                        firstAbledTime = selectDate;
                                    }
                                    // With no stored time there is nothing to look for, so the
                                    // earliest free slot is taken at once.
                                    if (MyTextUtil.isEmptyString(appointTime)) {
                                        break outer;
                                    }
                                    if (TextUtils.equals(selectDate, appointTime)) {
                                        firstAbledTime = selectDate;
                                        break outer;
                                    }
                                }
                            }
                        }
                    }
                    try {
                        if (firstAbledTime != null) {
                            SimpleDateFormat newF = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                            // Parsing and then formatting again with the same pattern puts the
                            // slot into the canonical form before it is compared with firstTime.
                            // The quick-slot flag shows only when the chosen slot is the earliest
                            // one.
                            Date d = newF.parse(firstAbledTime);
                            if (d != null) {
                                firstAbledTime = newF.format(d);
                                refreshTimeView(d, TextUtils.equals(firstTime, firstAbledTime), loadTech);
                            }
                        } else {
                            // No free slot was found. Without a chosen technician the code falls
                            // back to presale time. With one, it warns, clears the technician and
                            // asks again.
                            if (MyTextUtil.isEmptyString(selectTechincianId)) {
                                refreshPresaleTime();
                            } else {
                                showTechnicianAlertDialog(mTechnician == null ? null : mTechnician.getName());
                                mTechnician = null;

                                // For shops without technician choice the stored time is dropped,
                                // so the retry picks the earliest free slot.
                                if (mService != null && !mService.isCanChooseTechnician()) {
                                    appointTime = null;
                                }
                                loadServiceTime(loadTech);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The progress dialog closes on every success path, including a null "data" array
                // and a ParseException, because the catch sits inside.
                cancelProgressCountDialog();
            }
            @Override
            public void onFail(String arg0, int arg1, boolean fail) {
                isLoadShopTime = false;
                String selectTech = getSelectedTechDwid(true);
                if (!MyTextUtil.isEmptyString(selectTech) && fail) {
                    mTechnician = null;
                    final MyAlertDialog myDialog = new MyAlertDialog(BuyActivity.this);
                    myDialog.setTitle("\u9047\u5230\u70b9\u95ee\u9898");
                    myDialog.setMessage(arg0);
                    myDialog.setCancelable(false);
                    myDialog.setPositiveButton("\u91cd\u65b0\u9009\u62e9\u6280\u5e08", v -> {
                        myDialog.dismiss();
                        loadServiceTime(loadTech);
                    });
                } else {
                    showAlertDialog(arg0);
                }

                cancelProgressCountDialog();
            }
        });
    }

    /**
     * Builds a query fragment that starts with "&". It returns null after an alert when the
     * address has no city, and returns null when any exception occurs.
     */
    private String getTechnicianRequestData() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("\u8bf7\u91cd\u65b0\u9009\u62e9\u670d\u52a1\u5730\u5740");
            return null;
        }
        try {
            StringBuilder p = new StringBuilder();
            StringBuilder quantity = new StringBuilder();
            // priceId and quantity are parallel comma lists in the same order, e.g. priceId=a,b
            // and quantity=2,1 before encoding. Both are left out when no item is chosen.
            for (Price price : items) {
                if (price.isChecked() && price.getQuantity() > 0) {
                    if (p.length() > 0) {
                        p.append(",");
                    }
                    p.append(price.getId());
                    if (quantity.length() > 0) {
                        quantity.append(",");
                    }
                    quantity.append(price.getQuantity());

                }
            }
            StringBuilder data = new StringBuilder();

            if (!MyTextUtil.isEmptyString(ca.getCity())) {
                data.append("&manualCity=");
                data.append(Util.getStringByURLEncode(ca.getCity()));
                data.append("&lot=");
                data.append(ca.getLot());
                data.append("&lat=");
                data.append(ca.getLat());

                if (ca.getCommunityId() != null) {
                    data.append("&communityId=");
                    data.append(Util.getStringByURLEncode(ca.getCommunityId()));
                }
                if (ca.getName() != null) {
                    data.append("&street=");
                    data.append(Util.getStringByURLEncode(ca.getName()));
                }
                if (ca.getDoorNum() != null) {
                    data.append("&house=");
                    data.append(Util.getStringByURLEncode(ca.getDoorNum()));
                }
            }

            if (p.length() > 0) {
                data.append("&priceId=");
                data.append(Util.getStringByURLEncode(p.toString()));
                data.append("&quantity=");
                data.append(Util.getStringByURLEncode(quantity.toString()));
            }
            data.append("&includeBusyFlag=true");
            data.append("&viewType=list");
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null without an alert when there is no address city, or when building the JSON
     * throws.
     */
    private String getTimeRequestData() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            return null;
        }

        User usercate = UserManager.getInstance(this).getUser();
        String cookie1 = "";
        if (usercate != null) {
            cookie1 = usercate.getUserId();
        }

        Community shoppingAddress = CommunityManager.getInstance(this).getCommunity();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", cookie1);
            json.put("serviceId", mServiceId);
            json.put("phone", ca.getPhone());
            json.put("fixFee", fixFee);
            String city = ca.getCity();
            if (!MyTextUtil.isEmptyString(city)) {
                double lat = ca.getLat();
                double lot = ca.getLot();
                // Service coordinates of 0,0 are treated as unset and taken from the current
                // community. lat and lot below always come from the current community.
                if (lat == 0 && lot == 0) {
                    lat = shoppingAddress.getLat();
                    lot = shoppingAddress.getLot();
                }
                json.put("addrLat", lat);
                json.put("addrLot", lot);

                lat = shoppingAddress.getLat();
                lot = shoppingAddress.getLot();
                json.put("lat", String.valueOf(lat));
                json.put("lot", String.valueOf(lot));
                String area = ca.getArea();
                String street = ca.getName();
                if (area == null) {
                    area = "";
                }
                if (street == null) {
                    street = "";
                }
                json.put("city", city);
                json.put("street", street);
                json.put("house", ca.getDoorNum());
                try {
                    // Area and street are joined without a space, e.g. city "A", area "B", street
                    // "C", door "5" gives "A BC 5". A null door number prints as "null".
                    json.put("address", String.format("%s %s%s %s", city, area, street, ca.getDoorNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            json.put("communityId", ca.getCommunityId());

            if (dstAddr != null) {
                String city1 = dstAddr.getCity();
                String fenqu1 = dstAddr.getArea();
                String street1 = dstAddr.getName();

                if (city1 == null) {
                    city1 = "";
                }
                // The destination area may arrive as the text "null". That text is treated the
                // same as a missing value.
                if (fenqu1 == null || "null".equals(fenqu1)) {
                    fenqu1 = "";
                }
                if (street1 == null) {
                    street1 = "";
                }

                json.put("dst_city", city1);
                json.put("dst_street", street1);
                json.put("dst_house", dstAddr.getDoorNum());
                json.put("dst_address", String.format("%s %s%s %s", city1, fenqu1, street1, dstAddr.getDoorNum()));
                json.put("dst_communityId", dstAddr.getCommunityId());
                json.put("dst_contactPerson", dstAddr.getContactPerson());
                json.put("dst_phone", dstAddr.getPhone());
                json.put("dst_lat", dstAddr.getLat());
                json.put("dst_lot", dstAddr.getLot());
            }

            json.put("note", mBinding.buyEditRemark.getText().toString().trim());

            json.put("appointTime", appointTime);
            if (!MyTextUtil.isEmptyString(getSelectedTechDwid(true))) {
                json.put("dwid", getSelectedTechDwid(true));
            }
            if (!MyTextUtil.isEmptyString(jsonParam)) {
                json.put("extraInfo", jsonParam);
            }
            if (extraFee > 0) {
                json.put("extraFee", extraFee);
            }
            json.put("contactPerson", ca.getContactPerson());
            JSONArray array = new JSONArray();
            // Uses the same item filter as the other requests, so the items sent here match the
            // priceId list. VIP prices are added only for items that show VIP pricing.
            for (Price price : items) {
                if (price.isChecked() && price.getQuantity() > 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("priceId", price.getId());
                    obj.put("quantity", price.getQuantity());
                    obj.put("price", price.getPrice());
                    if (price.isCheckShowVip()) {
                        obj.put("vipPrice", price.getVipPrice());
                    }
                    String refId = price.getSkuName();
                    if (!MyTextUtil.isEmptyString(refId)) {
                        obj.put("skuName", refId);
                        obj.put("skuPrice", price.getSkuPrice());
                        if (price.isCheckShowVip()) {
                            obj.put("skuVipPrice", price.getSkuVipPrice());
                        }
                    }
                    array.put(obj);
                }
            }

            json.put("items", array);
            DaowayApplication.setHttpRequestAppVersion(json);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 刷新时间view
     *
     * @param d
     * @param showQuickFlag 是否展示闪流标示
     * @param loadTech
     */
    private void refreshTimeView(Date d, boolean showQuickFlag, boolean loadTech) {
        // A null date leaves the view and appointTime unchanged.
        if (d != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            String ed = getxq(d);
            // The result of getxq is inserted into the pattern itself. "E" is expanded by
            // SimpleDateFormat to the weekday name. The fixed today and tomorrow labels contain no
            // pattern letters, so they print literally.
            SimpleDateFormat label = new SimpleDateFormat("M\u6708d\u65e5(" + ed + ") HH:mm", Locale.CHINA);
            appointTime = f.format(d);
            // ONLINE and OFFLINE price types never show the quick-slot flag.
            if ((TextUtils.equals(priceType, "ONLINE")) || TextUtils.equals(priceType, "OFFLINE")) {
                mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
            } else {
                if (showQuickFlag) {
                    mBinding.selectBuyTimeIvZuikuai.setVisibility(View.VISIBLE);
                } else {
                    mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
                }
            }

            mBinding.selectBuyTimeTextTime.setText(label.format(d));
            mBinding.selectBuyTimeTextTime.setTextColor(ContextCompat.getColor(this, R.color.text_5));

            // At most one follow-up runs: the shop list, the default technician, or, when neither
            // applies, the dynamic extra fee after 50 ms.
            if (canLoadShopList()) {
                loadSelectShopList();
            } else {
                if (loadTech && mBinding.buySelectServiceTechnician.getVisibility() == View.VISIBLE) {
                    loadDefultAvalibleTechnician();
                } else {
                    (new Handler()).postDelayed(() -> {
                        loadDynamicExtraFee();
                    }, 50);
                }
            }
            // After a new time is chosen, the dynamic extra data is emptied.
            if (mService.isShowExtraLayout()) {
                jsonParam = "";
            }
        }
    }

    private String getxq(Date d) {
        String label = "E";
        SimpleDateFormat f1 = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        String t = f1.format(cal.getTime());
        String t1 = f1.format(d);
        // Only month and day are compared, not the year. Tomorrow is found by adding one calendar
        // day, so a month end rolls over, e.g. 12-31 is followed by 01-01.
        if (TextUtils.equals(t, t1)) {
            label = "\u4eca\u5929";
        } else {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            t = f1.format(cal.getTime());
            if (TextUtils.equals(t, t1)) {
                label = "\u660e\u5929";
            }
        }
        return label;
    }

    /**
     * 加载可服务的技师
     */
    private void loadAvalibleTechnician() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("\u8bf7\u91cd\u65b0\u9009\u62e9\u670d\u52a1\u5730\u5740");
            return;
        }
        if (MyTextUtil.isEmptyString(appointTime)) {
            showAlertDialog("\u8bf7\u9009\u62e9\u670d\u52a1\u65f6\u95f4");
            return;
        }

        String data = getTechnicianRequestData();
        if (MyTextUtil.isEmptyString(data)) {
            return;
        }

        Intent intent = new Intent(this, SelectServicePersonActivity.class);
        intent.putExtra("technician_request_data", data);
        // false is passed here, whereas the requests above pass true.
        intent.putExtra("techId", getSelectedTechDwid(false));
        intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
        // The two technician text views are concatenated as one value.
        intent.putExtra("selectedTech",
                mBinding.buySelectTvServiceTechnician2.getText().toString() +
                        mBinding.buySelectTvServiceTechnician.getText().toString());

        intent.putExtra("service_id", mService.getId());
        intent.putExtra("appointTime", appointTime);
        intent.putExtra("serviceName", mService.getTitle());
        intent.putExtra("time_request_data", getTimeRequestData());
        intent.putExtra("priceIds", priceIds);
        intent.putExtra("price_total_item", totalMoney);
        intent.putExtra("price_fixfee", fixFee);
        intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
        // The result comes back under request code 2.
        startActivityForResult(intent, 2);
    }

    /**
     * 含有默认加载技师的加载可服务技师列表
     */
    private void loadDefultAvalibleTechnician() {
        // These checks fail silently, because this runs automatically after a time is picked.
        // loadAvalibleTechnician makes the same checks with alerts.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            return;
        }

        if (MyTextUtil.isEmptyString(appointTime)) {
            return;
        }
        if (!mService.isCanChooseTechnician()) {
            loadDynamicExtraFee();
            return;
        }
        String priceIds = null;
        int quantity = 0;
        // Unlike loadServiceTime, this reads mService.getPrices() and uses the first chosen item
        // with a positive quantity.
        for (Price price : mService.getPrices()) {
            if (price.isChecked() && price.getQuantity() > 0) {
                priceIds = price.getId();
                quantity = price.getQuantity();
                break;
            }
        }
        // appointTime always has the form yyyy-MM-dd HH:mm:00.000 (23 characters) when set by
        // refreshTimeView, so the first 16 characters are the date plus HH:mm, with the seconds
        // suffix dropped. A shorter string would throw here.
        String addrTime = appointTime.substring(0, 16);
        showProgressCountDialog();
        String selectId = getSelectedTechDwid(true);

        ServiceManager.getInstance(this).loadAvalibleTechnician(mService.getId(),
                addrTime, ca, priceIds, quantity, selectId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject arg0) {
                        JSONObject datas = arg0.optJSONObject("data");
                        if (datas != null) {
                            JSONArray array = datas.optJSONArray("technicianList");
                            // An empty list with a chosen technician switches to shop-wide times.
                            // In both cases the technician is cleared.
                            if (array == null || array.length() <= 0) {
                                if (mService != null && mService.isCanChooseTechnician()) {
                                    if (!MyTextUtil.isEmptyString(selectId)) {
                                        isLoadShopTime = true;
                                        loadServiceTime(true);
                                    }
                                    mTechnician = null;
                                    refreshTechnicianInfo();
                                }
                            } else {
                                int index = -1;
                                if (!MyTextUtil.isEmptyString(selectId)) {
                                    try {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject obj = array.optJSONObject(i);
                                            String ref = obj.optString("dwid");
                                            if (TextUtils.equals(ref, selectId)) {
                                                index = i;
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                index = index == -1 ? 0 : index;
                                Technician tech = GsonFactory.getSingletonGson().fromJson(
                                        array.optJSONObject(index).toString(), Technician.class);
                                // The selected technician is confirmed only if the server returned
                                // that dwid. Otherwise index 0 was used as a fallback, and the
                                // code warns, clears the technician and reloads the shop-wide
                                // times.
                                if (MyTextUtil.isEmptyString(selectId) || TextUtils.equals(selectId, tech.getDwid())) {
                                    // Keeps the selected mark when the returned technician is the
                                    // one already held.
                                    if (mTechnician != null && TextUtils.equals(mTechnician.getDwid(), tech.getDwid())) {
                                        tech.setSelected(true);
                                    }
                                    mTechnician = tech;
                                    refreshTechnicianInfo();
                                } else {
                                    String name = mTechnician == null ? null : mTechnician.getName();
                                    showTechnicianAlertDialog(name);
                                    if (mService != null && !mService.isCanChooseTechnician()) {
                                        appointTime = null;
                                    }
                                    mTechnician = null;
                                    isLoadShopTime = true;
                                    loadServiceTime(true);

                                }
                            }

                            // Runs after both branches whenever "data" is present, even while a
                            // reload of times is still pending.
                            loadDynamicExtraFee();
                        }
                        cancelProgressCountDialog();
                    }

                    @Override
                    public void onFail(String arg0, int arg1, boolean fail) {
                        // A failure only shows the message. The technician and time stay as they
                        // were.
                        MyToast.showToast(BuyActivity.this, arg0);
                        cancelProgressCountDialog();
                    }
                });

    }

}
