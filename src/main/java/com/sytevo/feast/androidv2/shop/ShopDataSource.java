/*
 * Supplies ShopFragment's list with one row per entry in its stores array, with no sections. Each
 * row shows that store's "s_picture" image, loaded in the background.
 */
package com.sytevo.feast.androidv2.shop;

import android.view.View;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class ShopDataSource implements WListDataSource {
final ShopFragment fragment;
ShopDataSource(ShopFragment fragment){
	this.fragment = fragment;
}

@Override
public int getSectionCount(WListBaseAdapter adapter) {
	return 0;
}

@Override
public int getRowCount(WListBaseAdapter adapter, int sectionIndex) {
	// Returns 0 rows while stores is null, so the list can render before the request returns.
	return fragment.stores == null ? 0 : fragment.stores.length();
}

@Override
public View getSectionView(WListView listView, View convertView, int sectionIndex) {
	return null;
}

@Override
public View getRowView(WListView listView, View convertView, Size s) {
	// Every bind adds its image view to adViews, recycled views included, so after 20 binds
	// trimImages runs before the next one.
	if(fragment.adViews.size() >= 20) fragment.trimImages();
	
	View view = convertView;
	ImageView imgView;
	CellViewHolder holder;
	
	// A new cell stores its image view in a holder tag; a recycled cell reads it back from that
	// tag.
	if(view == null) {
		view = fragment.getActivity().getLayoutInflater().inflate(R.layout.cell_list_item, null);
		imgView = (ImageView)view.findViewById(R.id.img_cate);
		holder = new CellViewHolder();
		holder.imageView = imgView;
		view.setTag(holder);
	} else {
		holder = (CellViewHolder) view.getTag();
		imgView = holder.imageView;
	}
	
	try {
		JSONObject shopInfo = fragment.stores.getJSONObject(s.height);
		String url = shopInfo.getString("s_picture");
		// The callback tags the view with itself, so a late image for a row since rebound is
		// dropped.
		RocksUtils.loadImage(fragment.activity, url, new ShopCellImageCallback(this, imgView));
		fragment.adViews.add(imgView);
	} catch(Exception e) {
		e.printStackTrace();
	}
	
	return view;
}
}
