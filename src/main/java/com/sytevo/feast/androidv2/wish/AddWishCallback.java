/*
 * Handles the server reply to a new wish. A Finished body is parsed as a JSON object: a true
 * result shows a success message and reloads the wish lists, and a false one shows the server's
 * reason. A Fail status shows the network error string. The progress dialog passed in by
 * WishFragment.addWish is closed only on a call with status End.
 */
package com.sytevo.feast.androidv2.wish;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class AddWishCallback implements RequestCallback {
    final ProgressDialog dialog;
    final WishFragment fragment;

    AddWishCallback(WishFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onRequestComplete(Request request, String responseBody, Request.Status status) {
        if (status == Request.Status.Finished) {
            try {
                JSONObject result = new JSONObject(responseBody);
                // A missing result or reason key, or a body that is not JSON, throws. The
                // exception is caught below and only logged, so the user sees no message in that
                // case.
                if (result.getBoolean("result")) {
                    android.app.AlertDialog dialog = RocksUtils.showTwoButtonDialog(fragment.activity,
                            null,
                            "許願成功",
                            fragment.getString(R.string.error_ok),
                            null,
                            null, null);
                    dialog.show();
                    // The reload opens a second progress dialog of its own through loadWishes.
                    fragment.loadWishes();
                } else {
                    String reason = result.getString("reason");
                    android.app.AlertDialog dialog = RocksUtils.showTwoButtonDialog(fragment.activity,
                            null,
                            reason,
                            fragment.getString(R.string.error_ok),
                            null,
                            null, null);
                    dialog.show();
                    // This only leaves the current call; closing the progress dialog still depends
                    // on a separate call with status End.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (status == Request.Status.Fail) {
            android.app.AlertDialog dialog = RocksUtils.showTwoButtonDialog(fragment.activity,
                    null,
                    fragment.getString(R.string.error_network),
                    fragment.getString(R.string.error_ok),
                    null,
                    null, null);
            dialog.show();
        }
        if (status == Request.Status.End) {
            dialog.dismiss();
        }
    }
}
