// Stand-in for com.google.android.gms.maps.MapView of Google Play services maps (not served here):
// a plain FrameLayout whose GoogleMap shows each marker's title as a child TextView.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
    }

    public void onResume() {
        map.startLocationUpdates();
    }

    public void onPause() {
        map.stopLocationUpdates();
    }

    public void onDestroy() {
        map.stopLocationUpdates();
    }

    public void onLowMemory() {
        // The stand-in holds no tiles or caches, so there is nothing to release.
    }

    // Null until onCreate has run, as with the real view.
    public GoogleMap getMap() {
        return map;
    }
}
