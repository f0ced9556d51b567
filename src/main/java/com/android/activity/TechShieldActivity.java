/*
 * Lists the technicians the signed-in user has blocked and lets the user unblock them one at a
 * time. onCreate sets up the list and calls loadShieldList, which fetches the list from the
 * server, turns each entry of its "data" array into a Technician with Gson and refills
 * technicianList. Each row's unblock button carries its row's dwid as a tag and sends clicks to
 * myOnClick. myOnClick posts an unblock request, and on success the matching entry is dropped from
 * technicianList without a refetch. The adapter and both network callbacks share technicianList,
 * and refreshRecyclerView keeps the empty-state layout in step with the row count.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechShieldActivity extends MyBaseActivity {

	private View nodataLayout;
	private RecyclerView mRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tech_shield);
		// Clicks on the back button come to this activity and are told apart by view id in
		// myOnClick.
		findViewById(R.id.tech_shield_btn_back).setOnClickListener(this);

		nodataLayout = findViewById(R.id.tech_shield_nodata_layout);
		mRecyclerView = findViewById(R.id.tech_shield_recyclerview);
		// A RecyclerView lays out no rows without a layout manager, so this must be set before the
		// first refresh attaches the adapter.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		loadShieldList();
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.tech_shield_btn_back) {
			finish();
		} else if (id == R.id.item_shield_btn_unmask) {
			// The tag is rewritten on every bind, so a recycled row's button always holds the dwid
			// of the technician it currently shows.
			String dwid = (String) v.getTag();
			requestUnmaskTech(dwid);
		}
	}

	private void loadShieldList() {
		User user = UserManager.getInstance(this).getUser();
		// With no signed-in user nothing is requested, no progress dialog appears and no adapter
		// is attached.
		if (user == null) {
			return;
		}

		showProgressDialog();

		// For a user id of 42 this gives BASE_URL + "/daoway/rest/user/42/black_tech_list".
		String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/black_tech_list";
		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadShieldList";
		task.mId = "loadShieldList";
		task.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				JSONArray array = jsonObject.optJSONArray("data");
				ArrayList<Technician> list = new ArrayList<>();
				// A missing or empty "data" array yields an empty list, which still clears any old
				// rows and brings up the empty-state layout.
				if (array != null && array.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						list.add(gson.fromJson(object.toString(), Technician.class));
					}
				}

				// The list is created on the first successful load and cleared and refilled after
				// that, so old entries never mix with new ones.
				if (technicianList == null) {
					technicianList = new ArrayList<>();
				} else {
					technicianList.clear();
				}
				technicianList.addAll(list);

				refreshRecyclerView();
				cancelProgressDialog();
			}

			@Override
			public void onFail(String message, int errorCode, boolean isError) {
				// On failure technicianList and the visible rows stay as they were; only the
				// message is shown.
				MyToast.showToast(TechShieldActivity.this, message, isError);
				cancelProgressDialog();
			}
		});
	}

	private void requestUnmaskTech(String dwid) {
		User user = UserManager.getInstance(this).getUser();
		if (user == null) {
			return;
		}

		showProgressDialog();

		RequestParams params = new RequestParams();
		params.setRequestMethod("POST");
		// The body names the technician, the user and the state "unblack"; the list URL and this
		// endpoint share the same per-user path.
		params.addBodyParameter("dwid", dwid);
		params.addBodyParameter("userId", user.getUserId());
		params.addBodyParameter("state", "unblack");

		String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/black_tech";
		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.requestParams = params;
		task.mTag = "requestUnmaskTech";
		task.mId = "requestUnmaskTech";
		task.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				cancelProgressDialog();
				MyToast.showToast("解除成功");
				// Only the first entry whose dwid matches is removed, and TextUtils.equals also
				// treats two null dwids as a match.
				if (technicianList != null) {
					for (int i = 0; i < technicianList.size(); i++) {
						Technician technician = technicianList.get(i);
						if (TextUtils.equals(technician.getDwid(), dwid)) {
							// The loop stops right after removing, because remove shifts later
							// entries down and continuing would skip one.
							technicianList.remove(i);
							break;
						}
					}
				}
				// The list is redrawn even when no entry matched, which also re-checks the
				// empty-state layout.
				refreshRecyclerView();
			}

			@Override
			public void onFail(String message, int errorCode, boolean isError) {
				MyToast.showToast(TechShieldActivity.this, message, isError);
				cancelProgressDialog();
			}
		});
	}

	private void refreshRecyclerView() {
		// The first call creates and attaches the adapter; later calls only report a full data
		// change, since the adapter reads technicianList directly.
		if (mAdapter == null) {
			mAdapter = new MyAdapter();
			mRecyclerView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

		// After the last blocked technician is removed, getItemCount is 0, so the empty-state
		// layout is shown and the list area looks empty.
		nodataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * technicianList stays null until the first successful load, and getItemCount reports 0 while
	 * it is null.
	 */
	private ArrayList<Technician> technicianList;
	private MyAdapter mAdapter;
	private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_shield_layout, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			Technician technician = technicianList.get(position);
			// The divider above a row is hidden for the first row only.
			holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			MyImageLoader.getInstance().loadCircleImageE(TechShieldActivity.this, technician.getPhotoURL(), R.mipmap.img_tech_big_photo_default, holder.ivPic);
			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));
			// A dwid of "A7" shows as "ID：A7", using the full-width colon in the format string.
			holder.tvDwid.setText(String.format("ID：%s", technician.getDwid()));
			holder.btnUnmask.setTag(technician.getDwid());
		}

		@Override
		public int getItemCount() {
			if (technicianList == null) {
				return 0;
			}
			return technicianList.size();
		}


		private class ViewHolder extends RecyclerView.ViewHolder {
			private final View topLine;
			private final ImageView ivPic;
			private final TextView tvName;
			private final TextView tvDwid;
			private final TextView btnUnmask;
			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				topLine = itemView.findViewById(R.id.item_shield_topline);
				ivPic = itemView.findViewById(R.id.item_shield_iv_pic);
				tvName = itemView.findViewById(R.id.item_shield_tv_name);
				tvDwid = itemView.findViewById(R.id.item_shield_tv_dwid);
				btnUnmask = itemView.findViewById(R.id.item_shield_btn_unmask);
				// The listener is attached once per holder, not per bind; which technician a click
				// refers to comes from the tag set in onBindViewHolder.
				btnUnmask.setOnClickListener(TechShieldActivity.this);
			}
		}
	}

	@Override
	protected String currentActivityName() {
		return "TechShieldActivity";
	}
}
