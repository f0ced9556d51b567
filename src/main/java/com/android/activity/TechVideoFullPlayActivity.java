/*
 * Shows a technician's videos and images full screen in a swipeable pager. The start index and the
 * list come from the launching intent, or from saved state after recreation, and
 * onSaveInstanceState writes them back. Each page is built by showTechnicianInfoView. Only a video
 * page that is current when it is built starts on its own, and it closes the activity when
 * playback completes. currIndex follows the selected page. All players are released on page
 * change, pause and destroy, so at most one page plays at a time.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.android.activity.media.FullScreenJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.application.DaowayApplication;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.ArrayList;

public class TechVideoFullPlayActivity extends MyBaseActivity {

	private int currIndex;
	private ArrayList<Video> mLists;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saving both keys lets a recreated activity reopen on the page the user had reached, not
		// the one in the intent.
		outState.putInt("index", currIndex);
		outState.putSerializable("video_lists", mLists);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate so it is already in place when the base class's
		// onCreate runs.
		isModifyStutusbar = false;
		super.onCreate(savedInstanceState);

		boolean isDarkMode = DarkModeUtils.isDarkMode(this);
		setStatusbarStatus(isDarkMode, android.R.color.black, isDarkMode, R.color.view_bg_black);

		// Saved state takes priority over the intent because its index reflects later swipes.
		if (savedInstanceState != null) {
			currIndex = savedInstanceState.getInt("index", 0);
			mLists = (ArrayList<Video>) savedInstanceState.getSerializable("video_lists");
		} else {
			currIndex = getIntent().getIntExtra("index", 0);
			mLists = (ArrayList<Video>) getIntent().getSerializableExtra("video_lists");
		}
		setContentView(R.layout.activity_tech_video_full_play);

		View btnBack = findViewById(R.id.tvfp_btn_back);
		btnBack.setOnClickListener(this);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btnBack.getLayoutParams();
		// The back button is pushed below the status bar by changing its layout params in place
		// before the first layout pass.
		params.topMargin = DaowayApplication.getStatusHeight();

		ViewPager mViewPager = findViewById(R.id.tvfp_viewpager);
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(mLists);
		mViewPager.setAdapter(myPagerAdapter);
		// This must follow setAdapter; with a null list the pager has zero pages and nothing is
		// shown.
		mViewPager.setCurrentItem(currIndex);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				// The previous page's playback is stopped. The newly selected page, usually built
				// earlier as an off-screen neighbour, does not start by itself because currIndex
				// did not match when it was built.
				Jzvd.releaseAllVideos();
				currIndex = position;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.tvfp_btn_back) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause stops playback while the activity is not in the foreground.
		Jzvd.releaseAllVideos();
	}

	private class MyPagerAdapter extends PagerAdapter {
		private ArrayList<Video> mList;

		private MyPagerAdapter(ArrayList<Video> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			if (mList == null) {
				return 0;
			}
			return mList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(TechVideoFullPlayActivity.this, R.layout.fragment_tech_video_layout, null);
			showTechnicianInfoView(view, mList.get(position), position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page after any data-set change, not just
			// the changed ones.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	private void showTechnicianInfoView(View parent, Video video, int index) {
		FullScreenJzvdStd videoPlayer = parent.findViewById(R.id.videoplayer);
		// Media type 1 gets a player; any other type hides the player and shows a still image
		// instead.
		if (video.getMediaType() == 1) {
			String url = video.getUrl();
			videoPlayer.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
			Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

			MyImageLoader.getInstance().loadImageE(TechVideoFullPlayActivity.this, video.getImg(), R.mipmap.img_pic_default, videoPlayer.posterImageView);
			// Only a page that is current when it is built starts on its own, resuming from the
			// progress saved for its URL.
			if (currIndex == index) {
				videoPlayer.seekToInAdvance = JZUtils.getSavedProgress(TechVideoFullPlayActivity.this, url);
				videoPlayer.startVideo();
			}
			// When the video finishes playing, the whole activity is closed.
			videoPlayer.setMyOnAutoCompleteListener(this::finish);
		} else {
			ImageView iv = parent.findViewById(R.id.video_iv_img);
			videoPlayer.setVisibility(View.GONE);
			// The image height is set to the screen width in pixels.
			iv.getLayoutParams().height = Util.getScreenWidth(TechVideoFullPlayActivity.this);

			MyImageLoader.getInstance().loadImageE(TechVideoFullPlayActivity.this, video.getImg(), R.mipmap.img_pic_default, iv);
		}
	}

	@Override
	protected String currentActivityName() {
		return "TechVideoFullPlayActivity";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Jzvd.releaseAllVideos();
	}
}
