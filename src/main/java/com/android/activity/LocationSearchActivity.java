/*
 * Lets the user type a keyword, pick a matching community and hand it back to the calling activity
 * as a result. Each text change runs a CommunityManager search with the current city and
 * coordinates. Responses whose keyword no longer matches the field are dropped, so only the newest
 * search refills mCommunityList, which the adapter shares. Tapping a row may first resolve a
 * map-sourced entry into a full community. When price ids were passed in, UserManager checks the
 * address before anything is returned. The city can be changed through a city-list screen, which
 * reruns the current search.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bean.Community;
import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationSearchActivity extends MyBaseActivity {
    public static final String TAG = "Search";
    private EditText navigation_edittext;
    private ListView mListView;
    /**
     * City name sent with every search; it is shown in the title and replaced by the city-list
     * result.
     */
    private String mCity;
    private MyCommunityListAdapter mListAdapter;
    /**
     * Coordinate kept under the bundle key "lng" and passed after lat to loadCommunityForSearch.
     */
    private double lot;
    private double lat;
    /**
     * Latest text in the search field, or an empty string after clearing. Search callbacks compare
     * against it to discard stale responses.
     */
    private String mSearchKeyword;
    /**
     * Backing list shared with mListAdapter. It is cleared and refilled in place, so the adapter
     * sees changes after notifyDataSetChanged.
     */
    private ArrayList<Community> mCommunityList;
    private MyProgressBarDialog mProgressDialog;
    private View nodata_view;
    private TextView tvTitleCity;
    /**
     * Price ids from the caller. When non-empty, choosing a community goes through
     * requestAddressHasEnabled instead of returning at once.
     */
    private String mPriceIds;
    private ImageButton btn_search_clear;

    /**
     * Keeps the launch values across recreation so onCreate reads them from the bundle instead of
     * the intent. The keyword and results are not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle icicle) {
        icicle.putString("cityName", mCity);
        icicle.putDouble("lat", lat);
        icicle.putDouble("lng", lot);
        icicle.putString("priceIds", mPriceIds);
        super.onSaveInstanceState(icicle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_location_search);
        // A saved bundle wins over the intent, so a city picked later survives recreation. Missing
        // coordinates default to 0.0.
        if (bundle != null) {
            mCity = bundle.getString("cityName");
            lat = bundle.getDouble("lat", 0.0D);
            lot = bundle.getDouble("lng", 0.0D);
            mPriceIds = bundle.getString("priceIds");
        } else {
            mCity = getIntent().getStringExtra("cityName");
            lat = getIntent().getDoubleExtra("lat", 0.0D);
            lot = getIntent().getDoubleExtra("lng", 0.0D);
            mPriceIds = getIntent().getStringExtra("priceIds");
        }
        // Created before the adapter so the watcher, the callbacks and the adapter all work on
        // this one instance.
        mCommunityList = new ArrayList<>();
        findViewById(R.id.search_btn_back).setOnClickListener(this);
        findViewById(R.id.search_btn_text_clear).setOnClickListener(this);
        nodata_view = findViewById(R.id.location_search_nodata_layout);
        mProgressDialog = new MyProgressBarDialog(this);
        tvTitleCity = (TextView) findViewById(R.id.tv_title_city);
        tvTitleCity.setOnClickListener(this);
        if (!TextUtils.isEmpty(mCity)) {
            tvTitleCity.setText(mCity);
        }
        // Runs before mListAdapter is assigned, which is why the watcher checks the adapter for
        // null.
        initEditTextView();
        mListView = (ListView) findViewById(R.id.location_search_listview);
        mListAdapter = new MyCommunityListAdapter(this, R.layout.location_community_search_item, mCommunityList);
        mListView.setAdapter(mListAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initEditTextView() {
        navigation_edittext = (EditText) findViewById(R.id.search_input);
        btn_search_clear = (ImageButton) findViewById(R.id.search_btn_text_clear);
        navigation_edittext.requestFocus(200);
        navigation_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text empties the results and hides the clear button without any
                // network call.
                if (TextUtils.isEmpty(s)) {
                    btn_search_clear.setVisibility(View.INVISIBLE);
                    mSearchKeyword = "";
                    mCommunityList.clear();
                    if (mListAdapter != null) {
                        mListAdapter.notifyDataSetChanged();
                    }
                    return;
                } else {
                    btn_search_clear.setVisibility(View.VISIBLE);
                }
                // Every non-empty edit searches without the progress dialog; overlapping replies
                // are filtered inside search.
                mSearchKeyword = s.toString();
                search(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Search or unspecified IME actions rerun the search with the progress dialog. Only an
        // empty keyword returns true, consuming the action; otherwise false lets default handling
        // run too.
        navigation_edittext.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (TextUtils.isEmpty(mSearchKeyword)) {
                    return true;
                }
                search(true);
            }
            return false;
        });
    }

    /**
     * Requests communities for mCity and the keyword near lat/lot. The keyword is captured so the
     * callback can compare it with mSearchKeyword. If "ab" is followed by "abc", the "ab" reply
     * carries keyword "ab", which no longer matches, and is ignored.
     */
    private void search(boolean showProgressDialog) {
        if (showProgressDialog) {
            mProgressDialog.show();
        }
        final String keyword = mSearchKeyword;
        CommunityManager.getInstance(this).loadCommunityForSearch(mCity, mSearchKeyword, lat, lot, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A stale reply only closes the dialog and leaves the list untouched.
                if (!TextUtils.equals(keyword, mSearchKeyword)) {
                    mProgressDialog.cancel();
                    return;
                }
                // Each element of the "data" array is parsed by Gson into a Community. A missing
                // array leaves the list empty and shows the no-data view.
                JSONArray communityArray = jsonObject.optJSONArray("data");
                if (mCommunityList != null) {
                    mCommunityList.clear();
                } else {
                    mCommunityList = new ArrayList<>();
                }
                if (communityArray != null) {
                    ArrayList<Community> tmpList = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < communityArray.length(); i++) {
                        tmpList.add(gson.fromJson(communityArray.optString(i), Community.class));
                    }
                    mCommunityList.addAll(tmpList);
                }
                // Shown only when the current search returned no communities.
                nodata_view.setVisibility((mCommunityList.size() == 0) ? View.VISIBLE : View.GONE);
                if (mListAdapter != null) {
                    mListAdapter.notifyDataSetChanged();
                } else {
                    mListAdapter = new MyCommunityListAdapter(LocationSearchActivity.this, R.layout.location_community_search_item, mCommunityList);
                    mListView.setAdapter(mListAdapter);
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String reason, int errorCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(LocationSearchActivity.this, reason, isError);
            }
        });
    }

    /**
     * Sends the chosen community id for the logged-in user and skips the request when no user is
     * stored. Both callbacks are empty, so the outcome does not change this screen.
     */
    private void modifyUserCommunity(final String communityId) {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        CommunityManager.getInstance(this).loadModifyUserCommunityId(user.getUserId(), communityId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onFail(String reason, int errorCode, boolean isError) {

            }
        });
    }

    /**
     * Asks UserManager whether the address is served for the given price ids. On success the
     * community is returned to the caller through startMainActivity. On error code 400 a
     * MyConfirmDialog is built with the server reason; other errors show a toast.
     */
    private void requestAddressHasEnabled(final Community mAddress, String priceIds) {
        mProgressDialog.show();
        UserManager.getInstance(this).requestAddressHasEnabled(mAddress, priceIds, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                SupermarketInfo supermarketInfo = new SupermarketInfo();
                supermarketInfo.setCommunity(mAddress);
                startMainActivity(supermarketInfo);
            }

            @Override
            public void onFail(String reason, int errorCode, boolean isError) {
                // Only errorCode 400 builds the confirm dialog; every other failure goes to a
                // toast.
                if (errorCode == 400) {
                    final MyConfirmDialog dialog = new MyConfirmDialog(LocationSearchActivity.this);
                    dialog.setTitle("\u8d85\u51fa\u670d\u52a1\u8303\u56f4");
                    dialog.setMessage(reason);
                    dialog.setNegativeButton("\u53d6\u6d88", null);
                    dialog.setPositiveButton("\u8fd4\u56de\u9996\u9875", v -> {
                        // Records the community on the server and in CommunityManager before
                        // opening MainActivity in a new task.
                        modifyUserCommunity(mAddress.getId());
                        CommunityManager.getInstance(LocationSearchActivity.this).setSupermarketInfoAndChange(mAddress);
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(LocationSearchActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // setPackage limits delivery to receivers inside this app;
                        // changeActivityId is sent as 0.
                        Intent intent1 = new Intent("com.android.daoway.broadcast.change_activity");
                        intent1.putExtra("changeActivityId", 0);
                        intent1.setPackage(getPackageName());
                        sendBroadcast(intent1);
                    });
                } else {
                    MyToast.showToast(LocationSearchActivity.this, reason, isError);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Entries without an id are ignored. With price ids the address is checked first; otherwise it
     * is returned immediately.
     */
    private void intoCommunity(Community address) {
        if (TextUtils.isEmpty(address.getId())) {
            return;
        }
        if (!MyTextUtil.isEmptyString(mPriceIds)) {
            requestAddressHasEnabled(address, mPriceIds);
        } else {
            SupermarketInfo supermarketInfo = new SupermarketInfo();
            supermarketInfo.setCommunity(address);
            startMainActivity(supermarketInfo);
        }
    }

    /**
     * Launches nothing itself. It returns the selection to the starting activity with RESULT_OK
     * under the "supermarketInfo" extra, then closes this screen.
     */
    private void startMainActivity(SupermarketInfo supermarketInfo) {
        Intent intent = new Intent();
        intent.putExtra("supermarketInfo", supermarketInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The clear button only empties the field, and the text watcher then clears the results. The
     * city title opens MyCityListActivity with request code 100, which onActivityResult handles.
     */
    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        if (i == R.id.search_btn_back) {
            finish();
        } else if (i == R.id.search_btn_text_clear) {
            navigation_edittext.setText("");
        } else if (i == R.id.tv_title_city) {
            startActivityForResult(new Intent(LocationSearchActivity.this, MyCityListActivity.class), 100);
        }
    }

    /**
     * Used for rows flagged isFromBaidu. The row's Community is sent to CommunityManager, and the
     * reply's "data" object is parsed into a full Community that goes through intoCommunityV2. If
     * "data" is absent, only the dialog closes.
     */
    private void openMapCommunity(Community address) {
        mProgressDialog.show();
        CommunityManager.getInstance(this).loadCommunityIntoForMap(address, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                JSONObject object = jsonObject.optJSONObject("data");
                if (object != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    Community community = gson.fromJson(object.toString(), Community.class);
                    intoCommunityV2(community);
                }
            }

            @Override
            public void onFail(String reason, int errorCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(LocationSearchActivity.this, reason);
            }
        });
    }

    /**
     * Same routing as intoCommunity but without the empty-id check.
     */
    private void intoCommunityV2(Community address) {
        if (!MyTextUtil.isEmptyString(mPriceIds)) {
            requestAddressHasEnabled(address, mPriceIds);
        } else {
            SupermarketInfo supermarketInfo = new SupermarketInfo();
            supermarketInfo.setCommunity(address);
            startMainActivity(supermarketInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only requestCode 100 with resultCode 200 and non-null data. The coordinate for
        // lot comes from the "lot" extra, and absent values become 0. A non-empty keyword is
        // searched again for the new city.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            mCity = data.getStringExtra("cityName");
            tvTitleCity.setText(mCity);
            lat = data.getDoubleExtra("lat", 0);
            lot = data.getDoubleExtra("lot", 0);
            if (!TextUtils.isEmpty(mSearchKeyword)) {
                search(true);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "LocationSearchActivity";
    }

    /**
     * Renders Community rows with a ViewHolder cached in each row's tag. The row position is
     * stored on itemLayout's tag, so the one click listener made at inflation finds the current
     * item after recycling.
     */
    private class MyCommunityListAdapter extends ArrayAdapter<Community> {

        /**
         * Formats distances with up to one decimal place, so 3.0 shows as "3km" and 12.5 as
         * "12.5km".
         */
        private final DecimalFormat df = Util.getDecimalFormat("####0.#");

        private MyCommunityListAdapter(final Context context, final int textViewResourceId, final List<Community> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.location_community_search_item, null);
                holder.tvName = (TextView) view.findViewById(R.id.location_community_name);
                holder.tvDesc = (TextView) view.findViewById(R.id.location_community_desc);
                holder.tvDistance = (TextView) view.findViewById(R.id.location_community_distance_1);
                holder.tvDistance2 = (TextView) view.findViewById(R.id.location_community_distance_2);
                holder.descLayout = view.findViewById(R.id.location_community_desc_layout);
                holder.tvUserNum = view.findViewById(R.id.location_community_tv_user_num);
                holder.zw_1 = view.findViewById(R.id.location_community_zw_1);
                holder.zw_2 = view.findViewById(R.id.location_community_zw_2);
                holder.itemLayout = view.findViewById(R.id.location_community_layout);
                holder.topLine = view.findViewById(R.id.location_community_top_line);
                // Attached once per inflated view; it reads the position tag set on each bind, and
                // Util.isFastDoubleClick drops repeated taps.
                holder.itemLayout.setOnClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        Community mAddress = getItem((Integer) v.getTag());
                        if (mAddress != null) {
                            if (mAddress.isFromBaidu()) {
                                openMapCommunity(mAddress);
                            } else {
                                intoCommunity(mAddress);
                            }
                        }
                    }
                });
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Set on every bind, reused views included, so the click listener resolves the row
            // currently shown.
            holder.itemLayout.setTag(position);
            // The divider above a row is hidden for the first row only.
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            Community address = getItem(position);
            if (address == null) {
                return view;
            }
            boolean descVisibility = false;
            int userNum = address.getUserNum();
            // A positive count is formatted with Locale.CHINA and copied into zw_2. Zero or less
            // hides tvUserNum and blanks zw_2.
            if (userNum > 0) {
                holder.tvUserNum.setText(String.format(Locale.CHINA, "%d\u4f4d\u90bb\u5c45", userNum));
                holder.zw_2.setText(holder.tvUserNum.getText());
                holder.tvUserNum.setVisibility(View.VISIBLE);
            } else {
                holder.zw_2.setText("");
                holder.tvUserNum.setVisibility(View.GONE);
            }
            holder.tvName.setText(address.getName());
            if (!TextUtils.isEmpty(address.getAddr())) {
                holder.tvDesc.setText(address.getAddr());
                descVisibility = true;
            } else {
                holder.tvDesc.setText("");
            }
            // Example: distance 2.5 with userNum 3 and no address shows "2.5km" in tvDistance
            // inside descLayout. The same distance with userNum 0 and no address shows tvDistance2
            // and keeps descLayout hidden. A distance of 0 or less hides both and blanks zw_1.
            double distance = address.getDistance();
            if (distance > 0) {
                String distanceStr = df.format(distance) + "km";
                holder.tvDistance.setText(distanceStr);
                holder.tvDistance2.setText(distanceStr);
                holder.zw_1.setText(distanceStr);
                // with neither user count nor address, the distance is shown on its own line instead
                if (userNum > 0 || descVisibility) {
                    descVisibility = true;
                    holder.tvDistance.setVisibility(View.VISIBLE);
                    holder.tvDistance2.setVisibility(View.GONE);
                } else {
                    holder.tvDistance2.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvDistance2.setVisibility(View.GONE);
                holder.tvDistance.setVisibility(View.GONE);
                holder.zw_1.setText("");
            }
            // descLayout shows when an address exists, or when a positive distance comes with a
            // user count.
            holder.descLayout.setVisibility(descVisibility ? View.VISIBLE : View.GONE);
            return view;
        }

        private class ViewHolder {
            TextView tvName, tvDesc, tvDistance, tvDistance2, tvUserNum, zw_1, zw_2;
            View descLayout;
            View itemLayout, topLine;
        }
    }
}
