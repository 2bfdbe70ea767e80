/*
 * Shows the details of one item. It inflates the detail layout, fills the title, the period and
 * the target's intro and notice from the JsonData item, and starts loading the banner picture. The
 * creator must set item before the view is created. Any exception while reading the item is
 * printed, and the partly filled view is still returned.
 */
package com.sytevo.feast.androidv2.huazi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

@SuppressLint("InflateParams")
public class BaoBaoDetailFragment extends RootFragment {

	public JsonData item = null;
	public String title9 = null;
	private Activity activity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_baobao_detail, null);

		AppUtils.trackPageView(getActivity(), "WowVC");

		this.activity = getActivity();
		this.showBack = true;
		title = "\u5629\u4ed4\u5831\u5831";

		try {
			// banner image
			ImageView imageView = (ImageView) view.findViewById(R.id.img_banner);
			TextView titleView = (TextView) view.findViewById(R.id.tvv_title);
			TextView tv_duration = (TextView) view
					.findViewById(R.id.tv_duration);
			TextView tv_info = (TextView) view
					.findViewById(R.id.tv_info);
			TextView tv_notice = (TextView) view
					.findViewById(R.id.tv_notice);

			// set text from json
			titleView.setText(this.item.getString("name"));
			// The period text joins the two timestamp strings as they are, with " ~ " between
			// them.
			tv_duration.setText("\u6d3b\u52d5\u671f\u9593:" + this.item.getString("start_timestamp")
					+ " ~ " + this.item.getString("end_timestamp"));
			// Here target is a nested object with intro and notice, while for action 0 the list
			// code reads target as a URL string.
			tv_info.setText(this.item.getObject("target").getString("intro"));
			tv_notice.setText(this.item.getObject("target").getString("notice"));

			// set banner with image
			String picture = this.item.getString("picture");
			// The placeholder stays until DetailImageCallback sets the loaded drawable.
			imageView.setImageResource(R.drawable.list_banner_img_bg);
			RocksUtils.loadImage(this.activity, picture, new DetailImageCallback(this, imageView));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

}
