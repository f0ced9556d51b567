/*
 * Shows a membership benefits screen with a horizontal strip of five selectable items and a paging
 * card carousel that stay in step, plus a price label and a button that opens payment. The price
 * comes from the user manager's config, chosen by the membership tier passed in as "dwVip", and
 * falls back to 398 when the config has no price bean. Swiping the pager reports the card index
 * (page modulo PRIVILEGE_NUM) through onPageSelected into clickPosition, which the strip uses to
 * highlight its selected item. Tapping a strip item moves the pager to the matching card in its
 * current block of five, which in turn refreshes the strip.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.bean.Config;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;

import java.util.Locale;

public class MemberPrivilegeInfoActivity extends MyBaseActivity {

    /**
     * Number of benefit cards and strip items; the pager and the strip both reduce positions
     * modulo this value.
     */
    private static final int PRIVILEGE_NUM = 5;
    /**
     * Index, 0 to 4, of the highlighted strip item; it is set from onPageSelected and saved as
     * "index" on state save.
     */
    private int clickPosition;
    private MyPrivilegeListAdapter myPrivilegeListAdapter;
    private View btnMemberPay;
    private MyPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private RecyclerView mRecyclerView;
    /**
     * Membership tier key; null or empty means no tier, which picks the default price and the
     * first-time button label.
     */
    private String dwVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_privilege_info);
        // Saved state takes priority over the launching intent, so a recreated screen reopens on
        // the last viewed card rather than the one it was launched with.
        int index = 0;
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index", 0);
            dwVip = savedInstanceState.getString("dwVip");
        } else {
            index = getIntent().getIntExtra("index", 0);
            dwVip = getIntent().getStringExtra("dwVip");
        }

        findViewById(R.id.mpi_btn_back).setOnClickListener(this);
        btnMemberPay = findViewById(R.id.mpi_btn_open_member);
        btnMemberPay.setOnClickListener(this);
        TextView tvMemberBill = findViewById(R.id.mpi_tv_member_bill);
        TextView tvOpenMember = findViewById(R.id.mpi_tv_open_member);
        Config config = UserManager.getInstance(this).getConfig();
        // Without a config no price can be shown, so a config load is started and the screen
        // closes at once.
        if (config == null) {
            UserManager.getInstance(this).loadGeneralConfig(this);
            finish();
            return;
        }
        double totalMoney = 398;
        Config.VipPriceBean vipPriceBean = config.getVip_price();
        if (vipPriceBean != null) {
            // Tier keys other than the three listed, including null, use the VIP1 price.
            if (TextUtils.equals("CITY_VIP", dwVip)) {
                totalMoney = vipPriceBean.getCITY_VIP();
            } else if (TextUtils.equals("COUNTY_VIP", dwVip)) {
                totalMoney = vipPriceBean.getCOUNTY_VIP();
            } else if (TextUtils.equals("COMMUNITY_VIP", dwVip)) {
                totalMoney = vipPriceBean.getCOMMUNITY_VIP();
            } else {
                totalMoney = vipPriceBean.getVIP1();
            }
        }
        String strTotalMoney = Util.getDecimalFormat().format(totalMoney);
        tvMemberBill.setText(String.format(Locale.CHINA, "¥%s元/年", strTotalMoney));
        // An empty tier gets the first-time open label and any tier gets the renew label.
        if (TextUtils.isEmpty(dwVip)) {
            tvOpenMember.setText("立即开通");
        } else {
            tvOpenMember.setText("立即续费");
        }
        // Each vertical gradient spans from the top of the text down to its text size, so one full
        // color sweep covers one line of glyphs.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, tvMemberBill.getPaint().getTextSize(), 0xffa44a3b, 0xff74291b, Shader.TileMode.CLAMP);
        tvMemberBill.getPaint().setShader(mLinearGradient);
        LinearGradient mLinearGradient0 = new LinearGradient(0, 0, 0, tvOpenMember.getPaint().getTextSize(), 0xfff8d6ad, 0xffe0a672, Shader.TileMode.CLAMP);
        tvOpenMember.getPaint().setShader(mLinearGradient0);

        // The strip must exist before the pager, since setting the pager's current item can call
        // refreshRecyclerViewAdapter, which uses both the strip adapter and the strip view.
        initRecyclerView(index);
        initViewPager(index);
    }

    /**
     * Adds padding on tall screens so the cards do not stretch; for 1080x2160, hw is 2.0 so t is
     * 3, giving 45dp top, 20dp sides and 75dp (20*1.25*3) bottom.
     */
    private void setViewPagerHeight() {
        int screenWidth = Util.getScreenWidth(this);
        int screenHeight = Util.getScreenHeight(this);
        float hw = (float) screenHeight / screenWidth;
        // Screens with a height-to-width ratio up to 1.86 keep the layout's own padding.
        if (hw <= 1.86)
            return;
        int t;
        if (hw <= 1.90f)
            t = 2;
        else if (hw <= 2.0f)
            t = 3;
        else
            t = 4;

        int dW = DisplayUtil.dip2px(this, 15);
        int lrp = DisplayUtil.dip2px(this, 20);
        mViewPager.setPadding(lrp, dW * t, lrp, (int) (lrp * 1.25 * t));
    }

    private void initRecyclerView(int index) {
        mRecyclerView = findViewById(R.id.mpi_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myPrivilegeListAdapter = new MyPrivilegeListAdapter();
        mRecyclerView.setAdapter(myPrivilegeListAdapter);
        mRecyclerView.scrollToPosition(index);
    }

    /**
     * Stores the new selection before notifying, since onBindViewHolder compares each position
     * against clickPosition.
     */
    private void refreshRecyclerViewAdapter(int clickPosition) {
        this.clickPosition = clickPosition;
        myPrivilegeListAdapter.notifyDataSetChanged();
        mRecyclerView.smoothScrollToPosition(MemberPrivilegeInfoActivity.this.clickPosition);
    }

    private void initViewPager(int index) {
        mViewPager = findViewById(R.id.mpi_viewpager);
        // Keeps three pages on each side alive, so nearby cards are not inflated again on every
        // swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private float minScale = 0.91f;
            private float minAlpha = 0.5f;

            @Override
            public void transformPage(@NonNull View view, float position) {
                float alpha = minAlpha;
                float scale = minScale;
                // For a page moving right, position 0.5 gives alpha 0.5*0.5+1-0.5 = 0.75 and scale
                // 0.91*0.5+0.5 = 0.955; at 1 both reach their minimums.
                if (0 <= position && position <= 1) {
                    alpha = minAlpha * position + 1 - position;
                    scale = minScale * position + 1 - position;
                } else if (-1 <= position && position < 0) {
                    alpha = 1 + position - minAlpha * position;
                    scale = 1 + position - minScale * position;
                }
                // Pages more than one step away keep the minimum alpha and scale set above.
                view.setAlpha(alpha);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Padding is applied before the adapter is set, so the first pages are laid out with it.
        setViewPagerHeight();
        mPagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        // start in the middle of the looping pager, aligned to a multiple of PRIVILEGE_NUM
        mViewPager.setCurrentItem(16380 + index, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // clickPosition holds the card index, 0 to 4, and onCreate adds it back to the pager's
        // start page.
        outState.putInt("index", clickPosition);
        outState.putString("dwVip", dwVip);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String currentActivityName() {
        return "MemberPrivilegeInfoActivity";
    }

    @Override
    protected void myOnClick(View v) {
        // The parent class calls this method for clicks on views that use this activity as their
        // listener.
        int id = v.getId();
        if (id == R.id.mpi_btn_back) {
            finish();
        } else if (id == R.id.mpi_btn_open_member) {
            Config config = UserManager.getInstance(MemberPrivilegeInfoActivity.this).getConfig();
            // Unlike onCreate, a missing config here only starts a reload and leaves the screen
            // open, so the user can tap again.
            if (config == null) {
                UserManager.getInstance(MemberPrivilegeInfoActivity.this).loadGeneralConfig(MemberPrivilegeInfoActivity.this);
                return;
            }
            // Same tier-to-price choice as onCreate, made again here because the config may have
            // changed since the screen opened.
            double totalMoney = 398;
            Config.VipPriceBean vipPriceBean = config.getVip_price();
            if (vipPriceBean != null) {
                if (TextUtils.equals("CITY_VIP", dwVip)) {
                    totalMoney = vipPriceBean.getCITY_VIP();
                } else if (TextUtils.equals("COUNTY_VIP", dwVip)) {
                    totalMoney = vipPriceBean.getCOUNTY_VIP();
                } else if (TextUtils.equals("COMMUNITY_VIP", dwVip)) {
                    totalMoney = vipPriceBean.getCOMMUNITY_VIP();
                } else {
                    totalMoney = vipPriceBean.getVIP1();
                }
            }
            Intent intent = new Intent(MemberPrivilegeInfoActivity.this, MemberPaymentActivity.class);
            intent.putExtra("totalMoney", totalMoney);
            intent.putExtra("dwVip", dwVip);
            // Request code 100 is matched in onActivityResult to pass a successful payment back
            // up.
            startActivityForResult(intent, 100);
        }

    }

    /**
     * Strip adapter with a fixed item count; its items differ only in their tag and in their
     * alpha, which marks the selection.
     */
    private class MyPrivilegeListAdapter extends RecyclerView.Adapter<MyPrivilegeListAdapter.ViewHolder> {

        private int ivWidth;

        private MyPrivilegeListAdapter() {
            // Fixed 105dp width for every strip item, converted to pixels once per adapter.
            ivWidth = DisplayUtil.dip2px(MemberPrivilegeInfoActivity.this, 105);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(new ImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The tag holds the adapter position, which the click listener reads as the target
            // card index.
            holder.iv.setTag(position);
            boolean sel = position == MemberPrivilegeInfoActivity.this.clickPosition;
            // Only the item equal to clickPosition is fully opaque; all others are half
            // transparent.
            holder.iv.setAlpha(sel ? 1.0f : 0.5f);
        }

        @Override
        public int getItemCount() {
            return PRIVILEGE_NUM;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView iv;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv = (ImageView) itemView;
                // Height fills the strip while width is fixed, so items line up in a row of equal
                // width.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = ivWidth;
                iv.setLayoutParams(layoutParams);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setOnClickListener(v -> {
                    // Rapid repeat taps are dropped so the pager does not get several scroll
                    // requests at once.
                    if (Util.isFastDoubleClick())
                        return;
                    final int index = (int) v.getTag();
                    // The page change is posted to the main looper so it runs after the current
                    // touch event has been handled.
                    new Handler().post(() -> {
                        final int cur = mViewPager.getCurrentItem();
                        // Moves within the current block of five; for cur 16383, t is 3, and
                        // tapping index 1 goes to 16381, just two pages back.
                        int t = cur % PRIVILEGE_NUM;
                        mViewPager.setCurrentItem(cur - t + index, true);
                    });
                });
            }
        }
    }

    /**
     * Pager adapter that gives a large fixed page count so that, started near the middle, swiping
     * feels endless in both directions.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 32767;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the page to its card, for example page 16383 shows card 3; every page builds a
            // new card view, and no views are reused.
            position %= PRIVILEGE_NUM;
            View cardView = View.inflate(MemberPrivilegeInfoActivity.this, R.layout.layout_privilege_info_card_view, null);
            showFragmentItemView(cardView, position);
            // The view is added to the container and also returned as the page key, which
            // isViewFromObject matches by identity.
            container.addView(cardView);
            return cardView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every page as gone whenever the adapter
            // reports a data change, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }

    private void showFragmentItemView(View cardView, int position) {
        TextView tvTitle = cardView.findViewById(R.id.item_privilege_tv_title);
        TextView tvDesc_1 = cardView.findViewById(R.id.item_privilege_tv_desc_1);
        TextView tvDesc_2 = cardView.findViewById(R.id.item_privilege_tv_desc_2);
        TextView tvDesc_3 = cardView.findViewById(R.id.item_privilege_tv_desc_3);
        TextView tvDesc_4 = cardView.findViewById(R.id.item_privilege_tv_desc_4);
        // Each case sets the title and up to four description lines and sets the rest to empty
        // text.
        switch (position) {
            case 0:
                tvTitle.setText("400元无门槛券");
                tvDesc_1.setText("·开通星途VIP即可获得20张为期1年的20元无门槛代金券；");
                tvDesc_2.setText("·此券可在平台所有品类服务支付时使用，每个订单限用一张；");
                tvDesc_3.setText("·部分商家（包括但不限于：顺丰速运）不享受本券优惠，以实际结算为准；");
                tvDesc_4.setText("·订单加钟/补差价时不可使用本券。");
                break;
            case 1:
                tvTitle.setText("VIP专享价");
                tvDesc_1.setText("·全场VIP专享服务享受VIP专享价，折扣区间6-9折，可叠加代金券、满减、首减优惠。");
                tvDesc_2.setText("");
                tvDesc_3.setText("");
                tvDesc_4.setText("");
                break;
            case 2:
                tvTitle.setText("分享返利");
                tvDesc_1.setText("·星途VIP用户可通过星途APP、星途微信小程序分享服务或店铺给好友，待好友下单且服务完成后，可获好友支付金额的3%作为分享返利；");
                tvDesc_2.setText("·分享返利在“星途APP”-“我的”-“收入”中查看，可提现至钱包，在支付时直接使用，也可累计满100元后提现至银行卡或支付宝。");
                tvDesc_3.setText("");
                tvDesc_4.setText("");
                break;
            case 3:
                tvTitle.setText("邀请奖励");
                tvDesc_1.setText("·权益期内邀请好友开通星途VIP，即可获得100元/人的邀请奖励；");
                tvDesc_2.setText("·权益期内若邀请的好友再次续费，仍可获得100元/人的邀请奖励；");
                tvDesc_3.setText("·邀请奖励在“星途APP”-“我的”-“收入”中查看，可提现至钱包，在支付时直接使用，也可累计满100元后提现至银行卡或支付宝。");
                tvDesc_4.setText("");
                break;
            case 4:
                tvTitle.setText("权益共享");
                tvDesc_1.setText("·权益期内可分享给3名好友“星途VIP权益体验卡”，好友点击分享链接领取后立即激活；");
                tvDesc_2.setText("·好友30天体验期内，订购服务时可享受VIP专享服务优惠，此优惠可叠加代金券、满减、首减优惠使用。");
                tvDesc_3.setText("");
                tvDesc_4.setText("");
                break;
            default:
                tvTitle.setText("更多权益");
                tvDesc_1.setText("·敬请期待");
                tvDesc_2.setText("");
                tvDesc_3.setText("");
                tvDesc_4.setText("");
                break;
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The only place clickPosition changes after onCreate, so the strip highlight always
            // follows the page that is selected.
            MemberPrivilegeInfoActivity.this.refreshRecyclerViewAdapter(position % PRIVILEGE_NUM);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from the payment screen is passed on to this screen's caller, and this screen
        // closes with it.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

}
