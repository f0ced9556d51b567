/*
 * Shows a fee schedule screen that is filled by three chained requests. The first request loads
 * the first-level categories for priceId, the second loads the second-level entries for the chosen
 * category, and the third loads the fee list for the chosen entry. The results go into a
 * RecyclerView: one header row with the two category pickers and tag chips, then one expandable
 * section per tag. The network callbacks write the fields categoryName, subList, subCategory,
 * lists and tagList, and the adapter reads them on every bind. The progress dialog opens at each
 * step and is cancelled when the chain ends or a step fails.
 */
package com.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Fees;
import com.android.bean.SubCategory;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.LinearTopSmoothScroller;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 费用信息界面
 */
public class FeesInfoActivity extends MyBaseActivity {

    /**
     * Root price id, read from the intent or saved state. loadCategory and loadSubCategory send
     * it, while loadTariffsList sends the selected entry's own id.
     */
    private String priceId;
    /**
     * Tag whose section should be scrolled to after the fee list first loads. refreshRecyclerView
     * clears it once it has tried, so later reloads do not jump.
     */
    private String selectedTagName;

    private RecyclerView mRecyclerView;
    /**
     * First-level category names parsed from the "data" array of loadCategory. They are the
     * options of the first picker dialog.
     */
    private ArrayList<String> categoryList;
    /**
     * Currently chosen first-level name. It is shown in the header and in the first dialog's title
     * row, and it is sent URL-encoded to loadSubCategory.
     */
    private String categoryName;
    /**
     * Second-level entries of the current category. The second picker dialog lists them by price
     * name.
     */
    private ArrayList<SubCategory> subList;
    /**
     * Chosen second-level entry. Its price id drives loadTariffsList, and it stays null until a
     * sub-category response has at least one entry.
     */
    private SubCategory subCategory;

    /**
     * One Fees per tag section, all expanded after loading. Adapter position p (p ≥ 1) shows index
     * p - 1.
     */
    private ArrayList<Fees> lists;
    /**
     * Tag names, added in the same parse loop iteration as their section in lists, so a chip's
     * index is used as an index into lists.
     */
    private ArrayList<String> tagList;
    /**
     * Created on the first refresh and reused afterwards.
     */
    private MyAdapter mAdapter;
    private MyProgressBarDialog mProgressDialog;

    /**
     * Only the root id and the pending scroll tag survive recreation. The chosen categories do
     * not, so after recreation the server defaults are applied again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("price_id" , priceId);
        outState.putString("selected_tag_name" , selectedTagName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_info);

        // Saved state wins over the intent, so a recreated screen keeps the pending scroll tag as
        // it was when saved.
        if (savedInstanceState != null){
            priceId = savedInstanceState.getString("price_id");
            selectedTagName = savedInstanceState.getString("selected_tag_name");
        }else {
            priceId = getIntent().getStringExtra("price_id");
            selectedTagName = getIntent().getStringExtra("selected_tag_name");
        }

        // The activity itself is the click listener, so this id, like the header buttons, is
        // handled in myOnClick.
        findViewById(R.id.fees_info_btn_back).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.fees_info_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mProgressDialog = new MyProgressBarDialog(this);

        // Starts the chain category → sub-category → fee list.
        loadCategory();
    }

    @Override
    protected String currentActivityName() {
        return "FeesInfoActivity";
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.fees_info_btn_back) {
            finish();
        } else if (id == R.id.item_fees_btn_category) {
            showSelectCategoryDialog(true);
        } else if (id == R.id.item_fees_btn_subcategory) {
            showSelectCategoryDialog(false);
        }
    }

    /**
     * 选择收费第一分类 或者 第二分类
     * @param selectFirst true:选择第一分类
     */
    private void showSelectCategoryDialog(boolean selectFirst){

        // A new dialog is built on each call, so its rows always reflect the current categoryList
        // or subList.
        Dialog dialog = new Dialog(this, R.style.dialog_no_title);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);//点击dialog外时取消dialog

        View contentView = View.inflate(this, R.layout.view_tariffs_category_list_dialog, null);
        TextView tvName = contentView.findViewById(R.id.tcl_tv_name);
        LinearLayout itemLayout = contentView.findViewById(R.id.tcl_item_layout);
        // Tapping the title row only closes the dialog and keeps the current choice.
        contentView.findViewById(R.id.tcl_name_layout).setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            // The first picker sits at the top start corner and the second at the top end corner.
            if (selectFirst) {// 选择第一大类 显示在左上
                wlp.gravity = Gravity.START | Gravity.TOP;
            } else {// 选择第二大类 显示在右上
                wlp.gravity = Gravity.END | Gravity.TOP;
            }

            // Width is half the screen plus 10dp. For example, on a 1080-pixel-wide screen where
            // 10dp is 30 pixels, this gives 540 + 30 = 570 pixels.
            wlp.width = (Util.getScreenWidth(this)/2) + DisplayUtil.dip2px(this, 10);
            window.setAttributes(wlp);
        }

        if (selectFirst) {// 选择第一大类

            tvName.setText(MyTextUtil.getStringDefaultEmpty(categoryName));

            // If the list is null, the dialog shows only the title row.
            if (categoryList != null) {
                for (String str : categoryList) {
                    // A divider goes before each option, including the first, so the title row is
                    // separated from the options.
                    itemLayout.addView(createItemLineView());
                    itemLayout.addView(createItemView(str, dialog, selectFirst));
                }
            }

        } else {
            if (subCategory != null) {
                tvName.setText(MyTextUtil.getStringDefaultEmpty(subCategory.getPriceName()));
            }

            if (subList != null) {
                // The loop variable shadows the field of the same name, so the selection is not
                // changed here.
                for (SubCategory subCategory : subList) {
                    String str = subCategory.getPriceName();
                    itemLayout.addView(createItemLineView());
                    itemLayout.addView(createItemView(str, dialog, selectFirst));
                }
            }
        }

        dialog.show();
    }

    /**
     * Builds a full-width 0.5dp divider for the picker list.
     */
    private View createItemLineView(){
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(this, 0.5f)));
        view.setBackgroundResource(R.color.view_line);
        return view;
    }

    /**
     * Builds one tappable picker option. Picking the entry that is already selected only closes
     * the dialog, while picking a new one starts reloading before the dialog closes.
     */
    private View createItemView(String str, Dialog dialog, boolean selectFirst){
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(this, 50)));
        textView.setText(str);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> {

            if (selectFirst) {

                // A new first-level name is stored right away. subCategory keeps its old value
                // until the sub-category response replaces it.
                if (!TextUtils.equals(categoryName, str)) {
                    categoryName = str;
                    loadSubCategory(str);
                }

            } else {

                // Null means nothing has been chosen yet, so any pick counts as a change.
                if (subCategory == null || !TextUtils.equals(subCategory.getPriceName(), str)) {

                    // Options are matched back to entries by price name, so if two entries share a
                    // name, the first one is used.
                    for (SubCategory subCategory : subList) {
                        if (TextUtils.equals(subCategory.getPriceName(), str)) {
                            FeesInfoActivity.this.subCategory = subCategory;
                            break;
                        }
                    }

                    // The fee list is loaded only when an entry is selected.
                    if (FeesInfoActivity.this.subCategory != null) {
                        loadTariffsList(FeesInfoActivity.this.subCategory.getPriceId());
                    }
                }
            }

            dialog.dismiss();
        });
        return textView;
    }

    /**
     * The first call attaches a new adapter. Later calls refresh the whole list, because lists and
     * tagList are refilled in place.
     */
    private void refreshRecyclerView(){
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The 1000 ms delay lets the new rows lay out before scrolling. For example, if the tag is
        // tagList[2], the list jumps to adapter position 3 because the header takes position 0.
        if (!MyTextUtil.isEmptyString(selectedTagName)) {

            new Handler().postDelayed(() -> {

                for (int i = 0; i < tagList.size(); i++) {
                    // 第0项为顶部视图，故列表位置加1
                    if (TextUtils.equals(selectedTagName, tagList.get(i))) {
                        // The jump brings the row near the viewport, and scrollItemToTop then
                        // smooth-scrolls it to the very top.
                        mRecyclerView.scrollToPosition(i + 1);
                        mAdapter.scrollItemToTop(i + 1);

                        break;
                    }
                }

                // 清除
                selectedTagName = null;
            }, 1000);
        }
    }

    /**
     * 加载收费大类
     */
    private void loadCategory(){
        // The dialog stays open through the following steps of the chain. Only the last step or a
        // failure cancels it.
        mProgressDialog.show();
        // priceId is appended as it is, without URL encoding.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/priceList/subCategory?" +
                "priceId=" + priceId;

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCategory";
        task.mId = "loadCategory";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // defaultValue is the server's preferred category name. optString gives "" when it
                // is missing.
                categoryName = response.optString("defaultValue");

                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        // If parsing fails, the stack trace is printed and categoryList keeps its
                        // previous value.
                        categoryList = GsonFactory.getSingletonGson().fromJson(array.toString(), new TypeToken<ArrayList<String>>(){}.getType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // 如果收费第一分类为空 默认选择data列表中的第一个
                if (TextUtils.isEmpty(categoryName) &&
                        categoryList != null && categoryList.size() > 0) {
                    categoryName = categoryList.get(0);
                }

                // With no name at all, the chain stops here. No adapter is attached yet, so the
                // screen stays empty.
                if (!TextUtils.isEmpty(categoryName)) {
                    loadSubCategory(categoryName);
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            }

            @Override
            public void onFail(String info, int statusCode, boolean isError) {
                // Shows the server's message and ends the loading state. Earlier data stays as it
                // was.
                MyToast.showToast(FeesInfoActivity.this, info);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 加载收费第二分类
     * @param name 收费第一分类名称
     */
    private void loadSubCategory(String name){
        // Reopening the dialog keeps it visible when this step is started from the picker rather
        // than from loadCategory.
        mProgressDialog.show();
        // The category name is URL-encoded because it is free text, unlike the numeric-looking ids
        // in the other URLs.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/priceList/priceName?" +
                "priceId=" + priceId +
                "&subCategory=" + Util.getStringByURLEncode(name);

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadSubCategory";
        task.mId = "loadSubCategory";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // In this response, defaultValue is a price id, not a name, so it is compared with
                // getPriceId below.
                String defaultId = response.optString("defaultValue");

                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        // If parsing fails, subList keeps the entries of the previously loaded
                        // category.
                        subList = GsonFactory.getSingletonGson().fromJson(array.toString(), new TypeToken<ArrayList<SubCategory>>(){}.getType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // 默认选择defaultValue对应的第二分类，没有则选择data列表中的第一个
                if (!TextUtils.isEmpty(defaultId)) {
                    if (subList != null && subList.size() > 0) {
                        subCategory = subList.get(0);

                        // The loop variable shadows the field, so the field is written through
                        // FeesInfoActivity.this.
                        for (SubCategory subCategory : subList) {
                            if (TextUtils.equals(subCategory.getPriceId(), defaultId)) {
                                FeesInfoActivity.this.subCategory = subCategory;
                                break;
                            }
                        }

                        // The chain continues with the fees of the entry selected just above.
                        loadTariffsList(subCategory.getPriceId());
                    } else if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                } else {
                    // Without a default id, the first entry is used. An empty or null list ends
                    // the chain and leaves subCategory as it was.
                    if (subList != null && subList.size() > 0) {

                        subCategory = subList.get(0);
                        loadTariffsList(subCategory.getPriceId());
                    } else {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                }
            }

            @Override
            public void onFail(String info, int statusCode, boolean isError) {
                MyToast.showToast(FeesInfoActivity.this, info);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 加载费用列表
     * @param id 收费id
     */
    private void loadTariffsList(String id){
        // Opened again so that picking a second-level entry from the dialog also shows progress.
        mProgressDialog.show();

        // The selected entry's own id is sent as the priceId parameter here.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/priceList/search?" +
                "priceId=" + id;

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadSubCategory";
        task.mId = "loadSubCategory";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // This is the last step of the chain, so progress ends as soon as any response
                // arrives.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                // The same list objects are cleared and reused, so the adapter, which reads these
                // fields, sees the new contents after notifyDataSetChanged.
                if (tagList == null) {
                    tagList = new ArrayList<>();
                } else {
                    tagList.clear();
                }
                if (lists == null) {
                    lists = new ArrayList<>();
                } else {
                    lists.clear();
                }

                // Expected shape: data is an array of objects of the form {tag: [ {group: [ {item:
                // amount}, ... ]}, ... ]}. Only the first key of each object is read.
                JSONArray array = response.optJSONArray("data");

                if (array != null) {

                    try {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);

                            if (object != null) {

                                // For an object with no keys, keys().next() throws. The outer
                                // catch then stops parsing, and the sections already built are
                                // kept.
                                String tagName = object.keys().next();
                                JSONArray tagsArray = object.optJSONArray(tagName);
                                // A tag whose value is not an array is skipped before it is added
                                // to tagList, so tagList and lists stay in step.
                                if (tagsArray == null) {
                                    continue;
                                }

                                tagList.add(tagName);

                                Fees fees = new Fees();
                                fees.setName(tagName);

                                ArrayList<Fees.FeesTags> parentTags = new ArrayList<>();

                                for (int j = 0; j < tagsArray.length(); j++) {

                                    JSONObject object2 = tagsArray.optJSONObject(j);
                                    // Empty group objects are skipped here, before their first key
                                    // is read.
                                    if (object2 == null || object2.length() == 0) {
                                        continue;
                                    }
                                    String key = object2.keys().next();
                                    JSONArray array2 = object2.optJSONArray(key);
                                    if (array2 == null) {
                                        continue;
                                    }

                                    Fees.FeesTags tags = new Fees.FeesTags();
                                    tags.setName(key);

                                    // 遍历子Item
                                    ArrayList<Fees.FeesTags.FeesTagsItem> tagsItems = new ArrayList<>();
                                    for (int k = 0; k < array2.length(); k++) {

                                        JSONObject object3 = array2.optJSONObject(k);
                                        if (object3 == null) {
                                            continue;
                                        }

                                        String key2 = object3.keys().next();
                                        Fees.FeesTags.FeesTagsItem tagsItem = new Fees.FeesTags.FeesTagsItem();
                                        tagsItem.setName(key2);
                                        // optDouble falls back to 0 when the amount is missing or
                                        // cannot be read as a number.
                                        tagsItem.setBill(object3.optDouble(key2, 0));

                                        tagsItems.add(tagsItem);
                                    }

                                    tags.setTags(tagsItems);
                                    parentTags.add(tags);
                                }

                                fees.setParentTags(parentTags);
                                // Every section starts expanded.
                                fees.setSelected(true);
                                lists.add(fees);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // The list is refreshed even when data is missing, so the header still shows the
                // new selections with no sections under it.
                refreshRecyclerView();
            }

            @Override
            public void onFail(String info, int statusCode, boolean isError) {
                // On failure, the previous fee list stays on screen.
                MyToast.showToast(FeesInfoActivity.this, info);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Adapter position 0 is the header. Positions 1 to n show lists[0] to lists[n-1], and each row
     * holds a nested list of fee groups.
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {

            // View type 1 marks the header. The default type from the superclass is used for
            // sections.
            if (position == 0) {
                return 1;
            }

            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (position == 0) {
                onBindTopViewHolder((TopViewHolder)holder, position);
            } else {
                // The header offset is removed here, so the section binder works with indexes into
                // lists.
                onBindItemViewHolder((ItemViewHolder)holder, position - 1);
            }
        }

        /**
         * The header always shows the current selections and one chip per tag. The position
         * parameter is not used.
         */
        public void onBindTopViewHolder(@NonNull TopViewHolder holder, int position) {
            holder.tvCate.setText(MyTextUtil.getStringDefaultEmpty(categoryName));

            if (subCategory != null) {
                holder.tvSubCate.setText(MyTextUtil.getStringDefaultEmpty(subCategory.getPriceName()));
            }

            holder.mtvg.setTextViews(tagList, false);
        }

        /**
         * position is an index into lists, already shifted by the header.
         */
        public void onBindItemViewHolder(@NonNull ItemViewHolder holder, int position) {

            Fees fees = lists.get(position);

            holder.tvTitle.setText(fees.getName());

            // The index is stored on the button so its click handler can find the section after
            // recycling.
            holder.btn.setTag(position);

            if (fees.isSelected()) {
                // The 45-degree turn of the icon marks an expanded section.
                holder.ivIcon.setRotation(45);
                holder.mRecyclerView.setVisibility(View.VISIBLE);

                ArrayList<Fees.FeesTags> parentTags = fees.getParentTags();

                // A holder keeps one nested adapter. Since holders are recycled across sections, a
                // rebind swaps in the new groups and refreshes them.
                if (holder.mItemAdapter == null) {
                    holder.mItemAdapter = new MyItemAdapter(parentTags);
                    holder.mRecyclerView.setAdapter(holder.mItemAdapter);
                } else {
                    holder.mItemAdapter.setTagLists(parentTags);
                    holder.mItemAdapter.notifyDataSetChanged();
                }
            } else {
                holder.ivIcon.setRotation(0);
                holder.mRecyclerView.setVisibility(View.GONE);
            }
        }

        /**
         * The count always includes the header, even when no fees are loaded.
         */
        @Override
        public int getItemCount() {
            if (lists == null) {
                return 1;
            }
            return lists.size() + 1;
        }

         /**
          * Waits 50 ms so that the preceding jump or item change has been laid out, then
          * smooth-scrolls the given adapter position to the top.
          */
         public void scrollItemToTop(final int position) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 用SmoothScroller把该位置的项滚动到列表顶部
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        LinearTopSmoothScroller mScroller = new LinearTopSmoothScroller(FeesInfoActivity.this, false);
                        mScroller.setTargetPosition(position);
                        layoutManager.startSmoothScroll(mScroller);
                    }
                }
            }, 50);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;

            // Type 1 inflates the header layout. Any other type inflates a section layout.
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fees_info_top_item, parent, false);
                return new TopViewHolder(view);
            }

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fees_info_item, parent, false);
            return new ItemViewHolder(view);
        }

        /**
         * Holds the header views. The two picker buttons send their clicks to the activity's
         * myOnClick.
         */
        private class TopViewHolder extends RecyclerView.ViewHolder {

            private final View btnCate;
            private final TextView tvCate;
            private final View btnSubCate;
            private final TextView tvSubCate;
            private final MultipleTextViewGroup mtvg;

            public TopViewHolder(@NonNull View itemView) {
                super(itemView);

                btnCate = itemView.findViewById(R.id.item_fees_btn_category);
                tvCate = itemView.findViewById(R.id.item_fees_tv_category);
                btnSubCate = itemView.findViewById(R.id.item_fees_btn_subcategory);
                tvSubCate = itemView.findViewById(R.id.item_fees_tv_subcategory);
                mtvg = itemView.findViewById(R.id.dialog_price_add_cart_mtvg);

                btnCate.setOnClickListener(FeesInfoActivity.this);
                btnSubCate.setOnClickListener(FeesInfoActivity.this);

                // The chip position is an index into tagList, and so into lists. A collapsed
                // section is expanded first, then the list scrolls to position + 1 to skip the
                // header.
                mtvg.setOnMultipleTVItemClickListener((item, position) -> {

                    if (!lists.get(position).isSelected()) {

                        // 展开
                        lists.get(position).setSelected(true);

                        // 刷新数据有动画
                        MyAdapter.this.notifyItemChanged(position + 1);
                    }

                    // 滚动到固定位置
                    mRecyclerView.scrollToPosition(position + 1);

                    scrollItemToTop(position + 1);
                });
            }
        }

        /**
         * Holds one section row: title, expand icon, toggle button and the nested group list.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private final View btn;
            private final ImageView ivIcon;
            private final TextView tvTitle;
            private final RecyclerView mRecyclerView;
            private MyItemAdapter mItemAdapter;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);

                btn = itemView.findViewById(R.id.fi_btn_check);
                ivIcon = itemView.findViewById(R.id.fi_iv_icon);
                tvTitle = itemView.findViewById(R.id.fi_tv_title);
                mRecyclerView = itemView.findViewById(R.id.fi_recyclerview);

                // Each nested list gets its own vertical layout manager.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(FeesInfoActivity.this));

                // Toggling flips the flag, and the rebind then shows or hides the nested list and
                // turns the icon.
                btn.setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    Fees fees = lists.get(position);
                    fees.setSelected(!fees.isSelected());

                    // 刷新数据有动画
                    MyAdapter.this.notifyItemChanged(position + 1);
                });
            }
        }

        /**
         * Lists the groups of one section. Each row shows a group title and then one inflated line
         * per fee item with its formatted amount.
         */
        private class MyItemAdapter extends RecyclerView.Adapter<MyItemAdapter.ViewHolder> {

            /**
             * Number format obtained once from Util and used for every amount in this adapter.
             */
            private final DecimalFormat df;
            private ArrayList<Fees.FeesTags> tagLists;

            public MyItemAdapter(ArrayList<Fees.FeesTags> tagLists) {
                this.tagLists = tagLists;
                this.df = Util.getDecimalFormat();
            }

            /**
             * Only swaps the data, so the caller must notify the adapter afterwards, as
             * onBindItemViewHolder does.
             */
            public void setTagLists(ArrayList<Fees.FeesTags> tagLists) {
                this.tagLists = tagLists;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Fees.FeesTags tags = tagLists.get(position);
                holder.tvTitle.setText(MyTextUtil.getStringDefaultEmpty(tags.getName()));

                // Holders are recycled, so the item lines from an earlier bind are removed before
                // new ones are added; otherwise they would pile up.
                holder.itemLayout.removeAllViews();

                ArrayList<Fees.FeesTags.FeesTagsItem> tagsItems = tags.getTags();
                if (tagsItems != null) {
                    for (int j=0;j<tagsItems.size();j++) {
                        // j > 0 shows a divider above every item except the first. For example,
                        // three items give dividers above the second and third.
                        View view = createTagItemView(tagsItems.get(j), j > 0);
                        holder.itemLayout.addView(view);
                    }
                }
            }

            /**
             * Inflates one fee line with its name and its amount formatted by df. The top divider
             * is shown only when requested.
             */
            private View createTagItemView(Fees.FeesTags.FeesTagsItem item, boolean showLine){

                View contentView = View.inflate(FeesInfoActivity.this, R.layout.item_fees_info_item_sub_view_item, null);
                TextView tvName = contentView.findViewById(R.id.fisi_tv_name);
                TextView tvBill = contentView.findViewById(R.id.fisi_tv_bill);
                View topLine = contentView.findViewById(R.id.fisi_top_line);
                topLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
                // 名称
                tvName.setText(item.getName());
                // 金额
                tvBill.setText(df.format(item.getBill()));

                return contentView;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fees_info_item_sub_view, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public int getItemCount() {
                // A null group list shows no rows.
                if (tagLists == null) {
                    return 0;
                }

                return tagLists.size();
            }

            /**
             * Holds the group title and the layout that receives the fee lines.
             */
            private class ViewHolder extends RecyclerView.ViewHolder {

                private final TextView tvTitle;
                private final LinearLayout itemLayout;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);

                    tvTitle = itemView.findViewById(R.id.fis_tv_name);
                    itemLayout = itemView.findViewById(R.id.fis_item_layout);
                }
            }
        }
    }
}
