/*
 * Runs when an info window is tapped on MapFragment's map and searches the same shops array that
 * loadMarkers drew from. A shop matches only if its coordinates and rebuilt title both equal the
 * marker's, so the title rule here must stay in step with loadMarkers. The matched shop's JSON
 * becomes the data of a ShopDetailFragment, which then replaces the map page.
 */
package com.sytevo.feast.androidv2.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import rocks.wildmud.android.libs.JsonData;

/**
 * Finds the shop behind a tapped marker by coordinates and title, then opens its detail page.
 */
class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener{
    final MapFragment fragment;

    MarkerClickListener(MapFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
            // The outer try covers reading the array itself; the inner one lets a malformed shop
            // be logged and skipped while the scan goes on.
            try {
                for (int i = 0; i < fragment.shops.length(); i++) {
                    JSONObject shop = fragment.shops.getJSONObject(i);
                    try {
                        double latitude = Double.valueOf(shop.getString("latitude"));
                        double longitude = Double.valueOf(shop.getString("longitude"));
                        // The title as MapFragment makes it: name-branch for a single named branch.
                        String title = shop.getString("name");
                        String branch = "";
                        JSONArray locations = shop.getJSONArray("location");
                        // Example: with branches A and B the title is the bare name, yet branch
                        // still becomes A and is passed to the detail page.
                        if (locations.length() > 0) {
                            branch = locations.getJSONObject(0).getString("location");
                        }
                        if (locations.length() == 1 && branch.length() > 0 && !branch.equals(shop.getString("name"))) {
                            title = shop.getString("name") + "-" + branch;
                        }

                        // Exact equality works because the marker positions were built from these
                        // same strings, parsed the same way.
                        if (marker.getPosition().latitude == latitude &&
                                marker.getPosition().longitude == longitude &&
                                marker.getTitle().equals(title)) {

                            ShopDetailFragment shopDetailFragment = new ShopDetailFragment();

                            JSONArray array = new JSONArray();

                            // The detail page gets a one-entry location array: the shop's top-level
                            // fields with the first branch's name. It replaces the shop's own array.
                            JSONObject newLocation = new JSONObject();

                            // getString throws if zip, tel or hours is absent; the inner catch
                            // then skips the shop and no detail page opens.
                            newLocation.put("zip", shop.getString("zip"));
                            newLocation.put("latitude", marker.getPosition().latitude);
                            newLocation.put("longitude", marker.getPosition().longitude);
                            newLocation.put("address", shop.getString("address"));
                            newLocation.put("tel", shop.getString("tel"));
                            newLocation.put("hours", shop.getString("hours"));
                            newLocation.put("location", branch);

                            array.put(newLocation);

                            JsonData data = new JsonData(shop.toString());

                            data.put("location", array);


                            shopDetailFragment.shopData = data;
                            // The page title is the bare shop name, without the branch suffix used
                            // on the marker.
                            shopDetailFragment.title = shop.getString("name");

                            fragment.replaceFragment(shopDetailFragment, false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }


    }
}
