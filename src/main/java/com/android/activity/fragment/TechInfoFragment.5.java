package com.android.activity.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.application.DaowayApplication;
import com.android.bean.CategoryTags;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 技师详细图文介绍
 */
public class TechInfoFragment extends BaseFragment implements View.OnClickListener {

	private Context mContext;
	private Technician mTechnician;
	private View ivDrawerBar;
	private View headPhotoLayout;
	private float currDrawerOffset = 0f;
	private int screenWidthPhoto;
	private ArrayList<Price> filterPriceList;
	private boolean isOpenSpinner;
	private boolean isLoadDataSuccess;

	/**
	 * Adapter view types: 1 is the top info card, 2 the bottom image, 3 categories, 4 coupons, and
	 * any other type is a price row.
	 */
	private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private class CategoryViewHolder extends RecyclerView.ViewHolder {

			private final RecyclerView mCategoryRecyclerView;
			private MyCategoryAdapter mCategoryAdapter;

			public CategoryViewHolder(View itemView) {
				super(itemView);
				mCategoryRecyclerView = itemView.findViewById(R.id.technician_info_category_recyclerview);
				mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
			}
		}

		private class CouponViewHolder extends RecyclerView.ViewHolder {

			private final RecyclerView mCouponRecyclerView;
			private MyCouponAdapter mCouponAdapter;

			public CouponViewHolder(View itemView) {
				super(itemView);
				mCouponRecyclerView = itemView.findViewById(R.id.technician_info_coupon_recyclerview);
				// 内容横向排列
				mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			}
		}

		private class BottomViewHolder extends RecyclerView.ViewHolder {

			private final ImageView iv;

			public BottomViewHolder(@NonNull View itemView) {
				super(itemView);
				this.iv = (ImageView) itemView;
				this.iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				this.iv.setScaleType(ImageView.ScaleType.CENTER);
				this.iv.setImageResource(R.mipmap.img_tech_info_list_bottom_img);
				int padding = DisplayUtil.dip2px(mContext, 15);
				// The bottom padding is 5 × 15dp = 75dp, the same value used for non-insured
				// technicians when binding.
				this.iv.setPadding(0, padding, 0, padding * 5);
			}
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
			// With no payload this falls through to the full two-argument bind. A payload only
			// refreshes the part of the top item it names.
			if (payloads.isEmpty()) {
				super.onBindViewHolder(holder, position, payloads);
				return;
			}
			// Payload refreshes are only sent for the top item. Another holder type here would
			// fail this cast, and only the first payload string is read.
			ViewHolder viewHolder = (ViewHolder) holder;
			String str = (String) payloads.get(0);
			if (TextUtils.equals(str, "desc")) {
				// 设置文字介绍
				if (isOpenSpinner) {
					// 100 lines works as "unlimited" for the expanded description.
					viewHolder.tvDesc.setMaxLines(100);
					MyTextUtil.clearTextViewDrawable(viewHolder.tvDesc);
				} else {
					viewHolder.tvDesc.setMaxLines(1);
					MyTextUtil.setTextViewRightDrawable(viewHolder.tvDesc, R.mipmap.img_gray_arrow_4_8);
				}
			} else if (TextUtils.equals(str, "score_view")) {
				refreshTechScoreViewShowStatus(viewHolder);
			} else if (TextUtils.equals(str, "openDrawer")) {
				changeTopViewStatus(viewHolder, currDrawerOffset);
			} else if (TextUtils.equals(str, "appointTime")) {
				// 设置 按钮
				int tag = (Integer) viewHolder.appointTimeLayout.getTag();
				if (tag <= 0 || filterPriceList == null || filterPriceList.isEmpty()) {
					viewHolder.appointTimeLayout.setEnabled(false);
					MyTextUtil.clearTextViewDrawable(viewHolder.tvEarliestTime);
				} else {
					viewHolder.appointTimeLayout.setEnabled(true);
					if (tag == 1) {
						MyTextUtil.setTextViewRightDrawable(viewHolder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_1);
					} else {
						MyTextUtil.setTextViewRightDrawable(viewHolder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_2);
					}
				}
			} else if (TextUtils.equals(str, "frame_photo")) {
				// 设置 相框照片
				viewHolder.btnPhotoFrame.setImageResource(isShowFramePhoto() ? R.mipmap.img_tech_info_photo_frame_0 : R.mipmap.img_tech_info_photo_frame_1);
			} else if (TextUtils.equals(str, "xindao_flag")) {
				viewHolder.ivXindao.setVisibility(isShowXindaoFlag() ? View.VISIBLE : View.GONE);
			} else if (TextUtils.equals(str, "score")) {
				refreshTechScoreView(viewHolder);
			} else if (TextUtils.equals(str, "photoCount")) {
				// 专为照片浏览获取时间
				ArrayList<Video> videoPhotoList = mTechnician.getVideoAndPhotoList2();
				// The current index can exceed the list, so the upload time is refreshed only when
				// the item exists.
				if (videoPhotoList.size() > mTechnician.getVideoFragmentCurrentItem()) {
					Video video = videoPhotoList.get(mTechnician.getVideoFragmentCurrentItem());
					// 照片上传时间
					if (!MyTextUtil.isEmptyString(video.getUploadTime())) {
						viewHolder.tvPhotoTime.setVisibility(View.VISIBLE);
						viewHolder.tvPhotoTime.setText(String.format("上传时间 %s", video.getUploadTime()));
					} else {
						viewHolder.tvPhotoTime.setVisibility(View.GONE);
					}
				}
				if (videoPhotoList.size() > 1) {
					viewHolder.tvPageCount.setVisibility(View.VISIBLE);
					// The index is zero-based, so item index 1 of 5 shows as "2/5".
					String page = String.format(Locale.CHINA, "%d/%d", mTechnician.getVideoFragmentCurrentItem() + 1, videoPhotoList.size());
					viewHolder.tvPageCount.setText(page);
				} else {
					viewHolder.tvPageCount.setVisibility(View.GONE);
				}
				// AI修复相关
				refreshAIRestoreView(viewHolder);
			} else if (TextUtils.equals(str, "taxi_bill")) {
				// 计价view 相关
				refreshTechNameView(viewHolder);
				refreshTaxiBillView(viewHolder.tvTaxiBill);
			} else if (TextUtils.equals(str, "set_click_area")) {
				setDrawerBottomClickArea(viewHolder);
			}
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// 1: 顶部, 2: 底部, 3: 分类, 4: 优惠券
			if (getItemViewType(position) == 1) {
				onBindTopViewHolder((ViewHolder) holder, position);
			} else if (getItemViewType(position) == 2) {
				onBindBottomViewHolder((BottomViewHolder) holder);
			} else if (getItemViewType(position) == 3) {
				onBindCategoryViewHolder((CategoryViewHolder) holder);
			} else if (getItemViewType(position) == 4) {
				onBindCouponViewHolder((CouponViewHolder) holder);
			} else {
				// 价格 和分割线
				onBindPriceViewHolder((PriceViewHolder) holder, position - 3);
			}
		}

		private void onBindBottomViewHolder(BottomViewHolder holder) {
			// With no technician loaded, the padding from the constructor is left unchanged.
			if (mTechnician == null) {
				return;
			}
			int padding = DisplayUtil.dip2px(mContext, 15);
			// Insured technicians get 86dp of bottom padding and others 75dp. This replaces the
			// padding set in the holder constructor.
			if (mTechnician.isInsure()) {
				// 订单保障 (底部条目)
				holder.iv.setPadding(0, padding, 0, DisplayUtil.dip2px(mContext, 86));
			} else {
				holder.iv.setPadding(0, padding, 0, DisplayUtil.dip2px(mContext, 75));
			}

		}

		private void onBindTopViewHolder(@NonNull ViewHolder holder, int position) {
			// Nothing is bound until a technician is set, so the holder keeps its inflated
			// defaults.
			if (mTechnician == null) {
				return;
			}
			if (isBigPhotoMode()) {
				headPhotoLayout.setVisibility(View.VISIBLE);
				ivDrawerBar.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams headerParams = holder.headLayout.getLayoutParams();
				// In big-photo mode the header height is set to screenWidthPhoto and the content
				// gets no top margin.
				headerParams.height = screenWidthPhoto;
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
				contentParams.topMargin = 0;
				holder.headLayout.setVisibility(View.VISIBLE);
				holder.ivPhoto_2.setVisibility(View.GONE);
				holder.shopLayout2.setVisibility(View.GONE);
				holder.tvInScope.setVisibility(View.VISIBLE);
				holder.tvGender.setVisibility(View.GONE);
			} else {
				headPhotoLayout.setVisibility(View.GONE);
				ivDrawerBar.setVisibility(View.GONE);
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
				// In compact mode the content starts below the status bar plus 44dp, because the
				// large header is hidden.
				contentParams.topMargin = DaowayApplication.getStatusHeight() + DisplayUtil.dip2px(mContext, 44);
				holder.headLayout.setVisibility(View.GONE);
				holder.ivPhoto_2.setVisibility(View.VISIBLE);
				holder.shopLayout2.setVisibility(View.VISIBLE);
				holder.tvInScope.setVisibility(View.GONE);
				MyImageLoader.getInstance().loadCircleImageE(mContext, mTechnician.getPhotoURL(), R.mipmap.img_tech_icon_circle_default, holder.ivPhoto_2);
				String gender = mTechnician.getGender();
				if (MyTextUtil.isEmptyString(gender)) {
					holder.tvGender.setVisibility(View.GONE);
				} else {
					holder.tvGender.setVisibility(View.VISIBLE);
					holder.tvGender.setText(gender);
				}
			}

			// 左上角图集数量
			ArrayList<Video> videoPhotoList = mTechnician.getVideoAndPhotoList2();
			if (videoPhotoList.size() > 1) {
				holder.tvPageCount.setVisibility(View.VISIBLE);
				String page = String.format(Locale.CHINA, "%d/%d", mTechnician.getVideoFragmentCurrentItem() + 1, videoPhotoList.size());
				holder.tvPageCount.setText(page);
			} else {
				holder.tvPageCount.setVisibility(View.GONE);
			}

			// AI修复相关
			refreshAIRestoreView(holder);

			// 更改内容区域的View状态
			changeTopViewStatus(holder, currDrawerOffset);

			// 专为照片浏览获取时间
			try {
				Video video = videoPhotoList.get(mTechnician.getVideoFragmentCurrentItem());
				// 照片上传时间
				if (!MyTextUtil.isEmptyString(video.getUploadTime())) {
					holder.tvPhotoTime.setVisibility(View.VISIBLE);
					holder.tvPhotoTime.setText(String.format("上传时间 %s", video.getUploadTime()));
				} else {
					holder.tvPhotoTime.setVisibility(View.GONE);
				}
				int score = video.getScore();
				// 照片相似度
				if (score > 0) {
					holder.tvSimilarity.setVisibility(View.VISIBLE);
					String scoreStr = String.format(Locale.CHINA, "人脸对比 %d%%相似", score);
					holder.tvSimilarity.setText(scoreStr);
				} else {
					holder.tvSimilarity.setVisibility(View.GONE);
				}
				// 相框按钮
				// 如果没内外相框就隐藏
				if (MyTextUtil.isEmptyString(video.getHeadFramePhoto())) {
					holder.btnPhotoFrame.setVisibility(View.GONE);
					setPhotoFrameViewBottomMargin(-1);
				} else {
					holder.btnPhotoFrame.setVisibility(View.VISIBLE);
					holder.btnPhotoFrame.setImageResource(isShowFramePhoto() ? R.mipmap.img_tech_info_photo_frame_0 :
							R.mipmap.img_tech_info_photo_frame_1);
					// The frame button sits 54dp up when the similarity label is shown (score >
					// 0), and 34dp up otherwise.
					int margin = score > 0 ? 54 : 34;
					setPhotoFrameViewBottomMargin(DisplayUtil.dip2px(getContext(), margin));
				}
				// 是否是视频
				if (video.getMediaType() == 2 || video.getMediaType() == 1) {
					// 大于0说明展示了照片相似度
					if (video.getMediaType() == 2) {
						holder.tvLivePhoto.setVisibility(View.VISIBLE);
						int margin = score > 0 ? 54 : 34;
						setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), margin));
					} else {
						holder.tvLivePhoto.setVisibility(View.GONE);
						setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), 34));
					}
					holder.ivLivePhotoVolume.setVisibility(View.VISIBLE);
					// 手动设置图片的内容状态
					refreshVolumeStatus(holder.ivLivePhotoVolume, getLivePhotoVolumeStatus());
				} else {
					setLivePhotoViewBottomMargin(-1);
					holder.tvLivePhoto.setVisibility(View.GONE);
					holder.ivLivePhotoVolume.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 名字
			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
			// 编号
			if (!MyTextUtil.isEmptyString(mTechnician.getDwid())) {
				holder.tvDwid.setVisibility(View.VISIBLE);
				holder.tvDwid.setText(mTechnician.getDwid());
			} else {
				holder.tvDwid.setVisibility(View.GONE);
			}
			// 年龄
			String age = mTechnician.getAgeView();
			if (MyTextUtil.isEmptyString(age)) {
				holder.tvAge.setVisibility(View.GONE);
			} else {
				holder.tvAge.setVisibility(View.VISIBLE);
				holder.tvAge.setText(age);
			}
			// 系列排名
			refreshTechRankingsLayout(holder);
			// 质控排名数据
			refreshTechQCLayout(holder);
			refreshTechNameView(holder);
			// 计价view
			refreshTaxiBillView(holder.tvTaxiBill);
			// ####################基本信息####################
			// 先清空
			holder.infoLayout_1.removeAllViews();
			// 组装item数据
			ArrayList<CategoryTags> list = new ArrayList<>();
			Util.resetTechInfoAttributes(list, mTechnician);
			LinearLayout layout = null;
			for (int i = 0; i < list.size(); i++) {
				CategoryTags item = list.get(i);
				View view = createInfoItem(item.getId(), item.getName());
				// A new three-slot row starts at i = 0, 3, 6 and so on, so layout is never null
				// when addView runs below.
				if (i % 3 == 0) {
					layout = new LinearLayout(mContext);
					layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layout.setWeightSum(3);
				}
				layout.addView(view);
				// A row is attached after its third item (i*2%3 == 1 holds only when i%3 == 2) or
				// after the last item, which flushes a partial row. For example, with 7 items rows
				// are added at i = 2, 5 and 6, giving rows of 3, 3 and 1.
				if (i * 2 % 3 == 1 || i == list.size() - 1) {
					holder.infoLayout_1.addView(layout);
				}
			}
			// 人工审核
			holder.infoManualReviewTag.setVisibility(mTechnician.getBasicVerify() == 1 ? View.VISIBLE : View.GONE);
			// ####################介绍####################
			String desc = mTechnician.getDescription();
			if (MyTextUtil.isEmptyString(desc)) {
				holder.tvDesc.setVisibility(View.GONE);
			} else {
				holder.tvDesc.setVisibility(View.VISIBLE);
				holder.tvDesc.setText(desc);
				// The selected flag marks that the text was already measured. It is set only after
				// data has loaded, so measuring repeats until then.
				if (!holder.tvDesc.isSelected()) {
					if (isLoadDataSuccess) {
						holder.tvDesc.setSelected(true);
					}
					// The text fits when its single-line width is within the screen width minus
					// 24dp and it has no line break. It is then shown in full, made unclickable
					// and has no arrow. Otherwise it collapses to one line with an arrow and stays
					// clickable so it can expand.
					int width = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 24);
					if (MyTextUtil.getStringWidthPx(desc, holder.tvDesc.getTextSize()) <= width &&
							!desc.contains("\n")) {
						holder.tvDesc.setMaxLines(100);
						holder.tvDesc.setEnabled(false);
						MyTextUtil.clearTextViewDrawable(holder.tvDesc);
					} else {
						holder.tvDesc.setEnabled(true);
						holder.tvDesc.setMaxLines(1);
						MyTextUtil.setTextViewRightDrawable(holder.tvDesc, R.mipmap.img_gray_arrow_4_8);
					}
				}
			}
			// 指定门店隐藏所属门店
			if (mTechnician.isServiceIdSpecifyShop()) {
				holder.tvShopName.setVisibility(View.GONE);
				holder.tvShopName_2.setVisibility(View.GONE);
			} else {
				if (isBigPhotoMode()) {
					holder.tvShopName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName()));
					holder.tvShopName.setVisibility(View.VISIBLE);
					holder.tvShopName_2.setVisibility(View.GONE);
				} else {
					holder.tvShopName.setVisibility(View.GONE);
					holder.tvShopName_2.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName()));
					holder.tvShopName_2.setVisibility(View.VISIBLE);
				}
			}
			// 评论
			int repurchaseCount = mTechnician.getRepurchaseUserCount();
			boolean isShowComment = false;
			if (repurchaseCount > 0 || !MyTextUtil.isEmptyString(mTechnician.getCommentNumView())) {
				// 评论数据相关
				holder.commentLine.setVisibility(View.VISIBLE);
				holder.commentLayout.setVisibility(View.VISIBLE);
				// 显示评论相关数据
				if (!MyTextUtil.isEmptyString(mTechnician.getCommentNumView())) {
					isShowComment = true;
					// 评论条数
					holder.tvCommentCount.setText(mTechnician.getCommentNumView());
					holder.tvCommentCount.setVisibility(View.VISIBLE);
					// 好评率
					int rate = (int) (mTechnician.getPositiveCommentRate() * 100);
					if (rate > 0) {
						holder.tvCommentRate.setText(String.format(Locale.CHINA, "%d%%", rate));
						holder.commentRateLayout.setVisibility(View.VISIBLE);
					} else {
						holder.commentRateLayout.setVisibility(View.GONE);
					}
				} else {
					holder.commentRateLayout.setVisibility(View.GONE);
					if (repurchaseCount > 0) {
						// 没有评论获取回头客
						isShowComment = true;
						// With no comment text but some returning customers, the count shows "0".
						// It still counts as showing comments, so the comment button stays
						// enabled.
						holder.tvCommentCount.setText("0");
						holder.tvCommentCount.setVisibility(View.VISIBLE);
					} else {
						holder.tvCommentCount.setVisibility(View.GONE);
					}
				}
				// 回头客
				if (repurchaseCount > 0) {
					holder.tvRepurchaseCount.setText(String.format(Locale.CHINA, "%d人", repurchaseCount));
					holder.repurchaseLayout.setVisibility(View.VISIBLE);
				} else {
					holder.repurchaseLayout.setVisibility(View.GONE);
				}
				// On the "huawei" channel the comment entry is always disabled and its arrow
				// hidden, even when comments exist.
				if (isShowComment && !TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
					holder.commentArrow.setVisibility(View.VISIBLE);
					holder.btnComment.setEnabled(true);
				} else {
					holder.commentArrow.setVisibility(View.GONE);
					holder.btnComment.setEnabled(false);
				}
				// 评分相关
				refreshTechScoreView(holder);
			} else {
				// 数据没有 都隐藏
				holder.commentLine.setVisibility(View.GONE);
				holder.commentLayout.setVisibility(View.GONE);
			}
		}
	}
}
