/*
 * Feeds the benefit grid, where each WListView row shows up to three entries of the fragment's
 * benefitItems with a name, an asynchronously loaded image and a click that opens that category's
 * shop list. Rows reuse a GridCellHolder stored as the view tag, and there are no sections. Each
 * filled cell adds a view to the fragment's adViews, and trimImages is called once 20 or more are
 * held.
 */
package com.sytevo.feast.androidv2.main;

import android.util.Log;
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

class BenefitGridSource implements WListDataSource {
	BenefitGridSource(MainFragment fragment) { super(); this.fragment = fragment; }
	final MainFragment fragment;
	
	@Override
	public int getSectionCount(WListBaseAdapter adapter) {
		return 0;
	}
	
	@Override
	public int getRowCount(WListBaseAdapter adapter, int section) { // three items per row
		if (fragment.benefitItems != null)
			Log.e("mDatas", fragment.benefitItems.length+"");
		// Rounds up so a partial last row still shows. For example, 7 items give ceil(7 / 3.0) = 3
		// rows.
		return fragment.benefitItems == null ? 0 : (int)Math.ceil(fragment.benefitItems.length / 3d);
	}
	
	@Override
	public View getSectionView(WListView listView, View convertView, int section) {
		return null;
	}
	
	@Override
	public View getRowView(WListView listView, View convertView, Size indexPath) { // get cell view
		// This check runs before binding, so adViews is trimmed before this row adds up to three
		// more views.
		if (fragment.adViews.size() >= 20)
			fragment.trimImages();
		
		GridCellHolder cellHolder = null;
		// A new row inflates cell_benefit and caches its nine child views. A recycled row reads
		// them back from its tag.
		if (convertView == null) {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.cell_benefit, null);
			
			cellHolder = new GridCellHolder();
			cellHolder.homeBtn1 = (ImageView) convertView.findViewById(R.id.home_btn1);
			cellHolder.homeBtn2 = (ImageView) convertView.findViewById(R.id.home_btn2);
			cellHolder.homeBtn3 = (ImageView) convertView.findViewById(R.id.home_btn3);
			cellHolder.homeIv1 = (ImageView) convertView.findViewById(R.id.home_iv1);
			cellHolder.homeIv2 = (ImageView) convertView.findViewById(R.id.home_iv2);
			cellHolder.homeIv3 = (ImageView) convertView.findViewById(R.id.home_iv3);
			cellHolder.homeTv1 = (TextView) convertView.findViewById(R.id.home_tv1);
			cellHolder.homeTv2 = (TextView) convertView.findViewById(R.id.home_tv2);
			cellHolder.homeTv3 = (TextView) convertView.findViewById(R.id.home_tv3);
			
			convertView.setTag(cellHolder);
		} else {
			cellHolder = (GridCellHolder) convertView.getTag();
		}
		
		try {
			for (int i = 0; i < 3; ++i) {
				// The nested conditionals pick column i's views: 0 gives the first set, 1 the
				// second and 2 the third.
				final ImageView btn1 = i != 2 ? i != 1 ? cellHolder.homeIv1 : cellHolder.homeIv2 : cellHolder.homeIv3;
				final ImageView btn2 = i != 2 ? i != 1 ? cellHolder.homeBtn1 : cellHolder.homeBtn2 : cellHolder.homeBtn3;
				final TextView txt = i != 2 ? i != 1 ? cellHolder.homeTv1 : cellHolder.homeTv2 : cellHolder.homeTv3;
				
				// Hides cells past the end of benefitItems. For example, with 7 items, row 2 maps
				// to indexes 6, 7 and 8, so only the first cell shows.
				if (indexPath.height * 3 + i > fragment.benefitItems.length - 1) {
					btn1.setVisibility(View.INVISIBLE);
					btn2.setVisibility(View.INVISIBLE);
					txt.setVisibility(View.INVISIBLE);
				} else {
					btn1.setVisibility(View.VISIBLE);
					btn2.setVisibility(View.VISIBLE);
					txt.setVisibility(View.VISIBLE);
					
					final JsonData item = fragment.benefitItems[indexPath.height * 3 + i];
					txt.setText(item.getString("name"));
					// set placeholder
					btn2.setImageResource(R.mipmap.ic_launcher);

					// DrawableImageSetter tags btn2 with itself, so an image that arrives after
					// the view is reused for another item is dropped.
					RocksUtils.loadImage(fragment.getActivity(), item.getString("picture"), new DrawableImageSetter(this, btn2));
					
					// The listener keeps this exact item, so a tap opens its cate_id even after
					// the row is rebound.
					btn2.setOnClickListener(new CategoryClickListener(this, item));
					
					
					// Tracks the bound image view in adViews, and this count drives the trim check
					// at the top.
					fragment.adViews.add(btn1);
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
		
		return convertView;
	}
}
