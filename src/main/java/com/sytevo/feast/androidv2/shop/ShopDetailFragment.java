/*
 * Detail screen for one shop, filled from the shopData and category the caller sets before the
 * view is created. It reads the shop's "location" array of branches. The first branch fills the
 * header's address, hours, map and call buttons, and one row per branch is added below with its
 * own map and call buttons. Any missing field stops the filling where it occurs, and the view is
 * still returned with whatever was set.
 */
package com.sytevo.feast.androidv2.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

@SuppressLint("InflateParams")
public class ShopDetailFragment extends RootFragment {

	public JsonData shopData = null;
	public String category = null;
	Activity activity = null;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detail, null);
		AppUtils.trackPageView(getActivity(), "StoreListVC");
		activity = getActivity();
		this.showBack = true;
		this.title="優惠精選";
		
		try {
			JsonData[] stores = shopData.getArray("location");
			// An empty branch list throws into the catch below, so nothing is filled and the
			// layout stays as inflated.
			if(stores == null || stores.length <= 0) throw new Exception("empty");
			
			// Layout Components
			ImageView shopIcon = (ImageView)view.findViewById(R.id.iv_image);
			TextView shopCategory = (TextView)view.findViewById(R.id.tv_category);
			TextView shopName = (TextView)view.findViewById(R.id.tv_shop_name);
			TextView address = (TextView)view.findViewById(R.id.tv_address);
			TextView detail = (TextView)view.findViewById(R.id.tv_detail);
			TextView duration = (TextView)view.findViewById(R.id.tv_duration);
			TextView openTime = (TextView)view.findViewById(R.id.tv_open_time);
			TextView notice = (TextView)view.findViewById(R.id.tv_notice);
			TextView notDuration = (TextView)view.findViewById(R.id.tv_not_duration);
			ImageButton mapAddress = (ImageButton)view.findViewById(R.id.btn_show_address);
			
			LinearLayout boxLayout = (LinearLayout)view.findViewById(R.id.store_box);
			ImageButton callPhone = (ImageButton)view.findViewById(R.id.btn_callout);
			Button viewCoupon = (Button)view.findViewById(R.id.btn_view_coupon);
			
			// Fill Values
			shopCategory.setText(category);

			// Only the presence of the key is checked, not its value, so the key with any value
			// keeps the coupon button visible.
			if(!shopData.has("is_coupon")) viewCoupon.setVisibility(View.GONE);
			
			JsonData store = stores[0];
			final String shopNameStr = shopData.getString("name");
			
			viewCoupon.setOnClickListener(new ShopCouponClickListener(this));
			mapAddress.setOnClickListener(new ShopMapClickListener(this, store));
			final String callTel = store.getString("tel");
			callPhone.setOnClickListener(new ShopCallClickListener(this, shopNameStr, callTel));
			address.setText(store.getString("address"));
			detail.setText(shopData.getString("intro"));
			notice.setText(shopData.getString("rule"));
			openTime.setText(store.getString("hours"));
			
			// sdate and edate are in seconds and are multiplied by 1000 as longs to get the
			// milliseconds Date needs. For example, 1500 s becomes 1500000 ms.
			long startTS = Long.valueOf(shopData.getTimestamp("sdate")) * 1000;
			long endTS = Long.valueOf(shopData.getTimestamp("edate")) * 1000;
			
			Date startDate= new Date(startTS);
			Date endDate= new Date(endTS);
			
			// The "yyy" pattern still prints the full year, because only a two-letter year is
			// shortened. The two dates are joined with "~".
			duration.setText(new SimpleDateFormat("yyy/MM/dd", Locale.TAIWAN).format(startDate)+"~"+new SimpleDateFormat("yyy/MM/dd", Locale.TAIWAN).format(endDate));
			notDuration.setText(shopData.getString("not_applicable"));
			String url = shopData.getString("picture");
			// The bundled background image shows until the loaded icon replaces it.
			shopIcon.setImageResource(R.drawable.detail_img_bg);
			RocksUtils.loadImage(activity, url, new ShopDetailIconCallback(this, shopIcon));
			final String shopTitle = shopData.getString("name");
			shopName.setText(shopTitle);
			
			// With a single branch, the name becomes "shop-location" unless location is empty or
			// equals the shop name. For example, "Cafe" and "East" give "Cafe-East".
			if(stores != null && stores.length == 1) {
				String shopLocation = stores[0].getString("location");
				if(shopLocation.length() > 0 && !shopLocation.equals(shopTitle)) {
					shopName.setText(shopTitle + "-" + shopLocation);
				}
				
				// The booking row appears only when service is non-empty. Dashes are stripped, so
				// "12-34" becomes "1234" before it goes to BookingCallClickListener.
				if(stores[0].getString("service") != null && stores[0].getString("service").length() > 0) {
					final String service = stores[0].getString("service").replace("-", "");
					view.findViewById(R.id.view_booking).setVisibility(View.VISIBLE);
					view.findViewById(R.id.view_booking_line).setVisibility(View.VISIBLE);
					view.findViewById(R.id.btn_view_booking).setOnClickListener(new BookingCallClickListener(this, service));
				}
				
			}

			if(stores.length == 0) {
				view.findViewById(R.id.bb_stores).setVisibility(View.GONE);
			}
			
			// Every branch gets a row, including the only branch of a single-branch shop.
			for(int i=0;i<stores.length;i++){
				JsonData item = stores[i];
				View storeItem = getActivity().getLayoutInflater().inflate(R.layout.cell_store_item, null);
				TextView title = (TextView)storeItem.findViewById(R.id.tv_title);
				TextView subtitle = (TextView)storeItem.findViewById(R.id.tv_subtitle);
				Button map = (Button)storeItem.findViewById(R.id.btn_map);
				Button callout = (Button)storeItem.findViewById(R.id.btn_call);
				
				// Same suffix rule as the header, but without the check for a location equal to
				// the shop name.
				String storeName = shopTitle + (item.getString("location").length() > 0 ? ("-"+item.getString("location")) : "");
				title.setText(storeName);
				subtitle.setText(item.getString("address"));
				final String tel = item.getString("tel");
				
				map.setOnClickListener(new MapAddressListener(this, item));
				// The call prompt shows the location and the number on two lines; the bare number
				// goes along for dialing.
				String callInfo = item.getString("location") +"\n"+tel;
				callout.setOnClickListener(new CallClickListener(this, callInfo, tel));
				
				boxLayout.addView(storeItem);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return view;
	}

}
