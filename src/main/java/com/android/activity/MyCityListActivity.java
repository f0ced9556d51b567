/*
 * Lets the user pick a city from a sectioned list or from a keyword search, and returns the choice
 * to the caller. On create, a cached city list is parsed at once and then refreshed from the
 * server. The device location is resolved to a city that fills the list's first row. paraseData
 * turns each city payload into rows in cityList, with per-section counts for the letter index.
 * Typing runs a remote auto-complete whose results appear in a separate list. A chosen search
 * result goes to goBack, which sets result code 200 with the name and coordinates and finishes.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.adapter.CityListAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.City;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.CityBladeView;
import com.android.view.CityPinnedHeaderListView;
import com.android.view.MyConfirmDialog;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySectionIndexer;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 城市 选择页面 **/
public class MyCityListActivity extends MyBaseActivity {

    protected static final String TAG = null;
    private CityPinnedHeaderListView mListView;// 城市列表
    private MySectionIndexer mIndexer;// 索引
    private EditText search_input;
    private ImageView btn_search_clear;
    /**
     * Rows shown by the main list: row 0 is the location row, then an optional hot-cities row,
     * then cities sorted by letter. It is refilled in place rather than replaced.
     */
    private List<City> cityList;
    /**
     * Last city resolved from the device position; kept so later parses and goBack can reuse its
     * name and coordinates.
     */
    private City locCity;// 定位城市
    private CityListAdapter mAdapter;

    /**
     * Parallel to sections: the character at index i selects sections[i], with '*' and '#'
     * standing for the first two sections. For example, 'J' is at index 10, as is the J section.
     * I, O, U and V are absent, matching the arrays setAllCityData reads.
     */
    private static final String ALL_CHARACTER = "*#ABCDEFGHJKLMNPQRSTWXYZ";
    /**
     * Section titles fed to MySectionIndexer; both arrays are 24 long, so a sort key's index in
     * ALL_CHARACTER is also its slot in counts.
     */
    private final String[] sections = {"当前", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L",
            "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * Display labels for search results, in the same order as mSearchCityList. The search
     * ArrayAdapter is built over this list, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<String> mCityNamelist;

    private MyProgressBarDialog mProgressDialog;
    /**
     * Raw auto-complete results; the item click handler indexes into it with the clicked row's id.
     */
    private ArrayList<City> mSearchCityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_popup_view);

        cityList = new ArrayList<>();
        // initView must run before any parse, because paraseData attaches the adapter to mListView
        // and the load callbacks use mProgressDialog.
        initView();

        // Without a usable cache the list is empty, so the progress dialog covers the network
        // load. With a cache the rows are already shown, and the refresh is posted 300 ms later on
        // the main thread without a dialog.
        if (!initSavedCityList()) {
            mProgressDialog.show();
            loadCityList();
        } else {
            new Handler().postDelayed(this::loadCityList, 300);
        }
        // Location is requested alongside the list load. Whichever finishes first,
        // setLocationCityData and paraseData together keep the location row filled.
        startLocation();
    }

    /**
     * Returns true only when the stored string is non-empty and parses as a JSON object; malformed
     * text is logged and treated like no cache.
     */
    private boolean initSavedCityList() {
        String cityListJsonStr = DB.getCityListData(this);
        if (!TextUtils.isEmpty(cityListJsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(cityListJsonStr);
                paraseData(jsonObject);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void startLocation() {

        // Returns without locating when PermissionsChecker.allNotPermissions reports true for the
        // two location permissions, so locCity stays null.
        if (PermissionsChecker.allNotPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }

        LocationWrapper wrapper = LocationWrapper.getInstance();
        wrapper.startLocation(new LocationWrapper.MyOnLocationResultListener() {
            @Override
            public void onLocationSuccess(double lat, double lng, float accuracy) {
                // The raw coordinates are sent on to the server, which maps them to a city name.
                loadCity(lat, lng);
            }

            @Override
            public void onLocationFail() {
                MyToast.showToast(MyCityListActivity.this, "无法获取位置信息");
            }
        });
    }

    private void loadCity(double oldLat, double oldLng) {
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadUserCity(oldLat, oldLng, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonRoot) {
                // A missing data object leaves the location row unchanged.
                JSONObject dataObj = jsonRoot.optJSONObject("data");
                if (dataObj != null) {
                    String city = dataObj.optString("city", "");
                    double lat = dataObj.optDouble("lat", 0);
                    double lot = dataObj.optDouble("lot", 0);

                    // The server's coordinates are used only when both are non-zero. For example,
                    // a reply with lat 0 makes both lat and lot fall back to the device's own fix.
                    if (lat == 0 || lot == 0) {
                        lat = oldLat;
                        lot = oldLng;
                    }

                    // This City is what goBack later swaps in when a row with the same name is
                    // picked, so its coordinates reach the caller.
                    City locCity = new City("", city, lat, lot);
                    setLocationCityData(locCity);
                }
            }

            @Override
            public void onFail(String message, int errorType, boolean isError) {
                MyToast.showToast(MyCityListActivity.this, message);
            }
        });
    }

    private void loadCityList() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadCityList(new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonRoot) {

                JSONObject dataObj = jsonRoot.optJSONObject("data");
                if (dataObj != null) {
                    // The data object is cached before the finishing check, so a response that
                    // arrives after the screen closes still refreshes the cache for the next
                    // visit.
                    DB.saveCityListData(MyCityListActivity.this, dataObj.toString());
                }

                // Rows and the dialog are only touched while the activity is alive.
                if (!isFinishing()) {
                    paraseData(dataObj);
                    if (mProgressDialog != null)
                        mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String message, int errorType, boolean isError) {
                MyToast.showToast(MyCityListActivity.this, message);
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * Rebuilds cityList from a payload with an optional "hot" array and one array per initial
     * letter, then sets up or refreshes the list adapter. The name in the old first row is read
     * before clearing so a known location survives a refresh. For example, the cached parse shows
     * a placeholder, setLocationCityData then puts the located city in row 0, and the later
     * network parse reuses that row's name.
     */
    private void paraseData(JSONObject dataObj) {
        String curCityNameTmp = null;
        if (cityList == null) {
            cityList = new ArrayList<>();
        } else {
            if (cityList.size() > 0) {
                City curCity = cityList.get(0);
                curCityNameTmp = curCity.getName();
            }
            cityList.clear();
        }

        ArrayList<City> mHotCityList = null;
        // Each hot entry is deserialized by Gson from its JSON text; a missing "hot" key leaves
        // mHotCityList null and no hot row is added.
        JSONArray hotArray = dataObj.optJSONArray("hot");
        if (hotArray != null) {
            mHotCityList = new ArrayList<>();
            Gson gson = GsonFactory.getSingletonGson();
            for (int i = 0; i < hotArray.length(); i++) {
                JSONObject object = hotArray.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                mHotCityList.add(city);
            }
        }

        List<City> mCityList = new ArrayList<>();
        setAllCityData(dataObj, mCityList);

        // MyComparator compares only sort keys and Collections.sort is stable, so cities keep the
        // server's order within a letter.
        Collections.sort(mCityList, new MyComparator());

        // cityList was emptied above, so this branch runs on every parse and always adds the
        // location row. Its text comes first from the previous row 0, then from locCity, and
        // otherwise from a placeholder that depends on whether LocationWrapper reports location
        // permission.
        if (cityList.size() == 0) {// 如果首个不是定位城市的头部，则加上
            String str = curCityNameTmp;
            if (TextUtils.isEmpty(str) && locCity != null) {
                str = locCity.getName();
            }
            if (TextUtils.isEmpty(str)) {
                if (!LocationWrapper.getInstance().hasLocationPermission()) {
                    str = "定位服务未开启";
                } else {
                    str = "正在定位中...";
                }
            }
            // The row is built with 0,0 coordinates; goBack restores real ones when its name
            // matches locCity.
            City city = new City(null, str, 0, 0);
            cityList.add(city);
        }

        int hotSize = 0;
        // All hot cities share a single row, so the hot section counts one entry however many
        // cities it holds.
        if (mHotCityList != null && mHotCityList.size() > 0) {
            hotSize = 1;
            City city = new City("热门", null, 0, 0);
            city.setHotCity(mHotCityList);
            cityList.add(city);
        }
        cityList.addAll(mCityList);

        // counts[i] is the number of rows in sections[i], and the location section always has one
        // row. For example, two cities keyed "A" and one keyed "J" give counts[2] = 2 and
        // counts[10] = 1.
        int[] counts = new int[sections.length];
        counts[0] = 1;
        counts[1] = hotSize;
        for (City city : mCityList) {
            // Sort keys come only from setAllCityData and each is in ALL_CHARACTER, so index falls
            // between 2 and 23.
            int index = ALL_CHARACTER.indexOf(city.getSortKey());
            counts[index]++;
        }

        // The first parse creates the indexer and adapter, registers the adapter as scroll
        // listener and inflates the pinned header. Later parses only notify the adapter after
        // cityList has been refilled.
        if (mAdapter == null) {
            mIndexer = new MySectionIndexer(sections, counts);
            mAdapter = new CityListAdapter(cityList, mIndexer, this);
            mListView.setAdapter(mAdapter);
            mListView.setOnScrollListener(mAdapter);
            mListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.city_list_group_item, mListView,
                    false));
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Appends cities from each letter array in alphabetical key order, tagging each with the
     * upper-case letter as sort key; absent keys are skipped. Keys exist only for letters in
     * ALL_CHARACTER, so every tagged city maps to a section.
     */
    private void setAllCityData(JSONObject dataObj, List<City> allCityList) {
        Gson gson = GsonFactory.getSingletonGson();
        JSONArray array = dataObj.optJSONArray("a");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                // The tag, not the city's own data, decides its section; the same step repeats for
                // each letter below.
                city.setSortKey("A");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("b");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("B");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("c");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("C");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("d");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("D");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("e");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("E");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("f");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("F");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("g");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("G");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("h");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("H");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("j");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("J");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("k");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("K");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("l");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("L");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("m");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("M");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("n");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("N");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("p");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("P");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("q");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("Q");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("r");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("R");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("s");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("S");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("t");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("T");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("w");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("W");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("x");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("X");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("y");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("Y");
                allCityList.add(city);
            }
        }

        array = dataObj.optJSONArray("z");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                City city = gson.fromJson(object.toString(), City.class);
                city.setSortKey("Z");
                allCityList.add(city);
            }
        }
    }

    private void initView() {
        mProgressDialog = new MyProgressBarDialog(this);
        initEditTextView();
        // Clicks on the close and clear buttons reach myOnClick through the activity as listener.
        findViewById(R.id.city_popup_btn_close).setOnClickListener(this);

        mSearchListView = findViewById(R.id.city_list_search_listview);
        // The row id serves as an index into mSearchCityList. ArrayAdapter reports the position as
        // id, and labels are built in that list's order. Any failure here is logged and the screen
        // stays open.
        mSearchListView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                goBack(mSearchCityList.get((int) id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mListView = findViewById(R.id.city_list_display);

        CityBladeView mCityBladeView = findViewById(R.id.city_list_myletterlistview);
        // Maps a letter to a section through ALL_CHARACTER (for example, "B" gives section 3),
        // then asks the indexer for that section's first row. A position of -1 is ignored, and
        // exceptions are only logged.
        mCityBladeView.setOnItemClickListener(sectionLetter -> {
            if (sectionLetter != null) {
                try {
                    int index = ALL_CHARACTER.indexOf(sectionLetter);
                    int position = mIndexer.getPositionForSection(index);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initEditTextView() {
        search_input = findViewById(R.id.city_popup_et_search);
        btn_search_clear = findViewById(R.id.city_popup_btn_text_clear);
        btn_search_clear.setOnClickListener(this);

        search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box clears the results and refreshes, which hides the search list
                // since both the labels and the keyword are then empty.
                if (TextUtils.isEmpty(s)) {
                    btn_search_clear.setVisibility(View.INVISIBLE);
                    mSearchKeyword = "";
                    if (mSearchCityList != null)
                        mSearchCityList.clear();
                    else {
                        mSearchCityList = new ArrayList<>();
                    }
                    refreshCityListView();
                } else {
                    btn_search_clear.setVisibility(View.VISIBLE);
                    mSearchKeyword = s.toString();
                    // Each keystroke searches without the dialog; overlapping replies are filtered
                    // by keyword in startSearch.
                    startSearch(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        search_input.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL also covers a hardware Enter key. An empty keyword consumes the action with
            // no search; otherwise a search with the dialog runs, and returning false lets the
            // default editor handling continue.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (TextUtils.isEmpty(mSearchKeyword))
                    return true;
                startSearch(true);
            }
            return false;
        });
    }

    private String mSearchKeyword;
    private ArrayAdapter<String> mSearchListAdapter;

    private MyFlexibleListView mSearchListView;

    /**
     * Requests auto-complete cities for the current keyword. If the keyword has not changed
     * meanwhile, it replaces mSearchCityList and redraws the search list. The task id includes the
     * keyword, so each keyword gets its own id in DownloadCenter.
     */
    private void startSearch(boolean isShowLoading) {

        if (isShowLoading)
            mProgressDialog.show();

        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        url.append("/daoway/rest/community/auto_complete_city");
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch is not expected to
            // run.
            url.append("?word=").append(URLEncoder.encode(mSearchKeyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mTag = "citySearch";
        task.mId = task.mTag + mSearchKeyword;
        DownloadCenter center = DownloadCenter.getInstance(this);
        // Captured so the callback can tell whether the user typed more while the request ran.
        final String keyword = mSearchKeyword;
        center.start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonRoot) {
                // A stale reply only closes the dialog. For example, a reply for "shan" arriving
                // after the box reads "shang" is dropped.
                if (!TextUtils.equals(keyword, mSearchKeyword)) {
                    if (mProgressDialog != null)
                        mProgressDialog.cancel();
                    return;
                }
                JSONArray dataArray = jsonRoot.optJSONArray("data");
                if (mSearchCityList == null)
                    mSearchCityList = new ArrayList<>();
                else
                    mSearchCityList.clear();

                if (dataArray != null && dataArray.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each array element is taken as a string and parsed by Gson into a City.
                        String jsonStr = dataArray.optString(i);
                        City mCity = gson.fromJson(jsonStr, City.class);
                        mSearchCityList.add(mCity);
                    }
                }

                if (mProgressDialog != null)
                    mProgressDialog.cancel();

                refreshCityListView();
            }

            @Override
            public void onFail(String message, int errorType, boolean isError) {
                // A failure leaves the previous results in place.
                MyToast.showDialog(MyCityListActivity.this, message);
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * Rebuilds the labels from mSearchCityList, which must be non-null; both callers create it
     * first.
     */
    protected void refreshCityListView() {

        if (mCityNamelist == null)
            mCityNamelist = new ArrayList<>();
        else
            mCityNamelist.clear();

        for (City city : mSearchCityList) {
            // Entries with isSelf 1 show the city name alone.
            if (city.getIsSelf() == 1) {
                mCityNamelist.add(city.getCity());
                continue;
            }

            String province = city.getProvince();
            String cityName = city.getCity();
            String county = city.getCounty();

            // When province and city match, the province is dropped: county "X", city "Y",
            // province "Y" gives "X，Y". When city and county match, the city is dropped instead,
            // giving "X，P". Otherwise all three appear, smallest unit first.
            if (TextUtils.equals(province, cityName)) {
                mCityNamelist.add(String.format("%s，%s", city.getCounty(), cityName));
            } else if (TextUtils.equals(cityName, county)) {
                mCityNamelist.add(String.format("%s，%s", city.getCounty(), province));
            } else {
                mCityNamelist.add(String.format("%s，%s，%s", city.getCounty(), cityName, province));
            }
        }

        // The list stays visible for a non-empty keyword even with no results, and is hidden only
        // when both are empty.
        if (mCityNamelist.size() > 0 || !TextUtils.isEmpty(mSearchKeyword)) {
            mSearchListView.setVisibility(View.VISIBLE);
            if (mSearchListAdapter == null) {
                mSearchListAdapter = new ArrayAdapter<>(this, R.layout.item_search_city_text, mCityNamelist);
                mSearchListView.setAdapter(mSearchListAdapter);
            } else {
                mSearchListAdapter.notifyDataSetChanged();
            }
        } else {
            mSearchListView.setVisibility(View.GONE);
        }
    }

    /**
     * A picked row whose name matches locCity is swapped for locCity, so the caller gets the
     * located coordinates rather than the 0,0 of the location row. Returns result code 200 with
     * extras cityName, lat and lot, then finishes; a null city does nothing.
     */
    public void goBack(City city) {
        if (city == null) {
            return;
        }

        if (locCity != null && !MyTextUtil.isEmptyString(locCity.getName())) {
            if (TextUtils.equals(city.getName(), locCity.getName()))
                city = locCity;
        }

        Intent intent = new Intent();
        intent.putExtra("cityName", city.getName());
        intent.putExtra("lat", city.getLat());
        intent.putExtra("lot", city.getLng());
        this.setResult(200, intent);
        this.finish();
    }

    /**
     * On the first press of the confirm button, the choice is recorded, an explanatory float
     * window is shown and the system permission prompt is requested with code 105. On later
     * presses the app settings screen opens instead.
     */
    public void requestLocationPermission() {
        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("您未开启定位权限");
        dialog.setMessage("点击“去开启” -> 权限 -> 允许定位，即可自动定位您附近的地点");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("去开启", v -> {
            if (DB.checkIsFirstLocationPermissions(this)) {
                DB.saveFirstLocationPermissions(this);
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                showPermissionFloatWindow("请允许到位使用“位置”权限", "告诉我你的位置，可以自动定位到您所在的小区，会更方便哦~");
                requestPermissions(permissions, 105);
            } else {
                startAppSettings();
            }
            dialog.dismiss();
        });
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The float window shown before the prompt is closed whatever the outcome.
        closePermissionFloatWindow();
        switch (requestCode) {
            case 105:
                // On a grant, location restarts so the location row can be filled.
                if (havePermissionsGranted(grantResults)) {
                    startLocation();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, like the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.city_popup_btn_close) {
            this.finish();
        } else if (id == R.id.city_popup_btn_text_clear) {
            // Clearing the text fires the watcher's empty branch, which resets the search list.
            search_input.setText("");
        }
    }

    /**
     * 设置定位的城市信息
     *
     */
    private void setLocationCityData(City locCity) {
        // The city is always kept in locCity, but the row is only updated once the adapter exists;
        // otherwise the next paraseData takes the name from locCity. Row 0 is replaced, or added
        // if the list is empty.
        this.locCity = locCity;
        if (mAdapter != null) {
            if (cityList.size() == 0) {
                cityList.add(locCity);
            } else {
                cityList.set(0, locCity);
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyCityListActivity";
    }

    /**
     * Orders cities by sort key alone with String.compareTo, so "A" precedes "B"; every key is set
     * by setAllCityData before sorting.
     */
    public static class MyComparator implements Comparator<City> {

        // 排序时比较两个拼音的先后顺序
        @Override
        public int compare(City lhs, City rhs) {
            String first, second;
            first = lhs.getSortKey();
            second = rhs.getSortKey();
            return first.compareTo(second);
        }

    }
}
