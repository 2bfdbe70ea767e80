// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil of Google Play services (not
// served here): the stand-in services are built into the app, so they are always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    // Availability is always a success, so there is no error for the user to fix.
    public static boolean isUserRecoverableError(int errorCode) {
        // Every code gives false here, unlike the library, which gives true for codes such as
        // SERVICE_MISSING or SERVICE_VERSION_UPDATE_REQUIRED.
        return false;
    }
}
