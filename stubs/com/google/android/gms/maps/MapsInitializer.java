// Stand-in for com.google.android.gms.maps.MapsInitializer of Google Play services maps (not served
// here): the stand-in maps need no set-up, so this only reports whether the services are there.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }
}
