/*
 * Reloads MapFragment's shops when the user pans far enough: each camera change measures the new
 * centre against fragment.lastLocation in metres.
 */
package com.sytevo.feast.androidv2.map;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class MapCameraListener implements GoogleMap.OnCameraChangeListener{
    final MapFragment fragment;

    MapCameraListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition position) {

        Location currentLocation = new Location("-");
        currentLocation.setLatitude(position.target.latitude);
        currentLocation.setLongitude(position.target.longitude);



        float distance = fragment.lastLocation.distanceTo(currentLocation);

        // Reload shops once the camera moves more than 2 km away
        if(distance > 2000){
            // Moving the reference first means the next reload needs another 2 km from here; a
            // 1500 m pan keeps the old shops, a 2500 m pan reloads.
            fragment.lastLocation = currentLocation;
            fragment.loadNearbyShops(position.target.latitude,position.target.longitude);
        }


    }
}
