/*
 * Shows a coupon ticket: it inflates the ticket layout, logs a page view and loads the coupon's
 * "coupon_picture" image into the ticket image view. coupon must be assigned before the view is
 * created.
 */
package com.sytevo.feast.androidv2.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

public class ShopCouponFragment extends RootFragment {

	public JsonData coupon = null;
	private Activity activity;
	private boolean loaded = false;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupon_ticket, null);
		AppUtils.trackPageView(getActivity(), "CouponVC");
		activity = getActivity();
		this.showBack = true;
		
		// Layout Components
		ImageView couponImage = (ImageView)view.findViewById(R.id.iv_coupon);
		
		// No try block surrounds this read, so a null coupon throws out of onCreateView.
		String url = coupon.getString("coupon_picture");
		RocksUtils.loadImage(getActivity(), url, new ShopCouponIconCallback(this, couponImage));
		
		return view;
	}

}
