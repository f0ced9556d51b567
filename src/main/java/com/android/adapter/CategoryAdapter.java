/*
 * Binds a list of Price entries to the rows of a service list, reusing inflated rows through
 * ViewHolder so each getView call only refills widgets. Each row shows a picture, title,
 * description, a lead-time badge, either an appointment badge or promotion labels, tag icons, the
 * price, the shop name and sales. The screen-derived maxWidth and the shared number formatter df
 * are set once in the constructor and used on every bind to cap the title width and format
 * amounts. Clicking a row reads the position stored on its layout and opens
 * ServicePriceDetailsActivity with that Price's id.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约上门分类适配器
 */

public class CategoryAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ArrayList<Price> items;
	/**
	 * Pixel budget for the title plus its tag icons: screen width minus 195dp, computed once in
	 * the constructor.
	 */
	private int maxWidth;
	private DecimalFormat df;

	public static class ViewHolder {
		public TextView mTextTitle;
		public TextView mTextDesc;
		public ImageView mIvShopIcon;
		public TextView mTextPrice;
		public TextView mTextPriceUnit;
		public TextView mTextOriginalPrice;
		public TextView mTextShopName;
		public TextView mTextSales;
		public MyImageView mImgPic;
		public LinearLayout mTagIcons;
		public LinearLayout mAHLayout;
		public TextView mTvAH_1;
		public TextView mTvAH;
		public View mIvXYHF;
		public TextView mTvTR;
		public TextView mTvFR;

		public View itemLayout;
		public View itemShade;
	}

	public CategoryAdapter(Context mContext, ArrayList<Price> items) {
		this.mContext = mContext;
		this.items = items;
		this.maxWidth = Util.getScreenWidth(mContext)
				- DisplayUtil.dip2px(mContext, 195);
		mLayoutInflater = LayoutInflater.from(mContext);
		df = Util.getDecimalFormat();
	}

	@Override
	public Object getItem(int position) {
		if (items == null)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.layout_item_service2, null);
			holder.mTextTitle = convertView
					.findViewById(R.id.item_service_text_title);
			holder.mTextDesc = convertView
					.findViewById(R.id.item_service_text_desc);
			holder.mIvShopIcon = convertView
					.findViewById(R.id.item_service_iv_shop_icon);
			holder.mTextPrice = convertView
					.findViewById(R.id.item_service_text_price);
			holder.mTextPriceUnit = convertView
					.findViewById(R.id.item_service_text_price_unit);
			holder.mTextOriginalPrice = convertView
					.findViewById(R.id.item_service_text_original_price);
			holder.mTextShopName = convertView
					.findViewById(R.id.item_service_text_shop_name);
			holder.mTextSales = convertView
					.findViewById(R.id.item_service_text_sales);
			holder.mImgPic = convertView
					.findViewById(R.id.item_service_img_img);
			holder.mTagIcons = convertView
					.findViewById(R.id.item_service_tagicons_layout);
			holder.mAHLayout = convertView
					.findViewById(R.id.item_service_ahead_hours_layout);
			holder.mTvAH_1 = convertView.findViewById(R.id.item_service_ahead_hours_textview_1);
			holder.mTvAH = convertView.findViewById(R.id.item_service_ahead_hours_textview);
			holder.mIvXYHF = convertView.findViewById(R.id.item_service_iv_xyhf);
			holder.mTvTR = convertView.findViewById(R.id.item_service_text_total_reduce);
			holder.mTvFR = convertView.findViewById(R.id.item_service_text_first_reduce);
			holder.itemLayout = convertView
					.findViewById(R.id.item_service_layout);
			holder.itemShade = convertView.findViewById(R.id.item_service_btn_shade);
			// Strike-through is set on the paint only at inflation; recycled rows keep the flag,
			// so it need not be set again on later binds.
			holder.mTextOriginalPrice.getPaint().setFlags(
					Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Price info = items.get(position);
		// The position tag is rewritten on every bind because a recycled row may have carried
		// another position; onClick depends on it to find the Price.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);
		// The shade overlay is shown only for services outside the distance scope, and hidden
		// again on reuse.
		if (info.isInDistanceScope()) {
			holder.itemShade.setVisibility(View.GONE);
		} else {
			holder.itemShade.setVisibility(View.VISIBLE);
		}
		String picUrl = info.getPicUrl();
		MyImageLoader.getInstance().loadImagePH(mContext, picUrl,
				R.mipmap.img_pic_default, holder.mImgPic);
		String title = info.getName();
		holder.mTextTitle.setText(title);
		holder.mTextDesc.setText(info.getDescriptionParser());
		
		// A non-empty fastestDay text always wins and uses the highlighted style. Otherwise
		// aheadHours is shown: 0 becomes the one-minute text, and any value up to 24 is
		// highlighted in red, e.g. 12 gives a red "12小时" while 48 gives a grey "48小时".
		String fastestDay = info.getFastestDay();
		if (TextUtils.isEmpty(fastestDay)) {
			double ah = info.getAheadHours();
			if (ah == 0) {
				holder.mTvAH.setText("1分钟");
			} else {
				holder.mTvAH.setText(String.format("%s小时", df.format(ah)));
			}
			if (ah <= 24) {
				holder.mAHLayout
						.setBackgroundResource(R.drawable.text_ahead_hours_border_shape2);
				holder.mTvAH_1
						.setBackgroundResource(R.drawable.text_ahead_hours_bg_shape2);
				holder.mTvAH.setTextColor(Color.parseColor("#E94840"));
			} else {
				holder.mAHLayout
						.setBackgroundResource(R.drawable.text_ahead_hours_border_shape1);
				holder.mTvAH_1
						.setBackgroundResource(R.drawable.text_ahead_hours_bg_shape1);
				holder.mTvAH.setTextColor(Color.parseColor("#A4A4A4"));
			}
		} else {
			holder.mTvAH.setText(fastestDay);
			holder.mAHLayout
					.setBackgroundResource(R.drawable.text_ahead_hours_border_shape2);
			holder.mTvAH_1
					.setBackgroundResource(R.drawable.text_ahead_hours_bg_shape2);
			holder.mTvAH.setTextColor(Color.parseColor("#E94840"));
		}
		
		boolean isXYHF = false;
		double appointmentMinBill = info.getAppointmentMinBill();
		// The appointment badge needs supportAppointment == 1 and a price at or above the minimum
		// bill after rounding, e.g. price 50 with minimum 30 gives 20 >= 0, so it shows. When it
		// shows, both promotion labels are hidden.
		if (info.getSupportAppointment() == 1 && ArithTool.round(info.getPrice() - appointmentMinBill) >= 0) {
			holder.mIvXYHF.setVisibility(View.VISIBLE);
			isXYHF = true;
		} else {
			holder.mIvXYHF.setVisibility(View.GONE);
		}
		Promotion promotion = info.getPromotion();
		if (isXYHF || promotion == null) {
			holder.mTvTR.setVisibility(View.GONE);
			holder.mTvFR.setVisibility(View.GONE);
		} else {
			holder.mTextOriginalPrice.setText("");
			List<Promotion.TotalReduceEntity> reduce = promotion.getTotal_reduce();
			if (reduce != null && reduce.size() > 0) {
				// The entry shown is whichever one ArithTool.getReduceEntity picks for this Price
				// from the non-empty list.
				Promotion.TotalReduceEntity entity = ArithTool.getReduceEntity(info, reduce);
				holder.mTvTR.setVisibility(View.VISIBLE);
				holder.mTvTR.setText(String.format("满%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
			} else {
				holder.mTvTR.setVisibility(View.GONE);
			}
			List<Promotion.TotalReduceEntity> first_reduction = promotion.getFirst_reduction();
			if (first_reduction != null && first_reduction.size() > 0) {
				Promotion.TotalReduceEntity entity = ArithTool.getReduceEntity(info, first_reduction);
				holder.mTvFR.setVisibility(View.VISIBLE);
				// The threshold wording is used only when total exceeds reduce and total exceeds
				// the price. With total 100 and reduce 20, a price of 80 shows "首单满100减20", while
				// a price of 120 fails the second test and shows "首单立减20".
				if (ArithTool.round(entity.getTotal() - entity.getReduce()) > 0 && ArithTool.round(entity.getTotal() - info.getPrice()) > 0) {
					holder.mTvFR.setText(String.format("首单满%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
				} else {
					holder.mTvFR.setText(String.format("首单立减%s", df.format(entity.getReduce())));
				}
			} else {
				holder.mTvFR.setVisibility(View.GONE);
			}
		}
		holder.mTextOriginalPrice.setText("");
		holder.mTagIcons.setVisibility(View.VISIBLE);
		// Recycled rows still hold the previous item's icons, so they are cleared before new ones
		// are added.
		holder.mTagIcons.removeAllViews();
		ArrayList<String> partners = info.getTagIcons();
		// The title is measured at its natural width and capped only when tag icons exist. Each
		// icon reserves 18dp and 40dp is kept as margin; at density 2 with maxWidth 500 and two
		// icons, the cap is 500 - 72 - 80 = 348px. The final width adds 10dp.
		int titleWidth = getStringWidth(title, holder.mTextTitle);
		if (partners != null) {
			addTagIcons(partners, holder.mTagIcons);
			int tagW = DisplayUtil.dip2px(mContext, 18) * partners.size();
			int offsets = DisplayUtil.dip2px(mContext, 40);
			if (titleWidth > maxWidth - tagW - offsets) {
				titleWidth = maxWidth - tagW - offsets;
			}
		}
		ViewGroup.LayoutParams lp2 = holder.mTextTitle.getLayoutParams();
		lp2.width = titleWidth + DisplayUtil.dip2px(mContext, 10);
		holder.mTextTitle.setLayoutParams(lp2);

		// Prices below 0.01 display the free text, and the unit is cleared so no stale unit
		// remains from a reused row.
		if (info.getPrice() < 0.01) {
			holder.mTextPrice.setText("免费");
			holder.mTextPriceUnit.setText("");
		} else {
			String price = df.format(info.getPrice());
			holder.mTextPrice.setText(price);
			holder.mTextPriceUnit.setText(info.getPriceUnit());
		}

		String serviceTitle = info.getServiceTitle();
		if (!MyTextUtil.isEmptyString(serviceTitle)) {
			holder.mTextShopName.setText(serviceTitle);
			holder.mIvShopIcon.setVisibility(View.VISIBLE);
		} else {
			holder.mTextShopName.setText("");
			holder.mIvShopIcon.setVisibility(View.GONE);
		}
		String sales = info.getSalesNumView();
		if (!MyTextUtil.isEmptyString(sales)) {
			holder.mTextSales.setText(String.format("已售%s", sales));
		} else {
			holder.mTextSales.setText("");
		}
		return convertView;
	}

	/**
	 * Returns the pixel width of the text's drawn bounds using the TextView's own paint, so font
	 * size and style match what is rendered.
	 */
	private int getStringWidth(String s, TextView tv) {
		Rect bounds = new Rect();
		tv.getPaint().getTextBounds(s, 0, s.length(), bounds);
		return bounds.width();
	}

	/**
	 * Adds one 16dp square image per URL in list order, with 2dp right padding as spacing; a null
	 * list adds nothing.
	 */
	private void addTagIcons(ArrayList<String> urls, LinearLayout layout) {
		if (urls != null) {
			for (int i = 0; i < urls.size(); i++) {
				String url = urls.get(i);
				MyImageView imageView = new MyImageView(mContext);
				imageView.setPadding(0, 0, DisplayUtil.dip2px(mContext, 2), 0);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						DisplayUtil.dip2px(mContext, 16),
						DisplayUtil.dip2px(mContext, 16));
				MyImageLoader.getInstance().loadImage(mContext, url, imageView);
				imageView.setLayoutParams(lp);
				layout.addView(imageView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any work. Accepted taps are first recorded through
		// CrashHandler with this class's simple name and the view id.
		if (Util.isFastDoubleClick()) {
			return;
		} else {
			CrashHandler.addTouchAction(mContext,
					this.getClass().getSimpleName(), v.getId());
		}
		int id = v.getId();
		if (id == R.id.item_service_layout) {
			int position = (Integer) v.getTag();
			// The bounds check keeps a tag from an older bind from indexing past a list that has
			// since shrunk.
			if (position >= 0 && position < items.size()) {
				String serviceId = items.get(position).getId();
				openServiceDetailsActivity(serviceId);
			}

		}
	}

	/**
	 * The service id travels to the details screen under the "id" extra.
	 */
	private void openServiceDetailsActivity(String serviceId) {
		Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
		intent.putExtra("id", serviceId);
		mContext.startActivity(intent);
	}
}
