/*
 * Lets the user edit an address while fetching suggestions for it, then returns the chosen address
 * to the caller through setResult. The address and city come from the saved state or else the
 * launching intent. SearchTextWatcher sends each changed, non-empty, emoji-free text with the city
 * to CommunityManager.searchAddressSuggestion. AddressDownloadCallback parses the JSON reply into
 * addrResult and posts message 0 to handler only when its message is "ok". SuggestAdapter draws
 * rows from the shared results list; picking a row returns district plus name and its location,
 * while the completed button returns whatever text is current.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.application.ClickLogger;
import com.android.bean.AddrResult;
import com.android.bean.AddrResult.ResultEntity;
import com.android.control.community.CommunityManager;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyFlexibleListView;
import com.android.view.ToastUtil;
import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.extend.InputStream2String;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * @ClassName: AddressSuggestActivity
 * @Description: 地址修改
 */
public class AddressSuggestActivity extends MyBaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * AddressHandler bound to this activity; AddressDownloadCallback signals it with the empty
     * message 0 after a reply whose message is "ok".
     */
    private Handler handler = new AddressHandler(this);
    private ImageButton clearButton;
    private EditText addressInput;
    /**
     * Latest accepted input text; the watcher rewrites it on each change, and both the completed
     * button and a picked row send an "address" extra back.
     */
    private String address;
    /**
     * City that scopes each suggestion search; it falls back to CommunityManager's city when
     * neither the saved state nor the intent supplies a non-empty one.
     */
    private String city;
    private AddressDownloadCallback downloadCallback;
    AddrResult addrResult;
    /**
     * Suggestion list shared by SuggestAdapter and onItemClick; SuggestAdapter treats null as an
     * empty list and draws zero rows.
     */
    ArrayList<ResultEntity> results;
    SuggestAdapter adapter;
    MyFlexibleListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so a recreated activity keeps the text the user had
        // typed rather than the value it was launched with.
        if (savedInstanceState != null) {
            address = savedInstanceState.getString("address");
            city = savedInstanceState.getString("city");
        } else {
            address = getIntent().getStringExtra("address");
            city = getIntent().getStringExtra("city");
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(city)) {
            city = CommunityManager.getInstance(this).getCity();
        }
        setContentView(R.layout.activity_address_suggest);
        downloadCallback = new AddressDownloadCallback();
        addressInput = (EditText) findViewById(R.id.suggestion_address_et_input);
        clearButton = (ImageButton) findViewById(R.id.suggestion_address_ib_clear);
        // The watcher is attached before setText so the initial text passes through it; because
        // that text equals address, the watcher returns before searching, so opening the screen
        // sends no request.
        addressInput.addTextChangedListener(new SearchTextWatcher());
        if (address != null) {
            addressInput.setText(address);
        }
        listView = (MyFlexibleListView) findViewById(R.id.suggestion_address_lv);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void myOnClick(View v) {
        // Clicks that Util.isFastDoubleClick flags are dropped before any branch runs.
        if (Util.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
        case R.id.suggestion_address_btn_back: // 返回
            ClickLogger.log("AddressSuggestActivity : suggestion_address_btn_back");
            finish();
            break;
        case R.id.suggestion_address_btn_completed: // 完成
            ClickLogger.log("AddressSuggestActivity : suggestion_address_btn_completed");
            // Returns the current input text, which may never have matched a suggestion, and
            // carries no "location" extra.
            Intent intent = new Intent();
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
            break;
        case R.id.suggestion_address_ib_clear: // 清空
            ClickLogger.log("AddressSuggestActivity : suggestion_address_ib_clear");
            // Clearing goes through the watcher's empty-text branch, which hides the clear button
            // and sets address to "".
            addressInput.setText("");
            break;

        default:
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is never treated as a suggestion; only later rows map to entries.
        if (position == 0) {
            return;
        }
        // The entry is looked up by id, which SuggestAdapter.getItemId sets to the adapter
        // position, not by the position passed in.
        ResultEntity resultEntity = results.get((int) id);
        // District and name are joined with no separator, e.g. district "D" and name "N" give
        // "DN".
        address = resultEntity.getDistrict() + resultEntity.getName();
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("location", resultEntity.getLocation());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are read back first in onCreate, ahead of the intent extras.
        outState.putString("address", address);
        outState.putString("city", city);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // ---------------------adapter--------------------
    class SuggestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A count of 0 while results is null means getView, which reads results without a null
            // check, is not asked for rows.
            return results == null ? 0 : results.size();
        }

        @Override
        public Object getItem(int position) {

            return results == null ? null : results.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then reused; the ViewHolder kept in the tag avoids
            // repeating the findViewById lookups on each later bind.
            if (convertView == null) {
                convertView = View.inflate(AddressSuggestActivity.this,
                        R.layout.listview_address_item, null);
                viewHolder = new ViewHolder();
                viewHolder.numberView = (TextView) convertView
                        .findViewById(R.id.tv_listview_item_number);
                viewHolder.cityView = (TextView) convertView
                        .findViewById(R.id.tv_listview_item_city);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ResultEntity resultEntity = results.get(position);
            viewHolder.numberView.setText(resultEntity.getName());

            // The second line shows city followed by district, with no separator.
            viewHolder.cityView.setText(resultEntity.getCity()
                    + resultEntity.getDistrict());

            return convertView;
        }

    }

    /**
     * numberView shows the entry's name and cityView its city and district, as set in getView.
     */
    public class ViewHolder {
        public TextView numberView;
        public TextView cityView;

    }

    //-----------------------------subClass------------------------------------

    private class AddressDownloadCallback implements DownloadListener2 {

        @Override
        public void onDownloadStart(DownloadTask task) {
        }

        @Override
        public void onDownloadRefresh(DownloadTask task, int progress) {
        }

        /**
         * Only this callback acts: the stream is read into a string, a null string ends the call,
         * and the JSON is bound to AddrResult with Gson.
         */
        @Override
        public void onDownloadOver(int code, DownloadTask task, InputStream stream) {
            String result;
            try {
                result = new InputStream2String(stream).convert();
                if (result == null) {
                    return;
                }
                com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                addrResult = jsonParser.fromJson(result,
                        com.android.bean.AddrResult.class);
                // Replies whose message is not "ok" are dropped without notifying the handler.
                if (addrResult != null
                        && TextUtils.equals("ok", addrResult.getMessage())) {
                    // Only an empty message is sent; the parsed data travels through the shared
                    // addrResult field.
                    handler.sendEmptyMessage(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloadPause(DownloadTask task) {
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        /**
         * Last accepted emoji-free text, restored when an emoji is typed; it starts as null.
         */
        private String lastText;

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Empty text hides the clear button and blanks lastText, which then becomes address.
            if (!TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.VISIBLE);
                if (Util.containsEmoji(s.toString())) {
                    // setText re-enters onTextChanged with the previous text before this call
                    // returns, so the emoji never reaches address.
                    addressInput.setText(lastText); // 移除表情
                    ToastUtil.show(AddressSuggestActivity.this, "不支持此表情输入");
                } else {
                    lastText = addressInput.getText().toString();
                    // Unchanged text, such as the initial setText from onCreate, returns here and
                    // sends no request.
                    if (TextUtils.equals(lastText, address)) {
                        return;
                    } else {
                        CommunityManager communityManager = CommunityManager.getInstance(AddressSuggestActivity.this);
                        // Each keystroke that changes the text issues its own request with the
                        // current city.
                        communityManager.searchAddressSuggestion(city, lastText, downloadCallback);
                    }
                }
            } else {
                lastText = "";
                clearButton.setVisibility(View.GONE);
            }
            // Every path except the early return reaches this line, so address tracks the text now
            // shown.
            address = lastText;
        }
    }

    @Override
    protected String currentActivityName() {
        return AddressSuggestActivity.class.getSimpleName();
    }

}
