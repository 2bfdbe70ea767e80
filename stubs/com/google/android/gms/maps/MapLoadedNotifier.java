// Part of the stand-in for Google Play services maps: tells an OnMapLoadedCallback that the map
// has loaded.
package com.google.android.gms.maps;

class MapLoadedNotifier implements Runnable {
    final GoogleMap.OnMapLoadedCallback callback;

    MapLoadedNotifier(GoogleMap.OnMapLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onMapLoaded();
    }
}
