/*
 * Lets the user find a place by keyword within a chosen city and returns the chosen place to the
 * caller. With an empty box, the list shows saved search history from DB, followed by a
 * clear-history row. Each text change or search key sends a query for the current city and
 * replaces the list with the results. A reply is dropped if its query no longer matches the box.
 * The city picker is started for a result. Picking a row saves it to history and finishes with
 * RESULT_OK. The loaders and the adapter share the single list mCommunityList.
 */
package com.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectRecommendSpotsActivity extends MyBaseActivity {
    private TextView tvCity;
    private EditText etSearch;
    private ImageView ivClear;
    private RecyclerView mRecyclerView;
    /**
     * Backing list read by the adapter; refreshSearchListView refills this same instance rather
     * than replacing it, so the adapter and the clear-history handler work on the current rows.
     */
    private ArrayList<Community> mCommunityList;
    private MySearchResultAdapter mSearchAdapter;
    /**
     * City name sent as manualCity in each search; it comes from the launching intent or saved
     * state, and later from the city picker.
     */
    private String city;
    /**
     * True when picking a destination and false for a pickup point; in this class it only picks
     * the search hint and is saved across recreation.
     */
    private boolean isDst;

    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        if (i == R.id.srs_btn_back) {
            finish();
        } else if (i == R.id.srs_iv_clear) {
            etSearch.setText("");
            loadSearchHistoryList();
        } else if (i == R.id.srs_tv_city) {
            // Request code 6 is the one matched in onActivityResult.
            Intent intent = new Intent(this, MyCityListActivity.class);
            startActivityForResult(intent, 6);
        }
    }

    @Override
    protected String currentActivityName() {
        return "SelectRecommendSpotsActivity";
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so a recreated activity keeps a city picked from the city list instead of
        // reverting to the launch extra.
        outState.putString("cityName", city);
        outState.putBoolean("is_dst", isDst);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recommend_spots);
        // A saved bundle takes precedence over the intent extras, mirroring what
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            city = savedInstanceState.getString("cityName");
            isDst = savedInstanceState.getBoolean("is_dst",false);
        }else {
            city = getIntent().getStringExtra("cityName");
            isDst = getIntent().getBooleanExtra("is_dst",false);
        }
        findViewById(R.id.srs_btn_back).setOnClickListener(this);
        tvCity = findViewById(R.id.srs_tv_city);
        tvCity.setOnClickListener(this);
        etSearch = findViewById(R.id.srs_et_search);
        etSearch.addTextChangedListener(new MyTextChangedLisener());
        // On the search or unspecified action, reruns the query for the current text and hides the
        // keyboard; returning false leaves the event to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                loadSearchResultList(etSearch.getText().toString());
                hideSoftInput();
            }
            return false;
        });
        ivClear = findViewById(R.id.srs_iv_clear);
        ivClear.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.srs_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        etSearch.setHint(isDst ? "您要去哪儿" : "从哪儿上车");
        refreshTvCityView();
        // The box starts empty, so the first view is the history list.
        loadSearchHistoryList();
    }

    /*
     * 加载搜索-历史记录列表
     * */
    private void loadSearchHistoryList() {
        // An empty Community with no name is appended only when history exists; getItemViewType
        // turns it into the clear-history button row, so an empty history shows no button.
        ArrayList<Community> list = DB.loadMapSearchAddress(this);
        if (list.size() > 0) {
            list.add(new Community());
        }
        refreshSearchListView(list);
    }


    /*
     * 加载搜索结果列表
     * */
    private void loadSearchResultList(String name) {
        // Empty queries never reach the network; this is also what happens when the text watcher
        // fires for an emptied box.
        if (TextUtils.isEmpty(name)) return;
        String cityEncode = "", nameEncode = "";
        try {
            // Both the query and the city are URL-encoded as UTF-8 before going into the query
            // string.
            nameEncode = URLEncoder.encode(name, "UTF-8");
            cityEncode = URLEncoder.encode(city, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            nameEncode = "";
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/community/searchMerge_v2?manualCity=" + cityEncode + "&" + "search=" + nameEncode;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCommunityForSearch";
        // The task id embeds the encoded query, so each distinct query gets its own id.
        task.mId = "loadCommunityForSearch" + nameEncode;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                // Replies can arrive after the user has typed more; a reply whose query differs
                // from the current box text is dropped, e.g. the reply for "ab" is ignored once
                // the box reads "abc".
                if (!TextUtils.equals(name, etSearch.getText().toString())) return;
                // A missing data array yields an empty list, which still replaces the previous
                // rows.
                JSONArray data = obj.optJSONArray("data");
                ArrayList<Community> list = new ArrayList<>();
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        // Each element is taken as a JSON string and mapped to Community with the
                        // shared Gson instance.
                        String info = data.optString(i);
                        Community community = gson.fromJson(info, Community.class);
                        list.add(community);
                    }
                }
                refreshSearchListView(list);
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                // A failure only shows a toast; the rows already on screen stay.
                MyToast.showToast(SelectRecommendSpotsActivity.this, error, isError);
            }
        });
    }


    /**
     * Copies list into mCommunityList rather than keeping the caller's list; a null list leaves it
     * empty. The first call creates and attaches the adapter, and later calls only notify it.
     */
    protected void refreshSearchListView(ArrayList<Community> list) {
        if (mCommunityList == null) {
            mCommunityList = new ArrayList<>();
        } else {
            mCommunityList.clear();
        }
        if (list != null)
            mCommunityList.addAll(list);
        if (mSearchAdapter == null) {
            mSearchAdapter = new MySearchResultAdapter();
            mRecyclerView.setAdapter(mSearchAdapter);
        } else {
            mSearchAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 200 with data; the search is rerun for the new city with the
        // current text, which does nothing if the box is empty.
        if (requestCode == 6) {
            if (resultCode == 200 && data != null) {
                city = data.getStringExtra("cityName");
                refreshTvCityView();
                loadSearchResultList(etSearch.getText().toString());
            }
        }
    }

    private void refreshTvCityView() {
        // An empty city leaves whatever text tvCity already shows.
        if (!TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
    }


    private class MyTextChangedLisener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is visible only while the box has text.
            if (s.length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
            // Every text change sends a request; onSuccess filters out replies for older text.
            loadSearchResultList(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Uses two row kinds. Type 1 is any item with an empty name, such as the history sentinel, and
     * shows the clear-history button. Every other item uses the community item layout.
     */
    private class MySearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new BtnViewHolder(new FrameLayout(parent.getContext()));
            } else {
                @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_search_community_item, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mCommunityList != null) {
                if (TextUtils.isEmpty(mCommunityList.get(position).getName())) {
                    return 1;
                }
            }
            return super.getItemViewType(position);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Button rows need no binding, because BtnViewHolder builds their fixed content.
            if (holder instanceof ViewHolder) {
                ViewHolder h = (ViewHolder) holder;
                Community community = mCommunityList.get(position);
                h.ivIcon.setImageResource(community.isHistory() ? R.mipmap.img_map_search_item_history_icon : R.mipmap.img_map_search_item_loc_icon);
                h.tvName.setText(community.getName());
                // The position stored as tag is read back by the row click handler in ViewHolder.
                h.itemLayout.setTag(position);
                if (TextUtils.isEmpty(community.getAddr())) {
                    h.tvDesc.setVisibility(View.GONE);
                } else {
                    h.tvDesc.setVisibility(View.VISIBLE);
                    h.tvDesc.setText(community.getAddr());
                }
                // The name is bold only for non-history results whose serviceId is non-empty and
                // not the literal text "null".
                if (community.isHistory() || TextUtils.isEmpty(community.getServiceId()) || TextUtils.equals(community.getServiceId(), "null")) {
                    h.tvName.getPaint().setFakeBoldText(false);
                } else {
                    h.tvName.getPaint().setFakeBoldText(true);
                }
                // The first row hides its top divider line.
                h.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mCommunityList == null ? 0 : mCommunityList.size();
        }


        private class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName, tvDesc;
            View itemLayout, topLine;

            @SuppressLint("SetTextI18n")
            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.location_community_icon);
                tvName = itemView.findViewById(R.id.location_community_name);
                tvDesc = itemView.findViewById(R.id.location_community_desc);
                itemLayout = itemView.findViewById(R.id.location_community_layout);
                topLine = itemView.findViewById(R.id.location_community_top_line);
                // Looks up the tapped row through the tag set in onBindViewHolder and returns it
                // via backActivity; taps that Util.isFastDoubleClick flags are ignored.
                itemLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    int pos = (int) v.getTag();
                    Community community = mCommunityList.get(pos);
                    backActivity(community);
                });
            }
        }


        private class BtnViewHolder extends RecyclerView.ViewHolder {
            FrameLayout itemLayout;

            @SuppressLint("SetTextI18n")
            private BtnViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = (FrameLayout) itemView;
                // Full width lets the centered gravity of the button below take effect across the
                // row.
                itemLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                TextView actionBtn = new TextView(itemView.getContext());
                actionBtn.setTextColor(0xff898989);
                actionBtn.setText("清空历史记录");
                actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                actionBtn.setBackgroundResource(R.drawable.view_stroke_r3_gray);
                // padding is 5dp in pixels, so the button gets 10dp left and right, 5dp top and
                // bottom, and 20dp margins above and below.
                int padding = DisplayUtil.dip2px(itemView.getContext(), 5);
                actionBtn.setPadding(padding * 2, padding, padding * 2, padding);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 4 * padding, 0, 4 * padding);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                actionBtn.setLayoutParams(layoutParams);
                actionBtn.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    // Clears stored history, then empties the shared list, sentinel included, so
                    // no rows remain on screen.
                    DB.clearMapSearchAddress(v.getContext());
                    mCommunityList.clear();
                    MySearchResultAdapter.this.notifyDataSetChanged();
                });
                itemLayout.addView(actionBtn);
            }
        }

    }


    private void backActivity(Community community) {
        // The chosen place is stored in history before returning, so it appears the next time
        // history is loaded.
        DB.appendMapSearchAddress(this, community);

        Intent intent = new Intent();
        // The city and name extras carry the raw values, which may be null, unlike the formatted
        // address below.
        intent.putExtra("city", community.getCity());
        String city = community.getCity();
        String area = community.getArea();
        String addr = community.getName();
        // Null parts become empty strings so the address never contains "null"; e.g. city "A",
        // area null and name "B" format as "A B".
        if (city == null) {
            city = "";
        }
        if (area == null) {
            area = "";
        }
        if (addr == null) {
            addr = "";
        }
        intent.putExtra("name", community.getName());
        intent.putExtra("address", String.format(Locale.CHINA, "%s %s%s", city, area, addr));
        intent.putExtra("lat", community.getLat());
        intent.putExtra("lng", community.getLot());
        setResult(RESULT_OK, intent);
        finish();
    }


}
