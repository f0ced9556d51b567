/*
 * Shows three service lists in a swipeable pager, one MoreServiceFragment per sort key, under a
 * tab row with a sliding underline cursor. The first tab shown comes from the "sort" extra, or on
 * recreation from the key of the tab that was current when state was saved. A tab tap calls
 * setBtnSelected and changes the page; any page change then reaches onPageSelected, which moves
 * the cursor, recolours the tabs, records the order-click action on DaowayApplication and
 * refreshes that fragment. The cursor's size and position are computed only after layout, in
 * getLineWidth, which re-runs on every resume.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.activity.fragment.MoreServiceFragment;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.application.DaowayApplication;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyViewPager;

import java.util.ArrayList;

/**
 * @ClassName MoreServiceActivity
 * @Description 更多服务列表
 */
public class MoreServiceActivity extends MyBaseActivity{

	private MyViewPager mPager;//页卡内容
	private ArrayList<Fragment> fragmentList;//Fragment集合
	private View cursor;//动画图片
	private TextView  mTabText1,mTabText2,mTabText3;//页卡标头

	/**
	 * Horizontal distance in pixels between tab centres, one third of the screen width. It is set
	 * in getLineWidth and stays 0 until the first tab has been measured.
	 */
	private int offset;//动画图片偏移量
	/**
	 * Pager position, changed only in onPageSelected. getLineWidth reads it to park the cursor,
	 * and onSaveInstanceState reads it to save the sort key.
	 */
	private int currIndex;//当前页卡编号

	private String sort;// 排序方式

	/**
	 * Indices 0 to 2 line up with the pager positions and tabs.
	 */
	private final String[] states = new String[]{
		"recommend" ,"new" ,"sale", "lifePlus"
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the key rather than the index, e.g. currIndex 2 saves "sale", so onCreate restores
		// it the same way as an intent extra.
		outState.putString("sort", states[currIndex]);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_service);

		if(savedInstanceState != null){
			sort = savedInstanceState.getString("sort");
		}else{
			sort = getIntent().getStringExtra("sort");
		}

		mTabText1 = (TextView) findViewById(R.id.more_service_tabwidget_1);
		mTabText2 = (TextView)findViewById(R.id.more_service_tabwidget_2);
		mTabText3 = (TextView)findViewById(R.id.more_service_tabwidget_3);
		cursor = findViewById(R.id.more_service_tabwidget_cursor);
		
		findViewById(R.id.more_service_tabwidget_layout_1).setOnClickListener(this);
		findViewById(R.id.more_service_tabwidget_layout_2).setOnClickListener(this);
		findViewById(R.id.more_service_tabwidget_layout_3).setOnClickListener(this);
		findViewById(R.id.more_service_back).setOnClickListener(this);
		findViewById(R.id.more_service_btn_search).setOnClickListener(this);

		// 初始化ViewPage
		initViewPager();

		// Any other value, including a missing one, stays on tab 0. Jumping to tab 1 or 2 fires
		// onPageSelected, because the listener is already registered.
		if(TextUtils.equals(states[1], sort)){
			mPager.setCurrentItem(1);
		}else if(TextUtils.equals(states[2], sort)){
			// 跳转到选项卡2中去
			mPager.setCurrentItem(2);
		}else{
			mPager.setCurrentItem(0);
		}
	}

	public void initViewPager() {
		mPager = (MyViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<>();
		fragmentList.add(new MoreServiceFragment(states[0]));
		fragmentList.add(new MoreServiceFragment(states[1]));
		fragmentList.add(new MoreServiceFragment(states[2]));

		// 开启滑动
		mPager.setScanScroll(true);
		mPager.setAdapter(new FragmentServiceListAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		setBtnSelected(0);
		// Tab 0 is also refreshed after 500 ms even when onCreate then jumps to another tab.
		mPager.addOnPageChangeListener(new MyOnPageChangeListener());
		// 刷新当前界面
		new Handler().postDelayed(() ->
                // 刷新界面
                ((MoreServiceFragment)fragmentList.get(0)).refreshData(), 500);
	}

	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the cursor is re-measured and re-parked under currIndex after
		// returning to the screen.
		super.onResume();
		// 获取动画偏移量
		getLineWidth();
	}
	
	// 获取动画偏移量
	private void getLineWidth(){
		// 通过延时任务获取
		Handler handler = new Handler();
		handler.postDelayed(() -> {
            int width = mTabText1.getMeasuredWidth();
            // A width of 0 means the first tab has not been laid out yet, so the task re-posts
            // itself every 100 ms until it has been.
            if (width == 0) {
                getLineWidth();
                return;
            }

            offset = Util.getScreenWidth(MoreServiceActivity.this) / 3;

            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            mLayoutParams.width = width;
            // The left margin centres the cursor under the first tab, e.g. a 1080 px screen gives
            // an offset of 360, and a 120 px tab then gives a margin of 120.
            mLayoutParams.setMargins(((offset - width) / 2), 0, 0, 0);

            cursor.setLayoutParams(mLayoutParams);
            // Start and end are the same, so with fillAfter the 20 ms animation simply parks the
            // cursor under the current tab, e.g. 720 px for tab 2.
            Animation animation = new TranslateAnimation(offset * currIndex, offset * currIndex, 0, 0);
            animation.setFillAfter(true); // true;图片停在动画结束位置
            animation.setDuration(20);
            cursor.startAnimation(animation);
        }, 100);
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.more_service_back) {
			finish();
		} else if (id == R.id.more_service_btn_search) {
			Intent intent = new Intent(MoreServiceActivity.this, SearchActivity.class);
			startActivity(intent);
		} else if (id == R.id.more_service_tabwidget_layout_1) {
			setBtnSelected(0);
			mPager.setCurrentItem(0);
		} else if (id == R.id.more_service_tabwidget_layout_2) {
			setBtnSelected(1);
			mPager.setCurrentItem(1);
		} else if (id == R.id.more_service_tabwidget_layout_3) {
			setBtnSelected(2);
			mPager.setCurrentItem(2);
		}
	}
	
	/**
	 * Highlights the chosen tab and greys the other two, recording "provider", "newprovider" or
	 * "hotprovider" for tabs 0, 1 and 2. Any other value changes nothing.
	 */
	private void setBtnSelected(int id){
		switch (id){
		case 0:
			mTabText1.setTextColor(getResources().getColor(R.color.text_11));
			mTabText1.setSelected(true);
			
			mTabText2.setTextColor(getResources().getColor(R.color.text_1));
			mTabText3.setTextColor(getResources().getColor(R.color.text_1));
			mTabText2.setSelected(false);
			mTabText3.setSelected(false);

			DaowayApplication.setOrderClickAction("provider");
			break;
		case 1:
			mTabText2.setTextColor(getResources().getColor(R.color.text_11));
			mTabText2.setSelected(true);
			
			mTabText1.setTextColor(getResources().getColor(R.color.text_1));
			mTabText3.setTextColor(getResources().getColor(R.color.text_1));
			mTabText1.setSelected(false);
			mTabText3.setSelected(false);

			DaowayApplication.setOrderClickAction("newprovider");
			break;
		case 2:
			mTabText3.setTextColor(getResources().getColor(R.color.text_11));
			mTabText3.setSelected(true);

			mTabText1.setTextColor(getResources().getColor(R.color.text_1));
			mTabText2.setTextColor(getResources().getColor(R.color.text_1));
			mTabText1.setSelected(false);
			mTabText2.setSelected(false);

			DaowayApplication.setOrderClickAction("hotprovider");
			break;
		}
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Built from the old currIndex before it is overwritten so the cursor slides from the
			// previous tab, e.g. 0 to 2 with offset 360 moves 0 to 720 px.
			Animation animation = new TranslateAnimation(offset * currIndex, offset * position, 0, 0);
			 currIndex = position;
			 animation.setFillAfter(true);// True:图片停在动画结束位置
			 animation.setDuration(200);
			 cursor.startAnimation(animation);
		
			 setBtnSelected(position);
			 // 刷新相应界面
			 ((MoreServiceFragment)fragmentList.get(position)).refreshData();
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	@Override
	protected String currentActivityName() {
		return "MoreServiceActivity";
	}
}
