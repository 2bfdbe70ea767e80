/*
 * Handles the version-check response: when a Finished response sets require to true, shows a
 * message dialog whose button is handled by UpdateClickListener.
 */
package com.sytevo.feast.androidv2;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class VersionCheckListener implements RequestCallback {

    final HomeActivity activity;

    VersionCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(Request request, String chunk, Request.Status status) {
        if (status == Request.Status.Finished) {
            JsonData obj = new JsonData(chunk);

            // A false require, or any status other than Finished, leaves the app running with no
            // dialog.
            if (obj.getBoolean("require")) {
                RocksUtils.showMessageDialog(activity, "APP版本過舊，請先更新您的APP", new UpdateClickListener(this), "前往更新");
            }
        }
    }
}
