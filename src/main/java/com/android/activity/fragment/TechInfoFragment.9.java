package com.android.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.TechRankingsActivity;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.Video;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 技师详情
 */

public class TechInfoFragment extends BaseFragment implements View.OnClickListener {

	private Context mContext;
	private View rootView;
	private Technician mTechnician;
	private int photoTargetPos;
	private boolean isItemBuyClick;
	private ArrayList<Price> priceList;
	private ArrayList<Price> filterPriceList;

	private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private class ViewHolder extends RecyclerView.ViewHolder {

			//照片墙层
			private final ImageView btnPhotoFrame;
			private final TextView tvLivePhoto;
			private final ImageView ivLivePhotoVolume;
			private final TextView tvSimilarity;
			private final TextView tvPhotoTime;
			private final TextView tvPageCount;

			/**
			 * Makes the given page the current one, then refreshes the overlays for that photo or
			 * video. Any failure is swallowed, such as a null technician or a position past the
			 * list end, so the overlays keep their previous state.
			 */
			public void refreshRecyclerViewPosition(int position) {
				//位置发生了改变
				if (position != photoTargetPos) {
					photoTargetPos = position;
				}
				try {
					ArrayList<Video> videos = mTechnician.getVideoAndPhotoList2();
					Video v = videos.get(photoTargetPos);
					// Keeps the technician's current item in step with the page on screen.
					mTechnician.setVideoFragmentCurrentItem(photoTargetPos);
					//设置匹配度
					int similarity = v.getScore();
					if (similarity > 0) {
						tvSimilarity.setVisibility(View.VISIBLE);
						// "%%" prints a literal percent sign, so a score of 87 shows "人脸对比 87%相似".
						tvSimilarity.setText(String.format(Locale.CHINA, "人脸对比 %d%%相似", similarity));
					} else {
						tvSimilarity.setVisibility(View.GONE);
					}
					//如果有相框的话设置相框
					if (MyTextUtil.isEmptyString(v.getHeadFramePhoto())) {
						btnPhotoFrame.setVisibility(View.GONE);
						setPhotoFrameViewBottomMargin(-1);
					} else {
						btnPhotoFrame.setVisibility(View.VISIBLE);
						btnPhotoFrame.setImageResource(isShowFramePhoto() ? R.mipmap.img_tech_info_photo_frame_0 : R.mipmap.img_tech_info_photo_frame_1);
						// The frame button sits 54dp up when the similarity line is visible, else
						// 34dp. When it is hidden, -1 is passed instead.
						setPhotoFrameViewBottomMargin(DisplayUtil.dip2px(getContext(), similarity > 0 ? 54 : 34));
					}
					//根据媒体类型显示实况标记与音量按钮
					if (v.getMediaType() == 2 || v.getMediaType() == 1) {
						if (v.getMediaType() == 2) {
							tvLivePhoto.setVisibility(View.VISIBLE);
							setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), similarity > 0 ? 54 : 34));
						} else {
							tvLivePhoto.setVisibility(View.GONE);
							setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), 34));
						}
						ivLivePhotoVolume.setVisibility(View.VISIBLE);
						refreshVolumeStatus(ivLivePhotoVolume, getLivePhotoVolumeStatus());
					} else {
						setLivePhotoViewBottomMargin(-1);
						tvLivePhoto.setVisibility(View.GONE);
						ivLivePhotoVolume.setVisibility(View.GONE);
					}
					//设置上传时间
					if (!MyTextUtil.isEmptyString(v.getUploadTime())) {
						tvPhotoTime.setVisibility(View.VISIBLE);
						tvPhotoTime.setText(String.format("上传时间 %s", v.getUploadTime()));
					} else {
						tvPhotoTime.setVisibility(View.GONE);
					}
					//设置页码
					if (videos.size() > 1) {
						tvPageCount.setVisibility(View.VISIBLE);
						// The page number is 1-based, so position 0 of 3 items shows "1/3". It is
						// hidden for a single item.
						tvPageCount.setText(String.format(Locale.CHINA, "%d/%d", photoTargetPos + 1, videos.size()));
					} else {
						tvPageCount.setVisibility(View.GONE);
					}
					refreshAIRestoreView(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		private class PriceViewHolder extends RecyclerView.ViewHolder {
			private final View topLine;
			private final MyImageView ivIcon;
			private final TextView tvTag_1;
			private final TextView tvTag_2;
			private final TextView tvName;
			private final ImageView ivTag_3;
			private final View tagLine_1;
			private final View tagLine_2;
			private final TextView tvDes;
			private final TextView tvPri;
			private final TextView mTvFR;
			private final TextView mTvTR;
			private final View mIvXYHF;
			private final TextView mTextUnit;
			private final View mTheirLayout;
			private final TextView mTheirPrice;
			private final TextView mTvVipPrice;
			private final View promotionLayout;
			private final Button btnBuy;
			private final View rootView;
			private final View nameLayout;
			private final ImageView mIvZY;

			public PriceViewHolder(View itemView) {
				super(itemView);
				rootView = itemView;
				topLine = itemView.findViewById(R.id.item_tech_price_top_line);
				ivIcon = (MyImageView) itemView.findViewById(R.id.item_tech_price_image);
				nameLayout = itemView.findViewById(R.id.item_tech_price_name_layout);
				mIvZY = itemView.findViewById(R.id.item_tech_iv_direct_electeion);
				tvName = (TextView) itemView.findViewById(R.id.item_tech_price_name);
				tvTag_1 = (TextView) itemView.findViewById(R.id.item_tech_price_text_tag_1);
				tvTag_2 = (TextView) itemView.findViewById(R.id.item_tech_price_text_tag_2);
				ivTag_3 = (ImageView) itemView.findViewById(R.id.item_tech_price_iv_tag_3);
				tagLine_1 = itemView.findViewById(R.id.item_tech_price_tag_line_1);
				tagLine_2 = itemView.findViewById(R.id.item_tech_price_tag_line_2);
				tvDes = (TextView) itemView.findViewById(R.id.item_tech_price_describe);
				tvPri = (TextView) itemView.findViewById(R.id.item_tech_price_text_price);
				mTvFR = (TextView) itemView.findViewById(R.id.item_tech_price_text_first_reduce);
				mTvTR = (TextView) itemView.findViewById(R.id.item_tech_price_text_total_reduce);
				mIvXYHF = itemView.findViewById(R.id.item_tech_price_service_iv_xyhf);
				mTextUnit = (TextView) itemView.findViewById(R.id.item_service_text_price_unit_item);
				mTheirLayout = itemView.findViewById(R.id.item_service_coupon_their_price_layout);
				mTheirPrice = (TextView) itemView.findViewById(R.id.item_service_tv_coupon_their_price);
				mTvVipPrice = (TextView) itemView.findViewById(R.id.item_service_text_vip_price);
				promotionLayout = itemView.findViewById(R.id.item_tech_price_promotion_layout);
				btnBuy = (Button) itemView.findViewById(R.id.item_tech_price_btn_buy);
				// A tap on the whole row buys directly only when the technician is in scope and
				// the confirm type is 0. Otherwise it opens the price detail. The row's tag must
				// be an Integer index into filterPriceList; a missing tag throws and is caught.
				itemView.setOnClickListener((v) -> {
					if (mTechnician.isInScope() && mTechnician.getTechConfirmType() == 0) {
						if (Util.isFastDoubleClick()) {
							return;
						}
						try {
							Object tag = v.getTag();
							int pos = (int) tag;
							Price price = filterPriceList.get(pos);
							isItemBuyClick = false;
							toBuyPrepare(price);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						openPriceDetail(v);
					}
				});
				// The icon and the name always open the detail, whatever the scope or confirm
				// type.
				ivIcon.setOnClickListener(this::openPriceDetail);
				nameLayout.setOnClickListener(this::openPriceDetail);
				btnBuy.setOnClickListener((v) -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					try {
						Object tag = v.getTag();
						int pos = (int) tag;
						Price price = filterPriceList.get(pos);
						isItemBuyClick = false;
						toBuyPrepare(price);

					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}

			/**
			 * The tag indexes filterPriceList, but the full priceList is what gets cached for the
			 * detail screen.
			 */
			private void openPriceDetail(View v) {
				try {
					int pos = (int) v.getTag();
					setTechListEntryIntent();
					Price price = filterPriceList.get(pos);
					ServiceManager.getInstance(mContext).setTempPriceInfo(price);
					Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
					intent.putExtra("id", price.getId());
					// The technician is attached when either the technician or this price has
					// confirm type 0. It is marked selected before it is put into the intent,
					// which changes the shared mTechnician.
					if (mTechnician.getTechConfirmType() == 0 || price.getTechConfirmType() == 0) {
						mTechnician.setSelected(true);
						intent.putExtra("technician", mTechnician);
					}
					// 缓存价格列表
					ServiceManager.getInstance(mContext).setTempTechPrices(priceList);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		private class CouponViewHolder extends RecyclerView.ViewHolder {
			private final RecyclerView mCouponRecyclerView;
			private MyCouponAdapter mCouponAdapter;

			public CouponViewHolder(View itemView) {
				super(itemView);
				mCouponRecyclerView = (RecyclerView) itemView.findViewById(R.id.technician_info_coupon_recyclerview);
				mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			}
		}

		private class CategoryViewHolder extends RecyclerView.ViewHolder {
			private final RecyclerView mCategoryRecyclerView;
			private MyCategoryAdapter mCategoryAdapter;

			public CategoryViewHolder(View itemView) {
				super(itemView);
				mCategoryRecyclerView = (RecyclerView) itemView.findViewById(R.id.technician_info_category_recyclerview);
				mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			}
		}

		private class BottomViewHolder extends RecyclerView.ViewHolder {
			private final ImageView iv;

			public BottomViewHolder(View itemView) {
				super(itemView);
				iv = (ImageView) itemView;
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With 15dp padding, the bottom
				// padding comes to 75dp.
				iv.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
				iv.setScaleType(ImageView.ScaleType.CENTER);
				iv.setImageResource(R.mipmap.img_tech_info_list_bottom_img);
				int padding = DisplayUtil.dip2px(mContext, 15);
				iv.setPadding(0, padding, 0, padding * 5);
			}
		}
	}

	private class MyRankingsAdapter extends RecyclerView.Adapter<MyRankingsAdapter.ViewHolder> {

		private ArrayList<Technician.TopRankingView> mRankingsList;

		/**
		 * The list is built at once from the current technician, so creating the adapter before
		 * the technician is set yields no items.
		 */
		public MyRankingsAdapter() {
			resetTopRankingsList();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(new TextView(parent.getContext()));
		}

		/**
		 * Reuses the same list instance, so any holder of the returned list sees the refresh. The
		 * order is the ranking entry, then the service count, then the favorite count. The
		 * three-month count wins over the total count. With no technician the list ends up empty.
		 */
		public ArrayList<Technician.TopRankingView> resetTopRankingsList() {
			if (mRankingsList == null) {
				mRankingsList = new ArrayList<>();
			} else {
				mRankingsList.clear();
			}
			if (mTechnician != null) {
				Technician.TopRankingView topRankingView = mTechnician.getTopRankingView();
				if (topRankingView != null) {
					mRankingsList.add(topRankingView);
				}
				if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewOrderMonthCount())) {
					String text = String.format(Locale.CHINA, "近3月服务%s", mTechnician.getFormatNewOrderMonthCount());
					mRankingsList.add(new Technician.TopRankingView(text));
				} else if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewOrderCount())) {
					String text = String.format(Locale.CHINA, "服务%s", mTechnician.getFormatNewOrderCount());
					//已带"+"的数量不再追加单位
					String desc = !mTechnician.getFormatNewOrderCount().contains("+") ? text + "单" : text;
					mRankingsList.add(new Technician.TopRankingView(desc));
				}
				if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewFavMonthCount())) {
					mRankingsList.add(new Technician.TopRankingView(mTechnician.getFormatNewFavMonthCount()));
				}
			}
			return mRankingsList;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Technician.TopRankingView rankingView = mRankingsList.get(position);
			// -2 is WRAP_CONTENT, with a fixed 20dp height. Only items after the first get a 5dp
			// left gap.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, DisplayUtil.dip2px(mContext, 20));
			if (position > 0) {
				params.leftMargin = DisplayUtil.dip2px(mContext, 5);
			}
			holder.tv.setLayoutParams(params);
			int padding = DisplayUtil.dip2px(mContext, 3);
			//有类型的为榜单项，可点击
			if (!TextUtils.isEmpty(rankingView.getType())) {
				holder.tv.setPadding(0, 0, padding, 0);
				boolean darkMode = DarkModeUtils.isDarkMode(mContext);
				holder.tv.setTextColor(darkMode ? -2716935 : -11008386);
				holder.tv.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 3));
				Drawable icon = ContextCompat.getDrawable(mContext, R.mipmap.img_tech_info_rankings_icon);
				// getDrawable may return null. setCompoundDrawables needs bounds set beforehand,
				// or the icons draw with zero size.
				if (icon != null) {
					icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				}
				Drawable arrow = ContextCompat.getDrawable(mContext, R.mipmap.img_tech_info_rankings_arrow);
				if (arrow != null) {
					arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
				}
				holder.tv.setCompoundDrawables(icon, null, arrow, null);
				holder.tv.setBackground(MyTextUtil.getGradientDrawable(darkMode ? -13421773 : -463874, 3.0F));
				holder.tv.setEnabled(true);
			} else {
				holder.tv.setEnabled(false);
				holder.tv.setPadding(padding, 0, padding, 0);
				holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				holder.tv.setBackgroundResource(R.drawable.view_shape_r3_f5f5f5_bg);
			}
			holder.tv.setText(rankingView.getDesc());
		}

		@Override
		public int getItemCount() {
			// Guards against a null list.
			return mRankingsList == null ? 0 : mRankingsList.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			private final TextView tv;

			public ViewHolder(View itemView) {
				super(itemView);
				tv = (TextView) itemView;
				tv.setMaxLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setOnClickListener((v) -> {
					// The click always opens the technician's own ranking view, not the tapped
					// entry. Fast repeat taps and a null technician are ignored.
					if (!Util.isFastDoubleClick() && mTechnician != null) {
						Intent intent = new Intent(mContext, TechRankingsActivity.class);
						intent.putExtra("topRankingView", mTechnician.getTopRankingView());
						startActivity(intent);
					}
				});
			}
		}
	}

}
