/*
 * Handles the server reply to a vote. A Finished body is parsed as a JSON object: a true result
 * shows a success message, and a false one shows the server's reason. A Fail status shows the
 * network error string, and End closes the progress dialog passed in by WishFragment.voteWish.
 * Unlike AddWishCallback, a successful vote does not reload the wish lists.
 */
package com.sytevo.feast.androidv2.wish;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class VoteResponseCallback implements RequestCallback {
    final ProgressDialog dialog;
    final WishFragment fragment;

    VoteResponseCallback (WishFragment fragment, final ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onRequestComplete(Request request, String responseBody, Request.Status status) {
        if (status == Request.Status.Finished) {
            try {
                JSONObject result = new JSONObject(responseBody);
                // A missing result or reason key, or a body that is not JSON, throws and is only
                // logged below, so the user sees no message in that case.
                if (result.getBoolean("result")) {
                    android.app.AlertDialog dialog = RocksUtils.showTwoButtonDialog(fragment.activity,
                            null,
                            "投票成功",
                            fragment.getString(R.string.error_ok),
                            null,
                            null, null);
                    dialog.show();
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
