/*
 * Shows a service provider's company name with a marker, a description and an optional button, all
 * filled from a Service1 passed to the constructor or to setService. Views are inflated once and
 * kept. Their buttons send clicks to the hosting activity cast to ServiceDetailsActivity. onResume
 * copies the service's values into the views, so a service set later appears on the next resume.
 * getViewHieght estimates the fragment's height from a fixed base plus the measured heights of its
 * views.
 */
package com.android.activity.fragment.ShopDetailsFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.activity.BaseFragment;
import com.android.activity.ServiceDetailsActivity;
import com.android.control.tool.DisplayUtil;
import com.android.control.user.UserManager;
import com.android.bean.Service1;
import com.android.daoway.R;

/**
 * 服务提供方详情
 */
public class ShopAboutFragment extends BaseFragment {

	private View rootView;
	private Service1 mService;
	private TextView tvDesc;
	private TextView tvName;
	private View layout;
	private View ivRZ;
	private View btnSjzz;

	/**
	 * When Android recreates a fragment it uses the no-argument constructor, so mService stays
	 * null until setService is called.
	 */
	public ShopAboutFragment(Service1 service)
	{
		mService = service;
	}

	public ShopAboutFragment()
	{

	}

	public void setService(Service1 service)
	{
		mService = service;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_shop_about_layout,
					container, false);
			layout = rootView.findViewById(R.id.shop_about_layout);
			ivRZ = rootView.findViewById(R.id.shop_about_iv_company_rz);
			tvName = (TextView) rootView
					.findViewById(R.id.shop_about_tv_company_name);
			tvDesc = (TextView) rootView
					.findViewById(R.id.shop_about_tv_description);
			btnSjzz = rootView.findViewById(R.id.shop_about_btn_see_sjzz);

			// All three buttons require the host to be a ServiceDetailsActivity, otherwise these
			// casts throw.
			rootView.findViewById(R.id.shop_about_btn_cantact).setOnClickListener((ServiceDetailsActivity) getActivity());
			rootView.findViewById(R.id.shop_about_btn_report).setOnClickListener((ServiceDetailsActivity) getActivity());
			btnSjzz.setOnClickListener((ServiceDetailsActivity) getActivity());
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();

		UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());

		// 设置mService的对应的属性值
		if (null != mService) {
			String name = mService.getCompanyName();
			// The literal text "null" is treated as missing and shown as empty.
			name = TextUtils.equals("null", name) ? "" : name;
			tvName.setText(name);

			// The marker shows only for a non-empty name after that mapping: for example "null"
			// becomes "" and the marker is hidden.
			boolean isRZ = !TextUtils.isEmpty(name);
			ivRZ.setVisibility(isRZ ? View.VISIBLE : View.GONE);

			boolean hasCompanyImgs = mService.isHasCompanyImgs();
			if (hasCompanyImgs) {
				btnSjzz.setVisibility(View.VISIBLE);
			} else {
				btnSjzz.setVisibility(View.GONE);
			}

			String text = mService.getDescription();
			text = TextUtils.equals("null", text) ? "" : text;
			tvDesc.setText(text);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		super.onDestroyView();
	}

	/**
	 * 返回当前页面的名称，统计页面停留时间
	 *
	 */
	@Override
	public String currentPageName() {
		return ShopAboutFragment.class.getSimpleName();
	}

	public int getViewHieght() {
		// Starts from a fixed 215 dp converted to pixels. A view's measured height is 0 before its
		// first layout pass, so an early call returns about the base alone.
		int h = DisplayUtil.dip2px(this.getActivity(), 215.0F);
		if (tvName != null) {
			h += tvName.getMeasuredHeight();
		}
		if (tvDesc != null) {
			h += tvDesc.getMeasuredHeight();
		}
		// The button counts only while visible, matching the hasCompanyImgs choice made in
		// onResume.
		if (btnSjzz != null && btnSjzz.getVisibility() == View.VISIBLE) {
			h += btnSjzz.getMeasuredHeight();
		}

		return h;
	}
}
