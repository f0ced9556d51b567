/*
 * Lists service providers for a chosen service, each showing one technician, and lets the user
 * pick a provider and optionally assign that technician, returning the choice to the caller. The
 * rows come from one of two places: a server request built from the "requestParams" extra, or the
 * list saved on the application object by an earlier confirm. serviceList and selectedPosition are
 * shared by the adapter's binds and by myOnClick, which finds the tapped row through the index
 * stored as each view's tag. Small changes rebind a row with "switch" or "rechange" payloads. On
 * confirm the list is stored on the application object and the selected index is returned.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.ServiceShopTechInfoDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivitySelectServiceShopBinding;
import com.android.daoway.databinding.ItemSelectShopLayoutBinding;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择服务商
 */
public class SelectServiceShopActivity extends MyBaseActivity {

    /**
     * View binding inflated in onCreate; the activity's view lookups, title and confirm button
     * text all go through it.
     */
    private ActivitySelectServiceShopBinding mBinding;

    /**
     * Created by refreshRecyclerView on the first load and null before that, which is why the
     * click branches check it before notifying.
     */
    private MyAdapter mAdapter;
    /**
     * Rows of the list, indexed the same way as the positions onBindViewHolder receives. Null
     * until a load fills it. On the network path it stays null when the response has no data
     * array, and getItemCount then reports zero.
     */
    private ArrayList<SelectShop> serviceList;
    /**
     * Index into serviceList of the chosen shop. It starts from the "position" extra, is reset to
     * 0 or to a matched row by a network load, and is returned as the result on confirm. Bind code
     * compares each row with it to choose the selected style.
     */
    private int selectedPosition;

    // 加载服务商列表的请求参数
    private String requestParams;

    /**
     * Reads the extras before the list is loaded. A non-empty requestParams makes loadServiceList
     * fetch from the server; otherwise the saved list is reused. loadServiceList runs last, so the
     * layout manager is already set when it scrolls to the chosen row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivitySelectServiceShopBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Defaults to 0, the first shop, when the caller passes no position.
        selectedPosition = getIntent().getIntExtra("position", 0);
        requestParams = getIntent().getStringExtra("requestParams");
        String city = getIntent().getStringExtra("city");

        mBinding.selectShopBack.setOnClickListener(this);
        mBinding.selectShopBtnSave.setOnClickListener(this);

        mBinding.selectShopRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are switched off because the whole list arrives in one
        // load.
        mBinding.selectShopRecyclerview.setPullRefreshEnabled(false);
        mBinding.selectShopRecyclerview.setLoadingMoreEnabled(false);

        // The layout's title is kept unless a city is supplied, in which case the city is appended
        // after a middle dot.
        if (!MyTextUtil.isEmptyString(city)) {
            mBinding.selectShopTvTitle.setText(String.format("选择服务商·%s", city));
        }

        loadServiceList();
    }

    /**
     * Creates and attaches the adapter on the first call and only notifies it on later calls, so
     * it can be called after every data change. It then toggles the empty-state layout.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mBinding.selectShopRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // getItemCount is 0 while serviceList is null, so an empty response shows noDataLayout.
        mBinding.noDataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 刷新确定选择样式
     */
    private void refreshConfirmViewStatus() {
        // Returns early while no list is loaded, or when selectedPosition points past the end (for
        // example position 3 with two rows), leaving the button text unchanged.
        if (serviceList == null || serviceList.size() <= selectedPosition) return;

        SelectShop item = serviceList.get(selectedPosition);
        String shopName = item.getTitle();
        // If getSelectedTechnician returns a technician, the label shows shop and technician, e.g.
        // A and B give 确定选择(A·B); otherwise it shows only 确定选择(A).
        Technician technician = item.getSelectedTechnician();
        if (technician != null) { // 已选服务商和技师
            mBinding.selectShopBtnSave.setText(String.format("确定选择(%s·%s)", shopName, technician.getName()));
        } else { // 已选服务商，未选技师
            mBinding.selectShopBtnSave.setText(String.format("确定选择(%s)", shopName));
        }
    }

    /**
     * One click handler serves the back and save buttons and the seven row views registered in
     * ViewHolder. Each row view carries its serviceList index as a tag set in onBindViewHolder,
     * and each branch reads that tag to find its SelectShop.
     */
    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.select_shop_back) {
            finish();
        } else if (id == R.id.ss_tv_title) { // 服务商名称
            // The tag holds the serviceList index; tapping the title opens that shop's detail
            // screen through loadServiceInfo.
            int position = (int) v.getTag();
            SelectShop item = serviceList.get(position);
            String shopId = item.getId();
            loadServiceInfo(shopId);

        } else if (id == R.id.ss_tech_iv_photo) { // 技师头像
            // Any failure while building or showing the technician dialog is swallowed, so the tap
            // only does nothing.
            try {
                int position = (int) v.getTag();
                SelectShop item = serviceList.get(position);
                Technician technician = item.getDisplayedTechnician();
                // 弹窗展示技师详细信息
                new ServiceShopTechInfoDialog(this, technician).show();
            } catch (Exception e) {
                // 弹窗失败时忽略
            }


        } else if (id == R.id.ss_item_layout) { // 服务商展示栏
            // 选中状态改变
            int position = (int) v.getTag();
            // Tapping the row of the shop that is already selected changes nothing.
            if (selectedPosition != position) { // 选中服务商改变
                int oldSelectedPosition = selectedPosition;
                selectedPosition = position;

                SelectShop item = serviceList.get(position);
                // Choosing a shop by its row clears the flag on that shop's displayed technician,
                // so the shop is picked without a technician until the user assigns one.
                Technician technician = item.getDisplayedTechnician();
                if (technician != null) {
                    // 清空技师选中状态
                    technician.setSelected(false);
                }

                // 刷新选中状态
                if (mAdapter != null) {
                    // Notifications use the list index plus one, as do the view-holder lookup and
                    // the scroll further down, because the RecyclerView's positions run one ahead
                    // of serviceList indexes. The old and new rows are rebound in full to swap the
                    // selected style.
                    mAdapter.notifyItemChanged(oldSelectedPosition + 1);
                    mAdapter.notifyItemChanged(selectedPosition + 1);
                }
                // 刷新确定选择状态
                refreshConfirmViewStatus();
            }

        } else if (id == R.id.ss_tech_tv_switch) { // 技师收起/展开
            int position = (int) v.getTag();
            // 改变技师展示状态
            SelectShop item = serviceList.get(position);
            Technician technician = item.getDisplayedTechnician();
            if (technician != null) {
                // Toggles the expanded state. The "switch" payload rebinds only the technician
                // header, details and selection style, not the whole row.
                technician.setSwitched(!technician.isSwitched());
                // 刷新技师切换状态
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position + 1, "switch");
                }
            }

        } else if (id == R.id.ss_tech_btn_rechange) { // 技师换一换
            int position = (int) v.getTag();
            // 换一换动画
            startPlayRechangeAnim(position);

            // 改变技师展示
            SelectShop item = serviceList.get(position);
            // Moves this shop to its next technician. The "rechange" payload rebinds only the
            // technician details; the expanded state and selection style stay as they were. The
            // confirm label is refreshed after this because the chosen shop's technician may have
            // changed.
            item.setTechDisplayedIndexNext();
            // 刷新技师展示
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position + 1, "rechange");
            }
            // 刷新确定选择状态
            refreshConfirmViewStatus();

        } else if (id == R.id.ss_tech_btn_slelcted || id == R.id.ss_tech_info_layout) { // 指定技师
            int position = (int) v.getTag();
            SelectShop item = serviceList.get(position);
            Technician technician = item.getDisplayedTechnician();
            if (technician != null) {
                // Assigning a technician on a different shop selects that shop and marks the
                // technician in one step, and both rows rebind fully.
                if (selectedPosition != position) { // 选中服务商改变
                    int oldSelectedPosition = selectedPosition;
                    selectedPosition = position;
                    // 指定新的技师
                    technician.setSelected(true);
                    // 刷新选中状态
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(oldSelectedPosition + 1);
                        mAdapter.notifyItemChanged(position + 1);
                    }

                } else { // 取消/恢复指定技师
                    // On the already-selected shop the tap toggles the assignment. The rebind uses
                    // "switch" so that the collapsed header's 已指定 text follows the change as well.
                    technician.setSelected(!technician.isSelected());
                    // 刷新指定状态
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(position + 1, "switch");
                    }
                }
            }
            // 刷新确定选择状态
            refreshConfirmViewStatus();

        } else if (id == R.id.select_shop_btn_save) {
            try {
                // 未选中的服务商，技师展示位置重置为第一位
                for (int i = 0; i < serviceList.size(); i++) {
                    // Every shop except the selected one falls back to its first technician. A
                    // later visit that reloads this list from the application object then shows
                    // them from the start, while the chosen shop keeps the technician on display.
                    if (i != selectedPosition) {
                        serviceList.get(i).setTechDisplayedIndex(0);
                    }
                }

                // Stores the list on the application object; opening this screen again without
                // requestParams reads it back in loadServiceList.
                DaowayApplication.getInstance().setSelectShopList(serviceList);

                // 返回选中位置
                Intent intent = new Intent();
                // The caller receives the chosen serviceList index under "position".
                intent.putExtra("position", selectedPosition);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                // Any exception leaves the screen open with no result set.
                e.printStackTrace();
            }
        }
    }

    /**
     * 换一位技师 动画
     */
    private void startPlayRechangeAnim(int position) {
        // Spins the given row's rechange icon one full turn around its centre in 600 ms.
        try {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(600);
            // setFillAfter keeps the end state, which after 360 degrees is the same angle as the
            // start.
            rotateAnimation.setFillAfter(true);

            // findViewHolderForAdapterPosition returns null for a row that is not currently laid
            // out, in which case no animation plays.
            SelectServiceShopActivity.MyAdapter.ViewHolder holder = (SelectServiceShopActivity.MyAdapter.ViewHolder) mBinding.selectShopRecyclerview
                    .findViewHolderForAdapterPosition(position + 1);
            if (holder != null) {
                holder.itemBinding.ssTechIvRechange.startAnimation(rotateAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 服务商列表
    private class MyAdapter extends RecyclerView.Adapter<SelectServiceShopActivity.MyAdapter.ViewHolder> {

        /**
         * Inflates one row per holder. The ViewHolder constructor attaches the click listener, so
         * binds only need to refresh the tags.
         */
        @Override
        public SelectServiceShopActivity.MyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            ItemSelectShopLayoutBinding itemBinding = ItemSelectShopLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new SelectServiceShopActivity.MyAdapter.ViewHolder(itemBinding);
        }

        /**
         * Partial binds: an empty payload list falls through to the full bind. Otherwise each
         * string payload runs its matching partial refresh, and any other payload is ignored.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // 局部刷新数据
            if (payloads.isEmpty()) {
                // With empty payloads, the base implementation calls the two-argument
                // onBindViewHolder below.
                super.onBindViewHolder(holder, position, payloads);
            } else {
                for (Object object : payloads) {
                    if (object instanceof String) {
                        String action = (String) object;
                        // "switch" redoes the header text, the details and the selection style
                        // together, because the collapsed header reads 已指定 only for an assigned
                        // technician.
                        if (TextUtils.equals(action, "switch")) { // 技师收起/展开
                            SelectShop item = serviceList.get(position);
                            Technician technician = item.getDisplayedTechnician();
                            if (technician != null) {
                                refreshTechSwitchStatus(holder, technician, position);
                                // 变更技师信息
                                setTechInfo(holder, technician);
                                // 刷新技师选中状态
                                refreshTechSelectStatus(holder, technician, position);
                            }
                        } else if (TextUtils.equals(action, "rechange")) { // 换一换
                            // "rechange" refreshes only the photo and details of the newly
                            // displayed technician.
                            SelectShop item = serviceList.get(position);
                            Technician technician = item.getDisplayedTechnician();
                            if (technician != null) {
                                // 变更技师信息
                                setTechInfo(holder, technician);
                            }
                        } else if (TextUtils.equals(action, "selected")) { // 指定技师
                            SelectShop item = serviceList.get(position);
                            Technician technician = item.getDisplayedTechnician();
                            if (technician != null) {
                                // 刷新技师选中状态
                                refreshTechSelectStatus(holder, technician, position);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Full bind of one row, in this order: tags, selection style, shop facts, then the
         * technician block. The technician block is hidden when the shop has no displayed
         * technician.
         */
        @Override
        public void onBindViewHolder(SelectServiceShopActivity.MyAdapter.ViewHolder viewHolder, int position) {
            SelectShop item = serviceList.get(position);
            // Only the last row shows the bottom divider.
            viewHolder.itemBinding.ssBottomLine.setVisibility(position == serviceList.size() - 1 ? View.VISIBLE : View.GONE);

            // 传递position参数
            viewHolder.itemBinding.ssTechIvPhoto.setTag(position);
            // Holders are recycled, so every clickable view gets this row's index again on each
            // full bind; myOnClick relies on these tags.
            viewHolder.itemBinding.ssTvTitle.setTag(position);
            viewHolder.itemBinding.ssItemLayout.setTag(position);
            viewHolder.itemBinding.ssTechTvSwitch.setTag(position);
            viewHolder.itemBinding.ssTechBtnRechange.setTag(position);
            viewHolder.itemBinding.ssTechInfoLayout.setTag(position);
            viewHolder.itemBinding.ssTechBtnSlelcted.setTag(position);

            // The selected row gets the tick, a highlighted background and the highlighted
            // location icon; all other rows get the plain variants.
            if (selectedPosition == position) {
                viewHolder.itemBinding.ssItemGou.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssItemLayout.setBackgroundResource(R.color
                        .view_bg_tech_selected_item);
                viewHolder.itemBinding.ssTechIvDistanceLoc.setImageResource(R.mipmap
                        .img_select_shop_tech_address_loc_1);
            } else {
                viewHolder.itemBinding.ssItemGou.setVisibility(View.GONE);
                viewHolder.itemBinding.ssItemLayout.setBackgroundResource(R.color
                        .view_bg_2);
                viewHolder.itemBinding.ssTechIvDistanceLoc.setImageResource(R.mipmap
                        .img_select_shop_tech_address_loc_0);
            }

            // 服务商图片
            MyImageLoader.getInstance().loadRoundImageE(SelectServiceShopActivity.this,
                    item.getMainImgUrl(), R.mipmap.img_pic_default, 5, viewHolder.itemBinding.ssIvPic);
            // 服务商名称
            viewHolder.itemBinding.ssTvTitle.setText(item.getTitle());

            // 评分分数
            double score = item.getServiceScore();
            // The score is formatted with the pattern #0.0, one decimal digit, followed by 星. The
            // label is shown for every row, including a score of 0.
            viewHolder.itemBinding.ssTvStar.setText(String.format("%s星",
                    Util.getDecimalFormat("#0.0").format(score)));
            viewHolder.itemBinding.ssTvStar.setVisibility(View.VISIBLE);

            // 服务商本地订单量
            String serviceNum = item.getOrderTakingCountView();
            // An empty count hides the label. "单" is appended only when the value has no "+", so
            // "120" reads 本地服务120单 and "1000+" reads 本地服务1000+.
            if (!MyTextUtil.isEmptyString(serviceNum)) { // 本地服务订单量
                viewHolder.itemBinding.ssTvServiceNum.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTvServiceNum.setText(String.format(Locale.CHINA, "本地服务%s",
                        serviceNum));
                if (!serviceNum.contains("+")) viewHolder.itemBinding.ssTvServiceNum.append("单");
            } else {
                viewHolder.itemBinding.ssTvServiceNum.setVisibility(View.GONE);
            }

            // 服务商近期接单率
            String receiveRate = item.getOrderTakingRate();
            // A value of "--" counts as missing and hides the label; the comment rate below
            // follows the same rule.
            if (!MyTextUtil.isEmptyString(receiveRate) && !"--".equals(receiveRate)) {
                viewHolder.itemBinding.ssTvOrderRate.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTvOrderRate.setText(String.format(Locale.CHINA,
                        "近期接单%s", receiveRate));
            } else {
                viewHolder.itemBinding.ssTvOrderRate.setVisibility(View.GONE);
            }

            // 服务商近期好评率
            String good = item.getPositiveCommentRate();
            if (!MyTextUtil.isEmptyString(good) && !"--".equals(good)) {
                viewHolder.itemBinding.ssTvCommentRate.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTvCommentRate.setText(String.format(Locale.CHINA,
                        "好评%s", good));
            } else {
                viewHolder.itemBinding.ssTvCommentRate.setVisibility(View.GONE);
            }

            // 技师信息展示
            Technician technician = item.getDisplayedTechnician();
            if (technician != null) {
                // The technician block appears only when getDisplayedTechnician returns one.
                // Inside it, the rechange button is shown only for shops with more than one
                // technician.
                viewHolder.itemBinding.ssTechLayout.setVisibility(View.VISIBLE);

                // 换一换可列表技师数大于1
                viewHolder.itemBinding.ssTechBtnRechange.setVisibility(item.getTechs().size() > 1 ?
                        View.VISIBLE : View.GONE);

                // 技师展开收起
                refreshTechSwitchStatus(viewHolder, technician, position);

                // 刷新技师选中状态
                refreshTechSelectStatus(viewHolder, technician, position);

                // 变更技师信息
                setTechInfo(viewHolder, technician);

            } else {
                // Shops without a displayed technician show no technician block at all.
                viewHolder.itemBinding.ssTechLayout.setVisibility(View.GONE);
            }
        }

        // 刷新技师切换状态
        private void refreshTechSwitchStatus(ViewHolder viewHolder, Technician technician, int
                position) {
            // Expanded shows the details layout, with 收起 in grey. Collapsed hides the details. The
            // header then reads 已指定 in red only when this row is the selected shop and its
            // technician is flagged, and 展开 in grey otherwise.
            if (technician.isSwitched()) { // 展开
                viewHolder.itemBinding.ssTechInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTechTvSwitch.setText("收起");
                MyTextUtil.setTextViewRightDrawable(viewHolder.itemBinding.ssTechTvSwitch, R.mipmap
                        .img_select_shop_tech_check_arrow_up);
                viewHolder.itemBinding.ssTechTvSwitch.setTextColor(ContextCompat.getColor(getBaseContext(),
                        R.color.text_hui));
            } else { // 收起
                viewHolder.itemBinding.ssTechInfoLayout.setVisibility(View.GONE);
                MyTextUtil.setTextViewRightDrawable(viewHolder.itemBinding.ssTechTvSwitch, R.mipmap
                        .img_select_shop_tech_check_arrow_down);
                // A technician flagged on a shop that is not the chosen one still reads 展开,
                // because the flag alone is not enough.
                if (selectedPosition == position && technician.isSelected()) { // 已指定
                    viewHolder.itemBinding.ssTechTvSwitch.setText("已指定");
                    viewHolder.itemBinding.ssTechTvSwitch.setTextColor(ContextCompat
                            .getColor(getBaseContext(), R.color.style_red));
                } else { // 未指定
                    viewHolder.itemBinding.ssTechTvSwitch.setText("展开");
                    viewHolder.itemBinding.ssTechTvSwitch.setTextColor(ContextCompat
                            .getColor(getBaseContext(), R.color.text_hui));
                }
            }
        }

        // 刷新技师选中状态
        private void refreshTechSelectStatus(ViewHolder viewHolder, Technician technician, int
                position) {
            // There are three styles: selected shop with an assigned technician, selected shop
            // without one, and any other shop. As with the header, a flag left set on another
            // shop's technician still renders as 未指定.
            if (selectedPosition == position) { // 服务商已选中
                if (technician.isSelected()) { // 技师已选中
                    // 技师选择样式
                    viewHolder.itemBinding.ssTechLayout.setBackgroundResource(R.drawable
                            .view_select_shop_tech_selected);
                    viewHolder.itemBinding.ssTechIvSelected.setImageResource(R.mipmap
                            .img_select_shop_tech_selected);
                    viewHolder.itemBinding.ssTechTvSelectedStatus.setText("已指定");
                    viewHolder.itemBinding.ssTechTvSelectedStatus.setTextColor(ContextCompat
                            .getColor(getBaseContext(), R.color.style_red));
                    viewHolder.itemBinding.ssTechTvSelectedStatus.setBackgroundResource(R.drawable
                            .view_shape_r7_fdeded_bg);

                } else { // 未指定技师
                    // Without an assignment, an expanded block on the selected shop keeps the
                    // highlighted border, while a collapsed block uses the plain border.
                    if (technician.isSwitched()) { // 技师展开
                        viewHolder.itemBinding.ssTechLayout.setBackgroundResource(R.drawable
                                .view_select_shop_tech_selected);
                    } else { // 技师收起
                        viewHolder.itemBinding.ssTechLayout.setBackgroundResource(R.drawable
                                .view_select_shop_tech_normal_1);
                    }
                    viewHolder.itemBinding.ssTechIvSelected.setImageResource(R.mipmap
                            .img_select_shop_tech_unselected);
                    viewHolder.itemBinding.ssTechTvSelectedStatus.setText("未指定");
                    viewHolder.itemBinding.ssTechTvSelectedStatus.setTextColor(ContextCompat
                            .getColor(getBaseContext(), R.color.text_hui));
                    viewHolder.itemBinding.ssTechTvSelectedStatus.setBackgroundResource(R.drawable
                            .view_shape_r7_view_bg_6_2);
                }
            } else { // 服务商未选中
                viewHolder.itemBinding.ssTechLayout.setBackgroundResource(R.drawable
                        .view_select_shop_tech_normal_0);
                viewHolder.itemBinding.ssTechIvSelected.setImageResource(R.mipmap
                        .img_select_shop_tech_unselected);
                viewHolder.itemBinding.ssTechTvSelectedStatus.setText("未指定");
                viewHolder.itemBinding.ssTechTvSelectedStatus.setTextColor(ContextCompat
                        .getColor(getBaseContext(), R.color.text_hui));
                viewHolder.itemBinding.ssTechTvSelectedStatus.setBackgroundResource(R.drawable
                        .view_shape_r7_view_bg_6_2);
            }
        }

        // 变更技师信息
        private void setTechInfo(ViewHolder viewHolder, Technician technician) {
            // 技师头像
            MyImageLoader.getInstance().loadImageE(SelectServiceShopActivity.this,
                    technician.getPhotoURL(), R.mipmap.img_tech_list_icon_defult,
                    viewHolder.itemBinding.ssTechIvPhoto);
            // 名称
            viewHolder.itemBinding.ssTechTvName.setText(MyTextUtil.getStringDefaultEmpty(technician
                    .getName()));
            // 籍贯
            String nativePlace = technician.getNativePlace();
            // Native place, gender and age each hide their label when empty instead of showing
            // blank text.
            if (!MyTextUtil.isEmptyString(nativePlace)) {
                viewHolder.itemBinding.ssTechTvNative.setText(nativePlace);
                viewHolder.itemBinding.ssTechTvNative.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemBinding.ssTechTvNative.setVisibility(View.GONE);
            }
            // 性别
            String gender = technician.getGender();
            if (!MyTextUtil.isEmptyString(gender)) {
                viewHolder.itemBinding.ssTechTvGender.setText(gender);
                viewHolder.itemBinding.ssTechTvGender.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemBinding.ssTechTvGender.setVisibility(View.GONE);
            }
            // 年龄
            String age = technician.getAgeView();
            if (!MyTextUtil.isEmptyString(age)) {
                viewHolder.itemBinding.ssTechTvAge.setText(age);
                viewHolder.itemBinding.ssTechTvAge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemBinding.ssTechTvAge.setVisibility(View.GONE);
            }
            // 服务单量
            String newOrderStr = technician.getFormatNewOrderCount();
            // Same "+" rule as the shop count: "35" gives 服务35单, and "99+" gives 服务99+.
            if (!MyTextUtil.isEmptyString(newOrderStr)) {
                viewHolder.itemBinding.ssTechTvServiceNum.setText(String.format(Locale.CHINA,
                        "服务%s", newOrderStr));
                if (!newOrderStr.contains("+")) viewHolder.itemBinding.ssTechTvServiceNum.append("单");
                viewHolder.itemBinding.ssTechTvServiceNum.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemBinding.ssTechTvServiceNum.setVisibility(View.GONE);
            }
            // 接单率
            int orderRate = (int) (technician.getOrderAcceptanceRate() * 100);
            // The rate is a fraction scaled by 100 and truncated by the int cast, so 0.987 shows
            // 接单98%. A result of 0, which includes any rate below 0.01, hides the label.
            if (orderRate > 0) {
                viewHolder.itemBinding.ssTechTvOrderRate.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTechTvOrderRate.setText(String.format(Locale.CHINA,
                        "接单%d%%", orderRate));
            } else {
                viewHolder.itemBinding.ssTechTvOrderRate.setVisibility(View.GONE);
            }
            // 好评率
            int goodRate = (int) ArithTool.mul(technician.getPositiveCommentRate(), 100);
            // The comment rate is scaled through ArithTool.mul and truncated by the cast in the
            // same way; a result of 0 or less hides it.
            if (goodRate > 0) {
                viewHolder.itemBinding.ssTechTvCommentRate.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTechTvCommentRate.setText(String.format(Locale.CHINA,
                        "好评%d%%", goodRate));
            } else {
                viewHolder.itemBinding.ssTechTvCommentRate.setVisibility(View.GONE);
            }
            // 距离
            String distance = technician.getDistanceView();
            // The distance text is shown as supplied with a km suffix, e.g. "1.2" gives 距您1.2km.
            if (!MyTextUtil.isEmptyString(distance)) {
                viewHolder.itemBinding.ssTechTvDistance.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.ssTechTvDistance.setText(String.format(Locale.CHINA,
                        "距您%skm", distance));
            } else {
                viewHolder.itemBinding.ssTechTvDistance.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Zero while no list is loaded; refreshRecyclerView uses this to decide whether to
            // show the empty layout.
            return serviceList == null ? 0 : serviceList.size();
        }

        /**
         * Holds the row binding. The constructor registers the activity as the listener of the
         * seven clickable views once per holder, and myOnClick tells them apart by view id.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ItemSelectShopLayoutBinding itemBinding;

            public ViewHolder(ItemSelectShopLayoutBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;

                itemBinding.ssTechIvPhoto.setOnClickListener(SelectServiceShopActivity.this);
                itemBinding.ssTvTitle.setOnClickListener(SelectServiceShopActivity.this);

                itemBinding.ssItemLayout.setOnClickListener(SelectServiceShopActivity.this);
                itemBinding.ssTechTvSwitch.setOnClickListener(SelectServiceShopActivity.this);
                itemBinding.ssTechBtnRechange.setOnClickListener(SelectServiceShopActivity.this);
                itemBinding.ssTechBtnSlelcted.setOnClickListener(SelectServiceShopActivity.this);
                itemBinding.ssTechInfoLayout.setOnClickListener(SelectServiceShopActivity.this);
            }
        }
    }

    // 加载服务商列表
    private void loadServiceList() {
        // With requestParams, the list is fetched from the server using values parsed from that
        // query string. Without it, the list saved by a previous confirm is reused.
        if (!MyTextUtil.isEmptyString(requestParams)) {
            // quantity, lng and lat must be present and numeric. requireNonNull throws on a
            // missing key and the parse calls throw on malformed text, in both cases before the
            // dialog or the request starts.
            HashMap<String, String> paramsHashMap = Util.parserUrlParams(requestParams);
            String priceId = paramsHashMap.get("priceId");
            int quantity = Integer.parseInt(Objects.requireNonNull(paramsHashMap.get
                    ("quantity")));
            String appointTime = paramsHashMap.get("appointTime");

            // The location goes into a Community: manualCity, lng, lat and communityId become its
            // city, longitude, latitude and community id.
            Community community = new Community();
            community.setCity(paramsHashMap.get("manualCity"));
            community.setLot(Double.parseDouble(Objects.requireNonNull(paramsHashMap.get
                    ("lng"))));
            community.setLat(Double.parseDouble(Objects.requireNonNull(paramsHashMap.get
                    ("lat"))));
            community.setCommunityId(paramsHashMap.get("communityId"));
            // serviceId names a shop to preselect and dwid names a technician to preassign; either
            // may be absent.
            String selectServiceId = paramsHashMap.get("serviceId");
            String selectDwid = paramsHashMap.get("dwid");

            // The progress dialog is closed in both callbacks.
            showProgressDialog();
            ServiceManager.getInstance(this).loadSelectShopList(priceId, quantity,
                    community, appointTime, selectServiceId, selectDwid, new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // With a missing or empty data array, serviceList keeps its previous
                            // value, which is null on the first load, and the empty layout is
                            // shown.
                            JSONArray dataArr = jsonObject.optJSONArray("data");
                            if (dataArr != null && dataArr.length() > 0) {
                                Gson gson = GsonFactory.getSingletonGson();
                                Type type = (new TypeToken<ArrayList<SelectShop>>() {}).getType();
                                serviceList = gson.fromJson(dataArr.toString(), type);
                            }

                            // 默认选中第一个服务商
                            selectedPosition = 0;
                            // The "position" extra is discarded on this path: selection restarts
                            // at 0 and the loop below moves it to any match.
                            try {
                                // 列表服务商的选择状态
                                if (serviceList != null && !serviceList.isEmpty()) {

                                    boolean isSelectedServiceDwid = false;
                                    // Matches are applied in list order, and later ones overwrite
                                    // earlier ones. Example: dwid matches technician 1 of shop 0
                                    // and serviceId matches shop 2. At k=0 the loop sets
                                    // selectedPosition 0 and flags that technician; at k=2 it sets
                                    // selectedPosition 2. Shop 2 ends up chosen with no technician
                                    // assigned.
                                    for (int k = 0; k < serviceList.size(); k++) {
                                        SelectShop item = serviceList.get(k);

                                        // 指定的服务商修改选中状态
                                        if (!MyTextUtil.isEmptyString(selectServiceId) && TextUtils.equals(item.getId(),
                                                selectServiceId)) {
                                            selectedPosition = k;
                                        }

                                        ArrayList<Technician> technicians = item.getTechs();
                                        // Technicians are expanded in order until one matches
                                        // dwid. The break ends only this inner loop, so
                                        // technicians after the match keep their parsed expanded
                                        // state while the outer loop carries on.
                                        if (technicians != null && !technicians.isEmpty()) {

                                            // 默认技师展开状态
                                            for (int j = 0; j < technicians.size(); j++) {
                                                Technician technician = technicians.get(j);
                                                technician.setSwitched(true);

                                                if (!MyTextUtil.isEmptyString(selectDwid) && TextUtils.equals(technician.getDwid(),
                                                        selectDwid)) { // 选中第k个服务商中的第j个技师

                                                    selectedPosition = k;
                                                    technician.setSelected(true);
                                                    // The matched technician becomes the shop's
                                                    // displayed one and is flagged, which the binds show
                                                    // as 已指定 on the selected shop.
                                                    item.setTechDisplayedIndex(j);
                                                    isSelectedServiceDwid = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // 没有匹配selectDwid的技师且没有传递selectServiceId，默认选第一个技师
                                    if (!isSelectedServiceDwid && MyTextUtil.isEmptyString(selectServiceId)) {
                                        // 指定默认选中的第一个服务商的第一个技师
                                        SelectShop item = serviceList.get(selectedPosition);
                                        // Reached only when no dwid matched and no serviceId was
                                        // given, so selectedPosition is still 0 and the first
                                        // shop's first technician is assigned. With a serviceId
                                        // but no dwid match, no technician is preassigned.
                                        ArrayList<Technician> technicians = item.getTechs();
                                        if (technicians != null && !technicians.isEmpty()) {
                                            Technician technician = technicians.get(0);
                                            technician.setSelected(true);
                                            technician.setSwitched(true);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                // A failure while marking selections is logged, and the list is
                                // still shown with whatever state was already set.
                                e.printStackTrace();
                            }

                            // 加载数据
                            refreshRecyclerView();

                            // 选择服务商和技师
                            refreshConfirmViewStatus();

                            // The dialog closes only after the list and the confirm button have
                            // been refreshed.
                            cancelProgressDialog();
                        }

                        @Override
                        public void onFail(String msg, int faultType, boolean isError) {
                            // On failure the list is left as it was and the server's message is
                            // shown as a toast.
                            MyToast.showToast(SelectServiceShopActivity.this, msg);
                            cancelProgressDialog();
                        }
                    });

        } else {
            // The same list object is reused and cleared before copying, so repeated calls do not
            // stack rows.
            if (serviceList == null) {
                serviceList = new ArrayList<>();
            } else {
                serviceList.clear();
            }

            // Rows come from the list stored by the confirm button on an earlier visit; a null
            // stored list leaves the rows empty and shows the empty layout.
            ArrayList<SelectShop> selectServiceList = DaowayApplication.getInstance().getSelectShopList();
            if (selectServiceList != null) {
                serviceList.addAll(selectServiceList);
            }
            refreshRecyclerView();

            refreshConfirmViewStatus();

            // Row 0 is already at the top, so only later selections scroll. Offset 0 puts the
            // chosen row's top at the top of the list, using the same plus-one position shift as
            // the notifications.
            if (selectedPosition > 0) {
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) mBinding
                            .selectShopRecyclerview.getLayoutManager();
                    if (manager != null) {
                        // 跳转到选中位置，并保持item在顶部显示
                        manager.scrollToPositionWithOffset(selectedPosition + 1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches one shop's details by id and opens ShopAboutActivity with the parsed Service1 under
     * "service". Nothing opens if the data object is missing or does not parse.
     */
    private void loadServiceInfo(String shopId) {
        showProgressDialog();
        ServiceManager.getInstance(this).loadServiceInfo(shopId, null, false,
                false, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject object2 = jsonObject.optJSONObject("data");
                        if (object2 != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            Service1 shop = gson.fromJson(object2.toString(), Service1.class);
                            if (shop != null) {
                                Intent intent = new Intent(SelectServiceShopActivity.this,
                                        ShopAboutActivity.class);
                                intent.putExtra("service", shop);
                                startActivity(intent);
                            }
                        }

                        cancelProgressDialog();
                    }

                    @Override
                    public void onFail(String msg, int faultType, boolean isError) {
                        // Unlike the list load, this toast also passes the isError flag.
                        MyToast.showToast(SelectServiceShopActivity.this, msg, isError);
                        cancelProgressDialog();
                    }
                });
    }

    @Override
    protected String currentActivityName() {
        return "SelectServiceShopActivity";
    }

}
