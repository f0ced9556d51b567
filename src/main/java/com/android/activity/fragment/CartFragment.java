/*
 * Shows the shopping cart tab: an empty-cart layout, a goods list backed by a CartGoodsAdapter,
 * and a chat icon with an unread-message badge. reload() picks between the two states from
 * CartManager's goods count and runs on view creation, on every resume and from onShow. The root
 * view is inflated once and kept for the fragment's life; onDestroyView detaches it from its old
 * parent so onCreateView can return it again. The callback built in onCreate goes to the adapter
 * and is cleared in onDetach.
 */
package com.android.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.activity.BaseFragment;
import com.android.activity.MainActivity;
import com.android.activity.MsgListActivity;
import com.android.adapter.CartGoodsAdapter;
import com.android.application.ClickLogger;
import com.android.bean.CartService;
import com.android.control.CartManager;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyFlexibleListView;

import java.util.ArrayList;
import com.easemob.chat.EMChatManager;

public class CartFragment extends BaseFragment implements View.OnClickListener {

	private MyFlexibleListView listview;

	// ======================================================
	// Interface
	// ======================================================
	/**
	 * 交给商品列表适配器的回调，用于根据购物车内容切换空布局
	 */
	public interface OnCartInteractionListener extends CartGoodsAdapter.OnCartInteractionListener {
		public void onEnterSupermarket();
	}

	// ======================================================
	// Fields
	// ======================================================
	private OnCartInteractionListener mListener;
	/**
	 * Inflated on the first onCreateView and reused afterwards, so the view fields below stay
	 * valid across view recreation.
	 */
	private View rootView;
	private CartGoodsAdapter mGoodsAdapter;

	// 购物车为空时的界面布局
	View mCartNullLayout;

	TextView mCartTotalPriceTextView, mCartFreeFreightPriceTextView;// 总共有多少钱，还差多少钱免运费
	private ImageView imgChat; // 跳转消息记录页面
	private TextView tvMsgNum; // 未读消息个数提示框

	// ======================================================
	// Constructors
	// ======================================================

	public CartFragment() {
		// Required empty public constructor
	}

	// ======================================================
	// LifeCycle
	// ======================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counts distinct service ids rather than goods: at least one id hides the empty layout,
		// zero shows it. It touches mCartNullLayout, so it must only fire after onCreateView has
		// set that field.
		mListener = new OnCartInteractionListener() {

			@Override
			public void onEnterSupermarket() {

				int num = CartManager.getInstance(getActivity()).getServiceIds().size();
				if (num > 0)
					mCartNullLayout.setVisibility(View.GONE);
				else
					mCartNullLayout.setVisibility(View.VISIBLE);
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and wires listeners; later calls reuse the same tree.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_cart, container,
					false);
			listview = (MyFlexibleListView) rootView.findViewById(R.id.fragment_cart_listview);
			mCartNullLayout = rootView.findViewById(R.id.fragment_cart_null_layout);

			rootView.findViewById(R.id.cart_no_goods_shopping).setOnClickListener(this);
			imgChat = (ImageView)rootView.findViewById(R.id.cart_image_chat);
			tvMsgNum = (TextView)rootView.findViewById(R.id.cart_title_text_unread_msg);
			imgChat.setOnClickListener(this);
		}
		// Runs every time the view is handed out, so the layout matches the cart before it is
		// shown.
		reload();
		return rootView;
	}
	// ======================================================
	// Methods
	// ======================================================

	void reload() {
		int num = CartManager.getInstance(getActivity()).getGoodsTotalCount();
		// A total of zero shows the empty layout; any positive count shows the goods state.
		if (num == 0) {
			setViewForCartNull();
		} else {
			setViewForCartGoods();
		}
	}

	/**
	 * 设置购物车中无任何商品的显示布局
	 */
	private void setViewForCartNull() {
		mCartNullLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置购物车中有商品显示的布局
	 */
	private void setViewForCartGoods() {
		mCartNullLayout.setVisibility(View.GONE);

		refreshPrice();

		// The adapter is created once, with an empty list and the current listener; later reloads
		// call refresh() on the same instance instead of rebuilding it.
		if (mGoodsAdapter == null) {
			// 商品列表初始化
			mGoodsAdapter = new CartGoodsAdapter(getActivity(), mListener, new ArrayList<CartService>(), null);
			listview.setAdapter(mGoodsAdapter);
		} else
			mGoodsAdapter.refresh();

	}

	void settle() {
	}

	void continueShopping() {
	}

	protected void refreshPrice() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		reload();
		// 返回一共有多少条消息(即未读消息数)
		int unreadMsgCount = UserManager.getInstance(getActivity()).getUser() == null ? 0 : EMChatManager.getInstance().getUnreadMsgsCount();
		showUnreadMsg(unreadMsgCount);
	}

	public void onShow(){
		reload();
	}

	public void onHide(){
	}

	@Override
	public void onPause()
	{
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 返回当前页面的名称，统计页面停留时间
	 *
	 */
	@Override
	public String currentPageName() {
		return CartFragment.class.getSimpleName();
	}

	@Override
	public void onDestroyView() {

		// The kept root view still has a parent from its last display; removing it here lets the
		// next onCreateView return it, since Android throws IllegalStateException when a view that
		// already has a parent is attached again.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped before any branch runs.
		if (Util.isFastDoubleClick())
			return;

		switch (v.getId()) {
		case R.id.cart_no_goods_shopping:
			ClickLogger.log("CartFragment : cart_no_goods_shopping");
			((MainActivity)getActivity()).switchToHomeTab();
			break;
		case R.id.cart_image_chat:
			ClickLogger.log("CartFragment : cart_image_chat");
			// The message list opens only when checkIsLogin() returns true.
			if (checkIsLogin()) {
				getActivity().startActivity(
						new Intent(getActivity(),
								MsgListActivity.class));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 显示未读消息
	 *
	 * @param count
	 *            消息个数
	 */
	public void showUnreadMsg(int count) {
		// tvMsgNum is null until onCreateView runs, so a call made earlier does nothing.
		if (tvMsgNum != null) {

			// Zero or a negative count hides the badge; the text is still updated either way.
			tvMsgNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			tvMsgNum.setText(String.valueOf(count));
		}
	}
}
