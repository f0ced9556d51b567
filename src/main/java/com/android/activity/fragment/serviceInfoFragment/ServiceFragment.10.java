package com.android.activity.fragment.serviceInfoFragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.TechInfoCardActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.SkuPrice;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息业务类
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 价格格式化 */
	private DecimalFormat df;

	/** 缓存上下文 */
	private Context mContext;
    /** 进度框 */
    private MyProgressBarDialog mProgressDialog;

	/** 选择的价格ID */
	private String mPriceId;

	/** 选中的技术员 */
	private Technician mTechnician;

	private View priceLayout;

	/** 服务的组商品的子商品 */
	private ArrayList<Price> slavePricesList;
	
	/** 技术员列表 */
	private ArrayList<Technician> techLists;

	private class MyTechAdapter extends RecyclerView.Adapter<MyTechAdapter.ViewHolder>{

		private final int width;
		public MyTechAdapter(){
			width = DisplayUtil.dip2px(getContext(), 90);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_service_price_tech_view, parent, false);
			MyTechAdapter.ViewHolder holder = new ViewHolder(itemView);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
			// An empty payload means a full bind. A non-empty one comes only from the click
			// handler below and toggles the selection marker without rebinding the row.
			if (payloads.isEmpty()) {
				super.onBindViewHolder(holder, position, payloads);
				return;
			}
			// The payload is the Integer 1 (selected) or 0 (deselected), as posted by
			// notifyItemChanged in the click handler.
			int action = (int) payloads.get(0);
			holder.selectedView.setVisibility(action == 1 ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onBindViewHolder(MyTechAdapter.ViewHolder holder, int position) {

			Technician infos = techLists.get(position);

			// The last technician hides its divider so the list does not end with a line.
			if (position == techLists.size() - 1) {
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}

			// The click handlers read the position back from these tags, so they must be set on
			// every bind because holders are recycled.
			holder.itemLayout.setTag(position);
			holder.btnPreview.setTag(position);

			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(infos.getName()));
			String showDst = infos.getDistanceView();
			if (MyTextUtil.isEmptyString(showDst)) {
				holder.tvDst.setVisibility(View.GONE);
				// The text is cleared as well as hidden because the holder may be reused from a
				// row that had a distance.
				holder.tvDst.setText("");
			} else {
				holder.tvDst.setVisibility(View.VISIBLE);
				holder.tvDst.setText(String.format("%skm", showDst));
			}

			// 名称的最大宽度为条目宽度减去10dp和距离文字的宽度
			int nameMaxWidth = width - DisplayUtil.dip2px(getContext(), 10) - MyTextUtil.getStringWidth(holder.tvDst);
			// For example, at density 2 the width is 180px. Subtracting 20px and a 40px distance
			// text leaves a 140px name.
			holder.tvName.setMaxWidth(nameMaxWidth);

			// Selection is matched by dwid, not by object identity, so a technician from a
			// reloaded list still shows as selected.
			if (mTechnician != null && TextUtils.equals(mTechnician.getDwid(),infos.getDwid())) {
				holder.selectedView.setVisibility(View.VISIBLE);
			} else {
				holder.selectedView.setVisibility(View.GONE);
			}

			MyImageLoader.getInstance().loadRoundCenterImageE(mContext, infos.getPhotoURL(), R.mipmap.img_tech_big_photo_default, 5, holder.ivPic);
		}

		@Override
		public int getItemCount() {
			if(techLists == null){
				return 0;
			}
			return techLists.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final View bottomLine;
			private final View itemLayout;
			private final ImageView ivPic;
			private final TextView tvName;
			private final TextView tvDst;
			private final View selectedView;
			private final View btnPreview;

			public ViewHolder(View itemView) {
				super(itemView);

				bottomLine = itemView.findViewById(R.id.item_spt_bottom_line);
				itemLayout = itemView.findViewById(R.id.item_spt_item_layout);
				ivPic = itemView.findViewById(R.id.item_spt_iv_pic);
				tvName = itemView.findViewById(R.id.item_spt_tv_name);
				tvDst = itemView.findViewById(R.id.item_spt_tv_dst);
				selectedView = itemView.findViewById(R.id.item_spt_selected);
				btnPreview = itemView.findViewById(R.id.item_spt_btn_preview);

				itemLayout.setOnClickListener((v)->{
					try {
						int pos = (int) v.getTag();
						Technician infos = techLists.get(pos);
						// The old marker is found by dwid, because mTechnician may not be the same
						// object as any list element.
						if (mTechnician != null) {
							int selectedPos = -1;
							for (int i = 0; i < techLists.size(); i ++) {
								if (TextUtils.equals(mTechnician.getDwid(), techLists.get(i).getDwid())) {
									selectedPos = i;
									break;
								}
							}
							if (mTechnician.isSelected()) {
								// Clicking the technician that is already selected does nothing.
								if (pos == selectedPos)
									return;
								if (selectedPos != -1) {
									// Payload 0 hides only the marker on the old row.
									notifyItemChanged(selectedPos, 0);
								}
							} else {
								if (selectedPos != -1 && pos != selectedPos) {
									notifyItemChanged(selectedPos, 0);
								}
							}
						}
						// The new choice is stored here and also passed to the activity, so both
						// always hold the same technician.
						mTechnician = infos;
						mTechnician.setSelected(true);
						((ServicePriceDetailsActivity)mContext).setTechnician(mTechnician);
						notifyItemChanged(pos, 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				btnPreview.setOnClickListener((v)->{
					try {
						int pos = (int) v.getTag();
						((DaowayApplication) ServiceFragment.this.getActivity().getApplication()).setTechnicianList(techLists);
						Intent suggestTechInfoIntent = new Intent(mContext, TechInfoCardActivity.class);
						suggestTechInfoIntent.putExtra("serviceName",
								mService.getServiceTitle());
						suggestTechInfoIntent.putExtra("position", pos);
						suggestTechInfoIntent.putExtra("isShowMenu", true);
						// Selection mode is offered only for home-service prices on services with
						// no destination address.
						if (!mService.isHasDstAddr() && TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
							suggestTechInfoIntent.putExtra("isSelectionMode", true);
						}
						suggestTechInfoIntent.putExtra("requestString", getRequestString());
						suggestTechInfoIntent.putExtra("nextPageCount", 20);
						suggestTechInfoIntent.putExtra("nextPageStart", 20);
						// The result arrives in onActivityResult with request code 999.
						startActivityForResult(suggestTechInfoIntent, 999);
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
		}
	}
	
	/**
	 * 选中的信息
	 */
	private int selectedItem = -1;
	
	/** 商家服务的价格信息 **/
	private Price mPrice;

	/** 选择的服务信息 */
	private Service1 mService;

	private TextView tvName;

	private  TextView tvPrice;

	/**
	 * A value of -1 means no group "their" price has been taken from a clicked item yet.
	 */
	private double theirPrice = -1;


	/**
	 * 全屏状态变化监听器
	 * 
	 */
	public interface MyOnVideoViewFullScreenListener {
		/**
		 * 变化状态
		 * @param status 状态
		 */
		void onChangeStatusListener(int status);
	}
	/**
	 * 服务的组价格的子列表
	 */
	private class MyGroupItemAdapter extends RecyclerView.Adapter<MyGroupItemAdapter.ViewHolder>{

		private final int dp5;

		public MyGroupItemAdapter(){
			dp5 = DisplayUtil.dip2px(getContext(), 5);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_info_group_item, parent, false);
			MyGroupItemAdapter.ViewHolder holder = new ViewHolder(itemView);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Price price = slavePricesList.get(position);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			// With first 10/5dp, middle 5/5dp and last 5/10dp, neighbours end up 10dp apart and
			// both outer edges are 10dp. A single item takes the first branch (10/5dp).
			if (position == 0) {
				layoutParams.leftMargin = dp5 * 2;
				layoutParams.rightMargin = dp5;
			} else if (position == slavePricesList.size() - 1) {
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5 * 2;
			} else {
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5;
			}
			holder.itemLayout.setLayoutParams(layoutParams);
			holder.itemLayout.setTag(position);
			holder.tvName.setText(price.getName());

			if (position == selectedItem) {
				holder.itemLayout.setBackgroundResource(R.drawable.view_shape_r5_a10_red);
				// The SKU unit and price replace the base ones only on the selected item, and only
				// when a SKU name is set.
				if (price.isHasUseSku() && !MyTextUtil.isEmptyString(price.getSkuName())) {
					holder.tvUnit.setText(price.getSkuUnit());
					// 设置真实的价格
					String trueSkuPrice = df.format(price.getSkuPrice());
					MyTextUtil.setTheirViewPriceStr(holder.tvPrice, 16, trueSkuPrice);
				} else {
					holder.tvUnit.setText(price.getPriceUnit());
					String showPrice = df.format(price.getPrice());
					MyTextUtil.setTheirViewPriceStr(holder.tvPrice, 16, showPrice);
				}
			} else {
				holder.itemLayout.setBackgroundResource(R.drawable.view_border_r5_gray_1);
				holder.tvUnit.setText(price.getPriceUnit());
				String showPrice = df.format(price.getPrice());
				MyTextUtil.setTheirViewPriceStr(holder.tvPrice, 16, showPrice);
			}

			// For appointment services that meet the minimum bill, the "their" price is hidden and
			// the price uses the plain text colour.
			if (mService.getSupportAppointment() == 1 && getPriceMinBill()) {
				holder.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				holder.theirLayout.setVisibility(View.GONE);
			} else {
				holder.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));

				holder.tvUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				holder.tvUnit.setCompoundDrawables(null, null, null, null);
				if (position == selectedItem) {
					// Values of 0.009 or less count as zero, so prices below one cent are hidden.
					if (theirPrice > 0.009) {
						if (!price.isHasUseSku() || !TextUtils.isEmpty(price.getSkuName())) {
							holder.theirLayout.setVisibility(View.VISIBLE);
							MyTextUtil.setTheirViewPriceStr(holder.tvTheir, 11, df.format(theirPrice));
						} else {
							holder.theirLayout.setVisibility(View.GONE);
						}
					} else {
						holder.theirLayout.setVisibility(View.GONE);
					}
				} else { // 因为只有选中后才是自定义的模式所以未选中的属于常态没影响
					double pric;
					if (price.isHasUseSku()) { // 使用sku
						// A negative value hides the "their" price for SKU-based items that are
						// not selected.
						pric = -1f;
					} else { // 未使用sku
						if (position == selectedItem) {
							pric = price.getMyGroupTheirPrice();
						} else {
							pric = price.getMyGroupTheirPriceOne();
						}
					}
					if (pric >= 0) {
						if (!price.isHasUseSku() || !TextUtils.isEmpty(price.getSkuName())) {
							holder.theirLayout.setVisibility(View.VISIBLE);
							MyTextUtil.setTheirViewPriceStr(holder.tvTheir, 11, df.format(pric));
						} else {
							holder.theirLayout.setVisibility(View.GONE);
						}
					} else {
						holder.theirLayout.setVisibility(View.GONE);
					}
				}
			}

			// All items follow the first sub-price, so the price row is shown or hidden for the
			// whole group at once.
			if (slavePricesList.get(0).getPrice() > 0.009) {
				holder.priceLayout.setVisibility(View.VISIBLE);
			} else {
				holder.priceLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			if(slavePricesList == null){
				return 0;
			}
			return slavePricesList.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final LinearLayout itemLayout;
			private final TextView tvName;
			private final TextView tvPrice;
			private final TextView tvUnit;
			private final View theirLayout;
			private final TextView tvTheir;
			private final View priceLayout;

			public ViewHolder(View itemView) {
				super(itemView);

				itemLayout = itemView.findViewById(R.id.item_group_layout);
				tvName = itemView.findViewById(R.id.item_group_tv_name);
				tvName.getPaint().setFakeBoldText(true);
				tvPrice = itemView.findViewById(R.id.item_group_tv_price);
				tvUnit = itemView.findViewById(R.id.item_group_tv_price_unit);
				theirLayout = itemView.findViewById(R.id.item_group_tv_coupon_their_price_layout);
				tvTheir = itemView.findViewById(R.id.item_group_tv_coupon_their_price);
				priceLayout = itemView.findViewById(R.id.item_group_price_layout);

				itemLayout.setOnClickListener((v)->{
					// The fast-click check runs on every tap, before any other test.
					boolean isFastClick = Util.isFastDoubleClick();
					try {
						if (isFastClick) {
							return;
						}
						int pos = (int) v.getTag();
						// Re-tapping the selected item does nothing, so no reload starts.
						if (pos == selectedItem) {
							return;
						}

						// The activity's SKU name is reset before the group selection changes.
						if (getActivity() instanceof ServicePriceDetailsActivity) {
							((ServicePriceDetailsActivity) getActivity()).resetSelectSkuName();
						}

						selectedItem = pos;
						final Price p = slavePricesList.get(selectedItem);

						// theirPrice is captured from the clicked item before rebinding, because
						// the selected row reads it in onBindViewHolder.
						theirPrice = p.getMyGroupTheirPrice();

						// 与当前价格ID不同时重新加载价格信息
						if (!TextUtils.equals(p.getId(), mPriceId)) {
							if (mProgressDialog != null)
								mProgressDialog.show();

							loadPriceInfo(p.getId(), p.isHasUseSku());
						}
						if (getActivity() instanceof ServicePriceDetailsActivity) {
							((ServicePriceDetailsActivity) getActivity()).setSelectPriceGroupIndex(selectedItem);
							((ServicePriceDetailsActivity) getActivity()).refreshSelectSlavePriceLists(slavePricesList, !p.isHasUseSku());
						}

						// A full refresh is needed because the old and new rows both change
						// background, unit and "their" price.
						notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
		}
	}

	/**
	 * 相关服务 adapter
	 *
	 */
	private class MyBaseAdapter extends BaseAdapter {

		private final ArrayList<Price> prices;

		private MyBaseAdapter(ArrayList<Price> prices) {
			super();
			this.prices = prices;
		}

		@Override
		public int getCount() {
			return prices.size();
		}

		@Override
		public Object getItem(int position) {
			return prices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is replaced on every call, so the tag and click listener are always set
			// on a new view.
			convertView = View.inflate(mContext, R.layout.layout_item_goods_details_recomment, null);
			MyImageView pic = (MyImageView) convertView.findViewById(R.id.item_service_recomment_pic);
			TextView tvTitle = (TextView) convertView.findViewById(R.id.item_service_recomment_text_title);
			TextView tvPrice = (TextView) convertView.findViewById(R.id.item_service_recomment_text_price);
			TextView tvPriceUnit = (TextView) convertView.findViewById(R.id.item_service_recomment_text_price_unit);
			TextView tvShopName = (TextView) convertView.findViewById(R.id.item_service_recomment_text_shop_name);

			final Price p = prices.get(position);

			convertView.setTag(position);

			// 图片宽高为屏幕宽度减去70dp后的三分之一
			int cellWH = (int) ((Util.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 70)) / 3f);
			ViewGroup.LayoutParams laParams = pic.getLayoutParams();
			laParams.height = cellWH;
			laParams.width = cellWH;
			pic.setLayoutParams(laParams);

			MyImageLoader.getInstance().loadRoundImagePH(mContext, p.getPicUrl(), R.mipmap.img_pic_default, 3, pic);

			// Prices under 0.01 are shown as "免费" with no unit.
			if (p.getPrice() < 0.01) {
				tvPrice.setText("免费");
				tvPriceUnit.setText("");
			} else {
				tvPrice.setText(df.format(p.getPrice()));

				String cu = p.getPriceUnit();
				tvPriceUnit.setText(TextUtils.isEmpty(cu) ? "" : cu);
			}

			tvTitle.setText(p.getName());

			tvShopName.setText(p.getServiceTitle());
			
			convertView.setOnClickListener((v)->{
				saveClickAction("ServiceFragment", v.getId());
				int pos = (int) v.getTag();
				final Price p1 = prices.get(pos);
				// The clicked price is kept in ServiceManager, and the details screen receives
				// only its ID in the intent.
				ServiceManager.getInstance(mContext).setTempPriceInfo(p1);
				DaowayApplication.setOrderClickAction("similar");

				Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
				intent.putExtra("id", p1.getId());
				mContext.startActivity(intent);
			});
			return convertView;
		}
	}

	/**
	 * sku 价格显示适配器
	 *
	 */
	private class MySkuAdapter extends RecyclerView.Adapter<MySkuAdapter.ViewHolder>{

		private ArrayList<SkuPrice> skuLists;
		private final int dp5;
		public MySkuAdapter(ArrayList<SkuPrice> skuLists){
			this.skuLists = skuLists;
			dp5 = DisplayUtil.dip2px(getContext(), 5);
		}

		public void setSkuLists(ArrayList<SkuPrice> skuLists) {
			this.skuLists = skuLists;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			TextView tv = new TextView(parent.getContext());

			ViewHolder viewHolder = new ViewHolder(tv);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			SkuPrice price = skuLists.get(position);
			holder.tv.setText(MyTextUtil.getStringDefaultEmpty(price.getName()));

			// The highlight comes from mPrice, which must be set before binding, because this line
			// does not check it for null.
			if (position == mPrice.getSelectedSkuIndex()) {
				holder.tv.setBackgroundResource(R.drawable.view_shape_r5_a10_red);
			} else {
				holder.tv.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
			}

			holder.tv.setTag(position);
		}

		@Override
		public int getItemCount() {
			if(skuLists == null){
				return 0;
			}
			return skuLists.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final TextView tv;

			public ViewHolder(View itemView) {
				super(itemView);

				tv = (TextView) itemView;

				//动态设置

				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						DisplayUtil.dip2px(mContext, 38));

				layoutParams.bottomMargin = dp5;
				layoutParams.topMargin = dp5;
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5;

				tv.setLayoutParams(layoutParams);


				tv.setGravity(Gravity.CENTER);
				tv.setSingleLine();
				tv.setPadding(dp5, 0, dp5, 0);

				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_1));

				tv.setOnClickListener((v)->{
					int pos = (int) v.getTag();
					if (mPrice == null) {
						return;
					}

					// Tapping the current SKU does nothing. Otherwise the index is stored on
					// mPrice, every row rebinds, and the activity gets the new SKU.
					if (mPrice.getSelectedSkuIndex() == pos) {
						return;
					}
					mPrice.setSelectedSkuIndex(pos);
					notifyDataSetChanged();

					if (getActivity() instanceof ServicePriceDetailsActivity) {
						((ServicePriceDetailsActivity) getActivity()).setSelectSkuName(skuLists.get(pos));
					}

				});

			}
		}
	}

}
