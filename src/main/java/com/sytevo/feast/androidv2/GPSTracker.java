/*
 * Wraps the system LocationManager to give the newest known fix and, on request, a stream of GPS
 * and network updates. The constructor fetches the service and primes the cached fix. After that,
 * getLocation, getLatitude and getLongitude read the cache on demand. startUpdates registers this
 * object as the listener, and the on* callbacks refresh the cache and forward events to the
 * current callback. The callback field is shared state: requestUpdates reports errors to it, and
 * stopUpdates clears it so that nothing is forwarded after that.
 */
package com.sytevo.feast.androidv2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Location helper over LocationManager. Without a fix getLocation() returns null and the
 * coordinates read 0.0; a missing permission, provider or service is caught, never thrown.
 */
public class GPSTracker implements LocationListener {
    // The least time (ms) and distance (m) between two updates while updates run.
    private static final long MIN_TIME = 60000;
    private static final float MIN_DISTANCE = 10;

    private LocationManager locationManager = null;
    private Location location = null;
    private LocationCallback callback = null;

    public GPSTracker(Context context) {
        try {
            // If this throws, locationManager stays null; every later call on it then fails inside
            // a try and is caught, so the tracker behaves as one with no fix.
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Primes the cached fix, so the first getLatitude already has a value when a provider
        // knows one.
        getLocation();
    }

    /**
     * The newest of the last fix received and the providers' last known fixes (GPS first, then
     * network); null when there is none.
     */
    public Location getLocation() {
        // Network is asked only when GPS has no fix, so an older GPS fix wins over a newer network
        // one.
        Location last = getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        // Keeps the cache unless the provider fix is newer. With the cache at time 5000 and the
        // provider at 4000, the cached fix is returned; a provider fix at 6000 replaces it.
        if (last != null && (this.location == null || last.getTime() > this.location.getTime())) {
            this.location = last;
        }

        return this.location;
    }

    public double getLatitude() {
        Location loc = getLocation();
        return loc == null ? 0.0 : loc.getLatitude();
    }

    public double getLongitude() {
        Location loc = getLocation();
        return loc == null ? 0.0 : loc.getLongitude();
    }

    /**
     * Asks the GPS and network providers for updates on the calling thread's looper and hands each
     * fix to callback. A provider that cannot be used is reported through onError.
     */
    public void startUpdates(LocationCallback callback) {
        // Set before the requests so a provider that fails can report through onError at once.
        this.callback = callback;

        requestUpdates(LocationManager.GPS_PROVIDER);
        requestUpdates(LocationManager.NETWORK_PROVIDER);
    }

    public void stopUpdates() {
        this.callback = null;

        try {
            // Removes both provider registrations in one call, since both used this same listener.
            this.locationManager.removeUpdates(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUpdates(String provider) {
        try {
            this.locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
        } catch (Exception e) {
            // No permission (SecurityException), no such provider or no location service.
            if (this.callback != null) {
                this.callback.onError(provider + ": " + e.getMessage());
            }
        }
    }

    private Location getLastKnownLocation(String provider) {
        try {
            return this.locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites the cache without the time check in getLocation, so the latest delivered fix
        // always wins.
        this.location = location;

        if (this.callback != null) {
            this.callback.onLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (this.callback != null) {
            this.callback.onStatus(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (this.callback != null) {
            this.callback.onProviderEvent(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (this.callback != null) {
            this.callback.onProviderEvent(provider);
        }
    }
}
