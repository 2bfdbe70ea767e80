// Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services (not served
// here): the status code the stand-ins report.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
