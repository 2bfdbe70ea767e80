/*
 * Handles the shop search result. On success it parses the response into the fragment's shops
 * array and sorts it by distance from the current position when a fix exists. It then refreshes
 * the list. An empty result, a parse failure and a network failure each end in a dialog.
 */
package com.sytevo.feast.androidv2.shop;

import android.app.ProgressDialog;
import android.location.Location;

import com.sytevo.feast.androidv2.GPSTracker;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class SearchShopResponseHandler implements RequestCallback {
    final SearchShopListFragment searchFragment;
    final ProgressDialog progressDialog;

    /**
     * @param fragment       the fragment to get variables
     * @param progressDialog the progress dialog
     */
    SearchShopResponseHandler(SearchShopListFragment fragment, ProgressDialog progressDialog) {
        this.searchFragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onRequestComplete(Request request, String response, Request.Status status) {
        if (status == Request.Status.Finished) {
            try {
                // Dismissed before parsing, so the progress dialog closes even when parsing throws
                // and the fallback dialog appears.
                progressDialog.dismiss();
                searchFragment.shops = new JSONArray(response);

                // An empty array shows a no-data dialog whose button goes back. It returns without
                // refreshing the list.
                if (searchFragment.shops.length() <= 0) {
                    RocksUtils.showMessageDialog(searchFragment.getActivity(),
                            "查無資料",
                            new SearchShopNoDataDialogListener(this), "確認");
                    return;
                }

                // sort shops by their nearest location
                GPSTracker gpsTracker = MainActivity.gpsTracker;

                // Sorting needs a location object and both coordinates non-zero. Otherwise the
                // shops keep the response order.
                if (gpsTracker.getLocation() != null) {
                    if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
                        Location myLocation = new Location("mine");
                        myLocation.setLatitude(gpsTracker.getLatitude());
                        myLocation.setLongitude(gpsTracker.getLongitude());

                        List<ShopDistanceEntry> entryList = new ArrayList<ShopDistanceEntry>();

                        for (int i=0; i < searchFragment.shops.length(); i++) {
                            JSONArray locArray = searchFragment.shops.getJSONObject(i).getJSONArray("location");
                            // Each shop is keyed by its nearest branch. A shop without locations
                            // keeps the start value and sorts after any nearer shop. A branch
                            // whose coordinates fail to parse is still measured, using whatever
                            // coordinates were set.
                            Double minDistance = 99999999.0;

                            for (int j=0; j<locArray.length(); j++) {
                                Location loc = new Location("o");

                                try {
                                    loc.setLatitude(locArray.getJSONObject(j).getDouble("latitude"));
                                    loc.setLongitude(locArray.getJSONObject(j).getDouble("longitude"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                double distance = myLocation.distanceTo(loc);

                                if (distance < minDistance) {
                                    minDistance = distance;
                                }
                            }

                            ShopDistanceEntry entry = new ShopDistanceEntry(searchFragment);
                            entry.index = i;
                            entry.distance = minDistance;

                            entryList.add(entry);
                        }

                        // Collections.sort is stable, so shops at equal distance keep their
                        // response order. The entries' indexes then rebuild shops in sorted order.
                        Collections.sort(entryList, new DistanceComparator(this));

                        JSONArray sortedArray = new JSONArray();

                        for(ShopDistanceEntry entry : entryList) {
                            sortedArray.put(searchFragment.shops.getJSONObject(entry.index));
                        }

                        searchFragment.shops = sortedArray;
                    }
                }

                searchFragment.listView.refresh();
            } catch (Exception e) {
                e.printStackTrace();
                RocksUtils.showMessageDialog(searchFragment.getActivity(),
                        "查無資料",
                        new SearchShopParseErrorDialogListener(this), "確認");
            }
        }

        // A failed request shows the network error message with the error_ok label, and its
        // listener sends the fragment back.
        if (status == Request.Status.Fail) {
            progressDialog.dismiss();

            RocksUtils.showTwoButtonDialog(searchFragment.activity,
                    null, searchFragment.getString(R.string.error_network),
                    searchFragment.getString(R.string.error_ok),
                    null,
                    new SearchShopErrorDialogListener(this),
                    null).show();
        }

        if (status == Request.Status.End) {
            // nothing to do
        }
    }
}
