/*
 * Shows a full-screen dialog that slides in from the top and lists categories, each with a
 * six-column grid of tags, and passes search and tag taps to a listener the caller supplies.
 * show() first fills the shared categoryFloatLists from the JSON cached in DB, then asks
 * CategoryManager for fresh data. A successful response replaces the list and is written back to
 * the cache, and a failed request reloads the cache instead. The outer adapter and the per-row
 * sub-adapters all read from that one list, so every reload clears it in place and ends with
 * refreshCategoryFloatView. If the constructor bails out, show() does nothing.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.control.MyImageLoader;
import com.android.control.category.CategoryManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.data.DB;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFloatDialog {

    /**
     * Stays null when the constructor returns early, and show() checks for that.
     */
    private Dialog mDialog;
    private Activity activity;
    private RecyclerView mRecyclerView;

    private MyFloatAdapter mFloatAdapter;
    /**
     * Shared by both loaders and MyFloatAdapter. It is created lazily and then cleared in place,
     * so the adapter always reads the same list object.
     */
    private ArrayList<Category> categoryFloatLists;
    private MyCategoryFloatClickListener mListener;

    public CategoryFloatDialog(Activity activity, MyCategoryFloatClickListener listener) {
        // With a null or finishing activity no field is set, which turns a later show() into a
        // no-op.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.mListener = listener;
        mDialog = new Dialog(activity, R.style.dialog_no_title);
        // Window features must be requested before setContentView on the next lines, because
        // Android rejects a feature request once content has been added.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_category_float_layout);
        // The placeholder view is sized to the status bar height, so the content begins below the
        // transparent status bar that the window draws under.
        View mStatusView = mDialog.findViewById(R.id.category_mystatusbar_bg);
        ViewGroup.LayoutParams layoutParams = mStatusView.getLayoutParams();
        layoutParams.height = DaowayApplication.getStatusHeight();
        mRecyclerView = mDialog.findViewById(R.id.category_float_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mDialog.findViewById(R.id.category_float_layout).setOnClickListener(mOnClickListener);
        mDialog.findViewById(R.id.category_float_btn_close).setOnClickListener(mOnClickListener);
        mDialog.findViewById(R.id.category_title_search).setOnClickListener(mOnClickListener);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The cutout mode field exists only from API 28. SHORT_EDGES lets the full-screen
            // window extend into the display cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            boolean isDarkMode = DarkModeUtils.isDarkMode(activity);
            // Both branches lay the content out behind the status bar. Only light mode adds
            // LIGHT_STATUS_BAR, which makes the status icons dark so they can be read on a light
            // background.
            if (isDarkMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The width, height and cutout changes made to lp take effect only once they are
            // written back here.
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.shareTopDialogWindowAnim);
        }
    }

    public void show() {
        if (mDialog == null) {
            return;
        }
        // The cache is loaded first so rows appear at once, and the asynchronous network result
        // replaces them later. Calling show() on a dialog that is already visible still reloads
        // both sources but does not show it again.
        loadDefaultCategory();
        loadCategoryFloat();
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    // Clicks on category_float_layout are consumed without any action
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Search notifies the listener before dismissing. The close button only dismisses.
            int id = v.getId();
            if (id == R.id.category_float_btn_close) {
                mDialog.dismiss();
            } else if (id == R.id.category_title_search) {
                if (mListener != null) {
                    mListener.onSearch();
                }
                mDialog.dismiss();
            }
        }
    };

    /**
     * Parses the cached JSON array string one element at a time with Gson. If the cache is empty,
     * the list is only cleared and no refresh is triggered. If a parse error occurs, the elements
     * read before it stay in the list and refresh is skipped.
     */
    private void loadDefaultCategory() {
        if (categoryFloatLists != null) {
            categoryFloatLists.clear();
        } else {
            categoryFloatLists = new ArrayList<>();
        }
        String str = DB.getCategoryFloat(activity);
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONArray dataArray = new JSONArray(str);
                Gson gson = GsonFactory.getSingletonGson();
                for (int i = 0; i < dataArray.length(); i++) {
                    // Each element is turned back into a JSON string so Gson can map it onto
                    // Category.
                    Category category = gson.fromJson(dataArray.opt(i).toString(), Category.class);
                    categoryFloatLists.add(category);
                }
                refreshCategoryFloatView();
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous. The callbacks run after show() has already displayed the cached rows.
     */
    private void loadCategoryFloat() {
        CategoryManager.getInstance(activity).loadCategoryFloat(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                // When the response has no "data" array, the list is cleared and refreshed to show
                // nothing, and the cache is left untouched.
                JSONArray dataArray = obj.optJSONArray("data");
                if (categoryFloatLists != null) {
                    categoryFloatLists.clear();
                } else {
                    categoryFloatLists = new ArrayList<>();
                }
                if (dataArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // Elements are parsed into a temporary list. A malformed element therefore
                    // never leaves a half-filled visible list and never overwrites the cache.
                    ArrayList<Category> data = new ArrayList<>();
                    try {
                        for (int i = 0; i < dataArray.length(); i++) {
                            Category category = gson.fromJson(dataArray.opt(i).toString(), Category.class);
                            data.add(category);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // On a parse error the rows are rebuilt from the cache instead of the
                        // response.
                        loadDefaultCategory();
                        refreshCategoryFloatView();
                        return;
                    }
                    // The cache is overwritten only after every element has parsed.
                    DB.saveCategoryFloat(activity, dataArray.toString());
                    categoryFloatLists.addAll(data);
                }
                refreshCategoryFloatView();
            }

            @Override
            public void onFail(String error, int errorType, boolean isBusiness) {
                // On failure the list is rebuilt from the cache, which in practice repeats what
                // show() already loaded.
                loadDefaultCategory();
            }
        });
    }

    /**
     * The first call creates the adapter and attaches it, and later calls only notify it. No data
     * is passed because the adapter reads categoryFloatLists directly.
     */
    private void refreshCategoryFloatView() {
        if (mFloatAdapter == null) {
            mFloatAdapter = new MyFloatAdapter();
            mRecyclerView.setAdapter(mFloatAdapter);
        } else {
            mFloatAdapter.notifyDataSetChanged();
        }
    }

    private class MyFloatAdapter extends RecyclerView.Adapter<MyFloatAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_category_float_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position indexes straight into the shared list, so the list must not change
            // between notify and bind.
            Category category = categoryFloatLists.get(position);
            holder.tvTitle.setText(MyTextUtil.getStringDefaultEmpty(category.getName()));
            ArrayList<Category.TagsInfo> tagsInfo = category.getTagsInfo();
            // A recycled holder keeps its sub-adapter and only swaps in the new category's tags
            // and id, instead of building a new adapter on every bind.
            if (holder.mSubAdapter == null) {
                holder.mSubAdapter = new MyFloatSubAdapter(tagsInfo, category.getId());
                holder.mRecyclerView.setAdapter(holder.mSubAdapter);
            } else {
                holder.mSubAdapter.setLists(tagsInfo, category.getId());
                holder.mSubAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            if (categoryFloatLists == null) {
                return 0;
            }
            return categoryFloatLists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTitle;
            private final RecyclerView mRecyclerView;
            private MyFloatSubAdapter mSubAdapter;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.icf_tv_title);
                mRecyclerView = itemView.findViewById(R.id.icf_recyclerview);
                // Each category row shows its tags in a grid of 6 columns.
                mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
            }
        }
    }

    /**
     * Keeps a reference to one category's tag list and its id. setLists replaces both when the row
     * is rebound, so a tap always reports the category the row shows at that moment.
     */
    private class MyFloatSubAdapter extends RecyclerView.Adapter<MyFloatSubAdapter.ViewHolder> {

        private ArrayList<Category.TagsInfo> lists;
        private String categoryId;

        public MyFloatSubAdapter(ArrayList<Category.TagsInfo> lists, String categoryId) {
            setLists(lists, categoryId);
        }

        public void setLists(ArrayList<Category.TagsInfo> lists, String categoryId) {
            this.lists = lists;
            this.categoryId = categoryId;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_category_float_sub_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Category.TagsInfo tagsInfo = lists.get(position);
            // The tag name is stored on the item view because the click listener is created once
            // per holder. Reading the name from the view at click time gives the value from the
            // latest bind.
            holder.itemView.setTag(tagsInfo.getName());
            String url = tagsInfo.getUrl();
            if (url != null) {
                boolean isDarkMode = DarkModeUtils.isDarkMode(activity);
                if (isDarkMode) {
                    // In dark mode every "white" in the image URL becomes "black"; for example,
                    // "icon_white.png" turns into "icon_black.png". A null URL goes to the loader
                    // unchanged.
                    url = url.replace("white", "black");
                }
            }
            MyImageLoader.getInstance().loadImage(activity, url, holder.ivPic);
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(tagsInfo.getName()));
            // Tags without service are dimmed with text alpha 0.6 and a colour filter on the
            // image. Recycled holders may still carry that filter from an earlier bind, so the
            // other branch must clear it and reset alpha to 1.
            if (tagsInfo.isHasService()) {
                holder.ivPic.clearColorFilter();
                holder.tvName.setAlpha(1f);
            } else {
                holder.tvName.setAlpha(0.6f);
                holder.ivPic.setColorFilter(ContextCompat.getColor(activity, R.color.view_white_99_bg));
            }
        }

        @Override
        public int getItemCount() {
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivPic;
            private final TextView tvName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivPic = itemView.findViewById(R.id.icfs_iv_pic);
                tvName = itemView.findViewById(R.id.icfs_tv_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped, so the listener is not called twice for
                        // one intent.
                        if (Util.isFastDoubleClick()) {
                            return;
                        }
                        // categoryId is read from the enclosing sub-adapter when the tap happens,
                        // so it matches the row's current binding.
                        String tag = (String) v.getTag();
                        if (mListener != null) {
                            mListener.onClickTag(categoryId, tag);
                        }
                    }
                });
            }
        }
    }

    /**
     * onSearch fires just before the dialog closes. onClickTag leaves the dialog open, so the
     * listener decides whether to close it.
     */
    public interface MyCategoryFloatClickListener {
        void onSearch();

        void onClickTag(String categoryId, String tag);
    }
}
