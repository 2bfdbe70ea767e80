// Part of the stand-in for Google Play services maps: a tap on a marker's title view is a tap on
// that marker's info window.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

class MarkerTitleClickListener implements View.OnClickListener {
    final GoogleMap map;
    final Marker marker;

    MarkerTitleClickListener(GoogleMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        if (map.infoWindowClickListener != null) {
            map.infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
