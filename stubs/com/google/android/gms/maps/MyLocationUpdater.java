// Part of the stand-in for Google Play services maps: feeds the device's location fixes to the
// map's my-location layer.
package com.google.android.gms.maps;

import android.location.Location;
import android.location.LocationListener;

class MyLocationUpdater implements LocationListener {
    final GoogleMap map;

    MyLocationUpdater(GoogleMap map) {
        this.map = map;
    }

    @Override
    public void onLocationChanged(Location location) {
        map.onLocationChanged(location);
    }
}
