/*
 * Receives the result of the push-token post that PushTokenListener sends; no status triggers any
 * action, so responses are dropped.
 */
package com.sytevo.feast.androidv2;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

class PushTokenResponseListener implements RequestCallback {

    final PushTokenListener parent;

    PushTokenResponseListener(PushTokenListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRequestComplete(Request request, String chunk, Request.Status status) {
        if (status == Request.Status.Finished) {
        }
    }

}
