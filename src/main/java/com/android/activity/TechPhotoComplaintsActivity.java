/*
 * Lets the user choose one reason for reporting a photo or video and send it to the server. The
 * Video comes from the Intent, or from the saved state after recreation, and its image fills a
 * square preview. Report reasons are fetched from the report_types endpoint into lists, which the
 * adapter binds. Tapping a row moves the check to that row and re-evaluates the submit button,
 * which is enabled only while some item is checked. Submitting posts the checked item's id and
 * note for the current user, sets RESULT_OK, and closes the screen one second later.
 */
package com.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.ReportItem;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityTechPhotoComplaintsBinding;
import com.android.daoway.databinding.ItemCommentCompiaintsLayoutBinding;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechPhotoComplaintsActivity extends MyBaseActivity{
	private ActivityTechPhotoComplaintsBinding mBinding;
	/**
	 * Report reasons from the server. It stays null until a fetch returns a data array.
	 */
	private ArrayList<ReportItem> lists;
	private Video video;
	private MyAdapter mAdapter;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saving the video lets a recreated activity restore it without the Intent.
		outState.putSerializable("video", video);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = ActivityTechPhotoComplaintsBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		if(savedInstanceState != null){
			video = (Video)savedInstanceState.getSerializable("video");
		}else {
			// API 33 and later use the typed getSerializableExtra; older versions use the untyped
			// form with a cast.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
				video = getIntent().getSerializableExtra("video", Video.class);
			}else{
				video = (Video) getIntent().getSerializableExtra("video");
			}
		}
		// The preview is a square whose edge is the screen width divided by 2.07; a 1080 px screen
		// gives 521 px.
		int wh = (int)(Util.getScreenWidth(TechPhotoComplaintsActivity.this)/2.07f);
		ViewGroup.LayoutParams lp = mBinding.tpcPhotoLayout.getLayoutParams();
		lp.width = wh;
		lp.height = wh;
		mBinding.tpcPhotoLayout.setLayoutParams(lp);

		mBinding.tpcBtnBack.setOnClickListener(this);
		mBinding.tpcBtnSubmit.setOnClickListener(this);
		mBinding.tpcRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		// A video is required here, because getImg and getMediaType are both read without a null
		// check.
		MyImageLoader.getInstance().loadImage(this, video.getImg(), mBinding.tpcIvPhoto);
		// Media type 1 shows the play overlay; every other type leaves the overlay's layout
		// setting unchanged.
		if(video.getMediaType() == 1){
			mBinding.tpcIvVideoPlay.setVisibility(View.VISIBLE);
		}

		loadReportList();
		// The submit button starts disabled, because lists is still null until the fetch returns.
		refreshSubmitBtnStatus();
	}

	/**
	 * Enables the button at full opacity as soon as one checked item is found. Otherwise,
	 * including when lists is null or empty, it disables the button at half opacity.
	 */
	private void refreshSubmitBtnStatus() {
		if(lists != null) {
			for (ReportItem item : lists) {
				if (item.isChecked()) {
					mBinding.tpcBtnSubmit.setEnabled(true);
					mBinding.tpcBtnSubmit.setAlpha(1);
					return;
				}
			}
		}
		mBinding.tpcBtnSubmit.setEnabled(false);
		mBinding.tpcBtnSubmit.setAlpha(0.5f);
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if(id == R.id.tpc_btn_back){
			finish();
		}else if(id == R.id.tpc_btn_submit){
			// lists is non-null here because the button stays disabled until an item is checked.
			// Only the first checked item is used. Item id "11" also needs a note, and an empty
			// note shows a prompt instead of submitting.
			for(ReportItem item:lists){
				if(item.isChecked()){
					if(TextUtils.equals(item.getId(), "11") && MyTextUtil.isEmptyString(item.getNote())) {
						MyToast.showDialog(this, "请填写举报材料");
					}else {
						submitComplaints(item);
					}
					break;
				}
			}

		}
	}

	private void loadReportList() {
		showProgressDialog();
		String url = DaowayApplication.BASE_URL + "/daoway/rest/photos/report_types";
		DownloadTask mDownloadTask = new DownloadTask();
		mDownloadTask.mUrl = url;
		mDownloadTask.mTag = "loadReportList2";
		mDownloadTask.mId = "loadReportList2";
		DownloadCenter.getInstance(this).start(mDownloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject res) {
				// A missing data array keeps the previous list. When the array is present, Gson
				// replaces lists with a newly parsed list. Either way the adapter is created or
				// rebound. On failure only a toast is shown and lists stays as it was.
				JSONArray jsonArray = res.optJSONArray("data");
				if(jsonArray != null){
					lists = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<ReportItem>>(){}.getType());

				}
				refreshRecyclerView();
				cancelProgressDialog();
			}

			@Override
			public void onFail(String message, int status, boolean isError) {
				MyToast.showToast(TechPhotoComplaintsActivity.this, message, isError);
				cancelProgressDialog();
			}
		});
	}

	private void submitComplaints(ReportItem item) {
		User user = UserManager.getInstance(this).getUser();
		// Returns with no request and no feedback when there is no logged-in user or no video.
		if(user == null || video == null){
			return;
		}
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.setPost(true);
		params.addBodyParameter("imgId", video.getId());
		params.addBodyParameter("reportType", item.getId());
		params.addBodyParameter("content", item.getNote());
		// The report URL is built per user, and the post body carries the media id, the reason id
		// and the item's note as it stands.
		String url = DaowayApplication.BASE_URL + "/daoway/rest/photos/" + user.getUserId() + "/report";

		DownloadTask mDownloadTask = new DownloadTask();
		mDownloadTask.cookieStatus = 2;
		mDownloadTask.cookiePath = "linjiacookie";
		mDownloadTask.mUrl = url;
		mDownloadTask.requestParams = params;
		mDownloadTask.mTag = "submitComplaints2";
		mDownloadTask.mId = "submitComplaints2";

		DownloadCenter.getInstance(this).start(mDownloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject res) {
				MyToast.showToast(TechPhotoComplaintsActivity.this, "提交成功");
				// RESULT_OK is set at once, but finish runs one second later, so the success toast
				// appears while this screen is still showing.
				setResult(Activity.RESULT_OK);
				new Handler().postDelayed(() -> {
					finish();

				}, 1000);
				cancelProgressDialog();
			}

			@Override
			public void onFail(String message, int status, boolean isError) {
				MyToast.showToast(TechPhotoComplaintsActivity.this, message, isError);
				cancelProgressDialog();
			}

		});
	}

	@SuppressLint("NotifyDataSetChanged")
	private void refreshRecyclerView() {
		// The first call creates and attaches the adapter; later calls rebind every row.
		if (mAdapter == null) {
			mAdapter = new MyAdapter();
			mBinding.tpcRecyclerView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected String currentActivityName() {
		return "TechPhotoComplaintsActivity";
	}

	private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			ItemCommentCompiaintsLayoutBinding binding = ItemCommentCompiaintsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			ViewHolder viewHolder = new ViewHolder(binding);
			return viewHolder;

		}


		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
			if (payloads.isEmpty()) {
				super.onBindViewHolder(holder, position, payloads);
			} else {
				for (Object payload : payloads) {
					if (payload instanceof String && TextUtils.equals((String) payload, "checked")) {
						refreshCheckedStatus(holder, lists.get(position), position);
					}
				}
			}

		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			ReportItem item = lists.get(position);
			// The top divider is hidden on the first row only.
			holder.binding.iccTopLine.setVisibility(position==0?View.GONE: View.VISIBLE);
			// Stores the position for the row's click listener, which is set once per ViewHolder.
			holder.binding.iccTvName.setTag(position);
			holder.binding.iccTvName.setText(MyTextUtil.getStringDefaultEmpty(item.getTitle()));
			refreshCheckedStatus(holder, item, position);

		}

		/**
		 * The right-hand drawable reflects the checked state. The note box appears only for id
		 * "11" while it is checked. setTag comes before setText so that the text watcher,
		 * triggered by setText, writes into the item now bound to this row.
		 */
		private void refreshCheckedStatus(@NonNull ViewHolder holder, ReportItem item, int position){
			if(item.isChecked()){
				MyTextUtil.setTextViewRightDrawable(holder.binding.iccTvName, R.mipmap.img_comment_anonymous_checked);
			}else{
				MyTextUtil.setTextViewRightDrawable(holder.binding.iccTvName, R.mipmap.img_comment_anonymous_unchecked);
			}
			if(TextUtils.equals(item.getId(), "11") && item.isChecked()){
				holder.binding.iccEtNote.setVisibility(View.VISIBLE);
				holder.binding.iccEtNote.setTag(position);
				holder.binding.iccEtNote.setText(MyTextUtil.getStringDefaultEmpty(item.getNote()));
			}else{
				holder.binding.iccEtNote.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			return lists == null ? 0:lists.size();
		}



		private class ViewHolder extends RecyclerView.ViewHolder{
			private final ItemCommentCompiaintsLayoutBinding binding;

			public ViewHolder(ItemCommentCompiaintsLayoutBinding binding) {
				super(binding.getRoot());
				this.binding = binding;
				// Finds the first checked row. If the tapped row is a different one, that row is
				// unchecked and the tapped row is checked. For example, with row 2 checked,
				// tapping row 4 clears row 2 and checks row 4. Tapping the row that is already
				// checked changes nothing, so a choice cannot be cleared by tapping it.
				binding.iccTvName.setOnClickListener(v -> {
					int position = (int)v.getTag();
					int dataPosition = -1;
					for(int i=0;i<lists.size();i++){
						if(lists.get(i).isChecked()){
							dataPosition = i;
							break;
						}
					}
					if(position != dataPosition){
						if(dataPosition != -1) {
							lists.get(dataPosition).setChecked(false);
							MyAdapter.this.notifyItemChanged(dataPosition, "checked");
						}
						lists.get(position).setChecked(true);
						MyAdapter.this.notifyItemChanged(position, "checked");

						//刷新提交按钮状态
						refreshSubmitBtnStatus();
					}
				});
				// While a finger is down on the note box, the list is asked not to intercept
				// touches, so drags stay with the text field. Returning false leaves the
				// EditText's own touch handling in place.
				binding.iccEtNote.setOnTouchListener((v, event) -> {
					if(event.getAction() == MotionEvent.ACTION_DOWN ){
						mBinding.tpcRecyclerView.requestDisallowInterceptTouchEvent(true);
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						mBinding.tpcRecyclerView.requestDisallowInterceptTouchEvent(false);
					}
					return false;
				});
				binding.iccEtNote.addTextChangedListener(new MySimpleTextWatcher(){
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						try {
							// Writes each edit into the item named by the tag. A missing tag fails
							// the int unboxing, and the exception is caught and printed.
							int position = (int) binding.iccEtNote.getTag();
							ReportItem item = lists.get(position);
							item.setNote(s.toString());

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}

		}
	}
}
