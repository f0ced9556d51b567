/*
 * Adapter that shows Service1 entries as square picture cards with a category label, score, order
 * count and positive-rate text. A tap opens either an H5 page or the native service details page.
 * The constructor fixes the image edge once from the screen width, and getView binds each recycled
 * ViewHolder. The row position is stored as a tag on each card's layout, and onClick reads it back
 * to pick the entry for openServiceDetailsActivity.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Service1;
import com.android.bean.ShopPathFrom;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;

import java.util.ArrayList;

public class MoreServiceAdapter extends BaseAdapter implements OnClickListener {
	private Context mContext;
	private ArrayList<Service1> list;
	/**
	 * Edge length in pixels of the square image and its shade.
	 */
	private int mImageWH;

	public MoreServiceAdapter(Context c, ArrayList<Service1> l) {
		mContext = c;
		list = l;
		// Two cards per row with a 12dp total gap. For example, on a 1080px screen where dip2px
		// gives 36 for 12, (1080 - 36) / 2 = 522.
		mImageWH = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext,12))/2;
	}

	@Override
	public int getCount() {
		if (list == null)
			return 0;
		else
			return list.size();
	}

	@Override
	public Service1 getItem(int arg0) {
		if (list == null)
			return null;
		else
			return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,R.layout.layout_item_more_service, null);
			holder.itemLayout = convertView.findViewById(R.id.item_more_service_layout);
			holder.mTextTitle = (TextView) convertView.findViewById(R.id.item_more_service_text_title);
			holder.mTextGrade = (TextView) convertView.findViewById(R.id.item_more_service_text_grade);
			holder.mTextOrderNum = (TextView) convertView.findViewById(R.id.item_more_service_text_order_num);
			holder.mTextCommentRate = (TextView) convertView.findViewById(R.id.item_more_service_text_comment_rate);
			holder.mTvCategoryName = (TextView) convertView.findViewById(R.id.item_more_service_tv_category_name);
			holder.mImgPic = (MyImageView) convertView.findViewById(R.id.item_more_service_img_img);
			holder.mBtnShade = convertView.findViewById(R.id.item_more_service_btn_shade);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Service1 service1 = list.get(position);
		// The position is stored on each bind, because recycled rows change entries; onClick
		// relies on this tag.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);

		if(service1.isInDistanceScope()) {
			holder.mBtnShade.setVisibility(View.GONE);
		} else {
			//根据状态判断是否加上或者取消阴影
			holder.mBtnShade.setVisibility(View.VISIBLE);
			// The shade is sized to the image square so that it fully covers an out-of-range
			// service.
			ViewGroup.LayoutParams layoutParams = holder.mBtnShade.getLayoutParams();
			layoutParams.height = mImageWH;
			layoutParams.width = mImageWH;
			holder.mBtnShade.setLayoutParams(layoutParams);
		}

		String img_url = service1.getImgUrl();
		ViewGroup.LayoutParams layoutParams = holder.mImgPic.getLayoutParams();
		layoutParams.height = mImageWH;
		layoutParams.width = mImageWH;
		holder.mImgPic.setLayoutParams(layoutParams);
		MyImageLoader.getInstance().loadRoundImagePH(mContext,img_url,R.mipmap.img_pic_default,3,holder.mImgPic);
		String category = service1.getCategoryName();
		// The category label shows only for real text. An empty value or the literal "null" hides
		// it.
		if(!TextUtils.isEmpty(category) && !"null".equals(category)){
			holder.mTvCategoryName.setVisibility(View.VISIBLE);
			holder.mTvCategoryName.setText(category);
			int categoryId = -1;
			try{
				// A category id that is not numeric stays at -1 and falls through to the default
				// background.
				categoryId = Integer.parseInt(service1.getCategoryId());
			}catch (NumberFormatException e){
				e.printStackTrace();
			}
			setViewLineColor(holder.mTvCategoryName,categoryId);
		}else{
			holder.mTvCategoryName.setVisibility(View.GONE);
		}
		String title = service1.getTitle();
		holder.mTextTitle.setText(title);
		String grade = service1.getServiceScore();
		if(!TextUtils.isEmpty(grade)){
			// Everything from the last dot onward is drawn at 11dp. For "4.8", the span covers
			// ".8", so the decimals look smaller than the whole part.
			if (grade.contains(".")) {
				SpannableString spannableString = new SpannableString(grade);
				int start = grade.lastIndexOf(".");
				int size = DisplayUtil.dip2px(mContext,11);
				spannableString.setSpan(new AbsoluteSizeSpan(size), start, grade.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
				holder.mTextGrade.setText(spannableString, TextView.BufferType.SPANNABLE);
			} else {
				holder.mTextGrade.setText(grade);
			}
		}else{
			holder.mTextGrade.setText("");
		}

		String orderNum = service1.getOrderTakingCountView();
		String rate = service1.getPositiveCommentRate();
		String rateStr = "";
		// An empty rate, "--" or "null" counts as having no reviews and shows "暂无评价".
		if(!TextUtils.isEmpty(rate) && !"--".equals(rate) && !"null".equals(rate)){
			rateStr = String.format("好评%s", rate);
		}else{
			rateStr = "暂无评价";
		}
		holder.mTextCommentRate.setText(rateStr);
		// The order count text is cleared when MyTextUtil.isEmptyString reports it empty, so a
		// recycled row does not keep the old count.
		if(!MyTextUtil.isEmptyString(orderNum)) {
			holder.mTextOrderNum.setText(String.format("已接%s单",orderNum));
		} else {
			holder.mTextOrderNum.setText("");
		}
		return convertView;
	}


	// 按分类 id 选择分类标签的背景
	private void setViewLineColor(View view,int  categoryId){
		// Ids 20, 200 and 300 share shape1 with the default case, so a -1 from a failed parse also
		// gets shape1.
		switch (categoryId) {
			case 21:
			case 23:
			case 26:
			case 34:
			case 35:
			case 36:
				view.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
				break;
			case 20:
			case 200:
			case 300:
				view.setBackgroundResource(R.drawable.view_category_name_bg_shape1);
				break;
			case 22:
				view.setBackgroundResource(R.drawable.view_category_name_bg_shape2);
				break;
			case 110:
				view.setBackgroundResource(R.drawable.view_category_name_bg_shape4);
				break;
			case 60:
			case 25:
				view.setBackgroundResource(R.drawable.view_category_name_bg_shape5);
				break;

			default:
				view.setBackgroundResource(R.drawable.view_category_name_bg_shape1);
				break;
		}
	}

	private int getStringWidth(String str, TextView textView) {
		Rect bounds = new Rect();
		TextPaint textPaint = textView.getPaint();
		textPaint.getTextBounds(str, 0, str.length(), bounds);
		return bounds.width();
	}


	public static class ViewHolder {
		public View itemLayout;
		public TextView mTextTitle;
		public TextView mTextGrade; //得分
		public TextView mTextOrderNum;//已接单
		public TextView mTextCommentRate;//好评
		public TextView mTvCategoryName;
		public MyImageView mImgPic;
		public View mBtnShade;
	}

	@Override
	public void onClick(View v) {
		// Repeated fast taps are dropped by Util.isFastDoubleClick. Other taps are first passed to
		// CrashHandler.addTouchAction with the class name and view id.
		if (!Util.isFastDoubleClick()) {
			CrashHandler.addTouchAction(mContext,getClass().getSimpleName(),v.getId());
			if (v.getId() == R.id.item_more_service_layout) {
				int position = (int) v.getTag();
				// The position is checked against the current size in case the list changed after
				// the row was bound.
				if (position >= 0 && position < list.size()) {
					openServiceDetailsActivity(list.get(position));
				}
			}
		}
	}

	private void openServiceDetailsActivity(Service1 service) {
		DaowayApplication.setOrderClickAction("topprovider");
		// An h5enable of exactly 1 opens the service's H5 url in BannerWebviewActivity. Any other
		// value opens ServiceDetailsActivity with the service id and ShopPathFrom.SHOP_HOME.
		if (service.getH5enable() == 1) {
			Intent intent = new Intent(mContext, BannerWebviewActivity.class);
			intent.putExtra("url", service.getH5url());
			mContext.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(mContext, ServiceDetailsActivity.class);
			intent.putExtra("service_id", service.getId());
			intent.putExtra("shopFromPath", ShopPathFrom.SHOP_HOME);
			mContext.startActivity(intent);
		}
	}
}
