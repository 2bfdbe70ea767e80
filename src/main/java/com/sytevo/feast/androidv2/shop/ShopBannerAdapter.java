/*
 * Pager adapter that builds one image page per entry in the owning ShopFragment's banners array.
 * Each page shows a bundled image chosen by banner name while the remote "picture" image loads.
 * Each page also carries a click listener that opens the banner link. instantiateItem returns the
 * page view itself, so isViewFromObject compares identities.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.RocksUtils;

class ShopBannerAdapter extends PagerAdapter {

final ShopFragment fragment;
ShopBannerAdapter(ShopFragment fragment) {
	super();
	this.fragment = fragment;
}

@Override
public int getCount() {
	// banners must be non-null by the time the pager asks for a count.
	return this.fragment.banners.length();
}

@Override
public void destroyItem(View container, int position, Object object) {
	// Before the page is removed, its background bitmap is released and the background is cleared.
	ImageView image = (ImageView)((ViewGroup)object).findViewById(R.id.imageView);
	if (image != null) {
		if (image.getBackground() != null) {
			image.getBackground().setCallback(null);
			((BitmapDrawable)image.getBackground()).getBitmap().recycle();
			image.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	((ViewPager)container).removeView((View)object);
}

@Override
public void finishUpdate(View container) {
}


@Override
public Object instantiateItem(View collection, int position) {
	View v = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.item_image, null);
	ImageView iv = (ImageView)v.findViewById(R.id.imageView);
	iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
	iv.setClickable(true);
	iv.setOnClickListener(new BannerClickListener(this, position));
	try {
		JSONObject dataObj = this.fragment.banners.getJSONObject(position);
		String url = dataObj.getString("picture");
		String name = dataObj.getString("name");
		
		// The placeholder is picked by exact name match. A name that matches none of the three
		// keeps the layout's default image.
		if(name.equals("美食饗宴")) {
			iv.setImageResource(R.drawable.list_food);
		}
		if(name.equals("百貨購物")) {
			iv.setImageResource(R.drawable.list_shopping);
		}
		if(name.equals("旅遊觀光")) {
			iv.setImageResource(R.drawable.list_trip);
		}
		
		// When the remote image arrives, BannerImageCallback puts it over the placeholder.
		RocksUtils.loadImage(this.fragment.activity, url, new BannerImageCallback(this, iv));
		
		// Pages left of the current item are inserted at index 0 so child order follows page
		// order. For example, with current item 2, the page at position 1 goes first.
		if( ((ViewPager)collection).getCurrentItem() > position) {
			((ViewPager)collection).addView(v, 0);
		} else {
			((ViewPager)collection).addView(v);
		}
			
	} catch (Exception e){}
	
	// If a banner field is missing, the page is never added to the pager but is still returned.
	return v;
}



@Override
public boolean isViewFromObject(View container, Object object) {
	return container == object;
}
}
