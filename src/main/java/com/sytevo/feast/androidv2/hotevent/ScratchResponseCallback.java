/*
 * Handles the reply to the scratch completion post. A false status shows the server error; a true
 * one shows a message pointing to the user's collection, whose button leads home through
 * HomeRedirectListener. A network failure shows an error dialog, and the progress dialog closes on
 * the End status.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ScratchResponseCallback implements RequestCallback {

    final ScratchSubmitListener parent;

    final ProgressDialog progress;

    ScratchResponseCallback(ScratchSubmitListener parent, ProgressDialog progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void onRequestComplete(Request request, String data, Status status) {
        if (status == Status.Finished) {
            try {
                final JsonData json = new JsonData(data);

                // The return only leaves this call; the End status comes in its own call and still
                // dismisses the dialog.
                if (!json.getBoolean("status")) {
                    RocksUtils.showSimpleDialog(this.parent.f.getActivity(), json.getString("error"), "好");
                    return;
                }

                RocksUtils.showMessageDialog(this.parent.f.getActivity(), "關閉刮刮樂，您可前往我的收藏查看", new HomeRedirectListener(this), "好");
            } catch (Exception e) {
                // Parse failures are only logged, so neither the message nor the redirect follows.
                e.printStackTrace();
            }
        }
        if (status == Status.Fail) {
			RocksUtils.showTwoButtonDialog(this.parent.f.getActivity(), null, this.parent.f.getString(R.string.error_network), this.parent.f.getString(R.string.error_ok), null, null, null).show();
        }
        if (status == Status.End) {
            this.progress.dismiss();
        }
    }

}
