/*
 * Lists courier companies for selection, fetched once on creation from the express shippers
 * endpoint. The list holds an optional hot-companies row followed by companies grouped by initial
 * letter. paraseData flattens the reply into cityList, counts rows per section for the section
 * indexer, and scrolls to the company whose name was passed in or saved. The side letter bar maps
 * a tapped letter through ALL_CHARACTER to a section and jumps to its first row. goBack returns a
 * company's name, code and logo as an OK result and closes.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.adapter.ShipperListAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Shipper;
import com.android.daoway.R;
import com.android.view.CityPinnedHeaderListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySectionIndexer;
import com.android.view.MyToast;
import com.android.view.ShipperBladeView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快递公司选择界面
 */
public class ExpressShipperListActivity extends MyBaseActivity {

    protected static final String TAG = null;

    /**
     * Index-aligned with sections. Position 0 ("#") stands for the hot row, followed by the same
     * 22 letters, so a letter's index here is also its section index. Example: "C" sits at index 3
     * in both.
     */
    private static String ALL_CHARACTER = "#ABCDEFGHJKLMNPQRSTWXYZ";

    private CityPinnedHeaderListView mListView;
    private ShipperListAdapter mAdapter;
    private MyProgressBarDialog mProgressDialog;

    /**
     * Row model for the adapter. The same list instance is cleared and refilled on each parse, so
     * the adapter built on the first parse sees later data after notifyDataSetChanged.
     */
    private List<Shipper> cityList;
    private ArrayList<String> mCityNamelist;

    private MySectionIndexer mIndexer;

    private String[] sections = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L",
            "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    /**
     * Name of the company to scroll to, taken from saved state first and otherwise from the launch
     * intent.
     */
    private String currentName;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("shipperName", currentName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_shipper_list);

        if (savedInstanceState != null) {
            currentName = savedInstanceState.getString("shipperName");
        } else {
            Intent intent = getIntent();
            currentName = intent.getStringExtra("shipperName");
        }

        cityList = new ArrayList<Shipper>();

        initView();
        mProgressDialog.show();
        loadCityList();


    }

    private void loadCityList() {
        String url = DaowayApplication.BASE_URL + "/daoway/rest/express/shippers";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderExpressshippers";
        task.mId = "loadOrderExpressshippers";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // Parsing and the progress-dialog cancel run only while the activity is not
                // finishing.
                if (!isFinishing()) {
                    paraseData(data);

                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            }

            @Override
            public void onFail(String fail, int code, boolean isError) {
                MyToast.showToast(ExpressShipperListActivity.this, fail);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Rebuilds cityList as an optional single hot row holding all hot shippers, followed by every
     * lettered shipper in section order.
     */
    private void paraseData(JSONObject jsonObject) {
        if (cityList == null) {
            cityList = new ArrayList<>();
        } else {
            cityList.clear();
        }

        //添加热门快递公司
        List<Shipper> hotShipper = null;
        // Hot entries get no sort key. They live inside one header row rather than as rows of
        // their own.
        JSONArray hotJsonArray = jsonObject.optJSONArray("hot");
        if (hotJsonArray != null) {
            Shipper shipper;
            hotShipper = new ArrayList<>();
            Gson gson = GsonFactory.getSingletonGson();
            for (int i = 0; i < hotJsonArray.length(); i++) {
                shipper = gson.fromJson(hotJsonArray.optJSONObject(i).toString(), Shipper.class);
                hotShipper.add(shipper);
            }
        }

        //添加其它
        List<Shipper> otherShippers = new ArrayList<>();
        Gson gson = GsonFactory.getSingletonGson();
        // Each letter section is read from a lowercase key, e.g. section "B" reads array "b". The
        // hot section is skipped here.
        for (String section : sections) {
            if (!section.equals("热门")) {
                parserList(jsonObject, otherShippers, gson, section);
            }
        }

        // Entries are already appended in section order and Collections.sort is stable, so sorting
        // by sort key keeps the server's order within each letter.
        Collections.sort(otherShippers, new MyComparator());
        int index = 0;

        // index becomes 1 when a hot row exists and stays 0 otherwise. It offsets lettered rows
        // within cityList and is the row count of section 0.
        if (hotShipper != null && hotShipper.size() > 0) {
            Shipper s = new Shipper("热门", null);
            s.setHotShipper(hotShipper);
            cityList.add(s);
            index++;
        }
        cityList.addAll(otherShippers);

        int[] counts = new int[sections.length];

        counts[0] = index;
        int selection = 0;
        // selection is a row index into cityList. With several matches the last one wins, and
        // with none it stays 0.
        for (int i = 0; i < otherShippers.size(); i++) {
            Shipper shipper = otherShippers.get(i);
            String shipperName = shipper.getShipperName();
            if (TextUtils.equals(shipperName, currentName)) {
                // Example: with a hot row present, a match at otherShippers position 4 selects row
                // 5.
                selection = i + index;
            }
            String sortKey = shipper.getSortKey();
            // Sort keys are taken from sections, so each one is found in ALL_CHARACTER. counts
            // thus ends up holding rows per section, e.g. three B companies make counts[2] equal
            // 3.
            int index1 = ALL_CHARACTER.indexOf(sortKey);
            counts[index1]++;
        }

        // The indexer, adapter and pinned header are created only on the first parse. Later parses
        // only notify the adapter, so the indexer keeps the first parse's counts.
        if (mAdapter == null) {
            mIndexer = new MySectionIndexer(sections, counts);


            mAdapter = new ShipperListAdapter(cityList, mIndexer, this);
            mListView.setAdapter(mAdapter);
            mListView.setOnScrollListener(mAdapter);
            mListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(
                    R.layout.city_list_group_item, mListView, false));
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Scrolling is wrapped so that a failed setSelection only prints a stack trace and leaves
        // the list where it is.
        try {
            mListView.setSelection(selection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends every shipper of one letter section, tagging each with the uppercase letter as its
     * sort key.
     */
    private void parserList(JSONObject jsonObject, List<Shipper> shippers, Gson gson, String section) {
        JSONArray array = jsonObject.optJSONArray(section.toLowerCase());
        if (array != null) {
            Shipper shipper;
            for (int i = 0; i < array.length(); i++) {
                shipper = gson.fromJson(array.optJSONObject(i).toString(), Shipper.class);
                shipper.setSortKey(section.toUpperCase());
                shippers.add(shipper);
            }
        }
    }


    private void initView() {
        mProgressDialog = new MyProgressBarDialog(this);

        findViewById(R.id.city_popup_btn_close).setOnClickListener(this);

        mListView = (CityPinnedHeaderListView) findViewById(R.id.city_list_display);

        ShipperBladeView mLetterListView = (ShipperBladeView) findViewById(R.id.city_list_myletterlistview);
        // A tapped letter is mapped through ALL_CHARACTER to a section index. A position of -1
        // from the indexer means there is no row to jump to, so the list stays put.
        mLetterListView.setOnItemClickListener((s) -> {
            if (s != null) {
                try {
                    int position = ALL_CHARACTER.indexOf(s);
                    final int pos = mIndexer.getPositionForSection(position);

                    if (pos != -1) {
                        mListView.setSelection(pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts the company's name, code and logo into the result under fixed extra keys, then closes
     * with RESULT_OK.
     */
    public void goBack(Shipper shipper) {
        Intent intent = new Intent();
        intent.putExtra("shipperName", shipper.getShipperName());
        intent.putExtra("shipperCode", shipper.getShipperCode());
        intent.putExtra("shipperLogo", shipper.getLogo());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public class MyComparator implements Comparator<Shipper> {

        /**
         * Orders by sort-key string only. Equal letters compare as 0, which preserves input order
         * under a stable sort.
         */
        @Override
        public int compare(Shipper lhs, Shipper rhs) {
            String a = lhs.getSortKey();
            String b = rhs.getSortKey();

            // 比较两个排序字母的大小
            int flag = a.compareTo(b);

            return flag;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.city_popup_btn_close:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected String currentActivityName() {
        return "ExpressShipperListActivity";
    }

}
