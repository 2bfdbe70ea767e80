/*
 * Once the map has loaded, picks one point and animates the camera to it at zoom 14. The first
 * source that yields a point fills currentLocation, and the other sources are skipped.
 * MapFragment's firstLoad flag decides whether that point is used, or whether the camera goes back
 * to fragment.lastLocation instead. If the provider step finds neither location permission, the
 * method returns and the camera does not move.
 */
package com.sytevo.feast.androidv2.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

/**
 * Chooses a camera target in this order: the location from fragment.map, the last GPS fix, the
 * last fix of the best enabled coarse provider, then shop coordinates.
 */
class MapLoadedCallback implements GoogleMap.OnMapLoadedCallback {
    /**
     * The owning fragment: map, shops, lastLocation and firstLoad are read from it, and firstLoad
     * is also written.
     */
    final MapFragment fragment;

    MapLoadedCallback(MapFragment fragment) {

        this.fragment =fragment;
    }

    @Override
    public void onMapLoaded() {
        // getMyLocation gives the map's own location fix, and null when the my-location layer has
        // none.
        Location location = fragment.map.getMyLocation();


        // Stays null until a source below yields a point; a null here at the end selects the
        // lastLocation branch.
        LatLng currentLocation = null;
        if(location != null){
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        }else {

            LocationManager lm = (LocationManager) fragment.getActivity().
                    getSystemService(Context.LOCATION_SERVICE);

            // Returns null when GPS holds no cached fix.
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                Criteria criteria = new Criteria();

                // Coarse accuracy is all that is asked for, so a provider less precise than GPS
                // still qualifies.
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                // With enabledOnly set to true, only an enabled provider is returned, or null if
                // none is enabled; then there is no fix to read.
                String provider = lm.getBestProvider(criteria, true);

                // getLastKnownLocation needs fine or coarse location permission. Without either,
                // the method returns and the camera stays where it is.
                if (android.support.v4.app.ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.app.ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED)
                    return;

                // A null provider leaves location null, which leads on to the shop fallback.
                location = provider != null ? lm.getLastKnownLocation(provider) : null;
            }


            if(location != null) {
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }else{
                // Fall back to the last shop that has coordinates
                if(fragment.shops.length() > 0){

                    try {
                        // Every shop is visited, and each valid pair overwrites currentLocation;
                        // e.g. shops A(25.0, 121.5), B with an empty latitude and C(24.1, 120.6)
                        // end at C.
                        for (int i = 0; i < fragment.shops.length(); i++) {
                            JSONObject shop = fragment.shops.getJSONObject(i);

                            // A non-empty but non-numeric value throws and ends the scan. The
                            // result from an earlier shop stays in place.
                            if (   !shop.getString("latitude").isEmpty() &&
                                    !shop.getString("longitude").isEmpty()  ) {

                                double latitude = Double.valueOf(shop.getString("latitude"));
                                double longitude = Double.valueOf(shop.getString("longitude"));

                                currentLocation = new LatLng(latitude, longitude);
                            }
                        }
                    }catch(Exception e){
                        // A shop that lacks the latitude or longitude key also ends up here,
                        // because getString throws for a missing key.
                        e.printStackTrace();
                    }
                }

            }

        }

        CameraUpdate cameraUpdate;



        // Only the first call that finds a location moves the camera there. Later calls, or calls
        // with no location found, go back to lastLocation, the last fetch point.
        if(currentLocation != null && fragment.firstLoad){
             cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(currentLocation, 14.0F);
            fragment.map.animateCamera(cameraUpdate);
            // Once cleared, every later call takes the lastLocation branch, even when a location
            // is found.
            fragment.firstLoad = false;
        }else{
            // fragment.lastLocation must already be set when this branch runs, because its
            // coordinates are read without a check.
            cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(fragment.
                    lastLocation.getLatitude(), fragment.lastLocation.getLongitude()), 14.0F);
            fragment.map.animateCamera(cameraUpdate);

        }




    }
}
