/*
 * Receives location fixes, provider status changes, provider events and error messages as text.
 */
package com.sytevo.feast.androidv2;

import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {
    public void onLocation(Location loc);

    public void onStatus(String provider, int status, Bundle extras);

    public void onProviderEvent(String provider);

    public void onError(String message);
}
