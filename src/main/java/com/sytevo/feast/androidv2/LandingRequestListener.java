/*
 * Request callback bound to a LandingActivity; it takes no action for any status, and its Finished
 * branch is empty.
 */
package com.sytevo.feast.androidv2;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

class LandingRequestListener implements RequestCallback {

    final LandingActivity activity;

    LandingRequestListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(Request request, String chunk, Request.Status status) {
        if (status == Request.Status.Finished) {
        }
    }
}
