/*
 * Shows the media items passed in through the launching Intent in a full-screen pager, with a
 * horizontal strip of thumbnails that follows the pager's current page. The field imageIndex links
 * the two views. A page change in the pager writes it and redraws the strip, and a tap on a
 * thumbnail writes it and moves the pager. All Intent extras are read in onCreate before either
 * adapter is attached, so both views see the item list on their first layout. A granted permission
 * result with request code 104 passes the current item's image URL to saveImage2DCIM.
 */
package com.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.adapter.FragmentServiceListAdapter;
import com.android.bean.ShareData;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.simpletouchimageview.MyViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class TechPhotoAlbumActivity extends MyBaseActivity{
	private MyViewPager viewPager;
	private TextView pageText;
	private Button btnDelete;
	/**
	 * True only when the launching Intent asks for edit mode; it decides whether the delete button
	 * is visible.
	 */
	private boolean isEdited;
	private boolean isAllowLongClick;
	/**
	 * Items to show, taken from the imageData extra. It is null when that extra is absent, and
	 * both adapters then report zero items.
	 */
	private ArrayList<ShareData> images;
	private int imageIndex;//当前图片所在的位置标记
	private ArrayList<Fragment> fragmentList;
	private RecyclerView mTabRecyclerView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place while the base class's
		// onCreate runs.
		isModifyStutusbar = false;
		super.onCreate(savedInstanceState);
		boolean darkMode = DarkModeUtils.isDarkMode(this);
		setStatusbarStatus(darkMode, R.color.view_photo_big_bg, darkMode, R.color.view_photo_big_bg);
		setContentView(R.layout.activity_tech_photo_album);
		viewPager = findViewById(R.id.see_big_pic_viewpager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Keeps imageIndex in step with the pager, then rebinds every thumbnail so the
				// enlarged cell follows the page, and scrolls the strip to that cell.
				imageIndex = position;
				if(mTabRecyclerView != null) {
					mTabRecyclerView.getAdapter().notifyDataSetChanged();
					mTabRecyclerView.smoothScrollToPosition(imageIndex);
				}
				//第一页为视频时不刷新viewPager
				if(position != 0 || !TextUtils.equals(images.get(position).getType(),"video")) {
					refreshViewPager();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		pageText = (TextView)findViewById(R.id.see_big_pic_text);
		btnDelete = (Button)findViewById(R.id.see_big_pic_delete);

		//初始化全局变量
		isEdited = getIntent().getBooleanExtra("isEdited", false);
		isAllowLongClick = getIntent().getBooleanExtra("isAllowLongClick", false);
		// Unchecked cast of the serialized extra; a missing extra leaves images null.
		images = (ArrayList<ShareData>)getIntent().getSerializableExtra("imageData");
		// Starting page, defaulting to 0. It is applied to the pager only after the pager's
		// adapter is set further down.
		imageIndex = getIntent().getIntExtra("position", 0);
		String title = getIntent().getStringExtra("title");

		pageText.setText(title);

		// The delete button is shown only in edit mode and removed from layout otherwise.
		btnDelete.setVisibility(isEdited ? View.VISIBLE : View.GONE);
		mTabRecyclerView = findViewById(R.id.see_big_pic_tab_recyclerview);
		mTabRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
		// The strip's adapter reads images and imageIndex directly, so both must be assigned
		// before the strip is first laid out.
		mTabRecyclerView.setAdapter(new MyPhotoTabAdapter());
		refreshImageViewPager();
		// This must follow refreshImageViewPager, because a pager without an adapter has no page
		// to select. Passing false jumps straight to the starting page instead of animating to it.
		viewPager.setCurrentItem(imageIndex, false);
	}

	/**
	 * Creates fragmentList on first use. When images is present, it attaches a new
	 * FragmentServiceListAdapter over that list. When images is null, the pager is left without an
	 * adapter.
	 */
	private void refreshImageViewPager() {
		if(fragmentList == null){
			fragmentList = new ArrayList<>();
		}
		if(images != null){
			for(int i = 0; i < images.size(); i++){
			}
			viewPager.setAdapter(new FragmentServiceListAdapter(getSupportFragmentManager(), fragmentList));
		}
	}

	/**
	 * 申请不让viewPager拦截Touch事件
	 * @param disallowIntercept
	 */
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept){
		viewPager.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes 500 ms after every resume. The Handler is bound to the looper of the thread
		// running onResume, which is the main thread.
		new Handler().postDelayed(this::refreshViewPager, 500);
	}

	private void refreshViewPager() {
	}

	/**
	 * 将图片保存到SD卡中
	 */
	public void save2StorageCard(){
		// The size check keeps imageIndex inside the list; with 3 items, an index of 3 is skipped.
		// Any exception from reading the URL or from saving is printed and swallowed.
		if(images!= null && images.size() > imageIndex) {
			try {
				String url = images.get(imageIndex).getImgUrl();
				saveImage2DCIM(url);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if(id == R.id.see_big_pic_back){
			myBack();
		}
	}

	public void myBack(){
		try{
			finish();
		}catch(Exception e){
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of the back key is consumed and routed through myBack. Other keys, and
		// the back key's key-up, go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			myBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		closePermissionFloatWindow();
		// Only request code 104 leads to saving. It happens only when the first result is granted.
		// An empty result array does nothing.
		if(requestCode == 104){
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				save2StorageCard();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Every activity result is passed both to the base class and to the Umeng share SDK.
		UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
	}


	@Override
	protected String currentActivityName() {
		return "TechPhotoAlbumActivity";
	}

	/**
	 * Builds thumbnail cells in code and sizes each one by comparing its position with imageIndex.
	 * If dp5 is 15 px on a 1080 px screen, the selected cell is 260 px square with 30 px padding.
	 * The others are 200 px square with a 30 px top margin, which is half of the 60 px they lose,
	 * so they sit vertically centred beside it.
	 */
	private class MyPhotoTabAdapter extends RecyclerView.Adapter<MyPhotoTabAdapter.ViewHolder> {
		/**
		 * Cell edge is the screen width divided by 4.14, truncated; a 1080 px screen gives 260 px.
		 */
		private int wh = (int)(Util.getScreenWidth(TechPhotoAlbumActivity.this)/4.14);
		/**
		 * 5 dp converted to pixels; every spacing value in the strip is a multiple of it.
		 */
		private int dp5 = DisplayUtil.dip2px(TechPhotoAlbumActivity.this, 5);

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// The cell is a bare FrameLayout. The ViewHolder adds the image and the length label
			// to it.
			FrameLayout frameLayout = new FrameLayout(parent.getContext());
			ViewHolder viewHolder = new ViewHolder(frameLayout);
			return viewHolder;

		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			ShareData shareData = images.get(position);
			// The tag carries the adapter position to the click listener, which is set only once
			// in the ViewHolder, so a recycled view reports the item it currently shows.
			holder.ivPhoto.setTag(position);
			MyImageLoader.getInstance().loadRoundCenterImageE(TechPhotoAlbumActivity.this, shareData.getImgUrl(),
					R.mipmap.default_image, 5, holder.ivPhoto);
			// These are the RecyclerView.LayoutParams installed by the ViewHolder, so the cast
			// holds. They are changed in place and reapplied at the end of the bind.
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.frameLayout.getLayoutParams();
			if(imageIndex == position){
				layoutParams.width = wh;
				layoutParams.height = wh;
				layoutParams.topMargin = 0;
				holder.ivPhoto.setPadding(dp5*2, dp5*2, dp5*2, dp5*2);
				FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) holder.tvLength.getLayoutParams();
				layoutParams2.setMargins(dp5*2, dp5*2, dp5*2, dp5*2);
			}else{
				layoutParams.width = wh - dp5*4;
				layoutParams.height = wh - dp5*4;
				layoutParams.topMargin = dp5*2;
				holder.ivPhoto.setPadding(0, 0, 0, 0);
				FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) holder.tvLength.getLayoutParams();
				layoutParams2.setMargins(0, 0, 0, 0);


			}
			// For video items, the item's content text is shown over the thumbnail as its length.
			// For all other types, the label is hidden.
			if(TextUtils.equals(shareData.getType(), "video")){
				holder.tvLength.setVisibility(View.VISIBLE);
				holder.tvLength.setText(shareData.getContent());
			}else{
				holder.tvLength.setVisibility(View.GONE);
			}
			// The first cell gets 3×dp5 on the left, the last gets 3×dp5 on the right, and middle
			// cells get only dp5 on the left. A one-item list matches the first branch alone, so
			// its single cell gets no extra right margin.
			if(position == 0){
				layoutParams.leftMargin = dp5*3;
				layoutParams.rightMargin = 0;
			}else if(position == images.size() - 1){
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5*3;
			}else{
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = 0;
			}
			holder.frameLayout.setLayoutParams(layoutParams);

		}

		@Override
		public int getItemCount() {
			return images == null ? 0:images.size();
		}



		private class ViewHolder extends RecyclerView.ViewHolder{
			private ImageView ivPhoto;
			private TextView tvLength;
			private FrameLayout frameLayout;

			public ViewHolder(View itemView) {
				super(itemView);
				frameLayout = (FrameLayout)itemView;
				// Starts as wrap-width and match-height; onBindViewHolder then overwrites width
				// and height with exact sizes.
				frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.CENTER;
				ivPhoto = new ImageView(itemView.getContext());
				ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ivPhoto.setBackgroundResource(R.drawable.tech_photo_album_tab_r5_bg);

				tvLength = new TextView(itemView.getContext());
				tvLength.setBackgroundResource(R.drawable.tech_photo_album_video_shade_bg);
				tvLength.setGravity(Gravity.BOTTOM | Gravity.END);
				tvLength.setPadding(dp5,dp5,dp5,dp5);
				tvLength.setTextSize(TypedValue.COMPLEX_UNIT_SP,11f);
				tvLength.getPaint().setFakeBoldText(true);
				tvLength.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_2));

				// Moves the pager to the tapped item, records it as current, and rebinds all cells
				// so the enlargement moves to the tapped thumbnail.
				ivPhoto.setOnClickListener(v -> {
					int position = (int) v.getTag();
					viewPager.setCurrentItem(position);
					imageIndex = position;
					notifyDataSetChanged();
				});
				frameLayout.addView(ivPhoto, lp);
				// Added after the image, so the length label and its shade draw on top of it.
				frameLayout.addView(tvLength, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}

		}
	}

	/**
	 * Inflates layout_item_photoview cells that each show an image and a caption taken from the
	 * item's content. getItemViewType returns 1 for video items and the default type otherwise,
	 * but both types are built from the same layout.
	 */
	private class MyPhotoAdapter extends RecyclerView.Adapter<MyPhotoAdapter.ViewHolder>{
		private int wh = (int)(Util.getScreenWidth(TechPhotoAlbumActivity.this)/4.14);
		private int dp5 = DisplayUtil.dip2px(TechPhotoAlbumActivity.this, 5);

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_photoview, parent, false);
			ViewHolder viewHolder = new ViewHolder(view);
			return viewHolder;

		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

			holder.ivPhoto.setTag(position);
			ShareData shareData = images.get(position);
			String url = shareData.getImgUrl();
			MyImageLoader.getInstance().loadRoundImageE(TechPhotoAlbumActivity.this, url, R.mipmap.default_image, 5, holder.ivPhoto);
			holder.tv.setText(shareData.getContent());

		}

		@Override
		public int getItemCount() {
			return images == null?0:images.size();
		}

		@Override
		public int getItemViewType(int position) {
			if(TextUtils.equals(images.get(position).getType(), "video")) {
				return 1;
			}
			return super.getItemViewType(position);
		}

		private class ViewHolder extends RecyclerView.ViewHolder{
			private ImageView ivPhoto;
			private TextView tv;

			public ViewHolder(View itemView) {
				super(itemView);
				ivPhoto = itemView.findViewById(R.id.item_photoview_pv);
				tv = itemView.findViewById(R.id.item_photoview_tv_text);

			}

		}
	}
}
