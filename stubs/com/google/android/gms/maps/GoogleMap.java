// Stand-in for com.google.android.gms.maps.GoogleMap of Google Play services maps (not served here):
// keeps markers, camera position, my-location and listeners; each marker's title is a TextView in
// the MapView, and a tap on it counts as a tap on the marker's info window.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final List<View> titleViews = new ArrayList<View>();
    private final MyLocationUpdater locationUpdater = new MyLocationUpdater(this);
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2.0F);
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnCameraChangeListener cameraChangeListener;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMyLocationChangeListener myLocationChangeListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void clear() {
        for (View titleView : titleViews) {
            view.removeView(titleView);
        }
        titleViews.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        // A null position is taken here, unlike the library, which throws IllegalArgumentException
        // when the options hold no position.
        Marker marker = new Marker(options);
        TextView titleView = new TextView(view.getContext());
        titleView.setText(marker.getTitle());
        titleView.setOnClickListener(new MarkerTitleClickListener(this, marker));
        // The titles are stacked one per line from the top of the map.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = titleViews.size() * titleView.getLineHeight();
        view.addView(titleView, params);
        titleViews.add(titleView);
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocationUpdates();
        } else {
            stopLocationUpdates();
        }
    }

    // Null while the my-location layer is off or has no fix yet.
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = CameraPosition.fromLatLngZoom(update.target, update.zoom);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    // The stand-in does not animate: the camera jumps to the target and reports the change.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    // The stand-in has nothing to render, so the map counts as loaded: the callback runs on the
    // main thread once the caller's current work is done.
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new MapLoadedNotifier(callback));
        }
    }

    void startLocationUpdates() {
        if (!myLocationEnabled) {
            return;
        }
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, 1000, 0, locationUpdater, Looper.getMainLooper());
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (myLocation == null || last.getTime() > myLocation.getTime())) {
                    myLocation = last;
                }
            }
        } catch (SecurityException e) {
            // Without a location permission the layer shows no location, like the real one.
        }
    }

    void stopLocationUpdates() {
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(locationUpdater);
    }

    void onLocationChanged(Location location) {
        myLocation = location;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }
}
