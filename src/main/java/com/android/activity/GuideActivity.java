/*
 * Shows a full-screen, three-page swipeable introduction with a row of dot indicators, then
 * records the app's version name in preferences and moves on to MainActivity. initViews inflates
 * the pages and the dots in one loop, so page i and dot child i share an index. onPageSelected
 * uses that index to move the enabled state between dots, and to show the button row only on the
 * last page. The scan button stores the version under "firstRun", starts MainActivity with a slide
 * transition and finishes this screen half a second later. The back key is swallowed, so the guide
 * cannot be left that way.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.application.ClickLogger;
import com.android.control.tool.DisplayUtil;
import com.android.daoway.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener{



    private ViewPager viewPager;// viewpager的实例对象
    private LinearLayout pointsLayout;//小圆点容器
    /**
     * Index of the dot that is currently enabled; onPageSelected compares against it to skip
     * repeats and to know which dot to disable.
     */
    private int currentPosition;//当前引导页位置
    private List<View> guideViews;// viewpager需要的view的list集合
    /**
     * Row holding the scan button; shown with an animation when the last page is selected and
     * hidden again on any other page.
     */
    private View buttonsLayout;
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view is inflated, so the guide is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initData();
        initViews();
    }

    /**
     * Has no body; all setup happens in initViews.
     */
    private void initData() {
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pointsLayout = (LinearLayout) findViewById(R.id.guide_ll_points);
        buttonsLayout=findViewById(R.id.guide_layout_btns);
        findViewById(R.id.guide_btn_scan).setOnClickListener(this);
        
        guideViews = new ArrayList<View>();
       
        // 8dp converted to pixels by DisplayUtil; used as the dot width and height and, times
        // three, as the gap between dots.
        int offset=DisplayUtil.dip2px(this, 8.0F);
        // Builds three pages and three dots in the same pass; getCount also returns 3, so changing
        // the page count means changing both places.
        for (int i = 0; i < 3; i++) {
        	View view=View.inflate(this, R.layout.guide_item_layout, null);
        	ImageView up=(ImageView)view.findViewById(R.id.guide_item_up);
        	View layout1=view.findViewById(R.id.guide_item_layout_1);
        	View layout2=view.findViewById(R.id.guide_item_layout_2);
        	ImageView down=(ImageView)view.findViewById(R.id.guide_item_down);
        	
        	// Pages 0 and 1 show layout1 and page 2 shows layout2; only one of the two is visible
        	// on each page.
        	switch (i) {
			case 0:
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
				break;
			case 1:
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
				break;
			case 2:
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				break;
			}
        	
            guideViews.add(view);
            
            View point=new View(this);
            point.setBackgroundResource(R.drawable.point_guide_backgrond_selector);
            // All dots start disabled; the enabled state marks the current page, so exactly one
            // dot is enabled at a time.
            point.setEnabled(false);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(offset, offset);
            // No left margin on the first dot so the row starts flush; each later dot is spaced
            // three dot-widths from the one before.
            if(i!=0)
            	params.leftMargin=offset*3;
            point.setLayoutParams(params);
            pointsLayout.addView(point);
            
		}
        
        currentPosition = 0;
        // Dot 0 is enabled up front because onPageSelected returns early when the position equals
        // currentPosition, which is 0 here.
        pointsLayout.getChildAt(currentPosition).setEnabled(true);
        GuidePagerAdapter adapter = new GuidePagerAdapter();
		viewPager.setAdapter(adapter);
        // Routes page changes to onPageSelected below.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    	int size=guideViews.size();
        // Modulo by the page count maps any position onto 0–2, e.g. 4 % 3 = 1.
        position = position % size;
        
        if (currentPosition == position) {
            return;
        }
        // Moves the highlight from the old dot to the new one before currentPosition is
        // overwritten.
        pointsLayout.getChildAt(position).setEnabled(true);
        pointsLayout.getChildAt(currentPosition).setEnabled(false);
        currentPosition=position;
        // The last page (index 2 of 3) reveals the buttons. The visibility checks make the show
        // animation play only when the row was not already visible, and the hide animation only
        // when it was.
        if(position==size-1){
        	if(buttonsLayout.getVisibility()!=View.VISIBLE){
        		buttonsLayout.setVisibility(View.VISIBLE);
        		Animation showBtns=AnimationUtils.loadAnimation(this, R.anim.guide_btns_show);
        		buttonsLayout.startAnimation(showBtns);
        	}
        }else{
        	if(buttonsLayout.getVisibility()!=View.GONE){
        		buttonsLayout.setVisibility(View.GONE);
        		Animation hiddenBtns=AnimationUtils.loadAnimation(this, R.anim.guide_btns_hide);
        		buttonsLayout.startAnimation(hiddenBtns);
        	}
        }
    }

    /**
     * Serves the pre-built guideViews as pages; each page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view when the pager drops this position from its window of kept pages.
            container.removeView(guideViews.get(position% guideViews.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the pre-built view to the pager and returns it as the key that isViewFromObject
            // later matches.
            container.addView(guideViews.get(position));
            return guideViews.get(position% guideViews.size());
        }
    }

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.guide_btn_scan){
			ClickLogger.log("GuideActivity : guide_btn_scan");
			//将当前的版本号存入sharepreference
			SharedPreferences sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
			// Written to the private "config" preferences; an empty string is stored if the
			// version lookup failed.
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("firstRun", getVersionName());
			editor.commit();

			//现在你需要跳转到主页面去了
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);

			// Must follow startActivity so it applies to that transition.
			overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);

            //延迟销毁
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms after the click on the main thread, letting the slide transition
                    // play before this activity closes.
                    finish();
                }
            }, 500L);
		}
	}
	
	/**
	 * 获取版本号
	 * 
	 * @return 返回版本号
	 */
	private String getVersionName() {

		// Stays empty if the package lookup throws.
		String versionName = "";
		
		PackageManager manager = getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		
		return versionName;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored, so the guide can only be left through the scan button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
