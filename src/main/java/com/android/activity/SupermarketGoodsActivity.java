/*
 * Lists a shop's goods filtered by a category and sub-category. onStart calls loadData, which
 * fetches the categories for the logged-in user, picks the selected one, and then loads the first
 * page of goods. Pages build up in prices, and refreshGoodsView copies them into the Service1
 * object that the goods adapter displays. Pull-to-refresh, the refresh button and taps on a
 * category or sub-category reload from the first page. Load-more requests the next page using the
 * current list size as the offset. Buy counts are synced from CartManager after each load and on
 * resume, and the cart badge is updated at the same points.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.adapter.ServiceGoodsAdapter;
import com.android.application.ClickLogger;
import com.android.bean.GoodsCategory;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.control.CartManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.JsonCallBack;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyFlexibleListView;
import com.android.view.MyHorizontalScrollView;
import com.android.view.MyProgressBarDialog;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SupermarketGoodsActivity extends MyBaseActivity {

    private View noDataView, connectionErrorView;
    MyProgressBarDialog progressDialog;
    private MyHorizontalScrollView subCategoryScrollView;
    private MyFlexibleListView categoryTabList;
    private LinearLayout subCategoryLayout;
    private TextView cartCountText;
    private ServiceGoodsAdapter goodsAdapter;
    /**
     * List with pull-to-refresh and load-more; both gestures go to RefreshHandler.
     */
    RefreshListView goodsList;
    /**
     * catId may be null when the extra is missing. subCatId is made "" in onCreate but can be set
     * to null later.
     */
    String catId, subCatId;
    /**
     * Wraps the price list that ServiceGoodsAdapter shows. It is created once and its list is
     * refilled in place, so the adapter keeps the same object.
     */
    private Service1 service;
    /**
     * All pages loaded since the last refresh, in the order they arrived.
     */
    ArrayList<Price> prices;
    ArrayList<GoodsCategory> categories;
    CategoryTabAdapter categoryTabAdapter;
    /**
     * Position in categories of the highlighted tab; sub-category clicks read their list from it.
     */
    int selectedCategoryIndex;
    /**
     * Number of prices held before the current request. It is sent as the page offset and compared
     * with the new total to decide whether more pages exist.
     */
    private int loadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supermarket_goods);
        subCatId = getIntent().getStringExtra("subCatId");
        catId = getIntent().getStringExtra("catId");
        // A missing sub-category extra becomes an empty string.
        if (TextUtils.isEmpty(subCatId)) {
            subCatId = "";
        }
        progressDialog = new MyProgressBarDialog(this);
        categories = new ArrayList<GoodsCategory>();
        findViewById(R.id.supermarket_goods_btn_back).setOnClickListener(this);
        findViewById(R.id.supermarket_goods_btn_menu).setOnClickListener(this);
        findViewById(R.id.supermarket_goods_btn_refresh).setOnClickListener(this);
        findViewById(R.id.supermarket_goods_cart_layout).setOnClickListener(this);
        cartCountText = (TextView) findViewById(R.id.supermarket_goods_cart_tv_count);
        categoryTabList = (MyFlexibleListView) findViewById(R.id.supermarket_goods_tab_left_recyclerview);
        subCategoryLayout = (LinearLayout) findViewById(R.id.supermarket_goods_sub_category_tab_view);
        subCategoryScrollView = (MyHorizontalScrollView) findViewById(R.id.supermarket_goods_sub_category_scrollview);
        noDataView = findViewById(R.id.layout_supermarket_goods_nodata_bg);
        goodsList = (RefreshListView) findViewById(R.id.supermarket_goods_refresh_listview);
        goodsList.enableLoadMore();
        goodsList.setOnRefreshListener(new RefreshHandler());
        connectionErrorView = findViewById(R.id.supermarket_goods_layout_connection_error_bg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so coming back from another screen reloads
        // categories and the first page.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on another screen, so the badge and the buy counts on the
        // shown goods are refreshed here.
        updateCartCount();
        if (goodsAdapter != null && service != null) {
            CartManager.getInstance(this).syncPricesBuyCount(service);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    final void loadData() {
        String userId = UserManager.getInstance(SupermarketGoodsActivity.this).getLoginUser().getId();
        ServiceManager.getInstance(this).getCategories(userId,
                new JsonCallBack() {
                    @Override
                    public void onSuccess(JsonObject root) {
                        try {
                            // A missing "data" member or malformed JSON throws and lands in the
                            // catch block, which shows the connection-error view.
                            JsonArray dataArray = root.get("data").getAsJsonArray();
                            categories = new Gson().fromJson(dataArray, new TypeToken<ArrayList<GoodsCategory>>() {
                            }.getType());
                            if (categories.size() > 0) {
                                // The current category stays selected (the first one when it is
                                // not in the list) with its first sub-category, and the
                                // sub-category bar shows its subs; a category with no
                                // sub-categories leaves subCatId null and the bar empty.
                                selectedCategoryIndex = 0;
                                // The loop does not break, so if several categories share catId
                                // the last one is selected.
                                for (int i = 0; i < categories.size(); i++) {
                                    if (TextUtils.equals(categories.get(i).getId(), catId)) {
                                        selectedCategoryIndex = i;
                                    }
                                }
                                GoodsCategory category = categories.get(selectedCategoryIndex);
                                category.setCheck(true);
                                catId = category.getId();
                                List<GoodsCategory.SubCategory> subs = category.getSub();
                                subCatId = (subs != null && subs.size() > 0) ? subs.get(0).getId() : null;
                                renderSubCategories(subs);
                            }
                            connectionErrorView.setVisibility(View.GONE);
                            loadGoodsList(true);
                        } catch (Exception e) {
                            connectionErrorView.setVisibility(View.VISIBLE);
                            goodsList.onRefreshComplete();
                        }
                    }
                });

    }

    private void loadGoodsList(final boolean isRefresh) {
        if (prices == null) {
            prices = new ArrayList<Price>();
        }
        // A refresh empties the list so the offset becomes 0. Load-more keeps it; for example,
        // with 20 prices loaded the request asks from offset 20.
        if (isRefresh) {
            prices.clear();
        }
        loadedCount = prices.size();
        progressDialog.showProgress();
        ServiceManager.getInstance(this).getGoods(loadedCount, catId, subCatId, new JsonCallBack() {

            @Override
            public void onSuccess(JsonObject root) {
                try {
                    JsonArray data = root.get("data").getAsJsonArray();
                    JsonArray tmp = data;
                    // An empty page adds nothing, and the views are still refreshed so the list
                    // state settles.
                    if (tmp != null && tmp.size() > 0) {
                        Gson gson = new Gson();
                        ArrayList<Price> items = gson.fromJson(tmp,
                                new TypeToken<ArrayList<Price>>() {
                                }.getType());
                        prices.addAll(items);
                    }
                    refreshCategoryTabs();
                    refreshGoodsView();
                } catch (Exception e) {
                    progressDialog.cancel();
                    goodsList.onRefreshComplete();
                    goodsList.onLoadMoreComplete(true);
                }
            }
        });
    }

    final void refreshCategoryTabs() {
        // The tab adapter is created on the first load only; later loads just notify it.
        if (categoryTabAdapter == null) {
            categoryTabAdapter = new CategoryTabAdapter();
            categoryTabList.setAdapter(categoryTabAdapter);
        } else {
            categoryTabAdapter.notifyDataSetChanged();
        }

    }

    final void refreshGoodsView() {
        try {
            boolean hasMore = false;
            if (service == null) {
                service = new Service1();
                service.setPrices(new ArrayList<Price>());
            } else {
                // The list is refilled in place instead of being replaced, because the adapter
                // holds this same service object.
                service.getPrices().clear();
            }
            service.getPrices().addAll(prices);
            // Buy counts from the cart are copied onto the freshly loaded prices before they are
            // shown.
            CartManager.getInstance(this).syncPricesBuyCount(service);
            int totalCount = service.getPrices().size();
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            } else {
                goodsAdapter = new ServiceGoodsAdapter(this, service);
                goodsList.setAdapter(goodsAdapter);
            }
            if (totalCount > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
            updateCartCount();
            progressDialog.cancel();
            goodsList.onRefreshComplete();
            // More pages are assumed whenever this request grew the list. For example, 20 before
            // and 40 after gives true, while 20 before and 20 after gives false. A refresh that
            // returns nothing gives 0 versus 0, which is false.
            if (loadedCount < totalCount) {
                hasMore = true;
            }
            goodsList.onLoadMoreComplete(hasMore);
            // Kept equal to the shown total until the next request resets it.
            loadedCount = totalCount;
        } catch (Exception e) {
            progressDialog.cancel();
            goodsList.onRefreshComplete();
            goodsList.onLoadMoreComplete(true);
        }
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.supermarket_goods_btn_back:
                ClickLogger.log("SupermarketGoodsActivity : supermarket_goods_btn_back");
                finish();
                break;
            case R.id.supermarket_goods_btn_menu:
                ClickLogger.log("SupermarketGoodsActivity : supermarket_goods_btn_menu");
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.supermarket_goods_cart_layout:
                ClickLogger.log("SupermarketGoodsActivity : supermarket_goods_cart_layout");
                if (checkIsLogin()) {
                    startActivity(new Intent(SupermarketGoodsActivity.this, MyCartActivity.class));
                }
                break;
            case R.id.supermarket_goods_btn_refresh:
                ClickLogger.log("SupermarketGoodsActivity : category_btn_refresh");
                // The reload is delayed by 1000 ms through a Handler on the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadData();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    public class RefreshHandler implements RefreshListView.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadData();
        }

        @Override
        public void onLoadMoreData() {
            loadGoodsList(false);
        }
    }

    class CategoryTabAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns zero rows while categories is null.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories == null ? null : categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = View.inflate(SupermarketGoodsActivity.this, R.layout.category_tab_item_layout, null);
            TextView layoutView = (TextView) view.findViewById(R.id.category_tab_item_textview);

            GoodsCategory category = categories.get(position);
            layoutView.setText(category.getName());
            // Only the checked category gets the text_11 color. All other categories use text_hui.
            if (category.isCheck()) {
                layoutView.setTextColor(getResources().getColor(R.color.text_11));
            } else {
                layoutView.setTextColor(getResources().getColor(R.color.text_hui));
            }
            // The row position is stored in the tag so the click listener knows which category was
            // tapped.
            view.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    selectedCategoryIndex = pos;
                    catId = categories.get(pos).getId();
                    // If the chosen category has no sub-categories, subCatId stays null and the
                    // sub-category bar is cleared.
                    subCatId = null;
                    // The check flag is cleared on every category so exactly one tab is
                    // highlighted. The sub-categories' own check flags are left as they were.
                    for (GoodsCategory category1 : categories) {
                        category1.setCheck(false);
                    }
                    GoodsCategory category = categories.get(pos);
                    category.setCheck(true);
                    List<GoodsCategory.SubCategory> subs = category.getSub();
                    if (subs != null && subs.size() > 0) {
                        subCatId = subs.get(0).getId();
                        renderSubCategories(subs);
                    } else {
                        renderSubCategories(null);
                    }
                    categoryTabAdapter.notifyDataSetChanged();
                    // Switching category reloads goods from the first page with the new catId and
                    // subCatId.
                    loadGoodsList(true);
                }
            });
            return view;
        }

    }

    public void updateCartCount() {
        // The badge shows the exact count up to 99. For example, 120 shows "99+" and 0 hides the
        // badge.
        int count = CartManager.getInstance(this).getGoodsTotalCount();
        if (count > 0) {
            if (count > 99) {
                cartCountText.setText("99+");
            } else {
                cartCountText.setText(String.valueOf(count));
            }
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            cartCountText.setVisibility(View.GONE);
        }

    }


    //子分类
    private void renderSubCategories(List<GoodsCategory.SubCategory> subs) {
        // The bar is emptied and rebuilt with one view per sub-category. A null list leaves it
        // empty.
        if (subCategoryLayout != null) {
            subCategoryLayout.removeAllViews();
            if (subs != null) {
                for (GoodsCategory.SubCategory subCategory : subs) {
                    subCategoryLayout.addView(createSubCategoryView(subCategory));
                }
            }
        }
    }

    private View createSubCategoryView(GoodsCategory.SubCategory info) {
        View view = View.inflate(this, R.layout.category_subcategory_item_layout, null);
        TextView layoutView = (TextView) view.findViewById(R.id.category_sub_item_textview);
        layoutView.setText(info.getName());
        // Only a checked sub-category gets the red background and text_2 color. Unchecked ones
        // keep the layout's default look.
        if (info.isCheck()) {
            layoutView.setBackgroundResource(R.drawable.btn_subcategory_red_bg_shape);
            layoutView.setTextColor(getResources().getColor(R.color.text_2));
        }
        // The sub-category id is stored in the tag for SubCategoryClickListener to read.
        view.setTag(info.getId());
        view.setOnClickListener(new SubCategoryClickListener());
        return view;
    }

    private class SubCategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ClickLogger.log("SupermarketGoodsActivity : MySubCategoryItem");
            // The tapped id becomes the filter even if the index check below fails.
            String subCatId1 = (String) v.getTag();
            subCatId = subCatId1;
            if (categories != null && categories.size() > selectedCategoryIndex) {
                List<GoodsCategory.SubCategory> subs = categories.get(selectedCategoryIndex).getSub();

                // Marks only the tapped sub-category as checked within the selected category, then
                // redraws the bar so the highlight moves.
                for (GoodsCategory.SubCategory _item : subs) {
                    if (android.text.TextUtils.equals(_item.getId(), subCatId1)) {
                        _item.setCheck(true);
                    } else {
                        _item.setCheck(false);
                    }
                }
                renderSubCategories(subs);
            }
            // Any sub-category tap reloads goods from the first page.
            loadGoodsList(true);
        }
    }

    @Override
    protected String currentActivityName() {
        return SupermarketGoodsActivity.class.getSimpleName();
    }

}
