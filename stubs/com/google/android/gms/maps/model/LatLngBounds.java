// Stand-in for com.google.android.gms.maps.model.LatLngBounds of Google Play services maps (not
// served here): only its Builder is used, and nothing reads what it builds.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public static final class Builder {
        public Builder include(LatLng point) {
            // The point is dropped here, whereas the library's builder widens its bounds to hold
            // it.
            return this;
        }
    }
}
