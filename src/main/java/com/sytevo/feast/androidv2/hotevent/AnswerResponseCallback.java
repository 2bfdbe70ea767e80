/*
 * Handles the reply to the answer post. A false status shows the server's error text; otherwise a
 * success or wrong popup opens with the server message, and its button carries on through
 * ShakeResultClickListener. A network failure shows an error dialog, and the progress dialog is
 * dismissed only on the End status.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class AnswerResponseCallback implements RequestCallback {

    final AnswerClickListener parent;

    final ProgressDialog progress;

    AnswerResponseCallback(AnswerClickListener parent, ProgressDialog progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void onRequestComplete(Request request, String data, Status status) {
        if (status == Status.Finished) {
            try {
                final JsonData json = new JsonData(data);

                // The return only leaves this call, so dismissing the progress dialog still
                // depends on the separate call whose status is End.
                if (!json.getBoolean("status")) {
                    RocksUtils.showSimpleDialog(this.parent.f.getActivity(), json.getString("error"), "好");
                    return;
                }

                final boolean isCorrect = json.getBoolean("res");

                int popupLayout;
                // The boolean res picks the popup layout, and the same flag is handed to the
                // button listener to choose the next screen.
                if(isCorrect) {
                    popupLayout = R.layout.popup_shake_success;
                } else {
                    popupLayout = R.layout.popup_shake_wrong;
                }

                final Dialog d = AppUtils.showLayoutDialog(this.parent.f.getActivity(), popupLayout);
                final TextView messageView = (TextView)d.findViewById(R.id.tv_my_message);
                // The popup cannot be cancelled, so btn_submit is the only way out of it.
                d.setCancelable(false);
                messageView.setText(json.getString("message"));
                d.findViewById(R.id.btn_submit).setOnClickListener(new ShakeResultClickListener(this, d, isCorrect, json));
            } catch (Exception e) {
                // Parse errors or missing keys are only logged, so no popup appears for this
                // reply.
                e.printStackTrace();
            }
        }


        if (status == Status.Fail) {
			RocksUtils.showTwoButtonDialog(this.parent.f.getActivity(), null, this.parent.f.getString(R.string.error_network), this.parent.f.getString(R.string.error_ok), null, null, null).show();
        }
        if (status == Status.End) {
            progress.dismiss();
        }
    }

}
