/*
 * Builds and runs a right-side filter sheet for a technician list in three modes: category, nearby
 * and selected. It restores a previous TechListFilter into the controls and, on confirm or reset,
 * hands a filter back through MyOnTechFilterListener. openFilterDialog fills the shared state
 * (category tags, the current filter) and calls refreshTechFilterViewInsert, which writes that
 * filter into the views and loads the shop, price and native-place options from a cache or the
 * network. Control changes funnel into loadMatchTechCountDelayed, which debounces for 500 ms and
 * then asks the server how many technicians match the filter that getTechFilterData reads back
 * from the views. The adapters read and mutate the dialog's lists directly, and their collapsed
 * item limits follow the selected state of the matching expand/collapse text views.
 */
package com.android.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.FilterPrice;
import com.android.bean.MyTechPFAdapter;
import com.android.bean.TechListFilter;
import com.android.bean.TextTag;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.DialogTechFilterLayoutBinding;
import com.android.data.DB;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NotifyDataSetChanged")
public class TechFilterDialog {

    /**
     * Filter modes passed to the constructor. The mode decides which sections are shown and
     * whether the save-filter checkbox can appear. Match counts are requested only in the first
     * two modes.
     */
    public static final int FILTER_TYPE_ZHIYUE = 1;// 技师分类筛选

    public static final int FILTER_TYPE_NEARBY = 2;// 附近筛选

    public static final int FILTER_TYPE_SELECT = 3;// 精选筛选

    private Activity activity;

    /**
     * Sheet hosting the inflated layout; it is created once per instance and shown again on every
     * openFilterDialog call.
     */
    private MyRightSheetDialog mDialog;

    private DialogTechFilterLayoutBinding mBinding;

    /**
     * Fixed for the life of the instance; every refresh, click branch and request builder branches
     * on it.
     */
    private int filterType;

    /**
     * Tag groups per category as passed to openFilterDialog; resetCategoryTag searches them to
     * find which category owns a chosen tag.
     */
    private ArrayList<Category.TagsInfo> categoryTagsList;

    /**
     * Flat list of tags shown in category mode: the tags of every group when no default category
     * was given, otherwise only the default category's tags. It is rebuilt on each open and read
     * directly by MyAdapter.
     */
    private ArrayList<String> categoryAllTagsList;

    /**
     * Currently chosen category tag, where null or empty means none; MyAdapter highlights only the
     * item equal to it.
     */
    private String currCategoryTag;

    /**
     * Category written into the filter; it follows the owning category of the chosen tag and falls
     * back to rootCategoryId when no tag is chosen.
     */
    private String categoryId;

    /**
     * Category given to openFilterDialog. In category mode, a non-empty value also hides the
     * save-filter checkbox.
     */
    private String rootCategoryId;

    private ArrayList<String> nativePlaceList;// 技师籍贯

    /**
     * Working selection of native places, rebuilt from the filter's comma-separated nativePlace on
     * each list refresh. Insertion order is kept, so the joined summary follows click order, and
     * item clicks cap it at three entries.
     */
    private LinkedHashSet<String> nativePlaceSelectedSet;// 已选中的技师籍贯

    /**
     * Shop options for nearby mode; each carries its own selected flag, which the shop adapter
     * toggles and getTechFilterData collects.
     */
    private ArrayList<TextTag> subTagList;// 服务商

    /**
     * Price options; the checked state lives on each item until getTechFilterData turns the
     * checked ids into priceIds.
     */
    private ArrayList<FilterPrice> subPriceList;// 价格筛选项

    /**
     * Filter currently shown in the controls. Confirm replaces it with a freshly built filter, and
     * reset clears it in place.
     */
    private TechListFilter mTechListFilter;

    /**
     * Adapter for the extra filter-tag grid; it is handed a TechListFilter on each re-render and
     * again on each getTechFilterData call.
     */
    private MyTechPFAdapter mFilterAdapter;

    /**
     * MyAdapter and MyShopAdapter both attach to dtfShopRecyclerview; the mode decides which of
     * the two is set.
     */
    private MyAdapter mAdapter;

    private MyShopAdapter mShopAdapter;

    private MyPriceAdapter mPriceAdapter;

    private MyNativePlaceAdapter mNativePlaceAdapter;

    /**
     * Created lazily by loadMatchTechCountDelayed and used only to debounce message 0.
     */
    private Handler mHandler;

    private MyOnTechFilterListener mListener;

    /**
     * Builds the sheet and wires its controls once, and the same instance can be opened many
     * times. If the activity is null or finishing it returns early and every field stays unset, so
     * openFilterDialog must not be called on such an instance.
     */
    public TechFilterDialog(Activity activity, int filterType, MyOnTechFilterListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.filterType = filterType;
        this.mListener = listener;
        mDialog = new MyRightSheetDialog(activity);
        mBinding = DialogTechFilterLayoutBinding.inflate(activity.getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());
        // Listeners are attached here before any data exists; data arrives through
        // openFilterDialog.
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // 适配沉浸式状态栏
        mBinding.dtfStatusBar.getLayoutParams().height = DaowayApplication.getStatusHeight();

        mBinding.bsDialogContentLayout.setBackground(MyTextUtil.getGradientDrawableScale(ContextCompat.getColor(activity, R.color.view_bg_2), new float[]{15.0F, 0, 0, 15.0F}));

        // The shop/category and native-place grids use three columns and the price grid two, so
        // the collapsed limits in the adapters (3, 4 and 6 items) fill one, two and two rows.
        // Nested scrolling is off so the lists scroll with the enclosing scroll view.
        mBinding.dtfShopRecyclerview.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mBinding.dtfShopRecyclerview.setNestedScrollingEnabled(false);
        mBinding.dtfPriceRecyclerview.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        mBinding.dtfPriceRecyclerview.setNestedScrollingEnabled(false);
        mBinding.dtfFilterRecyclerview3.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mBinding.dtfFilterRecyclerview3.setNestedScrollingEnabled(false);
        mBinding.dtfNativePlaceRecyclerview.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mBinding.dtfNativePlaceRecyclerview.setNestedScrollingEnabled(false);

        // Range seek bar callbacks update their titles live, using the upper bound for distance
        // and the lower bound for technique, and each move schedules a count refresh.
        mBinding.dtfDistanceSeekbar.setDefRangeListener(mBinding.dtfScrollview, (min, max) -> {
            mBinding.dtfTvDistanceTitle.setText(String.format("技师距离 (≤%skm)", Util.getDecimalFormat().format(max)));
            loadMatchTechCountDelayed();
        });
        mBinding.dtfTechniqueSeekbar.setDefRangeListener(mBinding.dtfScrollview, (min, max) -> {
            mBinding.dtfTvTechniqueTitle.setText(String.format("手法星级 (≥%s星)", Util.getDecimalFormat().format(min)));
            loadMatchTechCountDelayed();
        });
        // Each text field gets its own watcher instance of one class. The watcher toggles the
        // field's clear icon, deselects quick-pick buttons where relevant and schedules a count
        // refresh.
        mBinding.dtfEtAgeMin.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtAgeMin));
        mBinding.dtfEtAgeMax.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtAgeMax));
        mBinding.dtfEtHeightMin.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtHeightMin));
        mBinding.dtfEtHeightMax.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtHeightMax));
        mBinding.dtfEtWeightMin.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtWeightMin));
        mBinding.dtfEtWeightMax.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtWeightMax));
        mBinding.dtfEtTechName.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtTechName));
        mBinding.dtfEtTechShop.addTextChangedListener(new MyDrawerTextWatcher(mBinding.dtfEtTechShop));

        // One listener instance serves every clickable control and dispatches on the view id.
        MyDrawerOnClickListener listener = new MyDrawerOnClickListener();
        mBinding.dtfHeightRzTag.setOnClickListener(listener);
        mBinding.dtfWeightRzTag.setOnClickListener(listener);
        mBinding.dtfBtnReset.setOnClickListener(listener);
        mBinding.dtfBtnConfirm.setOnClickListener(listener);
        mBinding.dtfTvShopChecked.setOnClickListener(listener);
        mBinding.dtfDistanceChecked.setOnClickListener(listener);
        mBinding.dtfPriceFilterChecked.setOnClickListener(listener);
        mBinding.dtfTvPriceChecked.setOnClickListener(listener);
        mBinding.dtfTvNativePlaceChecked.setOnClickListener(listener);
        mBinding.dtfTvGenderUnlimited.setOnClickListener(listener);
        mBinding.dtfTvGenderWoman.setOnClickListener(listener);
        mBinding.dtfTvGenderMan.setOnClickListener(listener);
        mBinding.dtfTvCustomerUnlimited.setOnClickListener(listener);
        mBinding.dtfTvCustomerWoman.setOnClickListener(listener);
        mBinding.dtfTvCustomerMan.setOnClickListener(listener);
        mBinding.dtfIvAgeMinClear.setOnClickListener(listener);
        mBinding.dtfIvAgeMaxClear.setOnClickListener(listener);
        mBinding.dtfBtnAge1.setOnClickListener(listener);
        mBinding.dtfBtnAge2.setOnClickListener(listener);
        mBinding.dtfBtnAge3.setOnClickListener(listener);
        mBinding.dtfBtnHeight1.setOnClickListener(listener);
        mBinding.dtfBtnHeight2.setOnClickListener(listener);
        mBinding.dtfBtnHeight3.setOnClickListener(listener);
        mBinding.dtfIvHeightMinClear.setOnClickListener(listener);
        mBinding.dtfIvHeightMaxClear.setOnClickListener(listener);
        mBinding.dtfIvWeightMinClear.setOnClickListener(listener);
        mBinding.dtfIvWeightMaxClear.setOnClickListener(listener);
        mBinding.dtfIvTechNameClear.setOnClickListener(listener);
        mBinding.dtfIvTechShopClear.setOnClickListener(listener);
        mBinding.dtfCheckedSaveFilter.setOnClickListener(listener);

        // Restores the persisted save-filter checkbox state; refreshSaveFilterView writes it back
        // whenever it redraws the checkbox.
        mBinding.dtfCheckedSaveFilter.setSelected(DB.getTechFilterCheckedMain(activity));
    }

    /**
     * 打开Dialog
     *
     * @param techListFilter 上一次设置过的过滤条件，可为空
     * @param tagsInfoList   各分类下的技师标签
     * @param defCategoryId  默认分类id，可为空
     */
    public void openFilterDialog(TechListFilter techListFilter, ArrayList<Category.TagsInfo> tagsInfoList, String defCategoryId) {
        // categoryId and rootCategoryId both start from the default; resetCategoryTag later moves
        // categoryId to the category that owns a chosen tag.
        this.categoryTagsList = tagsInfoList;
        this.categoryId = defCategoryId;
        this.rootCategoryId = defCategoryId;
        // With no previous filter, selected mode starts from an empty filter and the other modes
        // start from the main defaults.
        if (techListFilter == null) {
            if (filterType == FILTER_TYPE_SELECT) {
                techListFilter = new TechListFilter();
            } else {
                techListFilter = TechListFilter.createTechListFilterMain();
            }
        }
        this.mTechListFilter = techListFilter;

        // The list is rebuilt on every open so that tags from a category used earlier do not
        // linger.
        if (categoryAllTagsList == null) {
            categoryAllTagsList = new ArrayList<>();
        } else {
            categoryAllTagsList.clear();
        }
        if (tagsInfoList != null) {
            if (MyTextUtil.isEmptyString(defCategoryId)) {
                for (Category.TagsInfo info : tagsInfoList) {
                    if (info.getTags() != null) {
                        categoryAllTagsList.addAll(info.getTags());
                    }
                }
            } else {
                // Only the first group whose cateId equals the default contributes. If no group
                // matches, the list stays empty and refreshCategoryRecyclerView hides the section.
                for (Category.TagsInfo info : tagsInfoList) {
                    if (TextUtils.equals(info.getCateId(), defCategoryId)) {
                        if (info.getTags() != null) {
                            categoryAllTagsList.addAll(info.getTags());
                        }
                        break;
                    }
                }
            }
        }

        // Each open starts with the shop/category grid collapsed. This runs before the adapters
        // are created or refreshed, so their getItemCount already sees the collapsed state.
        refreshShopChecked(false);
        refreshTechFilterViewInsert();
        // One count request is queued on open; any edit within the next 500 ms replaces it.
        loadMatchTechCountDelayed();
        mDialog.show();
    }

    /**
     * 数据插入
     */
    @SuppressLint("DefaultLocale")
    private void refreshTechFilterViewInsert() {
        // Guards the reset path, which re-renders through here, against a filter that was never
        // set.
        if (mTechListFilter == null) {
            mTechListFilter = new TechListFilter();
        }
        // The seek bar values and their titles are applied in a runnable posted to the current
        // thread's looper, so they take effect after the current call finishes rather than
        // immediately.
        new Handler().post(() -> {
            mBinding.dtfDistanceSeekbar.setValue(mTechListFilter.getMinDistance(), mTechListFilter.getMaxDistance());
            mBinding.dtfTechniqueSeekbar.setValue(mTechListFilter.getTechnique(), 5.0F);
            mBinding.dtfTvDistanceTitle.setText(String.format("技师距离 (≤%skm)", Util.getDecimalFormat().format(mTechListFilter.getMaxDistance())));
            mBinding.dtfTvTechniqueTitle.setText(String.format("手法星级 (≥%s星)", Util.getDecimalFormat().format(mTechListFilter.getTechnique())));
        });
        // 超出距离也可接单 0=不可接单，不能超出距离 1=不限制，可以超出距离
        refreshDistanceChecked(mTechListFilter.getIgnoreDistance() == 1);
        // 按摩时长 0=按摩时长已不限 1=按摩时长已默认勾选
        refreshPriceFilterChecked(mTechListFilter.getIsPricesTechnique() == 1);
        // 技师性别
        mBinding.dtfTvGenderUnlimited.setSelected(mTechListFilter.getSex() == -1);
        mBinding.dtfTvGenderWoman.setSelected(mTechListFilter.getSex() == 0);
        mBinding.dtfTvGenderMan.setSelected(mTechListFilter.getSex() == 1);
        // 客户性别
        String genderPrefer = mTechListFilter.getGenderPrefer();
        // Customer gender is multi-select. The filter stores a comma-joined code string, and each
        // button is selected when its code appears, so "0,1" selects the unlimited and man
        // buttons.
        mBinding.dtfTvCustomerUnlimited.setSelected(genderPrefer != null && genderPrefer.contains("0"));
        mBinding.dtfTvCustomerWoman.setSelected(genderPrefer != null && genderPrefer.contains("2"));
        mBinding.dtfTvCustomerMan.setSelected(genderPrefer != null && genderPrefer.contains("1"));
        // 年龄、身高、体重
        mBinding.dtfEtAgeMin.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getAgeMin()));
        mBinding.dtfEtAgeMax.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getAgeMax()));
        mBinding.dtfEtHeightMin.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getHeightMin()));
        mBinding.dtfEtHeightMax.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getHeightMax()));
        mBinding.dtfEtWeightMin.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getWeightMin()));
        mBinding.dtfEtWeightMax.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getWeightMax()));
        // 快速筛选按钮
        boolean isAgeMinEmpty = MyTextUtil.isEmptyString(mTechListFilter.getAgeMin());
        mBinding.dtfBtnAge1.setSelected(isAgeMinEmpty && TextUtils.equals("30", mTechListFilter.getAgeMax()));
        mBinding.dtfBtnAge2.setSelected(isAgeMinEmpty && TextUtils.equals("35", mTechListFilter.getAgeMax()));
        mBinding.dtfBtnAge3.setSelected(isAgeMinEmpty && TextUtils.equals("40", mTechListFilter.getAgeMax()));
        mBinding.dtfBtnHeight1.setSelected(TextUtils.equals("160", mTechListFilter.getHeightMin()));
        mBinding.dtfBtnHeight2.setSelected(TextUtils.equals("170", mTechListFilter.getHeightMin()));
        mBinding.dtfBtnHeight3.setSelected(TextUtils.equals("180", mTechListFilter.getHeightMin()));
        mBinding.dtfEtTechName.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getTechName()));// 技师名称
        mBinding.dtfEtTechShop.setText(MyTextUtil.getStringDefaultEmpty(mTechListFilter.getServiceTitle()));// 服务商名称
        // The first open creates the adapter; later opens point it at the current filter and
        // redraw it.
        if (mFilterAdapter == null) {
            mFilterAdapter = new MyTechPFAdapter(mTechListFilter);
            mFilterAdapter.setItemClickListener(this::loadMatchTechCountDelayed);
            mBinding.dtfFilterRecyclerview3.setAdapter(mFilterAdapter);
        } else {
            mFilterAdapter.resetFilterTagsList(mTechListFilter);
            mFilterAdapter.notifyDataSetChanged();
        }

        // In category mode the technique and price sections depend on the chosen category and tag,
        // which refreshChangeTabShowView decides after the tag is restored.
        if (filterType == FILTER_TYPE_ZHIYUE) {
            // 技师分类筛选
            mBinding.dtfTvShopTitle.setText("技师分类");
            resetCategoryTag(mTechListFilter.getTag());
            refreshCategoryRecyclerView();
            refreshChangeTabShowView();
        } else if (filterType == FILTER_TYPE_NEARBY) {
            // 附近筛选
            mBinding.dtfTvShopTitle.setText("服务商");
            mBinding.dtfInputShopLayout.setVisibility(View.GONE);
            mBinding.dtfTechniqueLayout.setVisibility(View.VISIBLE);
            // In nearby mode with no shops yet, the cached list is shown first and then reloaded
            // from the network; the reload overwrites subTagList.
            if (subTagList == null || subTagList.isEmpty()) {
                initDefShopData();
                loadServiceForCategoryName();
            } else {
                refreshShopRecyclerView();
            }
            // refreshPriceLayout either fetches the prices or re-applies checked flags from the
            // current filter's priceIds.
            refreshPriceLayout();
        } else if (filterType == FILTER_TYPE_SELECT) {
            // 精选筛选
            mBinding.dtfShopLayout.setVisibility(View.GONE);
            mBinding.dtfTechniqueLayout.setVisibility(View.VISIBLE);
        }
        refreshSaveFilterView();
        // Native places are cached in ServiceManager after a successful load, so later opens skip
        // the request.
        nativePlaceList = ServiceManager.getInstance(activity).getTechFilterNativePlaceList();
        if (nativePlaceList == null || nativePlaceList.isEmpty()) {
            loadTechNativePlace();
        } else {
            refreshNativePlaceRecyclerView();
        }
    }

    /**
     * 从缓存初始化服务商数据
     */
    private void initDefShopData() {
        // Reads the shop JSON that loadServiceForCategoryName saved. On a parse failure subTagList
        // keeps its previous value and the grid is still refreshed.
        String sharedNativePlaceListData = DB.getTechFilterCategoryService(DaowayApplication.getContext());
        if (!MyTextUtil.isEmptyString(sharedNativePlaceListData)) {
            try {
                JSONArray array = new JSONArray(sharedNativePlaceListData);
                subTagList = parserShopData(array);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshShopRecyclerView();
        }
    }

    // ------------折叠层

    private void refreshShopChecked(boolean isChecked) {
        if (isChecked) {
            mBinding.dtfTvShopChecked.setText("收起");
            MyTextUtil.setTextViewRightDrawable(activity, mBinding.dtfTvShopChecked, R.mipmap.img_up_arrow_5_10);
        } else {
            mBinding.dtfTvShopChecked.setText("展开");
            MyTextUtil.setTextViewRightDrawable(activity, mBinding.dtfTvShopChecked, R.mipmap.img_down_arrow_5_10);
        }
        mBinding.dtfTvShopChecked.setSelected(isChecked);
    }

    /**
     * The selected state is what getTechFilterData reads as ignoreDistance (1 when selected); the
     * left drawable only mirrors it.
     */
    private void refreshDistanceChecked(boolean isChecked) {
        if (isChecked) {
            MyTextUtil.setTextViewLeftDrawable(activity, mBinding.dtfDistanceChecked, R.mipmap.img_tech_filter_distance_checked);
        } else {
            MyTextUtil.setTextViewLeftDrawable(activity, mBinding.dtfDistanceChecked, R.mipmap.img_tech_filter_distance_unchecked);
        }
        mBinding.dtfDistanceChecked.setSelected(isChecked);
    }

    /**
     * The selected state is what getTechFilterData reads as isPricesTechnique; the drawable only
     * mirrors it.
     */
    private void refreshPriceFilterChecked(boolean isChecked) {
        if (isChecked) {
            MyTextUtil.setTextViewLeftDrawable(activity, mBinding.dtfPriceFilterChecked, R.mipmap.img_tech_filter_distance_checked);
        } else {
            MyTextUtil.setTextViewLeftDrawable(activity, mBinding.dtfPriceFilterChecked, R.mipmap.img_tech_filter_distance_unchecked);
        }
        mBinding.dtfPriceFilterChecked.setSelected(isChecked);
    }

    /**
     * Flipping the selected state and then notifying makes MyPriceAdapter switch between its
     * collapsed four items and the full list.
     */
    private void refreshPriceChecked(boolean isChecked) {
        if (isChecked) {
            mBinding.dtfTvPriceChecked.setText("收起");
            MyTextUtil.setTextViewRightDrawable(activity, mBinding.dtfTvPriceChecked, R.mipmap.img_up_arrow_5_10);
        } else {
            mBinding.dtfTvPriceChecked.setText("展开");
            MyTextUtil.setTextViewRightDrawable(activity, mBinding.dtfTvPriceChecked, R.mipmap.img_down_arrow_5_10);
        }
        mBinding.dtfTvPriceChecked.setSelected(isChecked);
        if (mPriceAdapter != null) {
            mPriceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flipping the selected state and then notifying makes MyNativePlaceAdapter switch between its
     * collapsed six items and the full list.
     */
    private void refreshNativePlaceChecked(boolean isChecked) {
        if (isChecked) {
            mBinding.dtfTvNativePlaceChecked.setText("收起");
            MyTextUtil.setTextViewRightDrawable(activity, mBinding.dtfTvNativePlaceChecked, R.mipmap.img_up_arrow_5_10);
        } else {
            mBinding.dtfTvNativePlaceChecked.setText("展开");
            MyTextUtil.setTextViewRightDrawable(activity, mBinding.dtfTvNativePlaceChecked, R.mipmap.img_down_arrow_5_10);
        }
        mBinding.dtfTvNativePlaceChecked.setSelected(isChecked);
        if (mNativePlaceAdapter != null) {
            mNativePlaceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call also persists the checkbox state through DB, so toggling it takes effect at once
     * without pressing confirm.
     */
    private void refreshSaveFilterView() {
        if (mBinding == null) {
            return;
        }
        // 仅在不限根分类的技师分类筛选或附近筛选时允许保存筛选
        if ((filterType == FILTER_TYPE_ZHIYUE && TextUtils.isEmpty(rootCategoryId)) || filterType == FILTER_TYPE_NEARBY) {
            mBinding.dtfCheckedSaveFilter.setVisibility(View.VISIBLE);
            if (mBinding.dtfCheckedSaveFilter.isSelected()) {
                MyTextUtil.setTextViewLeftDrawable(activity, mBinding.dtfCheckedSaveFilter, R.mipmap.img_tech_save_filter_checkbox_1);
            } else {
                MyTextUtil.setTextViewLeftDrawable(activity, mBinding.dtfCheckedSaveFilter, R.mipmap.img_tech_save_filter_checkbox_0);
            }
            DB.saveTechFilterCheckedMain(activity, mBinding.dtfCheckedSaveFilter.isSelected());
        } else {
            mBinding.dtfCheckedSaveFilter.setVisibility(View.GONE);
        }
    }

    // ------------列表刷新

    private void refreshCategoryRecyclerView() {
        // Attaches MyAdapter on the first call and redraws it afterwards. The section is hidden
        // when there are no tags, and the summary and toggle appear only above three tags, because
        // the collapsed grid already shows three.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mBinding.dtfShopRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        int tagsCount = categoryAllTagsList == null ? 0 : categoryAllTagsList.size();
        if (tagsCount > 0) {
            mBinding.dtfShopLayout.setVisibility(View.VISIBLE);
            if (tagsCount > 3) {
                mBinding.dtfSelectedTvShop.setVisibility(View.VISIBLE);
                mBinding.dtfTvShopChecked.setVisibility(View.VISIBLE);
            } else {
                mBinding.dtfSelectedTvShop.setVisibility(View.GONE);
                mBinding.dtfTvShopChecked.setVisibility(View.GONE);
            }
        } else {
            mBinding.dtfShopLayout.setVisibility(View.GONE);
        }
    }

    private void refreshShopRecyclerView() {
        // Same layout rules as the category grid, applied to shops; it also rebuilds the summary
        // of selected shop names.
        if (mShopAdapter == null) {
            mShopAdapter = new MyShopAdapter();
            mBinding.dtfShopRecyclerview.setAdapter(mShopAdapter);
        } else {
            mShopAdapter.notifyDataSetChanged();
        }
        int tagsCount = subTagList == null ? 0 : subTagList.size();
        if (tagsCount > 0) {
            mBinding.dtfShopLayout.setVisibility(View.VISIBLE);
            if (tagsCount > 3) {
                mBinding.dtfSelectedTvShop.setVisibility(View.VISIBLE);
                mBinding.dtfTvShopChecked.setVisibility(View.VISIBLE);
            } else {
                mBinding.dtfSelectedTvShop.setVisibility(View.GONE);
                mBinding.dtfTvShopChecked.setVisibility(View.GONE);
            }
        } else {
            mBinding.dtfShopLayout.setVisibility(View.GONE);
        }
        refreshSelectedShopView();
    }

    private void refreshPriceLayout() {
        // With no price list the prices are fetched, and the callback later calls
        // refreshPriceRecyclerView. Otherwise each item is checked exactly when its id is in the
        // filter's priceIds, so "7,9" checks ids 7 and 9 and unchecks the rest.
        if (subPriceList == null || subPriceList.isEmpty()) {
            loadFilterPriceList();
        } else {
            // 按当前筛选条件更新选项状态
            String tempCheckedIds = mTechListFilter.getPriceIds();
            Set<String> set = null;
            if (!MyTextUtil.isEmptyString(tempCheckedIds)) {
                String[] ids = tempCheckedIds.split(",");
                set = new HashSet<>(Arrays.asList(ids));
            }
            for (FilterPrice price : subPriceList) {
                price.setChecked(set != null && set.contains(price.getId()));
            }
            refreshPriceRecyclerView();
        }
    }

    private void refreshPriceRecyclerView() {
        if (mPriceAdapter == null) {
            mPriceAdapter = new MyPriceAdapter();
            mBinding.dtfPriceRecyclerview.setAdapter(mPriceAdapter);
        } else {
            mPriceAdapter.notifyDataSetChanged();
        }
        // The toggle and summary appear only beyond four prices, matching the adapter's collapsed
        // limit of four.
        int priceCount = subPriceList == null ? 0 : subPriceList.size();
        if (priceCount > 0) {
            mBinding.dtfPriceLayout.setVisibility(View.VISIBLE);
            if (priceCount > 4) {
                mBinding.dtfSelectedTvPrice.setVisibility(View.VISIBLE);
                mBinding.dtfTvPriceChecked.setVisibility(View.VISIBLE);
            } else {
                mBinding.dtfSelectedTvPrice.setVisibility(View.GONE);
                mBinding.dtfTvPriceChecked.setVisibility(View.GONE);
            }
        } else {
            mBinding.dtfPriceLayout.setVisibility(View.GONE);
        }
        refreshSelectedPriceView();
    }

    private void refreshNativePlaceRecyclerView() {
        // The selection is rebuilt from the filter on each call, so clicks that were never
        // confirmed are dropped when the dialog reopens or resets. The whole section hides when no
        // places are loaded, and the toggle and summary appear above four places.
        int count = nativePlaceList == null ? 0 : nativePlaceList.size();
        if (count > 0) {
            if (!MyTextUtil.isEmptyString(mTechListFilter.getNativePlace())) {
                nativePlaceSelectedSet = new LinkedHashSet<>(Arrays.asList(mTechListFilter.getNativePlace().split(",")));
            } else {
                nativePlaceSelectedSet = null;
            }
            if (mNativePlaceAdapter == null) {
                mNativePlaceAdapter = new MyNativePlaceAdapter();
                mBinding.dtfNativePlaceRecyclerview.setAdapter(mNativePlaceAdapter);
            } else {
                mNativePlaceAdapter.notifyDataSetChanged();
            }
            mBinding.dtfNativePlaceLayout.setVisibility(View.VISIBLE);
            if (count > 4) {
                mBinding.dtfSelectedTvNativePlace.setVisibility(View.VISIBLE);
                mBinding.dtfTvNativePlaceChecked.setVisibility(View.VISIBLE);
            } else {
                mBinding.dtfSelectedTvNativePlace.setVisibility(View.GONE);
                mBinding.dtfTvNativePlaceChecked.setVisibility(View.GONE);
            }
            refreshSelectedNativePlaceView();
        } else {
            mBinding.dtfNativePlaceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the chosen tag and shows it as the summary text. For a non-empty tag, categoryId
     * becomes the cateId of the first group containing the tag and is left unchanged if no group
     * contains it; null or empty restores rootCategoryId. A non-empty tag requires
     * categoryTagsList to be set.
     */
    private void resetCategoryTag(String tag) {
        this.currCategoryTag = tag;
        if (mBinding != null) {
            mBinding.dtfSelectedTvShop.setText(MyTextUtil.getStringDefaultEmpty(tag));
        }
        if (!MyTextUtil.isEmptyString(currCategoryTag)) {
            for (Category.TagsInfo tagsInfo : this.categoryTagsList) {
                ArrayList<String> tags = tagsInfo.getTags();
                if (tags == null) {
                    continue;
                }
                for (String tagStr : tags) {
                    if (TextUtils.equals(currCategoryTag, tagStr)) {
                        categoryId = tagsInfo.getCateId();
                        return;
                    }
                }
            }
        } else {
            // 未选标签时恢复根分类
            categoryId = rootCategoryId;
        }
    }

    /**
     * The summary lists the selected places joined by commas in click order. getTechFilterData
     * reads this text back as nativePlace, so it must be refreshed after every change to
     * nativePlaceSelectedSet.
     */
    private void refreshSelectedNativePlaceView() {
        if (mBinding == null) {
            return;
        }
        if (nativePlaceSelectedSet == null || nativePlaceSelectedSet.isEmpty()) {
            mBinding.dtfSelectedTvNativePlace.setText("");
        } else {
            mBinding.dtfSelectedTvNativePlace.setText(MyTextUtil.getStringDefaultEmpty(TextUtils.join(",", nativePlaceSelectedSet)));
        }
    }

    /**
     * Joins the names of selected shops in list order, so shops A, B and C with A and C selected
     * give "A,C". An empty or null list gives an empty summary.
     */
    private void refreshSelectedShopView() {
        StringBuilder builder = new StringBuilder();
        if (subTagList != null) {
            for (TextTag textTag : subTagList) {
                if (!textTag.isSelected()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(textTag.getText());
            }
        }
        mBinding.dtfSelectedTvShop.setText(builder.toString());
    }

    /**
     * Joins the names of checked prices in list order; subPriceList must be non-null here, as it
     * is after loadFilterPriceList or on an item click.
     */
    private void refreshSelectedPriceView() {
        StringBuilder builder = new StringBuilder();
        for (FilterPrice price : subPriceList) {
            if (!price.isChecked()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(price.getName());
        }
        mBinding.dtfSelectedTvPrice.setText(builder.toString());
    }

    /**
     * 切换技师分类时的刷新
     */
    private void refreshChangeTabShowView() {
        // The technique and price sections show only in category mode when the category is empty
        // or "22" and the tag is empty or equals the literal tag; any other mode, category or tag
        // hides both. For example, categoryId "22" with no tag shows them.
        if (filterType != FILTER_TYPE_ZHIYUE || (!MyTextUtil.isEmptyString(categoryId) && !TextUtils.equals("22", categoryId)) || (!MyTextUtil.isEmptyString(currCategoryTag) && !TextUtils.equals("保健理疗师", currCategoryTag))) {
            mBinding.dtfTechniqueLayout.setVisibility(View.GONE);
            mBinding.dtfPriceLayout.setVisibility(View.GONE);
        } else {
            mBinding.dtfTechniqueLayout.setVisibility(View.VISIBLE);
            // When shown without a price list, refreshPriceLayout fetches it, and the callback
            // sets the section's visibility through refreshPriceRecyclerView.
            if (subPriceList == null || subPriceList.isEmpty()) {
                refreshPriceLayout();
            } else {
                mBinding.dtfPriceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理技师性别、客户性别、勾选项
     *
     * @param viewId 点击的控件id
     * @return 是否已处理
     */
    private boolean clickViewCheckedMatch(int viewId) {
        // Technician gender acts as a radio group with exactly one of three selected, while each
        // customer gender button toggles on its own. The distance and price checks flip their
        // selected state. Any other id returns false so onClick keeps dispatching.
        if (viewId == R.id.dtf_tv_gender_unlimited) {
            mBinding.dtfTvGenderUnlimited.setSelected(true);
            mBinding.dtfTvGenderWoman.setSelected(false);
            mBinding.dtfTvGenderMan.setSelected(false);
        } else if (viewId == R.id.dtf_tv_gender_woman) {
            mBinding.dtfTvGenderUnlimited.setSelected(false);
            mBinding.dtfTvGenderWoman.setSelected(true);
            mBinding.dtfTvGenderMan.setSelected(false);
        } else if (viewId == R.id.dtf_tv_gender_man) {
            mBinding.dtfTvGenderUnlimited.setSelected(false);
            mBinding.dtfTvGenderWoman.setSelected(false);
            mBinding.dtfTvGenderMan.setSelected(true);
        } else if (viewId == R.id.dtf_tv_customer_unlimited) {
            mBinding.dtfTvCustomerUnlimited.setSelected(!mBinding.dtfTvCustomerUnlimited.isSelected());
        } else if (viewId == R.id.dtf_tv_customer_woman) {
            mBinding.dtfTvCustomerWoman.setSelected(!mBinding.dtfTvCustomerWoman.isSelected());
        } else if (viewId == R.id.dtf_tv_customer_man) {
            mBinding.dtfTvCustomerMan.setSelected(!mBinding.dtfTvCustomerMan.isSelected());
        } else if (viewId == R.id.dtf_distance_checked) {
            refreshDistanceChecked(!mBinding.dtfDistanceChecked.isSelected());
        } else if (viewId == R.id.dtf_price_filter_checked) {
            refreshPriceFilterChecked(!mBinding.dtfPriceFilterChecked.isSelected());
        } else {
            return false;
        }
        return true;
    }

    /**
     * Hides the keyboard using the dialog window's decor view token and does nothing when the
     * window or its decor view does not exist yet.
     */
    protected void hideSoftInput() {
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.peekDecorView();
            if (decorView != null) {
                InputMethodManager imm = (InputMethodManager) mDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds a new filter from the current view state instead of editing mTechListFilter, so any
     * field the dialog has no control for keeps TechListFilter's default. Any exception is printed
     * and the partially filled filter is returned.
     */
    private TechListFilter getTechFilterData() {
        TechListFilter techListFilter = new TechListFilter();
        try {
            // Category or shop values are taken only while that section is visible; a hidden
            // section leaves them unset and the tag null.
            if (mBinding.dtfShopLayout.getVisibility() == View.VISIBLE) {
                if (filterType == FILTER_TYPE_ZHIYUE) {
                    // 技师分类
                    techListFilter.setCategoryId(categoryId);
                    techListFilter.setTag(currCategoryTag);
                } else if (filterType == FILTER_TYPE_NEARBY) {
                    // 服务商
                    techListFilter.setServiceNames(getTagStr(subTagList));
                    techListFilter.setServiceIds(getTagId(subTagList));
                    // 服务商名称置空
                    techListFilter.setServiceTitle(null);
                }
            } else {
                techListFilter.setTag(null);
            }
            // 技师距离筛选
            techListFilter.setMinDistance((int) mBinding.dtfDistanceSeekbar.getMinValue());
            techListFilter.setMaxDistance((int) mBinding.dtfDistanceSeekbar.getMaxValue());
            // 超出距离也可接单 0=不可接单，不能超出距离 1=不限制，可以超出距离
            techListFilter.setIgnoreDistance(mBinding.dtfDistanceChecked.isSelected() ? 1 : 0);
            // 按摩时长 0=按摩时长已不限 1=按摩时长已默认勾选
            techListFilter.setIsPricesTechnique(mBinding.dtfPriceFilterChecked.isSelected() ? 1 : 0);
            // 技师手法
            techListFilter.setTechnique(mBinding.dtfTechniqueSeekbar.getMinValue());
            // 技师性别, -1=不限, 0=女, 1=男
            if (mBinding.dtfTvGenderUnlimited.isSelected()) {
                techListFilter.setSex(-1);
            } else if (mBinding.dtfTvGenderWoman.isSelected()) {
                techListFilter.setSex(0);
                techListFilter.setIsNewTech(0);
            } else if (mBinding.dtfTvGenderMan.isSelected()) {
                techListFilter.setSex(1);
                techListFilter.setIsNewTech(0);
            }
            // 获取受用人性别
            String genderPrefer = "";
            if (mBinding.dtfTvCustomerUnlimited.isSelected()) {
                genderPrefer += "0,";
            }
            if (mBinding.dtfTvCustomerWoman.isSelected()) {
                genderPrefer += "2,";
            }
            if (mBinding.dtfTvCustomerMan.isSelected()) {
                genderPrefer += "1,";
            }
            if (genderPrefer.length() > 0) {
                genderPrefer = genderPrefer.substring(0, genderPrefer.length() - 1);
            }
            techListFilter.setGenderPrefer(genderPrefer);
            // 年龄、身高、体重
            techListFilter.setAgeMin(mBinding.dtfEtAgeMin.getText().toString().trim());
            techListFilter.setAgeMax(mBinding.dtfEtAgeMax.getText().toString().trim());
            techListFilter.setHeightMin(mBinding.dtfEtHeightMin.getText().toString().trim());
            techListFilter.setHeightMax(mBinding.dtfEtHeightMax.getText().toString().trim());
            techListFilter.setWeightMin(mBinding.dtfEtWeightMin.getText().toString().trim());
            techListFilter.setWeightMax(mBinding.dtfEtWeightMax.getText().toString().trim());
            techListFilter.setTechName(mBinding.dtfEtTechName.getText().toString().trim());
            techListFilter.setServiceTitle(mBinding.dtfEtTechShop.getText().toString().trim());
            // Native place is read from the summary text, which holds the selected set joined by
            // commas.
            techListFilter.setNativePlace(mBinding.dtfSelectedTvNativePlace.getText().toString().trim());
            // The new filter is also handed to the extra-tag adapter, which then holds this
            // instance rather than mTechListFilter.
            if (mFilterAdapter != null) {
                mFilterAdapter.resetTechListFilter(techListFilter);
            }

            // Price ids are collected only while the price section is visible, in list order, so
            // checked ids 3 and 8 give "3,8".
            if (mBinding.dtfPriceLayout.getVisibility() == View.VISIBLE && subPriceList != null) {
                StringBuilder builder = new StringBuilder();
                for (FilterPrice filterPrice : subPriceList) {
                    if (!filterPrice.isChecked()) {
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(filterPrice.getId());
                }
                techListFilter.setPriceIds(builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return techListFilter;
    }

    /**
     * Joins the texts of selected tags and removes the last comma, so A and C selected give "A,C,"
     * and then "A,C". A null list or no selection gives "".
     */
    private String getTagStr(ArrayList<TextTag> textTagList) {
        if (textTagList == null) {
            return "";
        }
        StringBuilder tagsStr = new StringBuilder();

        for (TextTag tag : textTagList) {
            if (tag.isSelected()) {
                tagsStr.append(tag.getText());
                tagsStr.append(",");
            }
        }

        if (tagsStr.length() > 0) {
            tagsStr.deleteCharAt(tagsStr.lastIndexOf(","));
        }

        return tagsStr.toString();
    }

    /**
     * Same joining as getTagStr, applied to ids, so the two strings line up position by position.
     */
    private String getTagId(ArrayList<TextTag> textTagList) {
        if (textTagList == null) {
            return "";
        }

        StringBuilder tagsStr = new StringBuilder();

        for (TextTag tag : textTagList) {
            if (tag.isSelected()) {
                tagsStr.append(tag.getId());
                tagsStr.append(",");
            }
        }

        if (tagsStr.length() > 0) {
            tagsStr.deleteCharAt(tagsStr.lastIndexOf(","));
        }

        return tagsStr.toString();
    }

    /**
     * Resets the stored filter in place, clears the category tag (which restores the root
     * category) and writes that category back. It then unchecks every shop and price and
     * re-renders all controls from the reset filter. It does nothing before the first open.
     */
    private void resetTechFilter() {
        if (mTechListFilter == null) {
            return;
        }
        try {
            mTechListFilter.resetTechListFilter();
            resetCategoryTag(null);
            mTechListFilter.setCategoryId(categoryId);
            if (subTagList != null) {
                for (TextTag textTag : subTagList) {
                    textTag.setSelected(false);
                }
            }
            if (subPriceList != null) {
                for (FilterPrice price : subPriceList) {
                    price.setChecked(false);
                }
            }
            refreshTechFilterViewInsert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDrawerOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Rapid repeat clicks are dropped by the shared throttle before any dispatch.
            if (Util.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            // Gender and checkbox clicks are tried first and schedule a count refresh here.
            // Branches below that change field text refresh through the text watcher instead.
            if (clickViewCheckedMatch(id)) {
                loadMatchTechCountDelayed();
            } else if (id == R.id.dtf_btn_reset) {
                // 重置
                resetTechFilter();
                // Reset returns the cleared filter at once and closes, with no confirm step.
                if (mListener != null) {
                    mListener.onBack(mTechListFilter);
                }
                mDialog.dismiss();
            } else if (id == R.id.dtf_btn_confirm) {
                // 确认
                mTechListFilter = getTechFilterData();
                if (mListener != null) {
                    mListener.onBack(mTechListFilter);
                }
                mDialog.dismiss();
            } else if (id == R.id.dtf_height_rz_tag || id == R.id.dtf_weight_rz_tag) {
                // 显示仅筛选经过“可信认证”的技师
                MyToast.showToast("仅筛选经“可信认证”的技师");
            } else if (id == R.id.dtf_tv_shop_checked) {
                // Toggles expansion and then re-renders the active grid so that getItemCount
                // applies the new limit.
                refreshShopChecked(!mBinding.dtfTvShopChecked.isSelected());
                if (filterType == FILTER_TYPE_ZHIYUE) {
                    refreshCategoryRecyclerView();
                } else if (filterType == FILTER_TYPE_NEARBY) {
                    refreshShopRecyclerView();
                }
            } else if (id == R.id.dtf_tv_price_checked) {
                refreshPriceChecked(!mBinding.dtfTvPriceChecked.isSelected());
            } else if (id == R.id.dtf_tv_native_place_checked) {
                refreshNativePlaceChecked(!mBinding.dtfTvNativePlaceChecked.isSelected());
            } else if (id == R.id.dtf_iv_age_min_clear) {
                mBinding.dtfEtAgeMin.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_iv_age_max_clear) {
                mBinding.dtfEtAgeMax.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_iv_height_min_clear) {
                mBinding.dtfEtHeightMin.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_iv_height_max_clear) {
                mBinding.dtfEtHeightMax.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_iv_weight_min_clear) {
                mBinding.dtfEtWeightMin.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_iv_weight_max_clear) {
                mBinding.dtfEtWeightMax.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_btn_age_1) {// 快速筛选
                // A selected age button clears both bounds, and the watcher then deselects it.
                // Otherwise the minimum is cleared and the maximum set to the bound; those setText
                // calls make the watcher deselect all age buttons, so this button is selected only
                // after them.
                if (mBinding.dtfBtnAge1.isSelected()) {
                    mBinding.dtfEtAgeMin.setText("");
                    mBinding.dtfEtAgeMax.setText("");
                } else {
                    mBinding.dtfEtAgeMin.setText("");
                    mBinding.dtfEtAgeMax.setText(String.valueOf(30));
                    mBinding.dtfBtnAge1.setSelected(true);
                }
            } else if (id == R.id.dtf_btn_age_2) {
                if (mBinding.dtfBtnAge2.isSelected()) {
                    mBinding.dtfEtAgeMin.setText("");
                    mBinding.dtfEtAgeMax.setText("");
                } else {
                    mBinding.dtfEtAgeMin.setText("");
                    mBinding.dtfEtAgeMax.setText(String.valueOf(35));
                    mBinding.dtfBtnAge2.setSelected(true);
                }
            } else if (id == R.id.dtf_btn_age_3) {
                if (mBinding.dtfBtnAge3.isSelected()) {
                    mBinding.dtfEtAgeMin.setText("");
                    mBinding.dtfEtAgeMax.setText("");
                } else {
                    mBinding.dtfEtAgeMin.setText("");
                    mBinding.dtfEtAgeMax.setText(String.valueOf(40));
                    mBinding.dtfBtnAge3.setSelected(true);
                }
            } else if (id == R.id.dtf_btn_height_1) {
                // A selected height button clears only the minimum, and the watcher then deselects
                // it. Otherwise the minimum gets the bound and the maximum is cleared before the
                // button is selected, for the same watcher reason as the age buttons.
                if (mBinding.dtfBtnHeight1.isSelected()) {
                    mBinding.dtfEtHeightMin.setText("");
                } else {
                    mBinding.dtfEtHeightMin.setText(String.valueOf(160));
                    mBinding.dtfEtHeightMax.setText("");
                    mBinding.dtfBtnHeight1.setSelected(true);
                }
            } else if (id == R.id.dtf_btn_height_2) {
                if (mBinding.dtfBtnHeight2.isSelected()) {
                    mBinding.dtfEtHeightMin.setText("");
                } else {
                    mBinding.dtfEtHeightMin.setText(String.valueOf(170));
                    mBinding.dtfEtHeightMax.setText("");
                    mBinding.dtfBtnHeight2.setSelected(true);
                }
            } else if (id == R.id.dtf_btn_height_3) {
                if (mBinding.dtfBtnHeight3.isSelected()) {
                    mBinding.dtfEtHeightMin.setText("");
                } else {
                    mBinding.dtfEtHeightMin.setText(String.valueOf(180));
                    mBinding.dtfEtHeightMax.setText("");
                    mBinding.dtfBtnHeight3.setSelected(true);
                }
            } else if (id == R.id.dtf_iv_tech_name_clear) {
                mBinding.dtfEtTechName.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_iv_tech_shop_clear) {
                mBinding.dtfEtTechShop.setText("");
                hideSoftInput();
            } else if (id == R.id.dtf_checked_save_filter) {
                // Flips the checkbox; refreshSaveFilterView redraws its icon and persists the new
                // state.
                v.setSelected(!v.isSelected());
                refreshSaveFilterView();
            }
        }
    }

    private class MyDrawerTextWatcher implements TextWatcher {
        /**
         * Identifies which field this watcher belongs to; onTextChanged compares it by reference
         * with the binding's fields.
         */
        private EditText et;

        public MyDrawerTextWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change to an age or height field, typed or set by code, deselects that
            // dimension's quick-pick buttons. The weight, name and shop fields only toggle their
            // clear icon.
            if (this.et == mBinding.dtfEtAgeMin) {
                mBinding.dtfIvAgeMinClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mBinding.dtfBtnAge1.setSelected(false);
                mBinding.dtfBtnAge2.setSelected(false);
                mBinding.dtfBtnAge3.setSelected(false);
            } else if (this.et == mBinding.dtfEtAgeMax) {
                mBinding.dtfIvAgeMaxClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mBinding.dtfBtnAge1.setSelected(false);
                mBinding.dtfBtnAge2.setSelected(false);
                mBinding.dtfBtnAge3.setSelected(false);
            } else if (this.et == mBinding.dtfEtHeightMin) {
                mBinding.dtfIvHeightMinClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mBinding.dtfBtnHeight1.setSelected(false);
                mBinding.dtfBtnHeight2.setSelected(false);
                mBinding.dtfBtnHeight3.setSelected(false);
            } else if (this.et == mBinding.dtfEtHeightMax) {
                mBinding.dtfIvHeightMaxClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mBinding.dtfBtnHeight1.setSelected(false);
                mBinding.dtfBtnHeight2.setSelected(false);
                mBinding.dtfBtnHeight3.setSelected(false);
            } else if (this.et == mBinding.dtfEtWeightMin) {
                mBinding.dtfIvWeightMinClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            } else if (this.et == mBinding.dtfEtWeightMax) {
                mBinding.dtfIvWeightMaxClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            } else if (this.et == mBinding.dtfEtTechName) {
                mBinding.dtfIvTechNameClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            } else if (this.et == mBinding.dtfEtTechShop) {
                mBinding.dtfIvTechShopClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
            // Every text change, including setText during re-render, schedules a count refresh.
            loadMatchTechCountDelayed();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /*****************************************************适配器*****************************************************/

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_filter_category_tag, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            String entity = categoryAllTagsList.get(position);
            holder.tvName.setText(entity);
            // Highlights only the tag equal to currCategoryTag, so at most one equal tag appears
            // selected.
            holder.tvName.setSelected(TextUtils.equals(entity, currCategoryTag));
        }

        @Override
        public int getItemCount() {
            int size = categoryAllTagsList == null ? 0 : categoryAllTagsList.size();
            // Collapsed shows the first three tags and expanded shows all; the state is read from
            // the shop toggle's selected flag.
            if (mBinding != null && !mBinding.dtfTvShopChecked.isSelected()) {
                return Math.min(size, 3);
            } else {
                return size;
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.category_sub_tag_tv);
                // Clicking the current tag clears it, and the empty string restores the root
                // category. Clicking another tag sets it when it is found in categoryAllTagsList.
                // The technique and price sections are then re-evaluated, the grid redrawn and a
                // count refresh queued.
                tvName.setOnClickListener(v -> {
                    String tag = ((TextView) v).getText().toString();
                    if (!TextUtils.equals(tag, currCategoryTag)) {
                        for (String tagStr : categoryAllTagsList) {
                            if (TextUtils.equals(tag, tagStr)) {
                                resetCategoryTag(tagStr);
                                break;
                            }
                        }
                    } else {
                        resetCategoryTag("");
                    }
                    refreshChangeTabShowView();
                    MyAdapter.this.notifyDataSetChanged();
                    loadMatchTechCountDelayed();
                });
            }
        }
    }

    private class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_category_shop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyShopAdapter.ViewHolder holder, int position) {
            TextTag entity = subTagList.get(position);
            // The position is stored on the item view so the click handler can find the TextTag;
            // each rebind refreshes it.
            holder.itemLayout.setTag(position);
            holder.tvName.setText(entity.getText());
            holder.tvScore.setText(entity.getServiceScore());
            // A selected shop shows bold text in the highlight color for both name and score.
            if (entity.isSelected()) {
                holder.itemLayout.setSelected(true);
                holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
                holder.tvScore.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
                holder.tvName.getPaint().setFakeBoldText(true);
                holder.tvScore.getPaint().setFakeBoldText(true);
            } else {
                holder.itemLayout.setSelected(false);
                holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.text_1));
                holder.tvScore.setTextColor(0xFFF39A00);
                holder.tvName.getPaint().setFakeBoldText(false);
                holder.tvScore.getPaint().setFakeBoldText(false);
            }
        }

        @Override
        public int getItemCount() {
            int size = subTagList == null ? 0 : subTagList.size();
            // Collapsed, at most 3 shops are shown; expanded, all of them.
            if (mBinding != null && !mBinding.dtfTvShopChecked.isSelected()) {
                return Math.min(size, 3);
            }
            return size;
        }

        @SuppressLint("NotifyDataSetChanged")
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final TextView tvName;
            private final TextView tvScore;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.category_sub_tag_item_layout);
                tvName = itemView.findViewById(R.id.category_sub_tag_tv_name);
                tvScore = itemView.findViewById(R.id.category_sub_tag_tv_score);
                itemLayout.setOnClickListener(v -> {
                    try {
                        // A click toggles the shop's selected flag and updates the summary and the
                        // grid. Any exception from the cast or index lookup is swallowed, so a
                        // stale tag does nothing.
                        int position = (int) v.getTag();
                        TextTag textTag = subTagList.get(position);
                        textTag.setSelected(!textTag.isSelected());
                        refreshSelectedShopView();
                        notifyDataSetChanged();
                        loadMatchTechCountDelayed();
                    } catch (Exception e) {
                    }
                });
            }
        }
    }

    private class MyPriceAdapter extends RecyclerView.Adapter<MyPriceAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_category_price, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FilterPrice entity = subPriceList.get(position);
            holder.itemLayout.setTag(position);

            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(entity.getName()));
            String serviceTime = entity.getServiceTime();
            // The duration and its separator line are hidden together when the price has no
            // service time.
            if (MyTextUtil.isEmptyString(serviceTime)) {
                holder.tvDuration.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.tvDuration.setText(serviceTime);
            }
            holder.tvBill.setText(MyTextUtil.getStringDefaultEmpty(entity.getPrice()));

            // The checked flag drives the selected state of the item and of each text, plus the
            // bold name and the separator color.
            holder.itemLayout.setSelected(entity.isChecked());
            holder.tvName.getPaint().setFakeBoldText(entity.isChecked());
            holder.tvName.setSelected(entity.isChecked());
            holder.tvDuration.setSelected(entity.isChecked());
            holder.tvBill.setSelected(entity.isChecked());
            if (entity.isChecked()) {
                holder.line.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_5));
            } else {
                holder.line.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_1));
            }
        }

        @Override
        public int getItemCount() {
            int count = subPriceList == null ? 0 : subPriceList.size();
            // 收起时最多显示4个，展开后显示全部
            if (mBinding != null && !mBinding.dtfTvPriceChecked.isSelected()) {
                return Math.min(count, 4);
            }
            return count;
        }

        @SuppressLint("NotifyDataSetChanged")
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final View line;
            private final TextView tvName;
            private final TextView tvDuration;
            private final TextView tvBill;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.category_sub_tag_item_layout);
                line = itemView.findViewById(R.id.category_sub_tag_line);
                tvName = itemView.findViewById(R.id.category_sub_tag_tv_name);
                tvDuration = itemView.findViewById(R.id.category_sub_tag_tv_duration);
                tvBill = itemView.findViewById(R.id.category_sub_tag_tv_bill);
                itemLayout.setOnClickListener(v -> {
                    try {
                        // A click toggles the price's checked flag and updates the summary and the
                        // grid. Exceptions from the cast or lookup are swallowed.
                        int position = (int) v.getTag();
                        FilterPrice price = subPriceList.get(position);
                        price.setChecked(!price.isChecked());
                        refreshSelectedPriceView();
                        notifyDataSetChanged();
                        loadMatchTechCountDelayed();
                    } catch (Exception e) {
                    }
                });
            }
        }
    }

    private class MyNativePlaceAdapter extends RecyclerView.Adapter<MyNativePlaceAdapter.ViewHolder> {

        @NonNull
        @Override
        public MyNativePlaceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_filter_category_tag, parent, false);
            return new MyNativePlaceAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyNativePlaceAdapter.ViewHolder holder, int position) {
            String entity = nativePlaceList.get(position);
            holder.tvName.setText(entity);
            // A place is highlighted when the working set contains its exact text.
            holder.tvName.setSelected(nativePlaceSelectedSet != null && nativePlaceSelectedSet.contains(entity));
        }

        @Override
        public int getItemCount() {
            int size = nativePlaceList == null ? 0 : nativePlaceList.size();
            // 收起时最多显示6个，展开后显示全部
            if (mBinding != null && !mBinding.dtfTvNativePlaceChecked.isSelected()) {
                return Math.min(size, 6);
            } else {
                return size;
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.category_sub_tag_tv);
                // Uses the displayed text as the key. Adding a fourth place is refused with a
                // toast and nothing changes, while removal is always allowed; with three selected,
                // clicking a new place only shows the toast and clicking a selected one removes
                // it.
                tvName.setOnClickListener(v -> {
                    String tag = ((TextView) v).getText().toString();
                    if (nativePlaceSelectedSet == null) {
                        nativePlaceSelectedSet = new LinkedHashSet<>();
                    }
                    if (nativePlaceSelectedSet.contains(tag)) {
                        nativePlaceSelectedSet.remove(tag);
                    } else {
                        if (nativePlaceSelectedSet.size() >= 3) {
                            MyToast.showToast("最多可选3个");
                            return;
                        }
                        nativePlaceSelectedSet.add(tag);
                    }
                    refreshSelectedNativePlaceView();
                    notifyDataSetChanged();
                    loadMatchTechCountDelayed();
                });
            }
        }
    }

    /*****************************************************适配器*****************************************************/


    /*****************************************************网络请求*****************************************************/

    private void loadMatchTechCountDelayed() {
        // Only category and nearby modes show a match count, so selected mode returns here and
        // never sends a request.
        if (filterType != FILTER_TYPE_ZHIYUE && filterType != FILTER_TYPE_NEARBY) {
            return;
        }
        if (mHandler == null) {
            // Created on first use with a callback that runs loadMatchTechCount for message 0; the
            // handler is bound to the looper of the calling thread.
            mHandler = new Handler(msg -> {
                if (msg.what == 0) {
                    loadMatchTechCount();
                }
                return false;
            });
        }
        // Cancels any pending request and queues a new one, so edits at 0, 200 and 400 ms produce
        // one request at about 900 ms.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void loadMatchTechCount() {
        // The request is built from the current controls, not from mTechListFilter, so the count
        // reflects edits that are not yet confirmed.
        String requestString = TechListFilter.getTechFilterRequestString(getTechFilterData(), filterType, false);
        ServiceManager.getInstance(activity).loadTechFilterMatchTechCount(requestString, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsonData = data.optJSONObject("data");
                String countStr = null;
                if (jsonData != null) {
                    countStr = jsonData.optString("countStr");
                }
                // The views exist only when the constructor ran fully, so this check guards
                // instances that skipped setup.
                if (mBinding == null) {
                    return;
                }
                // An empty or "0" count clears the label; otherwise a count of "12" is shown as
                // "(匹配技师12)".
                if (MyTextUtil.isEmptyString(countStr) || TextUtils.equals(countStr, "0")) {
                    mBinding.dtfTvConfirmCount.setText("");
                    return;
                }
                mBinding.dtfTvConfirmCount.setText(String.format("(匹配技师%s)", countStr));
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
            }
        });
    }

    private void loadTechNativePlace() {
        ServiceManager.getInstance(activity).loadTechFilterNativePlace(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsonData = data.optJSONObject("data");
                if (jsonData != null) {
                    JSONArray arrayData = jsonData.optJSONArray("list");
                    if (arrayData != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        // The list array is decoded as a List of String through a Gson TypeToken.
                        nativePlaceList = gson.fromJson(arrayData.toString(), type);
                    }
                }
                // The cache is written even when the response had no list, in which case the
                // previous value is stored again.
                ServiceManager.getInstance(activity).setTechFilterNativePlaceList(nativePlaceList);
                refreshNativePlaceRecyclerView();
                loadMatchTechCountDelayed();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {

            }
        });
    }

    private void loadServiceForCategoryName() {
        // The shop query uses fixed arguments. A successful response is saved to DB so that
        // initDefShopData can show it first on the next open.
        ServiceManager.getInstance(activity).loadServicesForSearchCategory(0, "22", "全部", new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray array = data.optJSONArray("data");
                if (array != null) {
                    DB.saveTechFilterCategoryService(activity, array.toString());
                    subTagList = parserShopData(array);
                }
                // The grid is refreshed even when the response had no array, and then the count is
                // re-queued.
                refreshShopRecyclerView();
                loadMatchTechCountDelayed();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                // On failure only a toast is shown, and any shops already loaded stay in place.
                MyToast.showToast(activity, error);
            }
        });
    }

    /**
     * Converts shop JSON into TextTag items. Pre-selected ids come from the filter saved in DB
     * when that filter has service ids, otherwise from the current filter, so saved "s1,s2"
     * preselects shops s1 and s2. Missing fields take org.json's optString and optBoolean
     * defaults.
     */
    private ArrayList<TextTag> parserShopData(JSONArray array) {
        String techFilterSavedData = DB.getTechFilterCategory(activity);
        String checkedServiceIds = null;
        if (techFilterSavedData != null) {
            // 优先使用已保存筛选条件中的服务商
            TechListFilter savedFilter = TechListFilter.parserFilterParams(null, techFilterSavedData, true);
            checkedServiceIds = savedFilter.getServiceIds();
        }
        // The current filter is used only when the saved ids are null, so an empty saved string
        // still wins.
        if (checkedServiceIds == null && mTechListFilter != null) {
            checkedServiceIds = mTechListFilter.getServiceIds();
        }
        List<String> checkedIdList = checkedServiceIds == null ? null : Arrays.asList(checkedServiceIds.split(","));

        ArrayList<TextTag> dataList = new ArrayList<>();
        // Items keep the server's order, which is also the display order and the order of the
        // joined names and ids.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);

            String title = object.optString("title");
            String id = object.optString("serviceId");
            String score = object.optString("serviceScore");
            boolean inDistanceScope = object.optBoolean("inDistanceScope");
            TextTag shopTag = new TextTag();
            shopTag.setText(title);
            shopTag.setId(id);
            shopTag.setSelected(checkedIdList != null && checkedIdList.contains(id));
            shopTag.setInDistanceScope(inDistanceScope);
            shopTag.setServiceScore(score);
            dataList.add(shopTag);
        }
        return dataList;
    }

    private void loadFilterPriceList() {
        // One-off request for the price templates sent through the shared download center.
        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/anmo_template_prices";
        task.mTag = "loadFilterPriceList";
        task.mId = "loadFilterPriceList";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray array = data.optJSONArray("data");
                // The list is cleared before the response is checked, so a response without data
                // leaves it empty and refreshPriceRecyclerView hides the section.
                if (subPriceList == null) {
                    subPriceList = new ArrayList<>();
                } else {
                    subPriceList.clear();
                }
                if (array != null) {
                    // 再解析出选中的条件
                    DB.saveTechFilterCategoryPrice(activity, array.toString());
                    String techFilterSavedData = DB.getTechFilterCategory(activity);
                    Set<String> set = null;
                    // Saved price ids win only when they are non-empty; otherwise the current
                    // filter's priceIds decide which items start checked.
                    if (techFilterSavedData != null) {
                        // 优先使用已保存筛选条件中的价格项
                        TechListFilter savedFilter = TechListFilter.parserFilterParams(null, techFilterSavedData, true);
                        String tempCheckedIds = savedFilter.getPriceIds();
                        if (!MyTextUtil.isEmptyString(tempCheckedIds)) {
                            String[] ids = tempCheckedIds.split(",");
                            set = new HashSet<>(Arrays.asList(ids));
                        }
                    }
                    if (set == null && mTechListFilter != null) {
                        String tempCheckedIds = mTechListFilter.getPriceIds();
                        if (!MyTextUtil.isEmptyString(tempCheckedIds)) {
                            String[] ids = tempCheckedIds.split(",");
                            set = new HashSet<>(Arrays.asList(ids));
                        }
                    }
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is decoded by Gson into a FilterPrice, and its checked flag
                        // is then set from the id set.
                        FilterPrice price = gson.fromJson(array.optJSONObject(i).toString(), FilterPrice.class);
                        price.setChecked(set != null && set.contains(price.getId()));
                        subPriceList.add(price);
                    }
                }
                // Refreshes even when the array was absent, so an empty result hides the price
                // section.
                refreshPriceRecyclerView();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                // On failure a toast shows the error and the price list is left as it was.
                MyToast.showToast(activity, error);
            }
        });
    }

    /*****************************************************网络请求*****************************************************/

    public interface MyOnTechFilterListener {
        /**
         * Called on both reset and confirm with the filter to apply, just before the dialog is
         * dismissed.
         */
        void onBack(TechListFilter techListFilter);
    }
}
