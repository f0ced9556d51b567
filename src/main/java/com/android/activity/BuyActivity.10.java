package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.alipay.MyAlipay;
import com.android.application.DaowayApplication;
import com.android.bean.ALIPrepay;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.bean.WXPrepay;
import com.android.control.MyImageLoader;
import com.android.control.tool.DevicesInfoUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.DialogFactory;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyToast;
import java.util.ArrayList;
import java.util.Locale;

public class BuyActivity extends MyBaseActivity {
	private Service1 mService;
	private int quantity;
	private String orderId;
	//支付信息
	private String payId;
	private boolean isNeedCheckPayId;
	//用户联系方式,地址
	private Community ca;
	//优惠券金额
	private double couponsBill;

	private ArrayList<Price> items;

	/**
	 * 减少商品数量
	 */
	private class MySubItemReduceClickListener implements View.OnClickListener {
		private final Price price;
		private final TextView tvItemNum;

		private MySubItemReduceClickListener(TextView tvItemNum, Price price) {
			this.price = price;
			this.tvItemNum = tvItemNum;
		}

		@Override
		public void onClick(View v) {
			//检测有数量的商品有几件
			int usedPrice = 0;
			// Counting stops at two because only "exactly one item in use" matters.
			for (Price item : items) {
				if (item.getQuantity() > 0) {
					usedPrice++;
					if (usedPrice > 1) {  //有两个及以上商品有数量
						break;
					}
				}
			}
			//当前项目数量
			int mQuantity = price.getQuantity();
			//当前项目最少出售量
			int minBuy = price.getMinBuyNum();

			// This applies only when exactly one item has a quantity and that item is at its
			// minimum or at 1. Another step down would empty the order, so the step is refused
			// with a message. That message depends on whether the minimum is above 1.
			if (usedPrice == 1 && (mQuantity == minBuy || mQuantity == 1)) {
				if (!Util.isFastDoubleClick()) {
					MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
					String msg;
					if (mQuantity > 1) {
						msg = String.format("该项目至少%s份起购，不能再少啦", minBuy);
					} else {
						msg = "订单中至少要有一种商品";
					}
					dialog.setTitleAndMsg("删除项目失败", msg);
					dialog.setPositiveButton(null);
				}
				return;
			}

			// Other items still have quantities, so going below the minimum removes this item, but
			// only after the user confirms.
			if (mQuantity == minBuy) {
				if (!Util.isFastDoubleClick()) {
					MyConfirmDialog dialog = new MyConfirmDialog(BuyActivity.this);
					dialog.setTitle("您确定删除商品吗？");
					dialog.setNegativeButton("取消", null);
					dialog.setPositiveButton("确定", v1 -> {
						//清除优惠券金额
						couponsBill = 0;
						price.setQuantity(0);
						for (int i = 0; i < items.size(); i++) {
							Price nPrice = items.get(i);
							if (TextUtils.equals(price.getId(), nPrice.getId())) {
								// Removing child i assumes the layout's children are in the same
								// order as items, one view per entry; removing only one of the two
								// would misalign every later delete.
								mBinding.selectBuyPriceItemLayout.removeViewAt(i);
								items.remove(i);
								break;
							}
						}
						//刷新技师显示
						refreshTechnicianShowin();
						clearExtraJsonParam();
						if (canLoadShopList()) {
							loadSelectShopList();
						}
						else loadDynamicExtraFee();// 加载动态手续费
						dialog.dismiss();
					});
					dialog.show();
				}
				return;
			}

			// Every quantity change drops the coupon amount and extra params, then reloads either
			// the shop list or the dynamic fee, so the totals never reflect stale quantities.
			couponsBill = 0;//清除优惠券金额
			mQuantity--;
			price.setQuantity(mQuantity);
			tvItemNum.setText(String.valueOf(mQuantity));
			clearExtraJsonParam();
			if (canLoadShopList())
				loadSelectShopList();
			else
				loadDynamicExtraFee();// 加载动态手续费
		}
	}

	/**
	 * 增加商品数量
	 */
	private class MySubItemAppendClickListener implements View.OnClickListener {
		private final Price price;
		private final TextView tvNum;

		private MySubItemAppendClickListener(TextView tvNum, Price price) {
			this.tvNum = tvNum;
			this.price = price;
		}

		@Override
		public void onClick(View v) {
			int count = price.getQuantity();
			// The cap is checked before incrementing, so 998 → 999 passes and the next tap stops
			// here.
			if (count >= 999) {
				MyToast.showToast("最多购买999份哦～");
				return;
			}

			int minBuy = price.getMinBuyNum();
			//从0开始时直接加到最少出售量
			if (count != 0 || count >= minBuy) {
				count++;
			}
			else count = minBuy;

			// For category "200", a limit or stock of 0 means unlimited. Other categories check
			// only a positive limit. A rejected step leaves the stored quantity and the label
			// unchanged.
			if (TextUtils.equals(mService.getCategoryId(), "200")) {
				if (price.getLimitNum() != 0 && count > price.getLimitNum()) {
					showAlertDialog(String.format(Locale.CHINA, "此商品仅限购%d件", price.getLimitNum()));
					return;
				}
				if (price.getStockNum() != 0 && count > price.getStockNum()) {
					showAlertDialog("库存只有这么多了~");
					return;
				}
			}
			else {
				if (price.getLimitNum() > 0 && count > price.getLimitNum()) {
					MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
					dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", price.getLimitNum()));
					dialog.setMessage("如需购买更多，请分成多次下单");
					dialog.setPositiveButton("我知道了", null);
					return;
				}
			}
			price.setQuantity(count);
			tvNum.setText(String.valueOf(count));
			couponsBill = 0;//清除优惠券金额
			clearExtraJsonParam();
			if (canLoadShopList())
				loadSelectShopList();
			else loadDynamicExtraFee();// 加载动态手续费
		}
	}

	private ActivityBuyBinding mBinding;

	private class MyPhoneContactTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (ca != null) {
				ca.setPhone(s.toString());
			}
			refreshCodeVerifyLayout(s.toString());//设置验证码布局显示

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	private class MyAddressTextWatcherReal implements TextWatcher {
		private String tmp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!TextUtils.isEmpty(s)) {
				if (Util.containsEmoji(s.toString())) {
					// Restoring the last accepted text runs this watcher again. That pass takes
					// the else branch, so tmp keeps the pre-emoji value.
					mBinding.buyEditRealAddress.setText(tmp);
					MyToast.showToast(BuyActivity.this, "不支持此表情输入");
				}
				else {
					tmp = mBinding.buyEditRealAddress.getText().toString();
				}
			}
			else {
				tmp = "";
			}
			if (ca != null) {
				// The contact gets the last accepted text, not the raw input.
				ca.setDoorNum(tmp);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private class MyAddressContactTextWatcher implements TextWatcher {
		private String tmp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!TextUtils.isEmpty(s)) {
				if (Util.containsEmoji(s.toString())) {
					mBinding.buyEditContact.setText(tmp);
					MyToast.showToast(BuyActivity.this, "不支持此表情输入");
				}
				else {
					tmp = mBinding.buyEditContact.getText().toString();
				}
			}
			else {
				tmp = "";
			}
			if (ca != null) {
				ca.setContactPerson(tmp);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * 订单备注图片
	 */
	private ArrayList<ShareData> noteImgList;

	/**
	 * 显示备注图片,最后一项为添加按钮(超过3张时隐藏)
	 */
	private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_note_img, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			int itemViewType = getItemViewType(position);
			if (itemViewType == 1) {
				holder.iv_pic.setImageResource(R.mipmap.img_buy_add_pic);
				holder.tv_sm.setVisibility(View.GONE);

			}
			else {
				holder.tv_sm.setVisibility(View.GONE);
				String imgUrl = noteImgList.get(position).getImgUrl();
				MyImageLoader.getInstance().loadRoundCenterImagePH(BuyActivity.this, imgUrl, R.mipmap.img_pic_default, 3, holder.iv_pic);// 效果圆角的
			}

			// Only positions 0–2 show, so at most three images. Once three are added, the add
			// button at position 3 is hidden.
			holder.iv_pic.setVisibility(position >= 3 ? View.GONE : View.VISIBLE);
			holder.startDiv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			// The click and long-click handlers read the position back from this tag.
			holder.iv_pic.setTag(position);

		}

		@Override
		public int getItemViewType(int position) {
			// Positions 0..size-1 are images, and position size is the add button (type 1). With a
			// null list only the add button exists.
			if (noteImgList != null && position != noteImgList.size()) {
				return super.getItemViewType(position);
			}
			return 1;
		}

		@Override
		public int getItemCount() {
			if (noteImgList == null)
				return 1;
			return noteImgList.size() + 1;
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final ImageView iv_pic;
			private final TextView tv_sm;
			private final View startDiv;

			private ViewHolder(View itemView) {
				super(itemView);
				startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
				tv_sm = (TextView) itemView.findViewById(R.id.item_order_note_img_tv);
				iv_pic = (ImageView) itemView.findViewById(R.id.item_order_note_img_iv_pic);
				iv_pic.setOnClickListener(view -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					int index = (int) view.getTag();
					// The tag equals the list size only on the add button.
					if (index == noteImgList.size()) {
						DialogFactory.showPicSelectDialog(BuyActivity.this);
					}
					else {
						Intent intent = new Intent(BuyActivity.this, TouchImageActivity.class);
						intent.putExtra("imageData", noteImgList);
						intent.putExtra("position", index);
						intent.putExtra("isEdited", true);
						startActivityForResult(intent, 199);
					}
				});

				iv_pic.setOnLongClickListener(v -> {
					if (!Util.isFastDoubleClick()) {
						int index = (int) v.getTag();
						// Long press offers deletion only for real images, never for the add
						// button.
						if (index < noteImgList.size())
							showDeletePicDialog(index);
					}
					return false;
				});
			}
		}

		/**
		 * 询问用户是否要删除图片，用户点击“确定”,将该图片移除集合并刷新列表
		 *
		 * @param index 当前图片角标
		 */
		private void showDeletePicDialog(int index) {
			final MyConfirmDialog dialog = new MyConfirmDialog(BuyActivity.this);
			dialog.setTitle("是否要删除此图片？");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", v -> {
				noteImgList.remove(index);
				notifyDataSetChanged();
				dialog.dismiss();
			});
		}

	}

	private class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			boolean status = intent.getBooleanExtra("status", false);

			if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {
				if (!status) {//提醒用户支付失败
					String sub = intent.getStringExtra("msg");
					MyToast.showDialog(BuyActivity.this, sub, v -> toOrderListPage());
					cancelProgressDialog();
				}
				else {
					WXPrepay object = (WXPrepay) intent.getSerializableExtra("WXPrepay");
					if (object != null) {
						payId = object.getPayId();
						//请求微信支付
						isNeedCheckPayId = true;
						WXpayment.getInstance(context).pay(object); // 请求支付
					}
				}
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
				isNeedCheckPayId = false;
				showCheckPayStateDialog(1, false);// 微信支付 验证支付状态

			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
				if (!status) {//提醒用户支付失败
					String sub = intent.getStringExtra("msg");
					MyToast.showDialog(BuyActivity.this, sub, v -> toOrderListPage());
					cancelProgressDialog();
				}
				else {
					ALIPrepay object = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
					if (object != null) {
						payId = object.getPayId();
						// The password-free Alipay type is already settled here. Alipay is not
						// opened, and the result goes straight to the state check or to the
						// failure dialog.
						if (object.isPayNoPasswordType()) {
							isNeedCheckPayId = false;
							if (object.isPayNoPasswordTypeSuccess()) {
								showCheckPayStateDialog(2, true);
							}
							else {
								cancelProgressDialog();
								showPayFailDialog();
							}
							return;
						}
						isNeedCheckPayId = true;
						new MyAlipay(context, object.getFinalString(), orderId); // 请求支付
					}
				}
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {
				if (!status) {//提醒用户支付失败
					String sub = intent.getStringExtra("msg");
					MyToast.showDialog(BuyActivity.this, sub, view -> toOrderListPage());
					cancelProgressDialog();
				}
				else {
					String order = intent.getStringExtra("order_id");
					payId = intent.getStringExtra("payId");
					// Without an order id, payment goes through the Alipay sign string. With one,
					// the pay state is checked directly, with type -1.
					if (MyTextUtil.isEmptyString(order)) {
						// 使用签名串跳转支付宝
						String signStr = intent.getStringExtra("sign_str");
						if (!MyTextUtil.isEmptyString(signStr)) {
							isNeedCheckPayId = true;
							try {
								// The sign string is URL-encoded inside the page URL, and that
								// whole page URL is encoded again as the url parameter.
								String aliUrl = String.format("alipays://platformapi/startapp?appId=20000067&url=%s",
										Util.getStringByURLEncode("https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=" + Util.getStringByURLEncode(signStr)));

								Uri uri;
								// If the Alipay app is installed, its scheme is opened directly.
								// Otherwise the whole scheme URL is encoded once more and passed
								// to the web launcher page.
								if (DevicesInfoUtil.checkAliPayInstalled(BuyActivity.this))//使用app启动支付宝
									uri = Uri.parse(aliUrl);
								else { //使用h5启动支付宝
									uri = Uri.parse(String.format("https://render.alipay.com/p/s/i/?scheme=%s", Util.getStringByURLEncode(aliUrl)));
								}
								Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
								intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					else {
						isNeedCheckPayId = false;
						showCheckPayStateDialog(-1, false);
					}
				}
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {
				// The pay state is loaded one second after this broadcast, not immediately.
				new Handler().postDelayed(() -> loadUserPayState(), 1000);
				User user = DaowayApplication.getUser_2();
				// User info is reloaded only when the Zhima status is anything other than "VALID".
				if (user != null && !TextUtils.equals(user.getZhimaStatus(), "VALID")) // 芝麻认证状态无效时重新加载用户信息
					UserManager.getInstance(BuyActivity.this).loadUserInfo(null);
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
				isNeedCheckPayId = false;
				showCheckPayStateDialog(2, false);//支付宝 验证支付状态

			}
			else if ("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG".equals(action)) {
				isNeedCheckPayId = false;
				cancelProgressDialog();
				showPayFailDialog();

			}
			else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
				cancelProgressDialog();
				if (status) {
					if (intent.getBooleanExtra("apply", false)) //是否申请领券
					{
						User user = UserManager.getInstance(BuyActivity.this).getUser();
						String sucessUrl = intent.getStringExtra("sucessUrl");
						// The user id is joined with "&" if the URL already has a query, otherwise
						// with "?".
						if (user != null && sucessUrl != null) {
							// 追加用户id
							if (sucessUrl.contains("?"))
								sucessUrl += "&userId=" + user.getUserId();
							else sucessUrl += "?userId=" + user.getUserId();
						}
						Intent webView = new Intent(BuyActivity.this, BannerWebviewActivity.class);
						webView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						webView.putExtra("url", sucessUrl);

						String shareUrl = intent.getStringExtra("shareUrl");
						String shareIcon = intent.getStringExtra("shareIcon");
						String shareContent = intent.getStringExtra("shareContent");
						//注入页面分享数据
						webView.putExtra("shareUrl", shareUrl);
						webView.putExtra("shareIcon", shareIcon);
						webView.putExtra("shareContent", shareContent);
						webView.putExtra("shareTitle", intent.getStringExtra("shareTitle"));

						webView.putExtra("orderId", orderId);
						startActivityForResult(webView, 12345);
					}
					else
						startOrderFinishPage();
					return;
				}
				startOrderFinishPage();
			}
		}
	}
}
