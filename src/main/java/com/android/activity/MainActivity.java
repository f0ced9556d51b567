package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.activity.dialog.CategoryFloatDialog;
import com.android.activity.fragment.AppointTechnicianFragment;
import com.android.activity.fragment.CategoryFragment;
import com.android.activity.fragment.HomeFragment;
import com.android.activity.fragment.MeFragment;
import com.android.activity.fragment.OrdersFragment;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityMainBinding;
import com.android.data.DB;
import com.easemob.chatuidemo.EaseUI;
import com.hyphenate.chat.EMClient;

/**
 * The main screen: a bottom bar of five tabs (0 home, 1 categories, 2 technicians near by,
 * 3 orders, 4 me) over the page of the tab chosen. Other screens switch its tab through the
 * broadcasts it registers and through the methods below.
 */
public class MainActivity extends MyBaseActivity {

    public static final String ACTION_CHANGE_ACTIVITY = "com.android.daoway.broadcast.change_activity";
    public static final String ACTION_CHANGE_MAP_FRAGMENT = "com.android.daoway.broadcast.change_map_fragment";
    public static final String ACTION_MAIN_RELOAD_DATA = "com.android.daoway.broadcast.main_reload_data";
    public static final String ACTION_START_ACTIVITY = "com.android.daoway.broadcast.start_activity";
    public static final String ACTION_REFRESH_DAY_NIGHT_MODE = "com.android.daoway.broadcast.REFRESH_DAY_NIGHT_MODE";
    public static final String ACTION_REFRESH_COMMUNITY_DATA = "REFRESH_COMMUNITY_DATA";

    private static final String[] TAB_TAGS = {"home", "category", "appoint", "orders", "me"};

    private ActivityMainBinding mBinding;
    private View[] mTabButtons;
    private int clickItem = -1;

    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private AppointTechnicianFragment appointTechnicianFragment;
    private OrdersFragment ordersFragment;
    private MeFragment meFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated screen (a new day/night mode) makes its tab pages anew, as on the first start:
        // pages restored by the fragment manager would be shown by selectTab before their views
        // exist, and the page fields below would not point at them.
        super.onCreate(null);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mTabButtons = new View[]{mBinding.mainBtn1, mBinding.mainBtn2, mBinding.mainBtn3, mBinding.mainBtn4, mBinding.mainBtn5};
        for (View v : mTabButtons) {
            v.setOnClickListener(this);
        }
        selectTab(0);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CHANGE_ACTIVITY);
        filter.addAction(ACTION_CHANGE_MAP_FRAGMENT);
        filter.addAction(ACTION_MAIN_RELOAD_DATA);
        filter.addAction(ACTION_START_ACTIVITY);
        filter.addAction(ACTION_REFRESH_DAY_NIGHT_MODE);
        filter.addAction(ACTION_REFRESH_COMMUNITY_DATA);
        filter.addAction(EaseUI.NEW_CHAT_MASSAGE);
        myRegisterReceiver(this, mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "MainActivity";
    }

    @Override
    protected void myOnClick(View v) {
        if (v == mTabButtons[1] && clickItem == 1) {
            // The categories tab tapped again opens the floating category picker.
            new CategoryFloatDialog(this, new CategoryFloatDialog.MyCategoryFloatClickListener() {
                @Override
                public void onSearch() {
                    startActivity(new Intent(MainActivity.this, SearchActivity.class));
                }

                @Override
                public void onClickTag(String categoryId, String tag) {
                    Intent intent = new Intent(MainActivity.this, CategoryDetailsActivity.class);
                    intent.putExtra("category_id", categoryId);
                    intent.putExtra("sub_name", tag);
                    startActivity(intent);
                }
            }).show();
            return;
        }
        for (int i = 0; i < mTabButtons.length; i++) {
            if (v == mTabButtons[i]) {
                selectTab(i);
                return;
            }
        }
    }

    /** The tab shown now: 0 home ... 4 me. */
    public int getClickItem() {
        return clickItem;
    }

    /** Shows tab index, making its page on first use. */
    private void selectTab(int index) {
        if (index == clickItem) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (f == null) {
                    f = newTabFragment(i);
                    ft.add(mBinding.mainLayoutContent.getId(), f, TAB_TAGS[i]);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
            mTabButtons[i].setSelected(i == index);
        }
        clickItem = index;
        ft.commitNowAllowingStateLoss();
        refreshAppointIcon();
    }

    /** Icon pairs (unselected, selected) of the appoint tab, in SetMainAppointIconActivity's order. */
    private static final int[][] APPOINT_ICONS = {
            {R.mipmap.btn_main_3_1_0, R.mipmap.btn_main_3_1_1}, {R.mipmap.btn_main_3_2_0, R.mipmap.btn_main_3_2_1},
            {R.mipmap.btn_main_3_3_0, R.mipmap.btn_main_3_3_1}, {R.mipmap.btn_main_3_4_0, R.mipmap.btn_main_3_4_1}};

    /** Draws the appoint tab with the icon pair picked in the settings. */
    private void refreshAppointIcon() {
        int pair = DB.getAppointIconSelectedIndex(this);
        int[] icons = APPOINT_ICONS[pair >= 0 && pair < APPOINT_ICONS.length ? pair : 0];
        mBinding.mainBtn3Iv.setImageResource(icons[clickItem == 2 ? 1 : 0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pick may have changed in the settings meanwhile.
        refreshAppointIcon();
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return homeFragment = new HomeFragment();
            case 1:
                return categoryFragment = new CategoryFragment();
            case 2:
                return appointTechnicianFragment = new AppointTechnicianFragment();
            case 3:
                return ordersFragment = new OrdersFragment();
            default:
                return meFragment = new MeFragment();
        }
    }

    public void switchToHomeTab() {
        selectTab(0);
    }

    /** Light (dark text) or dark status bar, as the page in front asks. */
    public void setStatusbar(boolean isLightStatus) {
        setStatusbarStatus(isLightStatus);
    }

    /** Unread chat messages of the logged-in user. */
    public int getUnreadMsgCount() {
        if (UserManager.getInstance(this).getUser() == null) {
            return 0;
        }
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /** Switches to the orders tab and to the list of that state. */
    public void orderFragmentCheckTab(OrderManager.OrderState state) {
        selectTab(3);
        ordersFragment.checkTab(state);
    }

    /** Switches to the categories tab and opens the category of the intent's categoryId. */
    public void openCategoryService(Intent intent) {
        selectTab(1);
        categoryFragment.openServiceCategory(intent.getStringExtra("categoryId"));
    }

    /** Switches to the technicians tab, as a map or a list, for a category. */
    public void openFragmentMap(boolean isList, String cateId, String sortBy, String orderEntry) {
        selectTab(2);
        appointTechnicianFragment.changeMap(isList, cateId, sortBy, orderEntry);
    }

    public void refreshCartGoodsCount() {
        if (homeFragment != null) {
            homeFragment.refreshCartGoodsCount();
        }
        if (ordersFragment != null) {
            ordersFragment.refreshCartGoodsCount();
        }
    }

    @Override
    public void goToPlayShop() {
        super.goToPlayShop();
    }

    /** Opens the page for joining as a technician. */
    public void goToPlayTech() {
        Intent intent = new Intent(this, BannerWebviewActivity.class);
        intent.putExtra("url", "https://www.myapp.example/activity/joinTech/index.html");
        startActivity(intent);
    }

    /** Tells a logged-in user who has new coupons about them, with the way to the list. */
    public void loadUserCouponsDialog() {
        User user = UserManager.getInstance(this).getUser();
        if (user == null || !user.isHasNewCoupon() || isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MyCouponsActivity.class));
    }

    private void showUnreadMsg() {
        int count = getUnreadMsgCount();
        if (homeFragment != null) homeFragment.showUnreadMsg(count);
        if (categoryFragment != null) categoryFragment.showUnreadMsg(count);
        if (appointTechnicianFragment != null) appointTechnicianFragment.showUnreadMsg(count);
        if (ordersFragment != null) ordersFragment.showUnreadMsg(count);
        if (meFragment != null) meFragment.showUnreadMsg(count);
    }

    private void reloadData() {
        if (homeFragment != null) homeFragment.onRefreshView();
        if (categoryFragment != null) categoryFragment.onRefreshView();
        if (ordersFragment != null) ordersFragment.onRefreshView();
        if (meFragment != null) meFragment.onRefreshView();
        showUnreadMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens started with MainActivity.startActivityForResult answer here; the pages that
        // asked read the same codes.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        if ((requestCode == 300 && resultCode == 200) || (requestCode == 777 && resultCode == RESULT_OK)) {
            // The profile changed, or the user logged out in the settings.
            reloadData();
            if (meFragment != null) meFragment.reloadUserInfo();
        }
    }

    private static final OrderManager.OrderState[] ORDER_TABS = {OrderManager.OrderState.ALL,
            OrderManager.OrderState.PENDING_PAY, OrderManager.OrderState.IN_PROGRESS,
            OrderManager.OrderState.IN_CHECKE, OrderManager.OrderState.PENDING_COMMENT};

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (ACTION_CHANGE_ACTIVITY.equals(action)) {
                    int id = intent.getIntExtra("changeActivityId", 0);
                    if (id == 3) {
                        int sub = intent.getIntExtra("changeActivitySubId", 0);
                        orderFragmentCheckTab(ORDER_TABS[Math.max(0, Math.min(sub, ORDER_TABS.length - 1))]);
                    } else {
                        selectTab(Math.max(0, Math.min(id, TAB_TAGS.length - 1)));
                    }
                } else if (ACTION_CHANGE_MAP_FRAGMENT.equals(action)) {
                    openFragmentMap(intent.getBooleanExtra("isList", false), intent.getStringExtra("cateId"),
                            intent.getStringExtra("sortBy"), null);
                } else if (ACTION_MAIN_RELOAD_DATA.equals(action)) {
                    reloadData();
                } else if (ACTION_START_ACTIVITY.equals(action)) {
                    String uri = intent.getStringExtra("scheme_uri");
                    if (!TextUtils.isEmpty(uri)) {
                        new MyUriParseUtil(MainActivity.this).parserUri(uri);
                    }
                } else if (ACTION_REFRESH_DAY_NIGHT_MODE.equals(action)) {
                    recreate();
                } else if (ACTION_REFRESH_COMMUNITY_DATA.equals(action)) {
                    if (homeFragment != null) homeFragment.refreshCommunityInfo();
                } else if (EaseUI.NEW_CHAT_MASSAGE.equals(action)) {
                    showUnreadMsg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
