/*
 * Data source for the shop list, with one row per entry of MainListFragment.shopList in its
 * current order and no sections. Each row shows the shop name and an icon loaded asynchronously
 * over a placeholder. When MainActivity's GPS tracker has a fix, it also shows the nearest
 * branch's address and distance. Views are reused through a ListItemViews holder kept as tag, and
 * each bound icon view joins adViews, triggering trimImages at 20 or more.
 */
package com.sytevo.feast.androidv2.main;

import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.GPSTracker;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class ShopListAdapter implements WListDataSource {
	final MainListFragment fragment;
	ShopListAdapter(MainListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public int getSectionCount(WListBaseAdapter adapter) {
		return 0;
	}
	
	@Override
	public int getRowCount(WListBaseAdapter adapter, int section) {
		// Follows shopList directly, so after a response replaces or extends it, refresh shows the
		// new count.
		return fragment.shopList == null ? 0 : fragment.shopList.size();
	}
	
	@Override
	public View getSectionView(WListView listView, View convertView, int section) {
		return null;
	}
	
	@Override
	public View getRowView(WListView listView, View convertView, Size indexPath) {
		if (fragment.adViews.size() >= 20)
			fragment.trimImages();
		
		ListItemViews cellHolder = null;
		View cell = null;

		// New rows inflate cell_list_store_item and cache their views in a ListItemViews tag.
		// Recycled rows reuse convertView and its holder.
		if (convertView == null) {
			cell = fragment.getActivity().getLayoutInflater().inflate(R.layout.cell_list_store_item, null);

			cellHolder = new ListItemViews();
			cellHolder.image = (ImageView) cell.findViewById(R.id.img_icon);
			cellHolder.nameText = (TextView) cell.findViewById(R.id.tv_title);
			cellHolder.addressText = (TextView) cell.findViewById(R.id.tv_duration);
			cellHolder.distanceText = (TextView) cell.findViewById(R.id.tv_distance);

			cell.setTag(cellHolder);


		} else {
			cellHolder = (ListItemViews) convertView.getTag();
			cell = convertView;
		}

		try {
			// indexPath.height is the position in shopList. Any failure from here on is logged and
			// the row is returned as last bound.
			JsonData itemData = ((JsonData) fragment.shopList.get(indexPath.height));

			cellHolder.nameText = (TextView) cell.findViewById(R.id.tv_title);
			cellHolder.addressText = (TextView) cell.findViewById(R.id.tv_duration);
			cellHolder.distanceText = (TextView) cell.findViewById(R.id.tv_distance);

			cellHolder.nameText.setText(itemData.getString("name"));

			cellHolder.distanceText.setText("---");
			// Starts above any real distance so the first branch replaces it. distanceTo gives
			// metres.
			float distance = 99999999;

			GPSTracker gpsTracker = MainActivity.gpsTracker;
			JsonData[] list = itemData.getArray("location");

			// Only a shop with exactly one branch gets that branch's name added. For example,
			// "Cafe" with location "Station" shows "Cafe-Station", unless the location is empty or
			// equals the name.
			if (list != null && list.length == 1) {
				String location = list[0].getString("location");
				if (location.length() > 0 && !location.equals(itemData.getString("name")))
					cellHolder.nameText.setText(itemData.getString("name") + "-" + location);
			}

			// Distance is shown only with a location and non-zero latitude and longitude;
			// otherwise the first branch address shows and distanceText stays "---".
			if ((gpsTracker.getLocation() != null &&
				gpsTracker.getLatitude() != 0 &&
				gpsTracker.getLongitude() != 0)) {
				Location myLocation = new Location("mine");
				myLocation.setLatitude(gpsTracker.getLatitude());
				myLocation.setLongitude(gpsTracker.getLongitude());

				int nearest_index = 0;

				// Keeps the smallest distance and its branch index. For example, branches at 2300
				// m and 850 m select index 1.
				for (int i = 0; i < list.length; i++) {
					JsonData loc = list[i];
					Location theirLocation = new Location("o");
					theirLocation.setLatitude(loc.getDouble("latitude"));
					theirLocation.setLongitude(loc.getDouble("longitude"));

					float newDistance = myLocation.distanceTo(theirLocation);

					if (newDistance < distance) {
						distance = newDistance;
						nearest_index = i;
					}
				}

				// get the nearest address
				cellHolder.addressText.setText(list[nearest_index].getString("address"));

				// Distances over 1000 m show in kilometres. For example, 1534.2 gives "1.53km",
				// 820.456 gives "820.46m", and exactly 1000 gives "1000.00m".
				String distMet = String.format("%.2f", distance);
				String distKilo = distance > 1000 ? String.format("%.2f", distance / 1000) + "km" : distMet + "m";

				cellHolder.distanceText.setText(distKilo);
			} else if (list.length > 0) {
				cellHolder.addressText.setText(list[0].getString("address"));
			}


			final ImageView iView = cellHolder.image;
			// The placeholder is set first, so a recycled view never shows the previous shop's
			// icon while the new one loads.
			iView.setImageResource(R.drawable.list_img_bg);
			// ShopIconLoader tags iView with itself, so a late load for an earlier row is ignored.
			RocksUtils.loadImage(fragment.getActivity(), itemData.getString("icon"), new ShopIconLoader(this, iView));
			fragment.adViews.add(iView);

		} catch (Exception e) { e.printStackTrace(); }

		return cell;
	}
}
