package com.android.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.SkuPrice;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order details screen; the append-bill flow runs as a chain of requests that ends in a dialog.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	private String mOrderId;
	private OrderDetails orderDetails;
	private MyProgressBarDialog mProgressDialog;
	private EditText etAppendBillRemark;
	private ArrayList<Price> appendBillItems;
	private double appendBillExtraFee;

	/**
	 * Loads the technician-edited append bill. It falls back to loadAppendBillPriceList, then
	 * loadPriceTariffData, then the edit dialog, when the server has no bill to pay.
	 */
	private void loadTechEditedAppendBill() {
		if (null == orderDetails) {
			return;
		}

		// Shown here and cancelled by whichever callback ends the chain, including the later
		// requests.
		mProgressDialog.show();

		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL);
		sb.append("/daoway/rest/order/");
		sb.append(orderDetails.getOrderId());
		sb.append("/my_append_order");

		User user = UserManager.getInstance(this).getUser();
		// userId is sent only when a user is logged in; otherwise the URL has no query string.
		if (user != null) {
			sb.append("?userId=");
			sb.append(user.getUserId());
		}

		DownloadTask task = new DownloadTask();
		task.cookieStatus = 2;
		task.mUrl = sb.toString();
		task.mTag = "loadmy_append_order";
		task.mId = "loadmy_append_order";

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject response) {
				// Code 201 skips the bill data entirely and goes to the simple edit dialog.
				if (response.optInt("code") == 201) {
					openEditAppendBillSimpleDialog();
					return;
				}

				JSONObject dataObj = response.optJSONObject("data");
				if (dataObj != null) {
					ArrayList<Price> list = new ArrayList<Price>();
					Gson gson = GsonFactory.getSingletonGson();
					double needBill = dataObj.optDouble("needBill", 0);
					// Anything under one cent counts as nothing owed, so the editable price list
					// is loaded instead of showing a bill.
					if (needBill < 0.009) {
						loadAppendBillPriceList();
						return;
					}

					double extraFee = dataObj.optDouble("extraFee", 0);
					JSONArray items = dataObj.optJSONArray("items");
					// Rows are listed in a fixed order: customTariff, then items, then
					// priceTariff. Without a tariff object only items are listed.
					JSONObject tariffObj = dataObj.optJSONObject("tariff");
					if (tariffObj != null) {
						JSONArray array1 = tariffObj.optJSONArray("customTariff");
						if (array1 != null) {
							for (int i = 0; i < array1.length(); i++) {
								Price price = gson.fromJson(array1.opt(i)
										.toString(), Price.class);
								list.add(price);
							}
						}
						if (items != null) {
							for (int i = 0; i < items.length(); i++) {
								Price price = gson.fromJson(items.opt(i)
										.toString(), Price.class);
								list.add(price);
							}
						}
						JSONArray array2 = tariffObj.optJSONArray("priceTariff");
						if (array2 != null) {
							for (int i = 0; i < array2.length(); i++) {
								Price price = gson.fromJson(array2.opt(i)
										.toString(), Price.class);
								list.add(price);
							}
						}
					} else {
						if (items != null) {
							for (int i = 0; i < items.length(); i++) {
								Price price = gson.fromJson(items.opt(i).toString(),
										Price.class);
								list.add(price);
							}
						}
					}

					// The extra fee becomes its own row with quantity 1, so the list shows it as
					// "×1" beside the other items.
					if (extraFee > 0.009) {
						Price price = new Price();
						price.setName("夜间交通费");
						price.setPrice(extraFee);
						price.setQuantity(1);
						list.add(price);
					}

					// The same list instance is kept and refilled because the adapter reads this
					// field on every call. Clearing first stops rows from an earlier load from
					// staying.
					if (appendBillItems == null) {
						appendBillItems = new ArrayList<Price>();
					} else {
						appendBillItems.clear();
					}

					appendBillItems.addAll(list);

					if (mProgressDialog != null) {
						mProgressDialog.cancel();
					}

					openAppendBillDialog(needBill, extraFee);
					return;
				}

				// A response with no data object takes the same fallback as a zero bill.
				loadAppendBillPriceList();

			}

			@Override
			public void onFail(String error, int status, boolean show) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				MyToast.showToast(OrderDetailsActivity.this, error, show);
			}

		});
	}

	private void loadAppendBillPriceList() {
		if (orderDetails == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL);
		sb.append("/daoway/rest/servicePrice/");
		sb.append(orderDetails.getServiceId());
		sb.append("/prices_by_attribute");

		try {
			// 拼接城市信息
			sb.append("?manualCity=");
			// The city is URL-encoded because it may hold non-ASCII text.
			sb.append(URLEncoder.encode(orderDetails.getCity(), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// 拼接技师编号
		Technician tv = orderDetails.getTv();
		if (tv != null && !TextUtils.isEmpty(tv.getDwid())) {
			// "?manualCity=" is appended before encoding can throw, so the query already has a "?"
			// here and dwid is joined with "&".
			if (sb.toString().contains("?")) {
				sb.append("&");
				sb.append("dwid=");
			} else {
				sb.append("?");
				sb.append("dwid=");
			}
			sb.append(tv.getDwid());
		}

		DownloadTask task = new DownloadTask();
		task.cookieStatus = 2;
		task.cookiePath = "linjiacookie";
		task.mUrl = sb.toString();
		task.mTag = "loadAppendBillPriceList";
		task.mId = "loadAppendBillPriceList";

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray dataArray = response.optJSONArray("data");
				ArrayList<Price> list = new ArrayList<Price>();
				if (dataArray != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < dataArray.length(); i++) {
						Price price = gson.fromJson(dataArray.opt(i).toString(),
								Price.class);
						list.add(price);
					}
				}

				if (appendBillItems == null) {
					appendBillItems = new ArrayList<Price>();
				} else {
					appendBillItems.clear();
				}

				appendBillItems.addAll(list);

				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

				// The tariff request starts only after appendBillItems has been refilled.
				loadPriceTariffData();
			}

			@Override
			public void onFail(String error, int status, boolean show) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				MyToast.showToast(OrderDetailsActivity.this, error, show);
			}
		});
	}

	private void loadPriceTariffData() {
		// Price ids are comma-joined, e.g. ids 11 and 12 give "priceIds=11,12". An empty item list
		// sends "priceIds=".
		ArrayList<Price> priceList = orderDetails.getItems();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < priceList.size(); i++) {
			Price price = priceList.get(i);
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(price.getPriceId());
		}

		String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/price_tariff?priceIds=" + sb.toString();

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadDataprice_tariff";
		task.mId = "loadDataprice_tariff";
		task.cookieStatus = 2;

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray dataArray = response.optJSONArray("data");
				ArrayList<Price> list = new ArrayList<Price>();
				if (dataArray != null && dataArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject jsonObj = dataArray.optJSONObject(i);
						if (null == jsonObj) {
							continue;
						}

						JSONArray pArray = jsonObj.optJSONArray("tariff");
						// Entries without a non-empty tariff array are skipped.
						if (pArray == null || pArray.length() <= 0) {
							continue;
						}

						Price price = gson.fromJson(jsonObj.toString(), Price.class);
						ArrayList<SkuPrice> tariffs = new ArrayList<SkuPrice>();
						for (int j = 0; j < pArray.length(); j++) {
							SkuPrice skuPrice = gson.fromJson(pArray.opt(j).toString(),
									SkuPrice.class);
							tariffs.add(skuPrice);
						}
						price.setTariffs(tariffs);
						list.add(price);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

				openEditAppendBillDialog();
			}

			@Override
			public void onFail(String error, int status, boolean show) {
				MyToast.showToast(OrderDetailsActivity.this, error);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				// A failed tariff load still opens the edit dialog, so the user can go on without
				// tariffs.
				openEditAppendBillDialog();
			}
		});
	}

	private void loadChatGroupInfo(final boolean isClicked) {
		if (orderDetails == null) {
			return;
		}

		mProgressDialog.show();
		// With no technician, tech_id is sent with an empty value.
		String techId = "";
		if (orderDetails.getTv() != null) {
			techId = orderDetails.getTv().getDwid();
		}

		String url = DaowayApplication.BASE_URL
				+ "/daoway/rest/service/initiate_group_chat?orderId="
				+ orderDetails.getOrderId() + "&tech_id=" + techId;

		// The retry from the 401 dialog passes false, so the FIRST_CONFIRM flag goes only with the
		// first request.
		if (isClicked) {
			url += "&confirmType=FIRST_CONFIRM";
		}

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadChatGroupInfo";
		task.mId = "loadChatGroupInfo";

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				try {
					String rs_groupId = response.optString("groupId");
					Intent intent1 = new Intent(OrderDetailsActivity.this,
							MyChatCheckedActivity.class);
					intent1.putExtra("userId", rs_groupId);
					intent1.putExtra("chat_type", "group");
					startActivity(intent1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}

			@Override
			public void onFail(String error, int status, boolean show) {
				if (status == 401) {
					final MyConfirmDialog dialog = new MyConfirmDialog(
							OrderDetailsActivity.this);
					dialog.setTitle("您的消息可能无法送达");
					dialog.setMessage(error);
					dialog.setNegativeButton("取消", null);
					dialog.setPositiveButton("在线聊", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadChatGroupInfo(false);
							dialog.dismiss();
						}
					});
				} else {
					MyToast.showToast(OrderDetailsActivity.this, error, show);
				}

				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}
		});
	}

	private void loadDynamicExtraFeeAppend() {
		double itemsAppendPriceMoney = getItemsAppendPriceMoney();
		double appendBillInput = getAppendBillInputMoney();
		// The total includes the fee from the previous calculation. For example, items 100, typed
		// amount 20 and stored fee 8 send 128.
		double bill = itemsAppendPriceMoney + appendBillInput;
		double totalBill = bill + appendBillExtraFee;
		String remark = etAppendBillRemark.getText().toString().trim();
		OrderManager.getInstance(this).loadOrderDynamicExtraFeeAppend(mOrderId,
				totalBill, itemsAppendPriceMoney, appendBillItems, remark,
				new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject response) {
						JSONObject dataObj = response.optJSONObject("data");
						if (dataObj != null) {
							// The fee is replaced by the server's "bill". It becomes 0 when the
							// field is absent.
							appendBillExtraFee = dataObj.optDouble("bill", 0);
						}

						refreshAppendBillAmount();
					}

					@Override
					public void onFail(String error, int status, boolean show) {
						MyToast.showToast(OrderDetailsActivity.this, error);
						// Reset on failure so the amount shown does not keep a fee from an earlier
						// response.
						appendBillExtraFee = 0;
						refreshAppendBillAmount();
					}

				});
	}

	/**
	 * 查看追加账单价格清单
	 * @param needBill 需要支付的总费用
	 * @param extraFee 夜间交通费
	 */
	private void openAppendBillDialog(final double needBill, double extraFee) {
		// needBill is shown twice: in the header using the two-decimal format, and in the sum line
		// using Util.priceFormat.
		MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
		dialog.setContentView(R.layout.view_append_bill_dialog);
		TextView totalPriceTv = (TextView) dialog
				.findViewById(R.id.layout_append_bill_tv_price);
		ImageView cancelBut = (ImageView) dialog
				.findViewById(R.id.but_append_bill_cancel);
		TextView confirmBut = (TextView) dialog
				.findViewById(R.id.but_append_bill_confirm);
		ListView listView = (ListView) dialog
				.findViewById(R.id.layout_append_bill_listview);
		TextView sumTv = (TextView) dialog
				.findViewById(R.id.layout_append_bill_tv_price_sum);
		LinearLayout extraFeeLayout = (LinearLayout) dialog
				.findViewById(R.id.layout_append_bill_extra_fee_layout);
		TextView extraFeeTv = (TextView) dialog
				.findViewById(R.id.layout_append_bill_tv_extra_fee);

		final DecimalFormat df1 = Util.getDecimalFormat00();
		final String totalPrice = df1.format(needBill);
		totalPriceTv.setText(totalPrice);
		sumTv.setText(Util.priceFormat(needBill, 0));
		DecimalFormat df = Util.getDecimalFormat();
		// The extra-fee row is hidden unless the fee is at least one cent, matching the threshold
		// used when the list was built.
		if (extraFee > 0.009) {
			extraFeeLayout.setVisibility(View.VISIBLE);
			extraFeeTv.setText(df.format(extraFee));
		} else {
			extraFeeLayout.setVisibility(View.GONE);
		}
		cancelBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		confirmBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestOrderAppendBill(dialog, needBill);
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Hiding the keyboard is posted 100 ms after dismissal instead of running inside
				// the dismiss callback.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideSoftInput();
					}
				}, 100);
			}
		});
		dialog.show();

		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				convertView = View.inflate(OrderDetailsActivity.this,
						R.layout.item_append_bill_price, null);

				TextView nameTv = (TextView) convertView
						.findViewById(R.id.item_append_bill_tv_name);
				TextView countTv = (TextView) convertView
						.findViewById(R.id.item_append_bill_tv_count);
				TextView priceTv = (TextView) convertView
						.findViewById(R.id.item_append_bill_tv_price);

				Price price = appendBillItems.get(position);
				nameTv.setText(price.getName());
				// The row price is unit price times quantity, e.g. 30 × 2 shows the formatted 60.
				// A row with quantity 0 shows a price of 0.
				priceTv.setText(String.format(Locale.CHINA, "¥%s", df1.format(price.getPrice() * price.getQuantity())));
				// The count text is left empty for quantity 0 or below.
				if (price.getQuantity() > 0) {
					countTv.setText(String.format(Locale.CHINA, "×%d", price.getQuantity()));
				} else {
					countTv.setText("");
				}

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				// Reads the field at call time, so a refilled appendBillItems shows up without a
				// new adapter. A null list gives zero rows.
				return appendBillItems == null ? null : appendBillItems
						.get(position);
			}

			@Override
			public int getCount() {
				return appendBillItems == null ? 0
						: appendBillItems.size();
			}
		};

		listView.setAdapter(adapter);
	}
}
