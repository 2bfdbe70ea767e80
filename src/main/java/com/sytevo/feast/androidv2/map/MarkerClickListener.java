package com.sytevo.feast.androidv2.map;

import com.google.android.gms.maps.i;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import rocks.wildmud.android.libs.JsonModel;

/**
 * Finds the shop behind a tapped marker by coordinates and name, then opens its detail page.
 */
class MarkerClickListener implements i{
    final MapFragment fragment;

    MarkerClickListener(MapFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void a(com.google.android.gms.maps.model.e marker) {
            try {
                for (int i = 0; i < fragment.shops.length(); i++) {
                    JSONObject shop = fragment.shops.getJSONObject(i);
                    // The catch is per shop, so a shop missing a field is skipped and the scan
                    // continues.
                    try {
                        double latitude = Double.valueOf(shop.getString("latitude"));
                        double longitude = Double.valueOf(shop.getString("longitude"));

                        // Doubles are compared with ==. The match relies on the marker position
                        // holding exactly the values parsed here.
                        if (marker.a().a == latitude &&
                                marker.a().b == longitude &&
                                marker.b().equals(shop.getString("name"))) {

                            ShopDetailFragment shopDetailFragment = new ShopDetailFragment();

                            JSONArray array = new JSONArray();

                            // The detail page gets a one-entry location array built from this
                            // shop's top-level fields. It replaces the shop's own location array.
                            JSONObject newLocation = new JSONObject();

                            newLocation.put("zip", shop.getString("zip"));
                            newLocation.put("latitude", marker.a().a);
                            newLocation.put("longitude", marker.a().b);
                            newLocation.put("address", shop.getString("address"));
                            newLocation.put("tel", shop.getString("tel"));
                            newLocation.put("hours", shop.getString("hours"));
                            newLocation.put("location", shop.getString("location"));

                            array.put(newLocation);

                            JsonModel data = new JsonModel(shop.toString());

                            data.put("location", array);


                            shopDetailFragment.shopData = data;
                            shopDetailFragment.title = shop.getString("name");

                            // The loop does not stop at a match, so every matching shop reaches
                            // replaceFragment.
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
