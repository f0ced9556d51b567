/*
 * Runs the search screen: a text box with live suggestions, laid over a scrolling page of
 * recommended technicians, recent searches, hot keywords and category word grids. onCreate wires
 * the views and starts three server loads for hot keys, categories and technicians. Their
 * callbacks fill activity fields and call refreshRecyclerView, and MySearchAdapter works out its
 * row count and row types from whichever of those lists are non-empty at bind time. Typing goes
 * through MyTextChangedListener to loadWords, which fills wordList and wordTech for the overlay's
 * MyKeyWordAdapter. Each search path sets mCurContent and goes through startSearch. Technician
 * taps check for a logged-in user before the detail screen opens.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.SearchCategory;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索界面
 */
public class SearchActivity extends MyBaseActivity {
    private EditText mEditSearch;
    private ImageView btnSearchClear;
    /**
     * Text of the search about to start. prepareSearch sets it, or a tapped history, hot, category
     * or suggestion word does, right before startSearch reads it.
     */
    private String mCurContent = "";
    /**
     * Both lists are replaced by reading ServiceManager in refreshHistorySearchView and
     * refreshHotKeyView. A history or hot row appears only when its list is non-null and
     * non-empty.
     */
    private ArrayList<String> historys, serviceHotKeys;
    private MyKeyWordAdapter mAssociateAdapter;
    private RecyclerView mRecyclerView, mAssociateListview;
    private MySearchAdapter mAdapter;
    /**
     * Key passed in by the caller or restored after recreation. It is shown as the hint, and
     * startSearch uses it when the box is submitted empty.
     */
    private String searchKey;
    private MyProgressBarDialog mProgressDialog;
    private View rootView;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated activity keeps the same hint and fallback key.
        outState.putString("search_key", searchKey);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state wins over the launching intent, so the value kept in
        // onSaveInstanceState survives recreation.
        if (savedInstanceState != null) {
            searchKey = savedInstanceState.getString("search_key");
        } else {
            searchKey = getIntent().getStringExtra("search_key");
        }

        setContentView(R.layout.activity_search);
        serviceHotKeys = new ArrayList<>();
        rootView = findViewById(R.id.search_rootView);
        btnSearchClear = findViewById(R.id.search_edit_clear);
        TextView btnSearch = findViewById(R.id.search_edit_btn_search);
        findViewById(R.id.search_edit_ifly).setOnClickListener(this);
        findViewById(R.id.search_btn_back).setOnClickListener(this);
        mEditSearch = findViewById(R.id.search_edit_search);
        // Only a non-empty key becomes the hint. The box itself stays empty, and startSearch falls
        // back to this key when the user submits nothing.
        if (!MyTextUtil.isEmptyString(searchKey)) {
            mEditSearch.setHint(searchKey);
        }
        mRecyclerView = findViewById(R.id.search_recyclerview);
        LinearLayoutManager mLLM = new LinearLayoutManager(SearchActivity.this);
        mRecyclerView.setLayoutManager(mLLM);

        // 滚动位移小于175dp时，让背景也跟随产生位移
        int[] colors = {ContextCompat.getColor(this, R.color.view_bg_2) , ContextCompat.getColor(this, R.color.view_bg_6)};
        // Gradient from view_bg_2 at the top to view_bg_6 at the bottom. It is painted on the view
        // inside the layout that the scroll listener moves.
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        recyclerViewBG = findViewById(R.id.search_recyclerview_bg_layout);
        findViewById(R.id.search_recyclerview_bg).setBackground(mGradientDrawable);
        // scrollY adds up every dy since creation, so it tracks the list's total scroll offset.
        // The background layout is shifted up by that offset until the offset reaches the 175dp
        // height, and after that it stays where it was last placed. Example: after 100px of
        // scrolling, with a height of 500px, the layout spans -100 to 400.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollY = 0;
            // Measured once when the listener is created. The layout width covers the screen, and
            // the height is 175dp in pixels.
            final int width = Util.getScreenWidth(SearchActivity.this);
            final int height = DisplayUtil.dip2px(SearchActivity.this, 175);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollY += dy;
                if (scrollY < height) {
                    recyclerViewBG.layout(0, -scrollY, width, height - scrollY);
                }
            }
        });

        // Suggestion overlay. Its visibility is switched by refreshKeyWordListView, onTextChanged
        // and the back key handler.
        mAssociateListview = findViewById(R.id.search_input_associate_listview);
        mAssociateListview.setLayoutManager(new LinearLayoutManager(SearchActivity.this));

        btnSearchClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        mEditSearch.setOnEditorActionListener(new MyOnEditorActionListener());
        mEditSearch.addTextChangedListener(new MyTextChangedListener());
        // Created before the loads below because loadSearchCategoryList shows it at once.
        mProgressDialog = new MyProgressBarDialog(this);

        // Each request reports through its own listener, and each success path ends in
        // refreshRecyclerView, so the rows fill in as the responses arrive.
        loadHotKeyList();
        loadSearchCategoryList();
        loadNearbyTech();
        mEditSearch.requestFocus();
    }

    // 刷新后台的热门搜索词
    private void loadHotKeyList() {
        // Asks the server for hot search words, stores them in ServiceManager and redraws the list
        // from the stored copy.
        ServiceManager.getInstance(SearchActivity.this).loadServicesForSearchHotKey(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The data array is read as plain strings. If the array is missing, nothing is
                // stored and the keys ServiceManager already holds stay, but the view is still
                // refreshed from them.
                JSONArray datas = jsonObject.optJSONArray("data");
                if (datas != null) {
                    ArrayList<String> hotkeys = new ArrayList<>();
                    for (int i = 0; i < datas.length(); i++) {
                        String text = datas.optString(i);
                        hotkeys.add(text);
                    }

                    // Stored on the shared ServiceManager rather than in this activity.
                    // refreshHotKeyView reads it back, and so does onStart each time this screen
                    // returns.
                    ServiceManager.getInstance(SearchActivity.this).setHotKey(hotkeys);
                }
                refreshHotKeyView();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                // A failure only shows the message. The hot row keeps whatever keys ServiceManager
                // already had.
                MyToast.showToast(SearchActivity.this, msg);
            }
        });
    }

    /**
     * Categories from the server. Each entry becomes one grid row after the header rows. The field
     * is null until the first successful load.
     */
    private ArrayList<SearchCategory> categoryList;

    // 刷新后台保存的服务分类
    private void loadSearchCategoryList() {
        // Shown before the request. Both callbacks cancel it, so it does not stay up on failure.
        mProgressDialog.show();
        ServiceManager.getInstance(SearchActivity.this).loadCategoryForSearch(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray datas = jsonObject.optJSONArray("data");
                // The list is reused and emptied on each success, so a response without a data
                // array leaves no category rows rather than the previous ones.
                if (categoryList == null) {
                    categoryList = new ArrayList<>();
                } else {
                    categoryList.clear();
                }
                if (datas != null) {
                    ArrayList<SearchCategory> items = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < datas.length(); i++) {
                        // Each element is mapped to SearchCategory by serializing it back to a
                        // string and parsing that with the shared Gson.
                        SearchCategory item = gson.fromJson(datas.optJSONObject(i).toString(), SearchCategory.class);
                        items.add(item);
                    }

                    categoryList.addAll(items);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The adapter recomputes its count from categoryList on refresh, so new categories
                // appear after the header rows.
                refreshRecyclerView();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                MyToast.showToast(SearchActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the result screen, so a search that was
        // just added to history shows up.
        refreshHistorySearchView();
        refreshHotKeyView();
    }

    // 刷新搜索历史记录
    private void refreshHistorySearchView() {
        // The whole list object is replaced by the one ServiceManager returns. The history row's
        // click handler indexes into this field.
        historys = ServiceManager.getInstance(SearchActivity.this).getHistorySearchKeys();

        refreshRecyclerView();
    }

    // 刷新热门搜索关键字
    private void refreshHotKeyView() {
        // Replaces the field with the keys ServiceManager holds, whether they were just downloaded
        // or kept from earlier.
        serviceHotKeys = ServiceManager.getInstance(SearchActivity.this).getHotKey();
        refreshRecyclerView();
    }

    // 刷新这个大的列表控件
    private void refreshRecyclerView() {
        // The adapter is created on the first refresh and redrawn in full after that, because rows
        // can appear, vanish or shift whenever any backing list changes.
        if (mAdapter == null) {
            mAdapter = new MySearchAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Technicians for the top row. After a response it holds either no items or at least as many
     * as the threshold in loadNearbyTech.
     */
    private ArrayList<Technician> mTechList;
    /**
     * False asks for the newest-online technicians with the saved filter. True asks for plain
     * nearby ones and also switches the row's title image and its click action label.
     */
    private boolean isNearbyList;
    /**
     * Layout under the main list, moved by the scroll listener set up in onCreate.
     */
    private View recyclerViewBG;
    /**
     * Toggled by the hot row's switch button. While it is true the hot words are hidden and
     * getItemCount drops every category row as well.
     */
    private boolean isHideHot;

    /**
     * Builds the nearby-technicians URL around the supermarket community's coordinates. It returns
     * null when there is no community, so callers can skip the request.
     */
    private String getRequestString(int start) {
        Community community = CommunityManager.getInstance(SearchActivity.this).getSupermarketInfo().getCommunity();
        if (community == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String baseUrl;
        baseUrl = DaowayApplication.BASE_URL;
        String url = baseUrl + "/daoway/rest/technicians/v3/nearby/list";
        builder.append(url);
        // The community's getLot and getLat values fill both the user position and the search
        // center.
        builder.append("?userLng=").append(community.getLot());
        builder.append("&userLat=").append(community.getLat());
        builder.append("&lng=").append(community.getLot());
        builder.append("&lat=").append(community.getLat());
        // A start of -1 leaves the paging parameter out. openTechInfoActivity passes -1 and sends
        // its paging values as separate extras.
        if (start != -1) {
            builder.append("&start=").append(0);
        }
        // Page size 30 matches the nextPageCount and nextPageStart extras that
        // openTechInfoActivity passes on.
        builder.append("&size=30");
        builder.append("&channel=").append(DaowayApplication.getUmengChannel());
        // UTF-8 is always supported by Java, so this catch is not expected to run.
        try {
            builder.append("&city=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        User user = UserManager.getInstance(SearchActivity.this).getUser();
        if (user != null) {
            builder.append("&userId=").append(user.getUserId());
        }

        // Only the newest-online query adds sortBy and the filter string saved in DB. The filter
        // is appended exactly as stored, with no separator added here.
        if (!isNearbyList) {
            builder.append("&sortBy=").append("newOnline");

            String techFilter = DB.getTechFilterMain(SearchActivity.this);
            if (!MyTextUtil.isEmptyString(techFilter)) {
                builder.append(techFilter);
            }
        }

        return builder.toString();
    }

    // 加载附近技师列表
    private void loadNearbyTech() {
        // A null or empty URL means no community is known. The request is skipped and the
        // technician row never appears.
        String url = getRequestString(0);
        if (MyTextUtil.isEmptyString(url)) {
            return;
        }
        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = url;
        mTask.useEcdhEncryption = true;
        mTask.mTag = "loadTechnicianList";
        mTask.mId = "loadTechnicianList" + System.currentTimeMillis();
        mTask.cookieStatus = 2;
        // The response is parsed on success and the failure is ignored, so the row only changes
        // when data arrives.
        DownloadCenter.getInstance(SearchActivity.this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray datas = jsonObject.optJSONArray("data");
                List<Technician> items = new ArrayList<>();
                // Threshold: at least 5 newest-online or 3 nearby technicians are needed, or the
                // row is not shown at all.
                int count = 5;
                if (isNearbyList) {
                    count = 3;
                }
                // Parsing is skipped when the array is shorter than the threshold. items then
                // stays empty and the check below leaves mTechList cleared.
                if (datas != null && datas.length() >= count) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < datas.length(); i++) {
                        Technician item = gson.fromJson(datas.optJSONObject(i).toString(), Technician.class);
                        items.add(item);
                    }
                }
                if (mTechList == null) {
                    mTechList = new ArrayList<>();
                } else {
                    mTechList.clear();
                }
                if (items.size() >= count) {
                    mTechList.addAll(items);
                }

                // An empty newest-online result switches to the nearby query once. isNearbyList is
                // set before the recursive call, so that second call cannot recurse again.
                // Example: 4 new technicians fall below 5, the list is cleared, and a nearby
                // request with 3 or more results fills the row under the nearby title.
                if (mTechList.isEmpty() && !isNearbyList) {
                    isNearbyList = true;
                    loadNearbyTech();
                } else {
                    refreshRecyclerView();
                }

            }

            // Failures are ignored, so the technician row keeps its previous contents.
            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
            }
        });
    }

    /**
     * Suggestion words for the current input. The list is reused and emptied on each response.
     */
    private ArrayList<String> wordList;
    /**
     * The single technician matched by a numeric input, shown above the words. It is null when
     * there is no match or the input does not qualify.
     */
    private Technician wordTech;

    /**
     * Starts two requests per text change: the technician lookup and the word list. Each callback
     * calls refreshKeyWordListView, which reads both fields, so the overlay is redrawn as each
     * response lands.
     */
    private void loadWords(String word) {
        loadKeyWordTech(word);
        ServiceManager.getInstance(SearchActivity.this).loadSearchAutoCompleteWords(word, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray datas = jsonObject.optJSONArray("data");
                if (wordList == null) {
                    wordList = new ArrayList<>();
                } else {
                    wordList.clear();
                }
                if (datas != null) {
                    for (int i = 0; i < datas.length(); i++) {
                        // Words are stored as strings in server order. A missing data array leaves
                        // the list empty, and the overlay then depends on wordTech alone.
                        wordList.add(datas.optString(i));
                    }
                }
                refreshKeyWordListView();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
            }
        });
    }

    private void loadKeyWordTech(String word) {
        // Only inputs of at least 5 characters that Util.isStringAllDigit accepts are looked up as
        // a technician. For example, 12345 is queried, while 1234 clears wordTech at once and
        // sends no request.
        if (MyTextUtil.isEmptyString(word) || word.length() < 5 || !Util.isStringAllDigit(word)) {
            wordTech = null;
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/technicians/search/by_buyer");
        builder.append("?name=").append(Util.getStringByURLEncode(word));
        User user = UserManager.getInstance(SearchActivity.this).getUser();
        if (user != null) {
            builder.append("&userId=").append(user.getUserId());
        }
        // Uses the current community from getCommunity here, not the supermarket community that
        // getRequestString uses. The parameters are skipped when there is none.
        Community curCommunity = CommunityManager.getInstance(SearchActivity.this).getCommunity();
        if (curCommunity != null) {
            builder.append("&city=").append(Util.getStringByURLEncode(curCommunity.getCity()));
            builder.append("&lat=").append(curCommunity.getLat());
            builder.append("&lng=").append(curCommunity.getLng());
        }

        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = builder.toString();
        mTask.mTag = "loadKeyWordTech";
        // The id includes the word, so each distinct input gets its own task id.
        mTask.mId = "loadKeyWordTech" + word;
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(SearchActivity.this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray datas = jsonObject.optJSONArray("data");
                // Only the first match is kept. An empty or missing array clears wordTech, and the
                // overlay drops its technician row.
                if (datas != null && datas.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    wordTech = gson.fromJson(datas.optJSONObject(0).toString(), Technician.class);
                } else {
                    wordTech = null;
                }

                refreshKeyWordListView();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {

            }
        });
    }

    private void refreshKeyWordListView() {
        // The suggestion list stays visible while it has either words or a technician match, and
        // is hidden when both are empty or the search box is empty.
        if (mEditSearch.length() > 0 && ((wordList != null && wordList.size() > 0) || wordTech != null)) {
            mAssociateListview.setVisibility(View.VISIBLE);
            // The adapter is created the first time the overlay has content, and only redrawn
            // after that.
            if (mAssociateAdapter == null) {
                mAssociateAdapter = new MyKeyWordAdapter();
                mAssociateListview.setAdapter(mAssociateAdapter);
            } else {
                mAssociateAdapter.notifyDataSetChanged();
            }
        } else {
            mAssociateListview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.search_btn_back) {
            finish();
        } else if (id == R.id.search_edit_clear) {
            // Clearing the text triggers onTextChanged, which hides the overlay and this clear
            // button.
            mEditSearch.setText("");
        } else if (id == R.id.search_edit_ifly) {
            if (checkIsLogin()) {
                Intent intent = new Intent(SearchActivity.this, SearchPictureActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.search_edit_btn_search) {
            prepareSearch();
        } else if (id == R.id.item_search_history_btn_clear) {
            // Clears the stored keys and the local list, then rereads from ServiceManager, so the
            // history row disappears once the list comes back empty.
            ServiceManager.getInstance(SearchActivity.this).clearHistorySearchKeys();
            historys.clear();
            refreshHistorySearchView();
        }
    }

    @Override
    protected String currentActivityName() {
        return "SearchActivity";
    }


    //EditText系列事件
    private class MyTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides the overlay directly and sends no request. Any other change,
            // including one made by setText, calls loadWords.
            if (TextUtils.isEmpty(s)) {
                mAssociateListview.setVisibility(View.GONE);
                btnSearchClear.setVisibility(View.GONE);
            } else {
                loadWords(s.toString());
                btnSearchClear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class MyOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean flag = false;
            // The search action and IME_NULL, which an Enter key sends, both submit and report the
            // event as handled. Other actions fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                return prepareSearch();
            }
            return flag;
        }
    }

    // 根据输入框内容进行搜索准备工作
    private boolean prepareSearch() {
        // Trimmed so that whitespace-only input counts as empty and falls back to searchKey in
        // startSearch.
        mCurContent = mEditSearch.getText().toString().trim();
        startSearch(false);

        // Always true so that the editor action is consumed.
        return true;
    }

    // 开始搜索
    private void startSearch(boolean isHotKey) {
        // Empty input uses the caller's key, the one shown as the hint.
        if (TextUtils.isEmpty(mCurContent) && !MyTextUtil.isEmptyString(searchKey)) {
            mCurContent = searchKey;
        }

        // History is written before the launch, and onStart rereads it when this screen comes
        // back.
        ServiceManager.getInstance(SearchActivity.this).addHistorySearchKey(mCurContent);
        // Clearing the box also hides the suggestion overlay through the text watcher, so the
        // screen is clean on return.
        mEditSearch.setText("");
        mEditSearch.clearFocus();
        Intent intent = new Intent(SearchActivity.this, SearchHotHistoryActivity.class);
        // isHot is true only for taps on hot words. Every other path passes false.
        intent.putExtra("isHot", isHotKey);
        intent.putExtra("content", mCurContent);
        // onActivityResult matches request code 88 to bring the keyboard back.
        startActivityForResult(intent, 88);
    }

    // 搜索页面的适配器类
    private class MySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types: 3 is the technician row, 1 is history, 2 is hot words, and anything else is
         * a category row. That includes the default 0 from getItemViewType.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            final int technical = 3;
            if (viewType == 1) { // 最近搜索
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
                return new HistoryViewHolder(view);
            } else if (viewType == 2) { // 热门搜索
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
                return new HotViewHolder(view);
            } else if (viewType == technical) { // 推荐技师
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_top_recommend_tech, parent, false);
                return new TechViewHolder(view);
            } else { // 搜索词分类
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category, parent, false);
                return new CategoryViewHolder(view);
            }
        }

        /**
         * Category positions become categoryList indexes by subtracting one for each header row
         * present. Example: with technicians and hot words shown but no history, adapter position
         * 2 becomes category 0.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 3) { // 推荐技师
                onBindTechViewHolder((TechViewHolder) holder);
            } else if (getItemViewType(position) == 1) { // 最近搜索
                onBindHistoryViewHolder((HistoryViewHolder) holder);
            } else if (getItemViewType(position) == 2) { // 热门搜索
                onBindHotViewHolder((HotViewHolder) holder, position);
            } else { // 搜索词分类
                if (mTechList != null && !mTechList.isEmpty()) {
                    position--;
                }
                if (historys != null && !historys.isEmpty()) {
                    position--;
                }
                if (serviceHotKeys != null && !serviceHotKeys.isEmpty()) {
                    position--;
                }
                // The clamp keeps the index at 0 or above.
                if (position < 0) {
                    position = 0;
                }
                onBindCategoryViewHolder((CategoryViewHolder) holder, position);
            }
        }

        private void onBindTechViewHolder(TechViewHolder holder) {
            // The title image depends on which query filled mTechList.
            holder.ivTag.setImageResource(isNearbyList ? R.mipmap.img_search_top_nearbytech_title : R.mipmap.img_search_top_newtech_title);
            // The inner adapter reads mTechList directly, so a rebound holder only needs a redraw.
            if (holder.mTechAdapter == null) {
                holder.mTechAdapter = new MyTechAdapter();
                holder.mRecyclerView.setAdapter(holder.mTechAdapter);
            } else {
                holder.mTechAdapter.notifyDataSetChanged();
            }
        }

        private void onBindHistoryViewHolder(HistoryViewHolder holder) {
            // setTextViews receives the live historys list. The item click handler reads the same
            // list by index.
            holder.mHistoryMTVG.setTextViews(historys);
        }

        private void onBindHotViewHolder(HotViewHolder holder, int position) {
            // When hidden, only the toggle image changes and the word group is gone. getItemCount
            // also drops the category rows in this state.
            if (isHideHot) {
                holder.ivHotChange.setImageResource(R.mipmap.img_search_hot_unchecked);
                holder.mHotMTVG.setVisibility(View.GONE);
            } else {
                holder.ivHotChange.setImageResource(R.mipmap.img_search_hot_checked);
                holder.mHotMTVG.setVisibility(View.VISIBLE);
                holder.mHotMTVG.setTextViews(serviceHotKeys);
            }
        }

        private void onBindCategoryViewHolder(CategoryViewHolder holder, int position) {
            SearchCategory item = categoryList.get(position);
            holder.tvName.setText(item.getName());
            holder.tvName.setTag(item.getId());
            // Holders are recycled across categories, so an existing inner adapter just gets the
            // new word list.
            if (holder.mCateAdapter == null) {
                holder.mCateAdapter = new MyCateAdapter(item.getWords());
                holder.mRecyclerView.setAdapter(holder.mCateAdapter);
            } else {
                holder.mCateAdapter.setLists(item.getWords());
                holder.mCateAdapter.notifyDataSetChanged();
            }
            // Height is set on every bind because word counts differ per category and the holder
            // may be reused.
            setRecyclerViewHeight(holder.mRecyclerView);
        }

        // 按行数（每行40dp）设置分类网格的高度
        private void setRecyclerViewHeight(RecyclerView recyclerView) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            // Rows are itemCount divided by spanCount, rounded up, at 40dp each. Example: 10 words
            // in 4 columns give 10/4 = 2 with remainder 2, so 3 rows and 120dp.
            int rows = itemCount % spanCount > 0 ? itemCount / spanCount + 1 : itemCount / spanCount;
            recyclerView.getLayoutParams().height = DisplayUtil.dip2px(SearchActivity.this, 40) * rows;
        }

        /**
         * Header order is technicians, then history, then hot words, and each present list takes
         * the next position. Position 0 takes the first one present. Position 1 is history only
         * when technicians also exist, and hot words when at least one of the other two exists.
         * Position 2 is hot words only when all three exist. Everything else returns the default
         * 0, a category.
         */
        @Override
        public int getItemViewType(int position) {
            final int technical = 3;
            if (position == 0) {
                if (!checkListIsEnpty(mTechList)) { // 推荐技师
                    return technical;
                }
                if (!checkListIsEnpty(historys)) { // 最近搜索
                    return 1;
                }
                if (!checkListIsEnpty(serviceHotKeys)) { // 热门搜索
                    return 2;
                }
            } else if (position == 1) {
                if (!checkListIsEnpty(mTechList) && !checkListIsEnpty(historys)) { // 最近搜索
                    return 1;
                }
                if ((!checkListIsEnpty(mTechList) || !checkListIsEnpty(historys)) && !checkListIsEnpty(serviceHotKeys)) { // 热门搜索
                    return 2;
                }
            } else if (position == 2) {
                if (!checkListIsEnpty(mTechList)) {
                    if (!checkListIsEnpty(historys)) {
                        if (!checkListIsEnpty(serviceHotKeys)) {
                            return 2; // 热门搜索
                        }
                    }
                }
            }
            return super.getItemViewType(position);
        }

        private boolean checkListIsEnpty(List list) {
            return list == null || list.isEmpty();
        }

        @Override
        public int getItemCount() {
            // One row per non-empty header list, then one per category unless hot words are
            // hidden. Example: technicians, history and hot words with 6 categories give 3 + 6 = 9
            // rows, or 3 rows with hot words hidden.
            int count = 0;
            if (mTechList != null && !mTechList.isEmpty()) { // 推荐技师
                count += 1;
            }
            if (historys != null && !historys.isEmpty()) { // 最近搜索
                count += 1;
            }
            if (serviceHotKeys != null && !serviceHotKeys.isEmpty()) { // 热门搜索
                count += 1;
            }

            if (isHideHot) { // 不显示热门搜索
                return count;
            } else {
                if (categoryList == null || categoryList.isEmpty()) { // 搜索分类为空
                    return count;
                } else {
                    count += categoryList.size();
                }
            }
            return count;
        }

        /**
         * Holds the history word group. The clear button's click goes to the activity, whose
         * myOnClick has a branch for its id.
         */
        private class HistoryViewHolder extends RecyclerView.ViewHolder {

            private final View rootView;

            private final MultipleTextViewGroup mHistoryMTVG;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.item_search_rootview);

                itemView.findViewById(R.id.item_search_history_btn_clear).setOnClickListener(SearchActivity.this);
                mHistoryMTVG = itemView.findViewById(R.id.item_search_history_mtvg);
                // The clicked index is looked up in historys, the same list that was passed to
                // setTextViews.
                mHistoryMTVG.setOnMultipleTVItemClickListener((view, position) -> {
                    mCurContent = historys.get(position);
                    startSearch(false);
                });
            }
        }

        private class HotViewHolder extends RecyclerView.ViewHolder {
            private final View rootView;

            private final ImageView ivHotChange;
            private final MultipleTextViewGroup mHotMTVG;

            public HotViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.item_search_rootview);

                ivHotChange = itemView.findViewById(R.id.item_search_hot_btn_change);

                mHotMTVG = itemView.findViewById(R.id.item_search_hot_mtvg);
                // A tapped hot word is searched with startSearch(true), which passes it on as the
                // isHot extra.
                mHotMTVG.setOnMultipleTVItemClickListener((view, position) -> {
                    mCurContent = serviceHotKeys.get(position);
                    startSearch(true);
                });

                // Flips the hide flag and redraws the whole list, since the row count changes with
                // it.
                ivHotChange.setOnClickListener(v -> {
                    isHideHot = !isHideHot;
                    refreshRecyclerView();
                });
            }
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final View rootView;

            private final TextView tvName;
            private final RecyclerView mRecyclerView;
            private MyCateAdapter mCateAdapter;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.item_search_rootview);
                tvName = itemView.findViewById(R.id.item_search_category_tv_cate_name);
                mRecyclerView = itemView.findViewById(R.id.item_search_category_recyclerview);
                // Four columns, matching the fixed 4 that MyCateAdapter uses for bottom lines and
                // the span that setRecyclerViewHeight reads.
                mRecyclerView.setLayoutManager(new GridLayoutManager(SearchActivity.this, 4, RecyclerView.VERTICAL, false));
                // The category id comes from the tag set in onBindCategoryViewHolder. The click
                // action is recorded before the category page opens.
                tvName.setOnClickListener(view -> {
                    try {
                        DaowayApplication.setOrderClickAction("category");
                        String category_id = (String) view.getTag();
                        Intent intent = new Intent(SearchActivity.this, CategoryDetailsActivity.class);
                        intent.putExtra("category_id", category_id);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

        }

        /**
         * Grid of words for one category. The list is swapped on rebind, and tapping a word
         * searches for that text.
         */
        private class MyCateAdapter extends RecyclerView.Adapter<MyCateAdapter.ViewHolder> {
            private ArrayList<String> lists;

            public MyCateAdapter(ArrayList<String> lists) {
                setLists(lists);
            }

            public void setLists(ArrayList<String> lists) {
                this.lists = lists;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category_sub, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                String word = lists.get(position);
                holder.tvName.setText(word);
                boolean b = !Util.isScreenWidth600(SearchActivity.this) && Util.isScreenWHMaximumRate(SearchActivity.this, 1.5f);
                holder.asLayout.setAutoScaleEnable(b);
                int size = lists.size();
                // Bottom lines separate the rows of the 4-column grid, so the last row has none.
                // Example: 10 words leave 2 in the last row, hiding the lines at positions 8 and
                // 9. 8 words fill it, hiding 4 to 7. With 4 or fewer words there is a single row
                // and no lines.
                if (size <= 4) {
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    int row = size % 4;
                    if (row == 0) {
                        holder.bottomLine.setVisibility(position >= size - 4 ? View.GONE : View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(position >= size - row ? View.GONE : View.VISIBLE);
                    }
                }

            }

            @Override
            public int getItemCount() {
                return lists.size();
            }

            private class ViewHolder extends RecyclerView.ViewHolder {
                private final ASFrameLayout asLayout;
                private final TextView tvName;
                private final View bottomLine;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    tvName = itemView.findViewById(R.id.item_search_category_sub_tv_name);
                    asLayout = itemView.findViewById(R.id.item_search_category_sub_aslayout);
                    bottomLine = itemView.findViewById(R.id.item_search_category_sub_bottom_line);
                    // The tapped word's own text becomes the search content.
                    tvName.setOnClickListener(view -> {
                        try {
                            mCurContent = ((TextView) view).getText().toString();
                            startSearch(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            }
        }

        /**
         * Horizontal strip over mTechList. Cells count as 80dp wide when the name width is
         * limited.
         */
        private class MyTechAdapter extends RecyclerView.Adapter<MyTechAdapter.ViewHolder> {
            private final int width = DisplayUtil.dip2px(SearchActivity.this, 80);
            private final int height = DisplayUtil.dip2px(SearchActivity.this, 100);

            public MyTechAdapter() {
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_top_tech_view, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Technician item = mTechList.get(position);
                // The dwid tag is what the click handler passes to openTechInfoActivity.
                holder.itemLayout.setTag(item.getDwid());
                holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(item.getName()));
                String distanceView = item.getDistanceView();
                if (MyTextUtil.isEmptyString(distanceView)) {
                    holder.tvDst.setVisibility(View.GONE);
                } else {
                    holder.tvDst.setVisibility(View.VISIBLE);
                    // Distance is shown, with a km suffix, only when the server sent one.
                    holder.tvDst.setText(String.format("%skm", distanceView));
                }

                // The name's maximum width is the 80dp cell minus 10dp and the measured distance
                // text.
                holder.tvName.setMaxWidth(width - DisplayUtil.dip2px(SearchActivity.this, 10) - MyTextUtil.getStringWidth(holder.tvDst));
                MyImageLoader.getInstance().loadRoundCenterImageE(SearchActivity.this, item.getPhotoURL(),
                        R.mipmap.img_tech_big_photo_default, 5, holder.ivPic);
            }

            @Override
            public int getItemCount() {
                // Null until the first technician response.
                if (mTechList == null) {
                    return 0;
                }
                return mTechList.size();
            }

            private class ViewHolder extends RecyclerView.ViewHolder {
                private final View itemLayout;
                private final ImageView ivPic;
                private final TextView tvName, tvDst;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    itemLayout = itemView.findViewById(R.id.item_spt_item_layout);
                    ivPic = itemView.findViewById(R.id.item_spt_iv_pic);
                    tvName = itemView.findViewById(R.id.item_spt_tv_name);
                    tvDst = itemView.findViewById(R.id.item_spt_tv_dst);
                    itemLayout.setOnClickListener(view -> {
                        try {
                            // Records the source as nearby or new before opening, matching the
                            // row's current query.
                            DaowayApplication.setOrderClickAction(isNearbyList ? "search_nearbytech" : "search_newtech");
                            String techId = (String) view.getTag();
                            openTechInfoActivity(techId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }
            }

        }

        private class TechViewHolder extends RecyclerView.ViewHolder {
            private MyTechAdapter mTechAdapter;

            private final ImageView ivTag;
            private final View btnMore;
            private final RecyclerView mRecyclerView;

            public TechViewHolder(@NonNull View itemView) {
                super(itemView);
                ivTag = itemView.findViewById(R.id.search_tech_iv_tag);
                btnMore = itemView.findViewById(R.id.search_tech_btn_more);
                mRecyclerView = itemView.findViewById(R.id.search_tech_recyclerview);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.HORIZONTAL, false));
                // Opens the main screen and sends a broadcast asking it to show the technician
                // list. sortBy=newOnline is added when the row shows new technicians, so that list
                // matches this row.
                btnMore.setOnClickListener(view -> {
                    try {
                        startActivity(new Intent(SearchActivity.this, MainActivity.class));
                        Intent intent = new Intent("com.android.daoway.broadcast.change_map_fragment");
                        if (!isNearbyList) {
                            intent.putExtra("sortBy", "newOnline");
                        }
                        intent.putExtra("isList", true);
                        // setPackage limits delivery of the broadcast to this app's package.
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Overlay rows: an optional technician match at position 0, of type 1, followed by the
     * suggestion words.
     */
    private class MyKeyWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_nearby_tech, parent, false);
                return new TechViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_associate_text, parent, false);
                return new TextViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // With a technician at the top, word rows shift down by one. Example: with wordTech
            // set, adapter position 3 shows wordList index 2.
            if (getItemViewType(position) == 1) {
                onBindTechViewHolder((TechViewHolder) holder);
            } else {
                if (wordTech != null) {
                    position--;
                }
                onBindTextViewHolder((TextViewHolder) holder, position);
            }
        }

        private void onBindTechViewHolder(TechViewHolder holder) {
            // Tagged with the technician id for the click handler.
            holder.itemLayout.setTag(wordTech.getDwid());
            holder.topLine.setVisibility(View.GONE);
            MyImageLoader.getInstance().loadRoundImagePH(SearchActivity.this, wordTech.getPhotoURL(),
                    R.mipmap.img_pic_default, 5, holder.ivIcon);
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(wordTech.getName()));

            // The name width starts at screen width minus 120dp. It then loses the badge width
            // plus 11dp for each badge shown, the tag and the out-of-scope label, so the badges
            // keep their room beside the name.
            int maxWidth = Util.getScreenWidth(SearchActivity.this) - DisplayUtil.dip2px(SearchActivity.this, 120);

            String tags = wordTech.getTags();
            if (!MyTextUtil.isEmptyString(tags)) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(tags);
                maxWidth = maxWidth - MyTextUtil.getStringWidth(holder.tvTag) - DisplayUtil.dip2px(SearchActivity.this, 11);
            } else {
                holder.tvTag.setVisibility(View.GONE);
            }
            boolean isInScope = wordTech.isInScope();
            if (isInScope) {
                holder.tvInScope.setVisibility(View.GONE);
            } else {
                holder.tvInScope.setVisibility(View.VISIBLE);
                maxWidth = maxWidth - MyTextUtil.getStringWidth(holder.tvInScope) - DisplayUtil.dip2px(SearchActivity.this, 11);
            }
            holder.tvName.setMaxWidth(maxWidth);

            holder.tvDesc.setText(MyTextUtil.getStringDefaultEmpty(wordTech.getDescription()));
            holder.tvShop.setText(MyTextUtil.getStringDefaultEmpty(wordTech.getServiceName()));
            String dst = wordTech.getDistanceView();
            if (!MyTextUtil.isEmptyString(dst)) {
                holder.tvLoc.setVisibility(View.VISIBLE);
                holder.tvLoc.setText(String.format("%skm", dst));
            } else {
                holder.tvLoc.setVisibility(View.GONE);
            }
        }

        private void onBindTextViewHolder(TextViewHolder holder, int position) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.tv.setText(MyTextUtil.getStringDefaultEmpty(wordList.get(position)));
            // The click handler reads the index tag back to pick the word.
            holder.tv.setTag(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 with a match gets type 1. Every other position gets the default 0, a
            // word row.
            if (position == 0 && wordTech != null) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // One row for a technician match, plus one per word.
            int count = wordTech == null ? 0 : 1;
            if (wordList == null) {
                return count;
            }
            return wordList.size() + count;
        }

        private class TextViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tv;

            public TextViewHolder(@NonNull View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.item_topline);
                tv = itemView.findViewById(R.id.item_tv);
                tv.setOnClickListener(view -> {
                    // Taps that Util.isFastDoubleClick flags are ignored, so one tap starts one
                    // search.
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) view.getTag();
                    mCurContent = wordList.get(position);
                    startSearch(false);
                });

            }
        }

        private class TechViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final View topLine;
            private final ImageView ivIcon;
            private final TextView tvName, tvTag, tvInScope;
            private final TextView tvDesc;
            private final TextView tvShop, tvLoc;

            public TechViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_search_nt_item_layout);
                // Padding is 10dp vertically and 15dp horizontally. The height is fixed at ten
                // times the base padding, that is 100dp.
                final int padding = DisplayUtil.dip2px(SearchActivity.this, 10);
                final int padding2 = (int) (padding * 1.5f);
                itemLayout.setPadding(padding2, padding, padding2, padding);
                itemLayout.setBackgroundColor(ContextCompat.getColor(SearchActivity.this, R.color.view_bg_2));
                itemLayout.getLayoutParams().height = 10 * padding;

                itemView.findViewById(R.id.item_search_nt_top_line2).setVisibility(View.VISIBLE);
                topLine = itemView.findViewById(R.id.item_search_nt_top_line);
                ivIcon = itemView.findViewById(R.id.item_search_nt_iv_icon);
                tvName = itemView.findViewById(R.id.item_search_nt_tv_name);
                tvTag = itemView.findViewById(R.id.item_search_nt_tv_tag);
                tvInScope = itemView.findViewById(R.id.item_search_nt_tv_in_scope);
                tvDesc = itemView.findViewById(R.id.item_search_nt_tv_desc);
                tvShop = itemView.findViewById(R.id.item_search_nt_tv_shop);
                tvLoc = itemView.findViewById(R.id.item_search_nt_tv_loc);
                tvTag.setBackground(getGradientDrawable(0xfffbe5c7, 3));
                itemLayout.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    String techId = (String) view.getTag();
                    // Without user info a login dialog is shown, and the technician opens only
                    // after login succeeds. A failed login shows its message.
                    if (UserManager.getInstance(SearchActivity.this).getUserInfo() == null) {
                        LoginDialog.getInstance().setInfo(SearchActivity.this, new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(User user) {
                                DaowayApplication.setOrderClickAction("searchtech");
                                Intent intent = new Intent(SearchActivity.this, TechnicianInfosActivity.class);
                                intent.putExtra("technicianId", techId);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(String errMsg, int errorCode, boolean realFail) {
                                MyToast.showToast(errMsg);
                            }
                        });
                    } else {
                        DaowayApplication.setOrderClickAction("searchtech");
                        Intent intent = new Intent(SearchActivity.this, TechnicianInfosActivity.class);
                        intent.putExtra("technicianId", techId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Requires a logged-in user. Otherwise it shows the login dialog and calls itself again with
     * the same id after a successful login.
     */
    private void openTechInfoActivity(String techId) {
        User user = UserManager.getInstance(SearchActivity.this).getUserInfo();
        if (user == null) {
            LoginDialog.getInstance().setInfo(SearchActivity.this, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechInfoActivity(techId);
                }

                @Override
                public void onFail(String errMsg, int errorCode, boolean realFail) {
                }
            });
            return;
        }

        ((DaowayApplication) getApplication()).setTechnicianList(mTechList);
        // The application receives the current technician list just before this. The extras carry
        // the request URL, built with -1 so it has no start, and paging values of 30, so the
        // detail screen can page on through the same query.
        Intent intent = new Intent(SearchActivity.this, TechnicianInfosActivity.class);
        intent.putExtra("technicianId", techId);
        intent.putExtra("isExtraListData", true);
        intent.putExtra("requestString", getRequestString(-1));
        intent.putExtra("nextPageCount", 30);
        intent.putExtra("nextPageStart", 30);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 is the request code that startSearch uses.
        final int code = 88;
        // Only a successful return brings back the keyboard and the focus on the box. Other
        // results leave the screen as it is.
        if (requestCode == code && resultCode == RESULT_OK) {
            showSoftInput();
            if (mEditSearch != null) {
                mEditSearch.requestFocus(200);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is visible, Back clears the text instead of leaving. The text watcher
        // then hides the overlay, so the next Back press goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mAssociateListview.getVisibility() == View.VISIBLE) {
            mEditSearch.setText("");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
