/*
 * Handles the api_share reply for SubmitClickListener. It reaches the dialog's activity and
 * listener through owner.owner. Each call's status is checked separately against Finished, Fail
 * and End, so one call acts on at most one of them.
 */
package com.sytevo.feast.androidv2;

import android.app.ProgressDialog;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class SubmitRequestCallback implements RequestCallback {

    final SubmitClickListener owner;
    final ProgressDialog progressDialog;

    SubmitRequestCallback(SubmitClickListener owner, ProgressDialog pd) {
        this.owner = owner;
        this.progressDialog = pd;
    }

    @Override
    public void onRequestComplete(Request request, String result, Request.Status status) {

        // The body must be JSON with a boolean "status". false shows the server's "error" text and
        // reports onFinished(false). true reports onFinished(true) with no dialog.
        if (status == Request.Status.Finished) {
            try {
                JsonData res = new JsonData(result);
                if (res.getBoolean("status") == false) {
                    RocksUtils.showTwoButtonDialog(this.owner.owner.getActivity(), null, res.getString("error"), this.owner.owner.getActivity().getString(R.string.error_ok), null, null, null).show();

                    if (this.owner.owner.listener != null) {
                        this.owner.owner.listener.onFinished(false);
                    }
                } else {
                    if (this.owner.owner.listener != null) {
                        this.owner.owner.listener.onFinished(true);
                    }
                }

            } catch (Exception e) {
                // Any error while reading the body is shown as the network error and reported as a
                // failure.
                RocksUtils.showTwoButtonDialog(this.owner.owner.getActivity(), null, this.owner.owner.getActivity().getString(R.string.error_network), this.owner.owner.getActivity().getString(R.string.error_ok), null, null, null).show();

                if (this.owner.owner.listener != null) {
                    this.owner.owner.listener.onFinished(false);
                }
            }
        }

        if (status == Request.Status.Fail) {
            // Shows the network error, but the listener is not called for this status.
            RocksUtils.showTwoButtonDialog(this.owner.owner.getActivity(), null, this.owner.owner.getActivity().getString(R.string.error_network), this.owner.owner.getActivity().getString(R.string.error_ok), null, null, null).show();
        }

        if (status == Request.Status.End) {
            // The progress dialog shown before the request closes only on End, not on Finished or
            // Fail.
            this.progressDialog.dismiss();
        }
    }

}
