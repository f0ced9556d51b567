/*
 * Adapter that shows recommended price entries as square picture cards for a list or grid, and
 * opens a price detail page when a card is tapped. The constructor fixes the image edge length
 * once from the screen width. getView fills a reused ViewHolder with the picture, title, service
 * keyword, price and at most one promotion badge. The badge comes from getReduceEntity. Each
 * card's position is stored as a tag on its layout, so the shared onClick can find the entry, and
 * openServiceDetailsActivity sends its id and shopFromPath to ServicePriceDetailsActivity.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeRecommendsAdapter extends BaseAdapter implements View.OnClickListener{
	private Context mContext;
	private ArrayList<Price> list;
	/**
	 * Passed unchanged as the "shopFromPath" extra to every detail page opened from this adapter.
	 */
	private String shopFromPath;
	private DecimalFormat df;
	/**
	 * Edge length in pixels of each square image and of its shade.
	 */
	private int mImageWH;

	public HomeRecommendsAdapter(Context c, ArrayList<Price> l,String shopFromPath) {
		mContext = c;
		list = l;
		this.shopFromPath = shopFromPath;
		// Two cards per row, so half the screen width less 34dp. For example, on a 1080px screen
		// where dip2px gives 102 for 34, (1080 - 102) / 2 = 489.
		mImageWH = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext,34))/2;
		df = Util.getDecimalFormat();
	}

	@Override
	public int getCount() {
		if (list == null)
			return 0;
		else
			return list.size();
	}

	@Override
	public Price getItem(int arg0) {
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
		HomeRecommendsAdapter.ViewHolder holder = null;
		// The views are looked up only when a row is first inflated; after that the holder is read
		// back from the tag.
		if (null == convertView) {
			holder = new HomeRecommendsAdapter.ViewHolder();
			convertView = View.inflate(mContext,R.layout.layout_item_home_recommend, null);
			holder.itemLayout = convertView.findViewById(R.id.item_recommend_price_layout);
			holder.mTextTitle = (TextView) convertView.findViewById(R.id.item_recommend_price_text_title);
			holder.mIvShopIcon = (ImageView) convertView.findViewById(R.id.item_recommend_price_iv_shop_icon);
			holder.mTextPrice = (TextView) convertView.findViewById(R.id.item_recommend_price_text_price);
			holder.mTextPriceUnit = (TextView) convertView.findViewById(R.id.item_recommend_price_text_price_unit);
			holder.mTextVipPrice = (TextView) convertView.findViewById(R.id.item_recommend_price_text_vip_price);
			holder.mTextShopName = (TextView) convertView.findViewById(R.id.item_recommend_price_text_shop_name);
			holder.mTvCategoryName = (TextView) convertView.findViewById(R.id.item_recommend_price_tv_category_name);
			holder.mImgPic = (MyImageView) convertView.findViewById(R.id.item_recommend_price_img_img);
			holder.mTvTR = (TextView) convertView.findViewById(R.id.item_recommend_price_text_total_reduce);
			holder.mTvFR = (TextView) convertView.findViewById(R.id.item_recommend_price_text_first_reduce);
			holder.mBtnShade = convertView.findViewById(R.id.item_recommend_price_btn_shade);
			convertView.setTag(holder);
		} else {
			holder = (HomeRecommendsAdapter.ViewHolder) convertView.getTag();
		}

		// This reads the list directly, unlike getItem, so getView assumes the list is non-null
		// whenever getCount reports rows.
		Price price = list.get(position);

		// The position is stored on each bind, because a recycled row may now show a different
		// entry; onClick reads it back.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);

		if(price.isInDistanceScope()) {
			holder.mBtnShade.setVisibility(View.GONE);
		} else {
			//根据状态判断是否加上或者取消阴影
			holder.mBtnShade.setVisibility(View.VISIBLE);
			// The shade is resized to the image square each time it is shown, so it covers exactly
			// the picture area.
			ViewGroup.LayoutParams layoutParams = holder.mBtnShade.getLayoutParams();
			layoutParams.height = mImageWH;
			layoutParams.width = mImageWH;
			holder.mBtnShade.setLayoutParams(layoutParams);
		}

		String img_url = price.getPic_url();
		// The image is forced to a square of mImageWH whatever the layout file declares.
		ViewGroup.LayoutParams layoutParams = holder.mImgPic.getLayoutParams();
		layoutParams.height = mImageWH;
		layoutParams.width = mImageWH;
		holder.mImgPic.setLayoutParams(layoutParams);
        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, img_url, R.mipmap.img_pic_default,6,holder.mImgPic);

        String title = price.getName();
        holder.mTextTitle.setText(title);
		//价目表服务的关键字
		String os = price.getServiceTitle();
		String shopName = "";
		// A literal "null" string from the data is treated like an empty one, so the shop name row
		// stays blank.
		if (TextUtils.isEmpty(os) || TextUtils.equals(os,"null")) {
			shopName = "";
		} else {
			shopName = os;
		}
        //店铺名称
		holder.mTextShopName.setText(shopName);
		//活动
		Promotion promotion = price.getPromotion();
		// Only one badge can show. The first-order reduction wins, and the total reduction appears
		// only when the first-order badge is hidden.
		if (promotion != null) {
			List<Promotion.TotalReduceEntity> first = promotion.getFirst_reduction();
			if (first != null && first.size() > 0) {
				Promotion.TotalReduceEntity reduce = getReduceEntity(price, first);
				holder.mTvFR.setVisibility(View.VISIBLE);
				// The "spend X, get Y off" wording is used only when the threshold is above the
				// reduction and also above the price. For example, total 100 and reduce 20 on a
				// price of 80 gives "首单满100减20". A total of 50 on a price of 80 gives "首单立减5" for
				// a reduce of 5.
				if (ArithTool.round(reduce.getTotal() - reduce.getReduce()) > 0
						&& ArithTool.round(reduce.getTotal() - price.getPrice()) > 0) {
					holder.mTvFR.setText(String.format("首单满%s减%s", df.format(reduce.getTotal()), df.format(reduce.getReduce())));
				} else {
					holder.mTvFR.setText(String.format("首单立减%s", df.format(reduce.getReduce())));
				}
			} else {
				holder.mTvFR.setVisibility(View.GONE);
			}
			// The visibility set just above decides whether the total-reduction badge may show.
			if (holder.mTvFR.getVisibility() != View.VISIBLE) {
				List<Promotion.TotalReduceEntity> total = promotion.getTotal_reduce();
				if (total != null && total.size() > 0) {
					Promotion.TotalReduceEntity reduce = getReduceEntity(price, total);
					holder.mTvTR.setVisibility(View.VISIBLE);
					holder.mTvTR.setText(String.format("满%s减%s", df.format(reduce.getTotal()), df.format(reduce.getReduce())));
				} else {
					holder.mTvTR.setVisibility(View.GONE);
				}
			} else {
				holder.mTvTR.setVisibility(View.GONE);
			}
		} else {
			holder.mTvTR.setVisibility(View.GONE);
			holder.mTvFR.setVisibility(View.GONE);
		}
		//价格
		//价格为0 或没有价格的需求也不显示价格
		if (price.getPrice()>0.009) {
			String str = df.format(price.getPrice());
			holder.mTextPrice.setText(str);
			holder.mTextPriceUnit.setText(price.getPriceUnit());
		} else {
			holder.mTextPrice.setText("");
			holder.mTextPriceUnit.setText("");
		}
		// The member price view is hidden on every bind.
		holder.mTextVipPrice.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * 从满减中获取相应的红包类型
	 */
	private Promotion.TotalReduceEntity getReduceEntity(Price price,  List<Promotion.TotalReduceEntity> entities) {
		//低于价格, 尽量大的，尽量优惠的
		Promotion.TotalReduceEntity lowReduce = null;
		//大于价格, 需求金额尽量小的,尽量优惠的
		Promotion.TotalReduceEntity highReduce = null;
		// Entries whose threshold the price already meets go to lowReduce, keeping the largest
		// reduction and, on a tie, the smaller threshold. The rest go to highReduce, keeping the
		// smallest threshold and, on a tie, the larger reduction. For example, at price 80 with
		// (50,5), (60,5) and (100,20), the result is (50,5). At price 40 all three are above the
		// price, and the result is still (50,5).
		for (Promotion.TotalReduceEntity reduce : entities) {
			if (reduce.getTotal() <= price.getPrice()) {
				if (lowReduce == null || lowReduce.getReduce() < reduce.getReduce() || (lowReduce.getReduce() == reduce.getReduce() && lowReduce.getTotal() > reduce.getTotal())) {
					lowReduce = reduce;
				}
			} else {
				if (highReduce == null || highReduce.getTotal() > reduce.getTotal() || (highReduce.getTotal() == reduce.getTotal() && highReduce.getReduce() < reduce.getReduce())) {
					highReduce = reduce;
				}
			}
		}
		// A met threshold is always preferred. With a non-empty list, one of the two is set, so
		// callers get a non-null result.
		return (lowReduce != null) ? lowReduce : highReduce;
	}


	/**
	 * Caches a row's views so that scrolling does not repeat findViewById.
	 */
	public static class ViewHolder {
		public View itemLayout;
		public TextView mTextTitle;
		public ImageView mIvShopIcon;
		public TextView mTextPrice;//价格
		public TextView mTextPriceUnit;//该服务单位
		public TextView mTextShopName;
		public TextView mTvCategoryName;
		public TextView mTextVipPrice;//会员价格
		public MyImageView mImgPic;
		public TextView mTvTR;//满减
		public TextView mTvFR;//首单立减
		public View mBtnShade;
	}

	@Override
	public void onClick(View v) {
		// The tap is ignored when Util.isFastDoubleClick reports a repeat. Otherwise the tap is
		// first passed to CrashHandler.addTouchAction with the class name and view id.
		if (!Util.isFastDoubleClick()) {
			CrashHandler.addTouchAction(mContext,getClass().getSimpleName(),v.getId());
			if (v.getId() == R.id.item_recommend_price_layout) {
				int position = (int) v.getTag();
				// The stored position is checked against the current list size, since the list may
				// have shrunk after the row was bound.
				if (position >= 0 && position < list.size()) {
					String id = list.get(position).getId();
					openServiceDetailsActivity(id);
				}
			}
		}
	}

	private void openServiceDetailsActivity(String id) {
		// The click action is recorded on the application before the detail page is launched.
		DaowayApplication.setOrderClickAction("topprovider");
		Intent intent = new Intent();
		intent.setClass(mContext, ServicePriceDetailsActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("shopFromPath", shopFromPath);
		mContext.startActivity(intent);
	}
}
