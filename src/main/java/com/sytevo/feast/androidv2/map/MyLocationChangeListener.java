/*
 * Receives the map's my-location updates and turns each fix into a LatLng; shop reloads come from
 * MapCameraListener rather than from here.
 */
package com.sytevo.feast.androidv2.map;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {
    final MapFragment fragment;

    MyLocationChangeListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyLocationChange(Location location) {

        LatLng loc = new LatLng(location.getLatitude() , location.getLongitude());

    }
}
