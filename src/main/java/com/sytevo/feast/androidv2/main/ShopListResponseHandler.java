/*
 * Handles one shop-list response for MainListFragment. On success it appends the returned rows to
 * shopList and stores the server's current page and total. If no shops exist at all, it shows a
 * dialog whose confirm goes back. With a GPS fix it reorders the whole list by each shop's nearest
 * branch, then, if the activity holds pending data, opens that store's detail. On End it clears
 * loadingMore and dismisses the progress dialog that loadShops passed in.
 */
package com.sytevo.feast.androidv2.main;

import android.app.ProgressDialog;
import android.location.Location;

import com.sytevo.feast.androidv2.GPSTracker;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ShopListResponseHandler implements RequestCallback {
	final MainListFragment fragment;
	final ProgressDialog dialog;
	ShopListResponseHandler(MainListFragment fragment, ProgressDialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onRequestComplete(Request request, String content, Request.Status status) {
		if (status == Request.Status.Finished) {
			try {
				JsonData data = new JsonData(content);
				// Rows are appended, not replaced, so earlier pages stay. A category change must
				// therefore clear shopList first.
				for (JsonData shopInfo : data.getArray("rows")) {
					fragment.shopList.add(shopInfo);
				}
				
				// current and total arrive as strings and are parsed with Integer.valueOf.
				// ListScrollListener compares them to decide whether to page.
				fragment.currentPage = Integer.valueOf(data.getString("current"));
				fragment.totalCount = Integer.valueOf(data.getString("total"));
				
				// Empty only when this response and every earlier one since the last reset gave no
				// rows. It returns before any sort or refresh.
				if (fragment.shopList.isEmpty()) {
					RocksUtils.showTwoButtonDialog(fragment.getActivity(), null, "查無店家資訊", fragment.getString(R.string.error_ok), null, (new ErrorDialogClickListener(this)), null).show();
					return;
				}
				
				GPSTracker gpsTracker = MainActivity.gpsTracker;
                // A zero latitude or longitude counts as no fix, so the list keeps server order.
                if (gpsTracker.getLocation() != null &&gpsTracker.getLatitude() != 0 &&gpsTracker.getLongitude() != 0){
					Location myLocation = new Location("mine");
					myLocation.setLatitude(gpsTracker.getLatitude());
					myLocation.setLongitude(gpsTracker.getLongitude());

					// Find the distance between current location & all branches
					List shopItems = new ArrayList();
					for (int i = 0; i < fragment.shopList.size(); i++) {
						JsonData[] list = ((JsonData) fragment.shopList.get(i)).getArray("location");

						// A shop with no branches keeps this value of 99999999 metres.
						Double distance = 99999999D;

						for (int b = 0; b < list.length; b++) {
							JsonData loc = list[b];
							Location theirLocation = new Location("o");
							theirLocation.setLatitude(loc.getDouble("latitude"));
							theirLocation.setLongitude(loc.getDouble("longitude"));

							double newDistance = myLocation.distanceTo(theirLocation);

							if (newDistance < distance) {
								distance = newDistance;
							}
						}


						// Keeps the shop's position in the current list, so the sorted result can
						// be rebuilt from indexes.
						ShopItem shopItem = new ShopItem(fragment);
						shopItem.index = i;
						shopItem.distance = distance;
						shopItems.add(shopItem);
					}

					// sort by distance
					Collections.sort(shopItems, new DistanceComparator(this));

					// Rebuilt from stored indexes, so the new list holds the same JsonData
					// objects. The whole accumulated list is re-sorted on each response.
					List newShopList = new ArrayList();
					int index = 0;
					for (ShopItem shopItem : (List<ShopItem>)shopItems) {
						newShopList.add(fragment.shopList.get(shopItem.index));
						index++;
					}
					
					fragment.shopList = newShopList;
					
					
					// Checked only when a GPS fix allowed sorting. A store_id match opens its
					// detail with the selected category's name, and data is then cleared.
					String pendingData = MainActivity.getInstance().data;
                    if (pendingData != null) {
						JsonData jsonData = new JsonData(pendingData);
						for (JsonData item : (List<JsonData>)fragment.shopList) {
							if (item.getInt("store_id") == jsonData.getInt("store_id")) {
								ShopDetailFragment detailFragment = new ShopDetailFragment();
								detailFragment.shopData = item;
								for (int i = 0; i < fragment.categories.length; i++) {
									if (fragment.selectedCateId.equals(fragment.categories[i].getString("cate_id"))) {
										detailFragment.category = fragment.categories[i].getString("name");
										break;
									}
								}

								fragment.replaceFragment(detailFragment, false);
								
								MainActivity.getInstance().data = null;
							}
						}
					}
				}

				// Redraws with the appended and reordered rows. It is skipped by the empty-list
				// return above.
				fragment.listView.refresh();

				fragment.loading = true;
			} catch (Exception e) { e.printStackTrace(); }
		}

		// A failed request shows a network error dialog with no action on confirm.
		if (status == Request.Status.Fail) {
			RocksUtils.showTwoButtonDialog(fragment.activity, null, fragment.getString(R.string.error_network), fragment.getString(R.string.error_ok), null, null, null).show();
		}

		// Clearing loadingMore lets ListScrollListener request the next page when the bottom is
		// reached again.
		if (status == Request.Status.End) {
			fragment.loadingMore = false;
			dialog.dismiss();

		}
	}
}
