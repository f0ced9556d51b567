/*
 * Lets the user pick a service location from two stacked lists, the saved addresses in the current
 * city and the communities near a coordinate, then either returns the pick to the caller or makes
 * it the current community. At startup the city comes from a location fix or, without location
 * permission, from the saved community or a built-in default. loadCity asks the server for the
 * city, and its success runs loadData for nearby communities and loadSaveCommunities for saved
 * addresses. Both results land in shared lists that resetAddressList filters and folds, and
 * MyAdapter maps adapter positions onto those lists through view types 1 to 5, which the scroll
 * listener, divider decoration and swipe menu also rely on. Every pick goes through
 * startMainActivity, which first checks the service range when price ids are present.
 */
package com.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baidumapsdk.demo.R;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.data.DB;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationActivity extends BackBaseActivity {
    /**
     * Request code for the search screen; onActivityResult acts on it only when the result is
     * RESULT_OK and carries a supermarketInfo extra.
     */
    public static final int INTENT_SEARCH_RESULT = 11000;

    /**
     * Floating header drawn over the list; the scroll listener switches its text between the two
     * section titles and hides the relocate button outside the nearby section.
     */
    private TextView topTv, topBtnLoc;
    private View topIvReloc;

    private SwipeRecyclerView mRecyclerView;
    private MyProgressBarDialog mProgressDialog;

    /**
     * Caller flags, read from the intent on first creation or from saved state; startMainActivity2
     * and the back handling use them to decide whether a pick is returned as a result, made
     * current, or leads into MainActivity.
     */
    private boolean isFromWelcome, isDstAddress, isFromBuy, isOnlySelected;

    private MyAdapter mAdapter;
    private int layout_height;

    /**
     * 记录当前用户所在城市的位置
     */
    private String mCity; //当前所在城市
    /**
     * Coordinates paired with mCity; resetDefCity sets them first, loadCity overwrites them from
     * the server response, loadData stores the coordinates it searched with, and
     * loadSaveCommunities sends them with the saved-address request.
     */
    private double cityLat, cityLng; //当前城市的经纬度
    /**
     * addressList holds every saved address from the server, addressCityList the subset in mCity
     * that the adapter shows (at most four while folded), and addressCommunityList the nearby
     * communities; the adapter, swipe menu and click handlers index into the last two.
     */
    private ArrayList<Community> addressList, addressCityList, addressCommunityList;
    /**
     * Only resetAddressList sets this; at 1 the saved list is cut to four entries and the fold row
     * reads 展开全部地址, at 2 the whole list shows and the row reads 收起, and any value other than -1
     * adds one row to the saved section.
     */
    private int showMoreAddressStatus = -1; // -1:不存在折叠按钮 1:展开状态 2:折叠状态
    private TextView tvTitleCity;

    private boolean isOpen;

    /**
     * When non-empty, each pick that goes through startMainActivity is first checked against the
     * service range by requestAddressHasEnabled.
     */
    private String mPriceIds; // 价格Id集合
    /**
     * Sent with the saved-address request; when non-empty, saved addresses that report they are
     * out of scope show their inScope mark.
     */
    private String serviceId;

    /**
     * Id of the saved current community; the nearby row with the same id gets the highlighted tag
     * and icon.
     */
    private String communityId;
    /**
     * Kept so showMissingPermissionDialog builds its dialog once and shows the same instance again
     * on later calls.
     */
    private MyConfirmDialog pBuilder;
    private Community locCommunity;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same keys as the intent extras, so onCreate reads them back under
        // identical names from either source.
        outState.putBoolean("isFromWelcome", isFromWelcome);
        outState.putBoolean("isFromBuy", isFromBuy);
        outState.putBoolean("isDstAddress", isDstAddress);
        outState.putBoolean("isOnlySelected", isOnlySelected);

        outState.putString("priceIds", mPriceIds);
        outState.putString("service_id", serviceId);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        mProgressDialog = new MyProgressBarDialog(this);

        // A recreated activity takes the flags, price ids and service id from saved state; a fresh
        // one takes them from the launching intent.
        if (savedInstanceState != null) {
            isFromWelcome = savedInstanceState.getBoolean("isFromWelcome", false);
            isFromBuy = savedInstanceState.getBoolean("isFromBuy", false);
            isDstAddress = savedInstanceState.getBoolean("isDstAddress", false);
            isOnlySelected = savedInstanceState.getBoolean("isOnlySelected", false);

            mPriceIds = savedInstanceState.getString("priceIds");
            serviceId = savedInstanceState.getString("service_id");
        } else {
            isFromWelcome = getIntent().getBooleanExtra("isFromWelcome", false);
            isFromBuy = getIntent().getBooleanExtra("isFromBuy", false);
            isDstAddress = getIntent().getBooleanExtra("isDstAddress", false);
            isOnlySelected = getIntent().getBooleanExtra("isOnlySelected", false);

            mPriceIds = getIntent().getStringExtra("priceIds");
            serviceId = getIntent().getStringExtra("service_id");
        }

        // Order matters: initViews must bind tvTitleCity before resetDefCity writes the city into
        // it, and checkPermission then starts either a location fix or the default-city load that
        // fills the lists.
        initViews();
        resetDefCity(); // 重新赋值城市
        checkPermission();
    }

    /**
     * 已经登录下的加载用户已经保存的位置（小区），同时要在页面第一个显示出来。
     */
    private void loadSaveCommunities() {
        // Does nothing without a logged-in user, so for guests addressList stays null and the
        // saved section stays empty.
        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            mProgressDialog.show();
            // Uses the city coordinates current at call time; loadCity calls this right after
            // loadData has stored them, so the request matches the city just resolved.
            UserManager.getInstance(this).loadUserAddress(serviceId, cityLat, cityLng,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jobj) {
                            JSONArray array = jobj.optJSONArray("data");
                            // The list is reused and cleared rather than replaced, so a missing or
                            // empty data array leaves it empty instead of holding an earlier load.
                            if (addressList == null) {
                                addressList = new ArrayList<>();
                            } else {
                                addressList.clear();
                            }
                            if (array != null && array.length() != 0) {
                                Gson gson = GsonFactory.getSingletonGson();
                                ArrayList<Community> mList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    Community community = gson.fromJson(array.opt(i).toString(), Community.class);
                                    mList.add(community);
                                }
                                addressList.addAll(mList);
                            }

                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }

                            // Passing -1 drops any previous fold state; if five or more addresses
                            // match mCity it becomes 1, the folded four-entry view.
                            resetAddressList(-1);
                            refreshRecyclerView();
                        }

                        @Override
                        public void onFail(String msg, int code, boolean isError) {
                            MyToast.showToast(LocationActivity.this, msg);
                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }
                        }
                    });
        }
    }

    /**
     * 重新设置页面已经保存的小区数据
     */
    private void resetAddressList(int statusMore) {
        // Rebuilds addressCityList from addressList, keeping in order only the entries whose city
        // equals mCity.
        if (addressCityList == null) {
            addressCityList = new ArrayList<>();
        } else {
            addressCityList.clear();
        }
        if (addressList != null && addressList.size() != 0) {
            for (int i = 0; i < addressList.size(); i++) {
                Community community = addressList.get(i);
                if (TextUtils.equals(mCity, community.getCity())) {
                    // The size test runs before the add, so with statusMore 1 the loop stops when
                    // a fifth match arrives and four are kept; a -1 turns into 1 at that moment.
                    // Example: six matches with -1 add four, the fifth match sets 1 and breaks,
                    // leaving four rows plus a fold row. With 2 nothing breaks and all six are
                    // kept.
                    if (addressCityList.size() > 3) {
                        if (statusMore == -1) {
                            statusMore = 1;
                        }
                        if (statusMore == 1) {
                            break;
                        }
                    }
                    addressCityList.add(community);
                }
            }
        }
        // Exactly four matches with -1 never reach the conversion, so there is no fold row; when 1
        // or 2 is passed in, four or more matches keep that status and the fold row is shown.
        if (addressCityList.size() > 3) {
            showMoreAddressStatus = statusMore; // 存在折叠按钮
        } else {
            showMoreAddressStatus = -1; // 不存在折叠按钮
        }
    }

    /**
     * 进入小区，小区Id为空时忽略
     */
    private void intoCommunity(Community community) {
        // A community without an id is not opened; map communities go through intoCommunityV2,
        // which skips this check.
        if (TextUtils.isEmpty(community.getId())) {
            return;
        }
        SupermarketInfo supermarketInfo = new SupermarketInfo();

        supermarketInfo.setCommunity(community);

        startMainActivity(supermarketInfo);
    }

    /**
     * 百度切换访问
     */
    private void intoCommunityV2(Community community) {
        // Unlike intoCommunity there is no id check; the community comes from the
        // loadCommunityIntoForMap response.
        SupermarketInfo supermarketInfo = new SupermarketInfo();

        supermarketInfo.setCommunity(community);

        startMainActivity(supermarketInfo);
    }

    @Override
    protected void myOnClick(View v) {
        // One handler serves the title bar and both relocate buttons, the floating one and the one
        // inside the nearby header row.
        int viewId = v.getId();
        if (viewId == com.android.daoway.R.id.btn_title_back) {
            // Coming from the welcome flow, back goes through myFinish, which enters a community
            // before closing, instead of simply finishing.
            if (isFromWelcome) {
                myFinish();
            } else {
                this.finish();
            }
        } else if (viewId == com.android.daoway.R.id.btn_title_search) {
            // Search gets the current city, its coordinates and the price ids; its pick returns
            // under INTENT_SEARCH_RESULT.
            Intent intent2 = new Intent(this, LocationSearchActivity.class);
            intent2.putExtra("cityName", mCity);
            intent2.putExtra("lat", cityLat);
            intent2.putExtra("lng", cityLng);
            intent2.putExtra("priceIds", mPriceIds);
            startActivityForResult(intent2, INTENT_SEARCH_RESULT);
        } else if (viewId == com.android.daoway.R.id.tv_title_city) {
            Intent intent1 = new Intent(this, MyCityListActivity.class);
            // The city list answers with request code 100 and result code 200, both checked in
            // onActivityResult.
            startActivityForResult(intent1, 100);
        } else if (viewId == com.android.daoway.R.id.location_communities_top_btn_loc) {
            // Without permission the relocate button leads into the permission flow instead of
            // locating.
            if (!LocationWrapper.getInstance().hasLocationPermission()) {
                requestLocationPermission();
            } else {
                try {
                    // Finds the nearby header row (type 4) and notifies it with a payload, so the
                    // payload overload of onBindViewHolder only spins its icon instead of
                    // rebinding the row; an exception here is printed and locating still starts.
                    int p = 0;
                    for (; p < mAdapter.getItemCount(); p++) {
                        if (mAdapter.getItemViewType(p) == 4) {
                            mAdapter.notifyItemChanged(p, 0);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyAnimationUtils.showRotateAnim(topIvReloc);
                initLocation();
            }
        }
    }

    public void requestLocationPermission() {
        // Builds a confirm dialog whose 去开启 button, while DB.checkIsFirstLocationPermissions is
        // true, records the attempt and shows the system request under code 105 with an
        // explanation window; otherwise it opens app settings.
        final MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("您未开启定位权限");
        dialog.setMessage("点击“去开启” -> 权限 -> 允许定位，即可自动定位您附近的地点");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("去开启", view -> {
            if (DB.checkIsFirstLocationPermissions(LocationActivity.this)) {
                // 首次请求权限
                DB.saveFirstLocationPermissions(LocationActivity.this);
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                showPermissionFloatWindow("请允许到位使用“位置”权限", "告诉我你的位置，可以自动定位到您所在的小区，会更方便呦~");
                requestPermissions(permissions, 105);
            } else {
                startAppSettings();
            }

            dialog.dismiss();
        });
    }

    @Override
    protected void startAppSettings() {
        // Opens this app's system settings page; request code 56 lets onActivityResult start
        // locating if permission was granted there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 56);
    }

    private void myFinish() {
        // Uses the first nearby community when one is loaded; otherwise the server supplies one
        // through loadCommunityIntoForTY. If that response has no data object, the progress dialog
        // closes and the activity stays open.
        if (addressCommunityList != null && addressCommunityList.size() > 0) {
            intoCommunity(addressCommunityList.get(0));
        } else {
            mProgressDialog.show();

            CommunityManager.getInstance(this).loadCommunityIntoForTY(new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject jobj) {
                    JSONObject info = jobj.optJSONObject("data");
                    if (info != null) {
                        Community community = GsonFactory.getSingletonGson().fromJson(info.toString(), Community.class);
                        intoCommunity(community);
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }

                @Override
                public void onFail(String msg, int code, boolean isError) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    MyToast.showToast(LocationActivity.this, msg);
                }
            });
        }
    }

    @Override
    protected String currentActivityName() {
        return "LocationActivity";
    }

    //未开启定位权限时，用当前保存的小区（或默认城市）作为城市信息
    private void resetDefCity() {
        // Without permission the city and coordinates come from the saved current community, and
        // loadCity starts with them. If there is none, or reading it throws, the default city name
        // and fixed default coordinates are set with no request, and the caller must run loadCity.
        if (!LocationWrapper.getInstance().hasLocationPermission()) {
            try {
                Community community = CommunityManager.getInstance(this).getCommunity();
                if (community != null) {
                    communityId = community.getId();
                    mCity = community.getCity();
                    cityLat = community.getLat();
                    cityLng = community.getLng();

                    loadCity(cityLat, cityLng);
                } else {
                    mCity = getResources().getString(com.android.daoway.R.string.default_city_name);
                    cityLat = 39.913280;
                    cityLng = 116.403931;
                }
            } catch (Exception e) {
                mCity = getResources().getString(com.android.daoway.R.string.default_city_name);
                cityLat = 39.913280;
                cityLng = 116.403931;
            }

            tvTitleCity.setText(MyTextUtil.getStringDefaultEmpty(mCity));
        } else {
            // With permission the city will come from the location fix, so only the saved
            // community id is kept, for highlighting the matching nearby row.
            Community community = CommunityManager.getInstance(this).getCommunity();
            if (community != null) {
                communityId = community.getId();
            }
        }
    }

    /**
     * 检测定位权限
     */
    private void checkPermission() {
        // With permission granted, locating starts at once; otherwise the path depends on the
        // distribution channel and the DB first-request flags.
        if (!LocationWrapper.getInstance().hasLocationPermission()) { // 未开启定位

            String umengChannel = DaowayApplication.getUmengChannel();
            // For these channel values the activity never asks for permission and falls straight
            // back to the saved or default city.
            if (TextUtils.equals(umengChannel, "huawei")
                    || TextUtils.equals(umengChannel, "honor")
                    || TextUtils.equals(umengChannel, "samsung")
                    || TextUtils.equals(umengChannel, "baidu01")
                    || TextUtils.equals(umengChannel, "baiduxxl01")
                    || TextUtils.equals(umengChannel, "oppo")
                    || TextUtils.equals(umengChannel, "vivo")) {
                // 这些渠道不主动申请权限
                resetDefCity();
                loadCity(cityLat, cityLng);
            } else {
                // On xiaomi, or when checkIsFirstLocationPermissions_1 is false, the custom dialog
                // appears while checkIsFirstLocationPermissions is true and the default city loads
                // otherwise; in the remaining case showMissingPermissionDialog_1 records the _1
                // flag and asks the system directly.
                if (TextUtils.equals(umengChannel, "xiaomi") || !DB.checkIsFirstLocationPermissions_1(this)) {
                    if (DB.checkIsFirstLocationPermissions(LocationActivity.this)) {
                        showMissingPermissionDialog();
                    } else {
                        resetDefCity();
                        loadCity(cityLat, cityLng);
                    }
                } else {
                    showMissingPermissionDialog_1();
                }
            }
        } else {
            initLocation();
        }
    }

    private void initViews() {
        findViewById(com.android.daoway.R.id.btn_title_search).setOnClickListener(this);
        findViewById(com.android.daoway.R.id.btn_title_back).setOnClickListener(this);
        tvTitleCity = findViewById(com.android.daoway.R.id.tv_title_city);
        tvTitleCity.setOnClickListener(this);

        // These belong to the floating header outside the list and mirror the list's own header
        // rows.
        topTv = findViewById(com.android.daoway.R.id.location_communities_top_tv);
        topBtnLoc = findViewById(com.android.daoway.R.id.location_communities_top_btn_loc);
        topIvReloc = findViewById(com.android.daoway.R.id.location_communities_top_iv_reloc);
        topBtnLoc.setOnClickListener(this);

        mRecyclerView = findViewById(com.android.daoway.R.id.location_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(LocationActivity.this));

        // Each swipeable row gets two right-side actions, edit at menu index 0 and delete at index
        // 1; refreshRecyclerView enables swiping only for saved-address rows.
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem rightItem1 = new SwipeMenuItem(LocationActivity.this);
                rightItem1.setText("编辑");
                rightItem1.setTextSize(14);
                rightItem1.setTextColorResource(com.android.daoway.R.color.text_2);
                rightItem1.setBackgroundColor(0xfff39a00);
                rightItem1.setWidth(DisplayUtil.dip2px(LocationActivity.this, 70));
                rightItem1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(rightItem1);

                SwipeMenuItem rightItem2 = new SwipeMenuItem(LocationActivity.this);
                rightItem2.setText("删除");
                rightItem2.setTextSize(14);
                rightItem2.setTextColorResource(com.android.daoway.R.color.text_2);
                rightItem2.setBackgroundColor(0xffe94840);
                rightItem2.setWidth(DisplayUtil.dip2px(LocationActivity.this, 70));
                rightItem2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(rightItem2);
            }
        });

        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Adapter position minus one gives the addressCityList index because the saved
                // section's header sits at position 0; this holds only for type 2 rows, the only
                // swipeable ones.
                menuBridge.closeMenu();
                if (menuBridge.getPosition() == 0) {
                    Intent intent = new Intent(LocationActivity.this, EditUsuallyAddressActivity.class);
                    intent.putExtra("address", addressCityList.get(position - 1));
                    startActivityForResult(intent, 1203);
                } else {
                    final MyConfirmDialog dialog = new MyConfirmDialog(LocationActivity.this);
                    dialog.setTitle("确定要删除地址吗？");
                    dialog.setNegativeButton("取消", null);
                    // Deletion runs only from the dialog's 删除 button, and deleteAddress receives
                    // the list index, not the adapter position.
                    dialog.setPositiveButton("删除", view -> {
                        dialog.dismiss();

                        deleteAddress(position - 1);
                    });
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstItemPosition >= 0) {
                            topTv.setVisibility(View.VISIBLE);

                            // addressPosition is the adapter position of the nearby header: saved
                            // header plus saved rows plus the fold row when present. Example: four
                            // saved rows with a fold row give 4 + 2 = 6, so once position 6
                            // reaches the top the header reads 附近地址 and relocate becomes usable;
                            // with no saved rows it is 0 and the nearby title always shows.
                            int addressPosition = 0;
                            if (addressCityList != null && addressCityList.size() > 0) {
                                addressPosition = addressCityList.size() + (showMoreAddressStatus == -1 ? 1 : 2);
                            }
                            if (addressPosition <= firstItemPosition) {
                                topTv.setText("附近地址");
                                topBtnLoc.setAlpha(1);
                                topBtnLoc.setEnabled(true);
                                topIvReloc.setAlpha(1);
                            } else {
                                topTv.setText("常用服务地址");
                                topBtnLoc.setAlpha(0);
                                topBtnLoc.setEnabled(false);
                                topIvReloc.setAlpha(0);
                            }
                        } else {
                            // A negative position means no item is visible, such as on an empty
                            // list, so the floating header is hidden and its button disabled.
                            topTv.setVisibility(View.GONE);

                            topBtnLoc.setAlpha(0);
                            topBtnLoc.setEnabled(false);
                            topIvReloc.setAlpha(0);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });

        final Drawable mDivider = ContextCompat.getDrawable(this, com.android.daoway.R.drawable.line_divider);
        // Each row reserves 0.5dp below itself through getItemOffsets, and onDraw paints the
        // divider into that gap, inset 15dp on both sides.
        final int mDividerHeight = DisplayUtil.dip2px(this, 0.5f);
        final int intervalValue = DisplayUtil.dip2px(this, 15f);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                drawVerticalDivider(c, parent);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, mDividerHeight);
            }

            private void drawVerticalDivider(Canvas c, RecyclerView parent) {
                if (mDivider != null) {
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();

                    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                    if (layoutManager != null) {
                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

                        // The last attached child is skipped, and each child is mapped to an
                        // adapter position by adding its index to the first visible position.
                        final int childNum = parent.getChildCount() - 1;
                        for (int i = 0; i < childNum; i++) {
                            View child = parent.getChildAt(i);

                            final int position = i + firstItemPosition;

                            int type = parent.getAdapter().getItemViewType(position);
                            // Only saved-address and nearby-community rows get a divider. The one
                            // exception is the last saved address (its position equals the list
                            // size, since the header is at 0) when no fold row follows it, because
                            // the nearby header comes straight after.
                            if (type == 2 || type == 5) {
                                // 无折叠按钮时，最后一个常用地址不画分割线
                                if (type != 2 || showMoreAddressStatus != -1 || addressCityList == null || position != addressCityList.size()) {

                                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                                    final int top = child.getBottom() + params.bottomMargin;
                                    final int bottom = top + mDividerHeight;

                                    mDivider.setBounds(left + intervalValue, top, right - intervalValue, bottom);
                                    mDivider.draw(c);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first adapter position with the given view type, or -1 when there is no adapter
     * or no such row.
     */
    private int getItemTypePosition(int type) {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (mAdapter.getItemViewType(i) == type) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void initLocation() {
        // A fix resolves the city through loadCity; a failure still calls loadCity with 0,0 and
        // leaves the choice of city to the server response.
        LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {
            @Override
            public void onLocationSuccess(final double latitude, final double longititude, float accuracy) {
                loadCity(latitude, longititude); // 定位成功之后，加载所在城市
            }

            @Override
            public void onLocationFail() {
                loadCity(0.0, 0.0);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void refreshRecyclerView() {
        // The adapter is created on the first data and only notified after that; swiping is then
        // set position by position, so a row that changes type after a fold or delete also changes
        // whether it can swipe.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mRecyclerView.setSwipeItemMenuEnabled(i, mAdapter.getItemViewType(i) == 2);
        }
    }

    /**
     * 百度定位的小区
     */
    private void openMapCommunity(Community village) {
        // A map community is first turned into a server community by loadCommunityIntoForMap; a
        // response without data only closes the dialog.
        mProgressDialog.show();

        CommunityManager.getInstance(this).loadCommunityIntoForMap(village, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                JSONObject info = jobj.optJSONObject("data");
                if (info != null) {
                    Community community = GsonFactory.getSingletonGson().fromJson(info.toString(), Community.class);
                    intoCommunityV2(community);
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(LocationActivity.this, msg);
            }
        });
    }

    /**
     * 更改用户所在的小区
     */
    private void modifyUserCommunity(String mCommunityId) {
        // Reports the chosen community to the server for a logged-in user; both callbacks are
        // empty, so a failure is not shown and does not stop the navigation that follows.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        CommunityManager.getInstance(this).loadModifyUserCommunityId(user.getUserId(), mCommunityId,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jobj) {

                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search pick goes through startMainActivity, so the price-id range check still applies.
        if (requestCode == INTENT_SEARCH_RESULT && resultCode == RESULT_OK) {
            SupermarketInfo supermarketInfo = (SupermarketInfo) data.getSerializableExtra("supermarketInfo");
            if (supermarketInfo != null) {
                startMainActivity(supermarketInfo);
                return;
            }
        } else if (requestCode == 100 && resultCode == 200) {
            // This local shadows the field; the field changes only once loadData runs with the
            // chosen city.
            String mCity = null;
            double lat = 0, lot = 0;
            if (data != null) {
                mCity = data.getStringExtra("cityName");
                lat = data.getDoubleExtra("lat", 0);
                lot = data.getDoubleExtra("lot", 0);
            }

            // Nearby communities load directly only when both coordinates and the name are
            // present; otherwise loadCity lets the server resolve a city from 0,0. Either way the
            // list then jumps back to position 0.
            if (lat != 0 && lot != 0 && !TextUtils.isEmpty(mCity)) {
                loadData(mCity, lat, lot);
            } else {
                loadCity(0.0, 0.0);
            }

            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
            return;
        } else if (requestCode == 56) { // 由系统设置返回
            // Returning from settings re-checks the permission; if it is still missing, nothing
            // happens.
            if (LocationWrapper.getInstance().hasLocationPermission()) { // 开启了权限， 走定位开始流程即可
                initLocation();
                return;
            }
        } else if (requestCode == 1203 && resultCode == RESULT_OK) {
            //编辑当前额保存地址后重新loadUserAddress
            loadSaveCommunities();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation window opened before each 105 request is closed whatever the outcome.
        closePermissionFloatWindow();
        if (requestCode == 105) {
            // Granted: locating starts under a progress dialog that loadData or a loadCity failure
            // later cancels. Denied: the first-request flag is recorded and the saved or default
            // city is loaded.
            if (havePermissionsGranted(grantResults)) {
                showProgressDialog();
                initLocation();
            } else {
                DB.saveFirstLocationPermissions(this);
                resetDefCity(); // 重新赋值城市
                loadCity(cityLat, cityLng);
            }
        }
    }

    private void showMissingPermissionDialog_1() {
        // Saves the _1 flag before asking, then requests fine and coarse location under code 105
        // with the explanation window on top.
        DB.saveFirstLocationPermissions_1(this);
        showPermissionFloatWindow("请允许到位使用“位置”权限", "告诉我你的位置，可以自动定位到您所在的小区，会更方便呦~");
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 105);
    }

    private void showMissingPermissionDialog() {
        // 手动定位 records the flag and falls back to the saved or default city. 去开启 asks the system
        // again when the flag or shouldShowRequestPermissionRationale allows, otherwise opens app
        // settings. The dialog is set non-cancelable.
        if (pBuilder == null) {
            pBuilder = new MyConfirmDialog(this);
            pBuilder.setCancelable(false);
            pBuilder.setTitle("开启定位服务");
            pBuilder.setMessage("点击“去开启”，在“位置”中选择允许到位访问定位信息，就可以自动定位小区了哦～");
            pBuilder.setButtonStyleBtn(true);
            pBuilder.setNegativeButtonTextColor(ContextCompat.getColor(this, com.android.daoway.R.color.text_5));
            pBuilder.setNegativeButtonTextBackground(com.android.daoway.R.drawable.view_border_red_r5_white_bg);
            pBuilder.setNegativeButton("手动定位", view -> {
                pBuilder.dismiss();
                DB.saveFirstLocationPermissions(LocationActivity.this);
                resetDefCity(); // 重新赋值城市
                loadCity(cityLat, cityLng);
            });
            pBuilder.setPositiveButton("去开启", view -> {
                if (DB.checkIsFirstLocationPermissions(LocationActivity.this)
                        || ActivityCompat.shouldShowRequestPermissionRationale(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showPermissionFloatWindow("请允许到位使用“位置”权限", "告诉我你的位置，可以自动定位到您所在的小区，会更方便呦~");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 105);
                } else {
                    startAppSettings();
                }

                pBuilder.dismiss();
            });
        }
        pBuilder.show();
    }

    /**
     * 加载附近小区信息
     */
    public void loadData(final String city, final double latitude, final double longitude) {
        // An empty city falls back to the default city name; the coordinates are stored as given,
        // and the title is set before the request, so it already shows the city if the request
        // fails.
        mCity = TextUtils.isEmpty(city) ? getResources().getString(com.android.daoway.R.string.default_city_name) : city;
        cityLat = latitude;
        cityLng = longitude;
        tvTitleCity.setText(mCity);

        CommunityManager.getInstance(this).loadCommunityForAutoPosition(latitude, longitude,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jobj) {
                        // Parse errors are caught and printed, keeping the communities parsed
                        // before the failure; the shared list is then refilled with exactly those.
                        ArrayList<Community> communityList = new ArrayList<>();
                        try {
                            JSONObject info = jobj.optJSONObject("data");
                            if (info != null) {
                                JSONArray communities = info.optJSONArray("communities");
                                if (communities != null) {
                                    // 解析
                                    for (int i = 0; i < communities.length(); i++) {
                                        String communityJson = communities.optString(i);

                                        Community artCommunity = GsonFactory.getSingletonGson().fromJson(communityJson, Community.class);

                                        communityList.add(artCommunity);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (addressCommunityList == null) {
                            addressCommunityList = new ArrayList<>();
                        } else {
                            addressCommunityList.clear();
                        }
                        addressCommunityList.addAll(communityList);

                        // Passing the current fold status keeps the user's expand or collapse
                        // choice across a nearby reload, though -1 still turns into 1 when more
                        // than four saved addresses match.
                        resetAddressList(showMoreAddressStatus);
                        refreshRecyclerView();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        MyToast.showToast(LocationActivity.this, msg);
                        cancelProgressDialog();
                    }
                });
    }

    private void deleteAddress(int position) {
        // The id is read before the request, and on success the entry is removed from addressList
        // by matching that id, not by index, so the removal does not depend on addressCityList's
        // order at callback time.
        final String addressId = addressCityList.get(position).getUserAddressId();
        mProgressDialog.show();
        UserManager.getInstance(this).deleteUserAddress(addressId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                if (addressList != null) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (TextUtils.equals(addressList.get(i).getUserAddressId(), addressId)) {
                            addressList.remove(i);
                            break;
                        }
                    }
                    // The fold status is chosen from the size of all saved addresses in every
                    // city: more than three gives 2, the full view, otherwise 1.
                    resetAddressList(addressList.size() > 3 ? 2 : 1);
                    refreshRecyclerView();
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(LocationActivity.this, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same rule as the title back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFromWelcome) {
                myFinish();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startMainActivity(final SupermarketInfo supermarketInfo) {
        // With price ids the community is checked for service range first, and startMainActivity2
        // runs only from that check's success.
        if (!MyTextUtil.isEmptyString(mPriceIds)) {
            requestAddressHasEnabled(supermarketInfo.getCommunity(), mPriceIds);
            return;
        }
        startMainActivity2(supermarketInfo);
    }

    private void startMainActivity2(final SupermarketInfo supermarketInfo) {
        // isOnlySelected takes precedence and returns the community under extra community;
        // isFromBuy or isDstAddress return it under extra address. Otherwise it becomes the
        // current community, locally and on the server.
        if (isOnlySelected) {
            Community community = supermarketInfo.getCommunity();
            Intent mIntent = new Intent();
            mIntent.putExtra("community", community);
            setResult(Activity.RESULT_OK, mIntent);
            this.finish();
        } else {
            Community community = supermarketInfo.getCommunity();
            if (isFromBuy || isDstAddress) {
                Intent mIntent = new Intent();
                mIntent.putExtra("address", community);
                setResult(Activity.RESULT_OK, mIntent);
                this.finish();
            } else {
                // 启动到首页
                CommunityManager.getInstance(this).setSupermarketInfoAndChange(community);
                modifyUserCommunity(community.getId());
                // From the welcome flow MainActivity starts and a broadcast limited to this
                // package carries changeActivityId 0; otherwise the caller gets RESULT_OK plus a
                // REFRESH_COMMUNITY_DATA broadcast. Both paths then close this screen.
                if (isFromWelcome) { // 如果是起始页过来的，那么就直接打开 首页
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(this, MainActivity.class);
                    startActivity(mIntent2);

                    Intent intent1 = new Intent("com.android.daoway.broadcast.change_activity");
                    intent1.putExtra("changeActivityId", 0);
                    intent1.setPackage(getPackageName());
                    sendBroadcast(intent1);
                } else { // 如果不是起始页，那么只释放 当前Activity 让前面的 首页Activity 显示出来
                    setResult(RESULT_OK);
                    sendBroadcast(new Intent("REFRESH_COMMUNITY_DATA").setPackage(getPackageName()));
                }
                this.finish();
            }
        }
    }

    private void loadCity(final double latitude, final double longititude) {
        UserManager.getInstance(this).loadUserCity(latitude, longititude, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                // The server maps the coordinates to a city and returns lat and lot; when either
                // is 0 the request coordinates are used for the nearby search. Example: a request
                // at 30.5, 114.3 answered with lat 0 searches at 30.5, 114.3. Without a data
                // object nothing loads and the progress dialog stays as it is.
                JSONObject info = jobj.optJSONObject("data");
                if (info != null) {
                    LocationActivity.this.mCity = info.optString("city", "");
                    LocationActivity.this.cityLat = info.optDouble("lat", 0);
                    LocationActivity.this.cityLng = info.optDouble("lot", 0);
                    // 保存当前的地址信息
                    double maLat = LocationActivity.this.cityLat, maLng = LocationActivity.this.cityLng;
                    if (maLat == 0 || maLng == 0) {
                        maLat = latitude;
                        maLng = longititude;
                    }
                    loadData(LocationActivity.this.mCity, maLat, maLng);
                    // 加载对应服务地址地址
                    loadSaveCommunities();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(LocationActivity.this, msg);
                cancelProgressDialog();
            }
        });
    }

    /**
     * 校验地址是否在服务范围内
     */
    private void requestAddressHasEnabled(final Community community, String priceIds) {
        // Any success counts as in range and continues to startMainActivity2.
        mProgressDialog.show();

        UserManager.getInstance(this).requestAddressHasEnabled(community, priceIds, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                SupermarketInfo supermarketInfo = new SupermarketInfo();
                supermarketInfo.setCommunity(community);
                startMainActivity2(supermarketInfo);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // Code 400 builds an out-of-range dialog with the server message; its 返回首页 button
                // still makes the community current and opens MainActivity in a new task with the
                // same change broadcast as the welcome path. Other failures only show a toast.
                if (code == 400) {
                    final MyConfirmDialog dialog = new MyConfirmDialog(LocationActivity.this);
                    dialog.setTitle("超出服务范围");
                    dialog.setMessage(msg);
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("返回首页", view -> {
                        modifyUserCommunity(community.getId());
                        CommunityManager.getInstance(LocationActivity.this).setSupermarketInfoAndChange(community);
                        dialog.dismiss();
                        Intent mIntent2 = new Intent();
                        mIntent2.setClass(LocationActivity.this, MainActivity.class);
                        mIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent2);

                        Intent intent1 = new Intent("com.android.daoway.broadcast.change_activity");
                        intent1.putExtra("changeActivityId", 0);
                        intent1.setPackage(getPackageName());
                        sendBroadcast(intent1);

                    });
                } else {
                    MyToast.showToast(LocationActivity.this, msg, isError);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Position layout with both sections filled: 0 saved header (type 1), 1..n saved rows (type
     * 2), n+1 fold row (type 3) when the fold status is not -1, then the nearby header (type 4)
     * and nearby rows (type 5). A section drops out entirely when its list is empty.
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 1 and 4 share one header layout and differ only in binding; any other type,
            // including the default from super, gets the location layout, which binds nothing.
            if (viewType == 1 || viewType == 4) {
                View v = LayoutInflater.from(parent.getContext()).inflate(com.android.daoway.R.layout.layout_location_top_float_view,
                        parent, false);
                return new TopViewHolder(v);
            } else if (viewType == 2) {
                View v = LayoutInflater.from(parent.getContext()).inflate(com.android.daoway.R.layout.location_saved_community_item,
                        parent, false);
                return new AddressViewHolder(v);
            } else if (viewType == 3) {
                View v = LayoutInflater.from(parent.getContext()).inflate(com.android.daoway.R.layout.location_community_fold_btn_item,
                        parent, false);
                return new MoreViewHolder(v);
            } else if (viewType == 5) {
                View v = LayoutInflater.from(parent.getContext()).inflate(com.android.daoway.R.layout.location_community_item,
                        parent, false);
                return new CommunityViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(com.android.daoway.R.layout.location_community_loc_item, parent,
                        false);
                return new LocationViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // A non-empty payload comes only from the relocate click and just restarts the icon
            // rotation; an empty one falls through to the full bind.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                if (holder instanceof TopViewHolder) {
                    MyAnimationUtils.showRotateAnim(((TopViewHolder) holder).ivLoc);
                }
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TopViewHolder) {
                onBindTopViewHolder((TopViewHolder) holder, getItemViewType(position));
            } else if (holder instanceof LocationViewHolder) {
                onBindLocationViewHolder((LocationViewHolder) holder);
            } else if (holder instanceof AddressViewHolder) {
                onBindAddressViewHolder((AddressViewHolder) holder, position - 1); // 减去顶部标题项
            } else if (holder instanceof MoreViewHolder) {
                onBindMoreViewHolder((MoreViewHolder) holder);
            } else if (holder instanceof CommunityViewHolder) {
                // pMore counts the saved section the same way getItemViewType does. Example: four
                // saved rows and a fold row give pMore 6, so adapter position 7, the first nearby
                // row, maps to index 7 - 1 - 6 = 0.
                int pMore = 0;
                if (addressCityList != null && addressCityList.size() > 0) {
                    pMore = addressCityList.size() + (showMoreAddressStatus == -1 ? 1 : 2);
                }
                onBindCommunityViewHolder((CommunityViewHolder) holder, position - 1 - pMore); // 减去常用地址部分和附近地址标题项
            }
        }

        /**
         * Type 1 hides and disables the relocate button; the nearby header enables it and labels
         * it by whether location permission is held.
         */
        private void onBindTopViewHolder(TopViewHolder holder, int type) {
            if (type == 1) {
                holder.tvTitle.setText("常用服务地址");
                holder.btnLoc.setAlpha(0);
                holder.btnLoc.setEnabled(false);
                holder.ivLoc.setAlpha(0);
            } else {
                holder.tvTitle.setText("附近地址");
                holder.btnLoc.setAlpha(1);
                holder.btnLoc.setEnabled(true);
                holder.btnLoc.setText(LocationWrapper.getInstance().hasLocationPermission() ?
                        "重新定位" : "未开启定位，重新定位");
                holder.ivLoc.setAlpha(1);
            }
        }

        private void onBindAddressViewHolder(AddressViewHolder holder, final int position) {
            Community address = addressCityList.get(position);

            // Saved rows always use the plain icon and no current tag; only nearby rows are
            // highlighted.
            holder.vTag.setVisibility(View.GONE);
            holder.ivLoc.setImageResource(com.android.daoway.R.mipmap.img_address_loc_0);

            // The out-of-range mark appears only when a service id is set and the address reports
            // it is not in scope.
            if (!TextUtils.isEmpty(serviceId) && !address.isInScope()) {
                holder.inScope.setVisibility(View.VISIBLE);
            } else {
                holder.inScope.setVisibility(View.GONE);
            }

            holder.tvName.setText(address.getContactPerson());
            holder.tvPhone.setText(address.getPhone());

            int gender = address.getGender();
            // 0:男 1:女
            if (gender == 0) {
                holder.tvGender.setVisibility(View.VISIBLE);
                holder.tvGender.setText("先生");
            } else if (gender == 1) {
                holder.tvGender.setVisibility(View.VISIBLE);
                holder.tvGender.setText("女士");
            } else {
                holder.tvGender.setVisibility(View.GONE);
            }

            holder.tvName.setText(address.getContactPerson());
            holder.tvPhone.setText(address.getPhone());

            String city = MyTextUtil.getStringDefaultEmpty(address.getCity());
            String region = MyTextUtil.getStringDefaultEmpty(address.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(address.getName());
            String doorNum = MyTextUtil.getStringDefaultEmpty(address.getDoorNum());
            // The description joins city, area, name and door number with no separators.
            holder.tvDesc.setText(String.format("%s%s%s%s", city, region, name, doorNum));

            // The row keeps its addressCityList index as a tag, which the click handler reads.
            holder.itemLayout.setTag(position);
        }

        private void onBindMoreViewHolder(MoreViewHolder holder) {
            // Status 1 means the list is cut to four, so the row offers to expand; any other value
            // offers to collapse.
            if (showMoreAddressStatus == 1) {
                holder.tvCheck.setText("展开全部地址");
                setTextViewRightDrawable(holder.tvCheck, com.android.daoway.R.mipmap.img_gray_arrow_8_5_down);
            } else {
                holder.tvCheck.setText("收起");
                setTextViewRightDrawable(holder.tvCheck, com.android.daoway.R.mipmap.img_gray_arrow_8_5_up);
            }
        }

        private void onBindLocationViewHolder(LocationViewHolder holder) {
        }

        private void onBindCommunityViewHolder(CommunityViewHolder holder, int position) {
            Community community = addressCommunityList.get(position);

            // maxW collects the widths of the neighbour badge and current tag, and the name is
            // capped at screen width minus 60dp minus maxW. Example: on a 1080px screen, with 60dp
            // at 180px and 150px of badges, the name may use 750px.
            int maxW = 0;

            // 先判断附近小区是否存在邻居
            int userNum = community.getUserNum();
            if (userNum > 0) {
                holder.tvUserNum.setText(String.format(Locale.CHINA, "%d位邻居", userNum));
                holder.tvUserNum.setVisibility(View.VISIBLE);
                maxW += getStringWidth(holder.tvUserNum) + holder.tvUserNum.getPaddingStart() + holder.tvUserNum.getPaddingEnd();
            } else {
                holder.tvUserNum.setVisibility(View.GONE);
            }

            // Highlights the nearby community whose id matches the saved current id from
            // resetDefCity; an empty id never matches.
            if (!TextUtils.isEmpty(community.getId()) && TextUtils.equals(communityId, community.getId())) {
                holder.vTag.setVisibility(View.VISIBLE);
                holder.ivLoc.setImageResource(com.android.daoway.R.mipmap.img_address_loc_1);
                maxW += getStringWidth(holder.vTag) + DisplayUtil.dip2px(LocationActivity.this, 11);
            } else {
                holder.vTag.setVisibility(View.GONE);
                holder.ivLoc.setImageResource(com.android.daoway.R.mipmap.img_address_loc_0);
            }

            holder.tvName.setText(community.getName());
            holder.tvName.setMaxWidth(Util.getScreenWidth(LocationActivity.this) - DisplayUtil.dip2px(LocationActivity.this, 60) - maxW);

            if (TextUtils.isEmpty(community.getAddr())) {
                holder.tvDesc.setVisibility(View.GONE);
            } else {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(community.getAddr());
            }

            holder.itemLayout.setTag(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions inside the saved section return 1, 2 or 3; later positions are shifted by
            // the saved section's length so the nearby section counts from 0. Example: three saved
            // rows and no fold give maxPosition 4, so 0 is type 1, 1 to 3 are type 2, and 4
            // becomes nearby position 0, type 4.
            if (addressCityList != null && addressCityList.size() > 0) {
                if (position == 0) {
                    return 1;
                }
                final int maxPosition = addressCityList.size() + (showMoreAddressStatus == -1 ? 1 : 2);
                if (position < maxPosition) {
                    // The last slot of the saved section is the fold row when folding exists,
                    // otherwise the last saved address.
                    if (position == maxPosition - 1) {
                        if (showMoreAddressStatus == -1) { // 不存在折叠功能
                            return 2;
                        }
                        return 3;
                    }
                    return 2;
                } else {
                    position = position - maxPosition;
                }
            }

            if (addressCommunityList != null && addressCommunityList.size() > 0) {
                // Nearby position 0 is its header and 1..size are communities; anything beyond
                // falls to the default type.
                if (position <= addressCommunityList.size()) {
                    if (position == 0) {
                        return 4;
                    }
                    return 5;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Must agree with getItemViewType: each non-empty section adds its rows plus a header,
            // and the saved section one more for the fold row.
            int count = 0;
            if (addressCityList != null && addressCityList.size() != 0) {
                count += addressCityList.size() + (showMoreAddressStatus == -1 ? 1 : 2);
            }
            if (addressCommunityList != null && addressCommunityList.size() != 0) {
                count += addressCommunityList.size() + 1;
            }
            return count;
        }

        /**
         * Holder for the fallback type; onBindLocationViewHolder leaves it unchanged.
         */
        private class LocationViewHolder extends RecyclerView.ViewHolder {
            public LocationViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class TopViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTitle;
            private final TextView btnLoc;
            private final View ivLoc;

            public TopViewHolder(View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(com.android.daoway.R.id.location_communities_top_tv);
                btnLoc = itemView.findViewById(com.android.daoway.R.id.location_communities_top_btn_loc);
                ivLoc = itemView.findViewById(com.android.daoway.R.id.location_communities_top_iv_reloc);

                // The in-list relocate button goes to the activity's click handler, the same as
                // the floating one, and the title is made visible on creation.
                btnLoc.setOnClickListener(LocationActivity.this);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        private class AddressViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivLoc; // 地址是否是选择的地址
            private final TextView tvName, tvGender, tvPhone, tvDesc;
            private final View vTag, inScope, itemLayout;

            public AddressViewHolder(View itemView) {
                super(itemView);
                ivLoc = itemView.findViewById(com.android.daoway.R.id.location_community_iv_loc);

                tvName = itemView.findViewById(com.android.daoway.R.id.location_community_name);

                tvGender = itemView.findViewById(com.android.daoway.R.id.location_community_gender);
                tvPhone = itemView.findViewById(com.android.daoway.R.id.location_community_phone);

                tvDesc = itemView.findViewById(com.android.daoway.R.id.location_community_desc);

                inScope = itemView.findViewById(com.android.daoway.R.id.location_community_tag_inScope);
                vTag = itemView.findViewById(com.android.daoway.R.id.location_community_tag);

                itemLayout = itemView.findViewById(com.android.daoway.R.id.location_community_item_layout);
                // Fast double taps are dropped. The tagged index is read at click time; the row is
                // entered only if it has a city and a community id, and the server is told of the
                // change first.
                itemLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    Community community = addressCityList.get(position);
                    if (!TextUtils.isEmpty(community.getCity()) && !TextUtils.isEmpty(community.getCommunityId())) {
                        modifyUserCommunity(community.getCommunityId());
                        intoCommunity(community);
                    }
                });
            }
        }

        private class CommunityViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivLoc;
            private final TextView tvName, tvDesc;

            private final TextView tvUserNum; // 小区有多少个邻居用户
            private final TextView vTag;
            private final View itemLayout;

            public CommunityViewHolder(View itemView) {
                super(itemView);
                ivLoc = itemView.findViewById(com.android.daoway.R.id.location_community_iv_loc);
                tvName = itemView.findViewById(com.android.daoway.R.id.location_community_name);
                tvDesc = itemView.findViewById(com.android.daoway.R.id.location_community_desc);
                vTag = itemView.findViewById(com.android.daoway.R.id.location_community_tag);

                itemLayout = itemView.findViewById(com.android.daoway.R.id.location_community_layout);

                tvUserNum = itemView.findViewById(com.android.daoway.R.id.location_community_tv_user_num);

                // Rows hide their own bottom line, so only the item decoration draws dividers.
                itemView.findViewById(com.android.daoway.R.id.location_community_bottom_line).setVisibility(View.GONE);

                // Communities marked as from Baidu are resolved through the server first; others
                // are opened directly.
                itemLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    Community community = addressCommunityList.get(position);
                    final boolean isBaiduCommunity = community.isFromBaidu();
                    if (isBaiduCommunity) {
                        openMapCommunity(community);
                    } else {
                        intoCommunity(community);
                    }
                });
            }
        }

        private class MoreViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvCheck;

            public MoreViewHolder(View itemView) {
                super(itemView);
                tvCheck = itemView.findViewById(com.android.daoway.R.id.location_community_tv_checked);
                // Switches between the cut view (1) and the full view (2) by rebuilding the saved
                // list; after collapsing, the list scrolls to position 0 so the shortened section
                // is in view.
                tvCheck.setOnClickListener(v -> {
                    resetAddressList(showMoreAddressStatus == 1 ? 2 : 1);
                    refreshRecyclerView();

                    if (showMoreAddressStatus == 1) {
                        mRecyclerView.scrollToPosition(0);
                    }
                });
            }
        }
    }
}
