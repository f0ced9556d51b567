package com.android.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.HomePromotion;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyProgressBarDialog;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.util.NetUtils;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment. It builds a sectioned list from promotions and a technician list, and
 * shows the cart and message badges. Clicks on the price tabs come back through onClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;

    /**
     * Maps a section's item type to its row count. TreeMap iterates keys in ascending order, so
     * the item-type numbers fix the order of sections in the list. Every position lookup below
     * walks the map in that order.
     */
    private TreeMap<Integer, Integer> mHomeList;
    private MyHomeRecyclerAdapter mRecyclerAdapter;

    private MyProgressBarDialog mProgressDialog;
    private PullableRecyclerView homeRecyclerView;
    private TextView tvCartNum,tvMsgNum;
    private TextView connErrorText;
    private View noNetworkView;

    private ArrayList<Technician> techList;

    private ArrayList<HomePromotion> mHomePromotions1;
    private ArrayList<HomePromotion> mHomePromotions2;

    private boolean isRefreshing,isHasData;
    private PullToRefreshLayout homeRefreshLayout;
    private int nextStart,hasTechTab,currentIndex;
    private int tryCartCount;

    private void loadHomePromotions() {
        ServiceManager.getInstance(mContext).loadHomePromotions(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject j) {
                JSONObject jObj = j.optJSONObject("data");
                // Both lists are cleared before parsing, so a reload replaces entries instead of
                // appending to them.
                if (mHomePromotions1 == null) {
                    mHomePromotions1 = new ArrayList<>();
                } else {
                    mHomePromotions1.clear();
                }
                if (mHomePromotions2 == null) {
                    mHomePromotions2 = new ArrayList<>();
                } else {
                    mHomePromotions2.clear();
                }
                // With no "data" object both lists stay empty, and the cached copies are left
                // untouched.
                if (jObj != null) {
                    JSONArray activityArr = jObj.optJSONArray("activity");
                    JSONArray activityNoPriceArr = jObj.optJSONArray("activityNoPrice");
                    JSONArray nearbyTechArr = jObj.optJSONArray("nearbyTech");
                    Gson gson = GsonFactory.getSingletonGson();
                    // Nearby-technician promotions are kept only when there are at least two
                    // no-price activities. toID caps the list at its first entry. The whole array
                    // is still cached.
                    if (nearbyTechArr != null&&nearbyTechArr.length()>0&&activityNoPriceArr!=null&&activityNoPriceArr.length()>1) {
                        int toID = 1;
                        for (int i = 0; i < nearbyTechArr.length(); i++) {
                            if (i >= toID) {
                                break;
                            }
                            HomePromotion hp = gson.fromJson(nearbyTechArr.opt(i).toString(), HomePromotion.class);
                            mHomePromotions1.add(resetHomePromotion(hp));
                        }
                        DB.saveHomePromotions1(mContext, nearbyTechArr.toString());
                    } else {
                        // Caching an empty string makes the offline fallback skip this group,
                        // rather than show stale entries.
                        DB.saveHomePromotions1(mContext, "");
                    }
                    // A group needs at least two entries. Its length is rounded down to even and
                    // capped at 8. For example, 5 entries show 4, and 11 entries show 8.
                    if (activityNoPriceArr != null &&  activityNoPriceArr.length()>1) {
                        int js_length=getJsonArrLength(activityNoPriceArr.length());
                        for (int i = 0; i < js_length; i++) {
                            if (i >= 8) {
                                break;
                            }
                            HomePromotion hp = gson.fromJson(activityNoPriceArr.opt(i).toString(), HomePromotion.class);
                            mHomePromotions2.add(resetHomePromotion(hp));
                        }

                        DB.saveHomePromotions2(mContext, activityNoPriceArr.toString());
                    } else {
                        DB.saveHomePromotions2(mContext, "");
                    }
                    // Priced activities are appended to the same list after the no-price ones, so
                    // mHomePromotions2 can hold up to 16 entries.
                    if (activityArr != null && activityArr.length()>1) {
                        int js_length=getJsonArrLength(activityArr.length());
                        for (int i = 0; i < js_length; i++) {
                            if (i >= 8) {
                                break;
                            }
                            HomePromotion hp = gson.fromJson(activityArr.opt(i).toString(), HomePromotion.class);
                            hp.setShowPrice(true);
                            mHomePromotions2.add(resetHomePromotion(hp));
                        }
                        DB.saveHomePromotions3(mContext, activityArr.toString());
                    } else {
                        DB.saveHomePromotions3(mContext, "");
                    }
                }
                noNetworkView.setVisibility(View.GONE);
                refreshListHeaderViews(3);
            }

            // Card types get their url rewritten into an in-app route, with the original url as
            // the path segment. Other types pass through unchanged.
            private HomePromotion resetHomePromotion(HomePromotion hp) {
            if ("serCard".equals(hp.getUrlType())) {
                hp.setUrl(String.format("app://promotion/activity/%s?activityType=serCard", hp.getUrl()));
            } else if ("techCard".equals(hp.getUrlType())) {
                hp.setUrl(String.format("app://promotion/activity/%s?activityType=techCard", hp.getUrl()));
            }
            return hp;
        }

            @Override
            public void onFail(String msg, int code, boolean isNetworkErr) {
                if (mContext != null) {
                    loadDefaultPromotionsData();
                    refreshListHeaderViews(3);
                    if (!isHasData&&!NetUtils.hasNetwork(mContext)) {
                        noNetworkView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(msg))
                            connErrorText.setText(msg);
                    }
                    if (mProgressDialog != null)
                        mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Rebuilds both promotion lists from the cached JSON and updates the section map. isHasData
     * turns true when any cache string is non-empty, even if it parses to nothing. A parse error
     * stops the remaining groups, but whatever was added before it still counts toward the
     * sections.
     */
    private void loadDefaultPromotionsData() {
        if (mHomePromotions1 == null) {
            mHomePromotions1 = new ArrayList<>();
        } else {
            mHomePromotions1.clear();
        }
        if (mHomePromotions2 == null) {
            mHomePromotions2 = new ArrayList<>();
        } else {
            mHomePromotions2.clear();
        }

        String jsonData1 = DB.getHomePromotions1(mContext);
        String jsonData2 = DB.getHomePromotions2(mContext);
        String jsonData3 = DB.getHomePromotions3(mContext);
        try {
            if (!TextUtils.isEmpty(jsonData1)) {
                isHasData=true;
                JSONArray promotionArr = new JSONArray(jsonData1);
                Gson gson = GsonFactory.getSingletonGson();
                for (int i = 0; i < promotionArr.length(); i++) {
                    HomePromotion hp = gson.fromJson(promotionArr.opt(i).toString(), HomePromotion.class);
                    mHomePromotions1.add(hp);
                }
            }

            if (!TextUtils.isEmpty(jsonData2)) {
                isHasData=true;
                JSONArray availActivityArr = new JSONArray(jsonData2);
                if (availActivityArr.length()>1) {
                    int js_length=getJsonArrLength(availActivityArr.length());
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < js_length; i++) {
                        if (i >= 8) {
                            break;
                        }
                        HomePromotion hp = gson.fromJson(availActivityArr.opt(i).toString(), HomePromotion.class);
                        mHomePromotions2.add(hp);
                    }
                }
            }

            if (!TextUtils.isEmpty(jsonData3)) {
                isHasData=true;
                JSONArray availActivityArr = new JSONArray(jsonData3);
                if (availActivityArr.length()>1) {
                    int js_length=getJsonArrLength(availActivityArr.length());
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < js_length; i++) {
                        if (i >= 8) {
                            break;
                        }
                        HomePromotion hp = gson.fromJson(availActivityArr.opt(i).toString(), HomePromotion.class);
                        hp.setShowPrice(true);
                        mHomePromotions2.add(hp);
                    }
                }
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
        // The technician promotion section always takes one row, however many entries were loaded.
        // The activity section takes one row per entry.
        if (mHomePromotions1.size() > 0) {
            addHomeListType(6, 1);
        } else {
            findDeleteHomeListType(6);
        }
        if (mHomePromotions2.size() > 0) {
            addHomeListType(7, mHomePromotions2.size());
        } else {
            findDeleteHomeListType(7);
        }
    }

    // Rounds an odd length down to the next even number
    private int getJsonArrLength(int js_length) {
        return js_length % 2 != 0 ? js_length - 1 : js_length;
    }

    /**
     * The count text is set even when the badge is hidden. The cart badge is refreshed on every
     * call.
     */
    public void showUnreadMsg(int unreadCount){
        if (tvMsgNum != null) {

            tvMsgNum.setVisibility(unreadCount>0?View.VISIBLE:View.GONE);
            tvMsgNum.setText(String.valueOf(unreadCount));
        }
        refreshCartGoodsCount();
    }

    /**
     * For a logged-in user whose cart is not in loading status 1, this re-posts itself every 300
     * ms, up to 5 times (about 1.5 s). tryCartCount is reset only once the badge is drawn. After
     * five misses, later calls do nothing until the cart reaches status 1 or no user is logged in.
     */
    public void refreshCartGoodsCount() {
        if (mContext != null) {
            if (UserManager.getInstance(getActivity()).getUserInfo() != null
                    && CartManager.getInstance(mContext).getLoadingStatus() != 1) {
                // Cart not loaded yet: retry a few times
                if (tryCartCount < 5) {
                    // A Handler made with no arguments posts to the calling thread's looper, so
                    // the retry runs on the same thread.
                    new Handler().postDelayed(this::refreshCartGoodsCount, 300);
                    tryCartCount++;
                }
            } else {
                tryCartCount = 0;
                int count_cart = CartManager.getInstance(mContext).getGoodsTotalCount();
                if (count_cart > 0) {
                    // Counts above 999 show as "999+" to keep the badge short.
                    if (count_cart > 999) {
                        tvCartNum.setText("999+");
                    } else {
                        tvCartNum.setText(String.valueOf(count_cart));
                    }
                    tvCartNum.setVisibility(View.VISIBLE);
                } else {
                    tvCartNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the running row count up to and including the matching section. That is the position
     * just past the section's last row, not its first row. With {6:1, 7:4}, type 7 gives 5 and
     * type 6 gives 1. An unknown type or a null map gives -1.
     */
    private int getItemTypePosition(int itemType) {
        if (mHomeList != null) {
            int position = 0;
            for (int key : mHomeList.keySet()) {
                Integer count = mHomeList.get(key);
                if (count != null) {
                    position += count;
                }
                if (key == itemType) {
                    return position;
                }
            }
        }
        return -1;
    }

    private void addHomeListType(int itemType, int count) {
        mHomeList.put(itemType, count);
    }

    /**
     * Removing a type that is absent, or working on an empty map, changes nothing. Any exception
     * here is printed and swallowed.
     */
    private void findDeleteHomeListType(int itemType) {
        try {

            for (int i = 0; i < mHomeList.size(); i++) {
                if (mHomeList.containsKey(itemType)) {
                    mHomeList.remove(itemType);
                    if (mRecyclerAdapter != null) {
                        mRecyclerAdapter.notifyItemRemoved(i);
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps an adapter position to the section type that owns it. With {6:1, 7:4}, position 0 gives
     * 6, positions 1 to 4 give 7, and position 5 gives -1.
     */
    private int findHomeListTypeByPosition(int position) {
        int count = 0;
        for (int key : mHomeList.keySet()) {
            Integer itemCount = mHomeList.get(key);
            if (itemCount != null) {
                if (itemCount + count > position) {
                    return key;
                }
                count += itemCount;
            }
        }
        return -1;
    }

    /**
     * Gives the offset of a position within its own section. With {6:1, 7:4}, position 3 gives 2.
     * A position past the end gives 0, not -1.
     */
    private int findHomeListIndexByPosition(int position) {
        int count = 0;
        for (int key : mHomeList.keySet()) {
            Integer itemCount = mHomeList.get(key);
            if (itemCount != null) {
                if (itemCount + count > position) {
                    return position - count;
                }
                count += itemCount;
            }
        }
        return 0;
    }

    /**
     * The total row count across all sections, which is the adapter's item count.
     */
    private int getHomeListSize() {
        int count = 0;
        for (int key : mHomeList.keySet()) {
            Integer itemCount = mHomeList.get(key);
            if (itemCount != null) {
                count += itemCount;
            }
        }
        return count;
    }


    /**
     * Without a logged-in user, this shows the login dialog and retries with the same index after
     * a successful login. A failed login does nothing.
     */
    private void openTechInfoActivity(int index) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechInfoActivity(index);
                }

                @Override
                public void onFail(String msg, int code, boolean isNetworkErr) {

                }
            });
        } else {
            ((DaowayApplication) getActivity().getApplication()).setTechnicianList(techList);

            Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
            intent.putExtra("isExtraListData", true);
            intent.putExtra("technicianId", techList.get(index).getDwid());
            intent.putExtra("requestString", getRequestString(-1, currentIndex));
            intent.putExtra("nextPageCount", 30);
            intent.putExtra("nextPageStart", nextStart);
            Config config=UserManager.getInstance(mContext).getConfig();
            // The person image is shown only for currentIndex 1, when the technician has an image
            // and the config flag is on.
            if (currentIndex==1&&!MyTextUtil.isEmptyString(techList.get(index).getPersonImg())&&config!=null&&config.isPerson_img_type()) {
                intent.putExtra("showPersonImg", true);
            }


            // Results arrive under request code 105.
            startActivityForResult(intent, 105);
        }
    }
    /**
     * Any string that Color.parseColor rejects returns defaultColor instead of throwing.
     */
    private int getColor(String codeColor, int defaultColor) {
        try {
            String color = MyTextUtil.getStringDefaultEmpty(codeColor).trim();
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    /**
     * First deselects all seven tabs. Then it sets visibility of tabs 2 to 7 from hasTechTab, with
     * values 1 to 7 and a default for anything else. Finally it selects the tab at index status,
     * from 0 to 6. Any other status leaves every tab deselected. Tab 1 is never hidden. Exceptions
     * are printed and swallowed.
     */
    private void refreshPriceTabStatus(int status, PriceTabViewHolder holder) {
        if (holder != null) {
            try {
                setTextViewStatus(holder.tv_title_1, holder.tv_desc_1, false);
                setTextViewStatus(holder.tv_title_2, holder.tv_desc_2, false);
                setTextViewStatus(holder.tv_title_3, holder.tv_desc_3, false);
                setTextViewStatus(holder.tv_title_4, holder.tv_desc_4, false);
                setTextViewStatus(holder.tv_title_5, holder.tv_desc_5, false);
                setTextViewStatus(holder.tv_title_6, holder.tv_desc_6, false);
                setTextViewStatus(holder.tv_title_7, holder.tv_desc_7, false);
                if (hasTechTab == 1) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 2) {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 3) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 4) {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 5) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 6) {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 7) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.GONE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.VISIBLE);
                }
                switch (status) {
                    case 0:
                        setTextViewStatus(holder.tv_title_1, holder.tv_desc_1, true);
                        break;
                    case 1:
                        setTextViewStatus(holder.tv_title_2, holder.tv_desc_2, true);
                        break;
                    case 2:
                        setTextViewStatus(holder.tv_title_3, holder.tv_desc_3, true);
                        break;
                    case 3:
                        setTextViewStatus(holder.tv_title_4, holder.tv_desc_4, true);
                        break;
                    case 4:
                        setTextViewStatus(holder.tv_title_5, holder.tv_desc_5, true);
                        break;
                    case 5:
                        setTextViewStatus(holder.tv_title_6, holder.tv_desc_6, true);
                        break;
                    case 6:
                        setTextViewStatus(holder.tv_title_7, holder.tv_desc_7, true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The selected state is carried on the title. The description instead switches between a
     * highlighted and a plain style.
     */
    private void setTextViewStatus(TextView tv_title_1,TextView tv_desc_1, boolean selected) {
        tv_title_1.setSelected(selected);
        if (selected) {
            tv_desc_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tv_desc_1.setBackgroundResource(R.drawable.view_shape_r8_red_bg);
        } else {
            tv_desc_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tv_desc_1.setBackgroundResource(R.color.translucent);
        }
    }

    /**
     * isRefreshing blocks re-entry until the refresh layout takes over. The list scrolls to the
     * top first, and the refresh starts 100 ms later. isRefreshing then takes autoRefresh's
     * result, so a refused refresh allows another attempt.
     */
    public void onRefreshView() {
        if (isRefreshing)
            return;
        isRefreshing = true;
        if (homeRecyclerView != null) {
            homeRecyclerView.scrollToPosition(0);
        }
        new Handler().postDelayed(() -> {
            if (homeRefreshLayout!=null)
                isRefreshing = homeRefreshLayout.autoRefresh();
        }, 100);
    }

    /**
     * View 1 is not kept as a field because it is never hidden. All seven tabs send clicks to the
     * fragment's onClick.
     */
    private class PriceTabViewHolder extends RecyclerView.ViewHolder{

        private final View layout_3;
        private final View layout_4;
        private final View layout_5;
        private final View layout_6;
        private final View layout_7;
        private final View layout_2;
        private final TextView tv_title_1;
        private final TextView tv_desc_1;
        private final TextView tv_title_2;
        private final TextView tv_desc_2;
        private final TextView tv_title_3;
        private final TextView tv_desc_3;
        private final TextView tv_title_4;
        private final TextView tv_desc_4;
        private final TextView tv_title_5;
        private final TextView tv_desc_5;
        private final TextView tv_title_6;
        private final TextView tv_desc_6;
        private final TextView tv_title_7;
        private final TextView tv_desc_7;

        private PriceTabViewHolder(View v) {
            super(v);
            tv_title_1 = v.findViewById(R.id.home_price_tab_tv_name_1);
            tv_desc_1 = v.findViewById(R.id.home_price_tab_tv_name_1_1);
            tv_title_2 = v.findViewById(R.id.home_price_tab_tv_name_2);
            tv_desc_2 = v.findViewById(R.id.home_price_tab_tv_name_2_1);
            tv_title_3 = v.findViewById(R.id.home_price_tab_tv_name_3);
            tv_desc_3 = v.findViewById(R.id.home_price_tab_tv_name_3_1);
            tv_title_4 = v.findViewById(R.id.home_price_tab_tv_name_4);
            tv_desc_4 = v.findViewById(R.id.home_price_tab_tv_name_4_1);
            tv_title_5 = v.findViewById(R.id.home_price_tab_tv_name_5);
            tv_desc_5 = v.findViewById(R.id.home_price_tab_tv_name_5_1);
            tv_title_6 = v.findViewById(R.id.home_price_tab_tv_name_6);
            tv_desc_6 = v.findViewById(R.id.home_price_tab_tv_name_6_1);
            tv_title_7 = v.findViewById(R.id.home_price_tab_tv_name_7);
            tv_desc_7 = v.findViewById(R.id.home_price_tab_tv_name_7_1);
            layout_2= v.findViewById(R.id.home_price_tab_view_2);
            layout_3 = v.findViewById(R.id.home_price_tab_view_3);
            layout_4 = v.findViewById(R.id.home_price_tab_view_4);
            layout_5= v.findViewById(R.id.home_price_tab_view_5);
            layout_6 = v.findViewById(R.id.home_price_tab_view_6);
            layout_7= v.findViewById(R.id.home_price_tab_view_7);
            v.findViewById(R.id.home_price_tab_view_1).setOnClickListener(HomeFragment.this);
            layout_2.setOnClickListener(HomeFragment.this);
            layout_3.setOnClickListener(HomeFragment.this);
            layout_4.setOnClickListener(HomeFragment.this);
            layout_5.setOnClickListener(HomeFragment.this);
            layout_6.setOnClickListener(HomeFragment.this);
            layout_7.setOnClickListener(HomeFragment.this);
        }
    }

}
