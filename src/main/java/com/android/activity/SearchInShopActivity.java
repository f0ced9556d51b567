/*
 * In-shop search screen: it loads hot search tags for the service id from the launching intent
 * each time it resumes, shows them in a grid and passes a chosen query to
 * SearchHotHistoryActivity. A query comes from typed text (search button or keyboard action), a
 * tapped tag, or text returned by SearchPictureActivity, and each path sets mCurContent before
 * startSearch reads it. Request codes 88 and 99 tie those launches to onActivityResult, where a
 * non-OK return from the search screen finishes this page and an OK return reopens the keyboard. A
 * text watcher shows the clear icon only while the box holds text.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.control.service.ServiceManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.UnitAdapter;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 商城内搜索页面
 */
public class SearchInShopActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	private EditText mEditSearch; // 搜索框
	private GridView mServiceGridView;
	private String serviceId;
	private UnitAdapter serviceAdapter;
	private View hotLayout;
	ArrayList<String> serviceKeys;
	private MyProgressBarDialog rl_pb;
	private ImageView clear;
	private String mCurContent; // 当前搜索的内容

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("service_id", serviceId);
        super.onSaveInstanceState(outState);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_in_shop);

        if (savedInstanceState != null) {
            serviceId = getIntent().getStringExtra("service_id");
        } else {
            serviceId = getIntent().getStringExtra("service_id");
        }

		mEditSearch = (EditText) findViewById(R.id.search_inshop_edit_search);

        mServiceGridView = (GridView)findViewById(R.id.search_inshop_service_gridview);
        mServiceGridView.setOnItemClickListener(this);
        hotLayout = findViewById(R.id.search_inshop_layout_hot_linearlayout);

        rl_pb = new MyProgressBarDialog(this);

        clear = (ImageView) findViewById(R.id.search_inshop_edit_clear);

		findViewById(R.id.search_inshop_edit_ifly).setOnClickListener(this);
		findViewById(R.id.search_inshop_edit_btn_search).setOnClickListener(this);
		findViewById(R.id.search_inshop_btn_back).setOnClickListener(this);
		clear.setOnClickListener(this);

		mEditSearch.setOnEditorActionListener(new MyOnEditorActionListener());
		mEditSearch.addTextChangedListener(new MyTextChangedListener());

		mEditSearch.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tags are fetched on every resume, including each return from the search and picture
		// screens, so the grid is refreshed each time.
		loadTags();
    }

    private void loadTags() {
        if (rl_pb != null) {
            rl_pb.show();
        }
        ServiceManager.getInstance(this).loadSearchPriceTags(serviceId,new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // The list is cleared and refilled in place, and after the first load only
                // notifyDataSetChanged is called, so the adapter built on the first success is
                // relied on to read this same list.
                if (serviceKeys == null) {
                    serviceKeys = new ArrayList<>();
                }else{
                    serviceKeys.clear();
                }
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        serviceKeys.add(jsonArray.optString(i));
                    }
                }
                // The hot-tag section is hidden when no tags came back, which includes a response
                // with no "data" array.
                hotLayout.setVisibility(serviceKeys.size() <= 0 ? View.GONE : View.VISIBLE);
                if (serviceAdapter == null) {
                    serviceAdapter = new UnitAdapter(SearchInShopActivity.this, serviceKeys);
                    mServiceGridView.setAdapter(serviceAdapter);
                } else {
                    serviceAdapter.notifyDataSetChanged();
                }

                // The progress dialog is cancelled only after the grid is updated; the failure
                // path cancels it too and shows the server message.
                if (rl_pb != null) {
                    rl_pb.cancel();
                }
            }

            @Override
            public void onFail(String failMsg, int statusCode, boolean isError) {
                if (rl_pb != null) {
                    rl_pb.cancel();
                }
                MyToast.showToast(SearchInShopActivity.this, failMsg);
            }
        });
    }

    @Override
	protected void myOnClick(View v) {
        int vId = v.getId();
        if (vId == R.id.search_inshop_btn_back) {
            hideSoftInput();
            // 先收起软键盘，延迟关闭页面
            new Handler().postDelayed(this::finish, 300);
        } else if (vId == R.id.search_inshop_edit_clear) {
            mEditSearch.setText("");
            mEditSearch.requestFocus();
        } else if (vId == R.id.search_inshop_edit_ifly) {
            // Picture search starts only when checkIsLogin returns true; its result comes back to
            // onActivityResult under request code 99.
            if (checkIsLogin()) {
                Intent intent = new Intent(this, SearchPictureActivity.class);
                startActivityForResult(intent, 99);
            }
        } else if (vId == R.id.search_inshop_edit_btn_search) {
            prepareSearch();
        }
	}

	/**
	 * 开始搜索
	 */
	private void startSearch(int id, boolean isHot) {
		// Every caller passes action 0; isHot is true only for a tapped tag. The query is read
		// from mCurContent, so it must be set before this call.
		Intent intent = new Intent(this, SearchHotHistoryActivity.class);
		intent.putExtra("action", id);
		intent.putExtra("isHot", isHot);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("content", mCurContent);
        startActivityForResult(intent, 88);
	}

	/**
	 * 准备搜索
	 */
	private boolean prepareSearch() {
		// The trimmed text is not checked, so an empty box still launches the search screen with
		// empty content.
		mCurContent = mEditSearch.getText().toString().trim();
		startSearch(0, false);
		// Returning false tells the editor the action was not consumed, so the keyboard handles it
		// normally after the search is launched.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 88 comes from startSearch: an OK result reopens the keyboard for a new query, and
		// any other result, such as backing out, also closes this page.
		if (requestCode == 88) {
			if (resultCode == Activity.RESULT_OK) {
				showSoftInput();
			} else {
				finish();
			}
		} else if (requestCode == 99) {
			// Code 99 comes from picture search; only an OK result with data starts a search,
			// using its "content" extra as the query.
			if (resultCode == Activity.RESULT_OK && null != data) {
				mCurContent = data.getStringExtra("content");
				startSearch(0, false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class MyOnEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// IME_NULL covers the Enter key, so both the keyboard search key and Enter start a
			// search.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
				return prepareSearch();
			}
			return false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The tag text is taken from serviceKeys by the item id and searched as a hot tag.
		mCurContent = serviceKeys.get((int) id);
		startSearch(0, true);
	}

    @Override
    protected String currentActivityName() {
        return "SearchInShopActivity";
    }

    private class MyTextChangedListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only while the box has text; tapping it empties the box and
            // gives it focus again.
            if(TextUtils.isEmpty(s)){
                clear.setVisibility(View.GONE);
            }else {
                clear.setVisibility(View.VISIBLE);
            }
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

	}
}
