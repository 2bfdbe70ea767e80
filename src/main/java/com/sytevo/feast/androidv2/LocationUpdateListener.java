/*
 * Asks the server for nearby stores when the device has moved at least 1 km since the last
 * request, passing the result to StoreNotificationCallback; error, status and provider events are
 * ignored.
 */
package com.sytevo.feast.androidv2;

import android.location.Location;
import android.os.Bundle;

import java.util.HashMap;

class LocationUpdateListener implements LocationCallback {
    final HomeActivity activity;

    LocationUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location loc) {
        // The first fix always passes; later a move of 800 m is skipped, while exactly 1000 m
        // passes because 1000 < 1000 is false.
        if (this.activity.lastKnownLocation == null ||
                !(this.activity.lastKnownLocation.distanceTo(loc) < 1000)) {
            this.activity.lastKnownLocation = loc;

            HashMap params = new HashMap();
            params.put("latitude", String.valueOf(loc.getLatitude()));
            params.put("longitude", String.valueOf(loc.getLongitude()));
            params.put("limit", "10");

            ApiClient.get("api_location_map", params, new StoreNotificationCallback(this));
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onStatus(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEvent(String provider) {
    }
}
