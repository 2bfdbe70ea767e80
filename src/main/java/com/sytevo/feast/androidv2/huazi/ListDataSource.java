/*
 * Feeds BaoBaoFragment's items to its WListView as one list without sections, with one row per
 * item. A given row view is reused. Its banner is reset to a placeholder, loaded through
 * CellImageCallback, and recorded in the fragment's loadedImages.
 */
package com.sytevo.feast.androidv2.huazi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class ListDataSource implements WListDataSource {
	final BaoBaoFragment fragment;
	
	ListDataSource(BaoBaoFragment baoBaoFragment) {
		this.fragment = baoBaoFragment;
	}

	@Override
	public int getSectionCount(WListBaseAdapter adapter) {
		return 0;
	}

	@Override
	public int getRowCount(WListBaseAdapter adapter, int section) {
		// Zero rows until the request fills items.
		return this.fragment.items == null ? 0 : this.fragment.items.length;
	}

	@Override
	public View getSectionView(WListView listView, View view, int section) {
		return null;
	}

	@Override
	public View getRowView(WListView listView, View view, Size size) {
		// Once 20 or more banners are recorded, the fragment's trimImages runs before this row is
		// bound.
		if( this.fragment.loadedImages.size()>=20)
			this.fragment.trimImages();
		
		View tempview;
		CellHolder holder;
		// A null view means there is no recycled cell. A new one is inflated and its CellHolder is
		// stored as the tag; otherwise the holder is read back from the tag.
		if (view == null) {
			tempview = this.fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.cell_baobao_item, null);

			holder = new CellHolder();
			holder.imageView = (ImageView) tempview.findViewById(R.id.img_banner);
			holder.titleView = (TextView) tempview.findViewById(R.id.tv_title);
			holder.durationView = (TextView) tempview.findViewById(R.id.tv_duration);
			tempview.setTag(holder);
		} else {
			tempview = view;
			holder = (CellHolder) view.getTag();
		}
		
		try {
			JsonData cellItem = this.fragment.items[size.height];

			holder.imageView = (ImageView) tempview.findViewById(R.id.img_banner);
			holder.titleView = (TextView) tempview.findViewById(R.id.tv_title);

			ImageView bannerView = holder.imageView;
			String picture = cellItem.getString("picture");
			holder.titleView.setText(cellItem.getString("name"));
			holder.durationView.setText("\u6d3b\u52d5\u671f\u9593:" + cellItem.getString("start_timestamp") + " ~ " + cellItem.getString("end_timestamp"));
			// The placeholder goes in first, so a recycled cell does not show the previous row's
			// banner while the new one loads.
			bannerView.setImageResource(R.drawable.list_banner_img_bg);
			RocksUtils.loadImage( this.fragment.activity, picture, new CellImageCallback(this, bannerView));
			this.fragment.loadedImages.add(bannerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempview;
	}
}
