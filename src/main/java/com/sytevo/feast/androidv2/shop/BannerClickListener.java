/*
 * Click handler for one banner page; on tap it looks up its banner by the position fixed at
 * construction and opens that banner's "picture" field as a URL in a browser.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
final ShopBannerAdapter adapter;
final int position;
BannerClickListener(ShopBannerAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
}
@Override
public void onClick(View v) {
	try {
		JSONObject dataObj = adapter.fragment.banners.getJSONObject(position);
		// Only action 0 opens a link, and other actions do nothing. A missing key, a bad index or
		// a failed launch is caught and ignored.
		if(dataObj.getInt("action") == 0) {
			String url = dataObj.getString("picture");
			Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			adapter.fragment.startActivity(browser);
		}
	} catch(Exception e) {
		//do nothing;
	}
}

}
