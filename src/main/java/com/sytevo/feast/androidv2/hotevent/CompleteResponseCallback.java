/*
 * Handles the api_completed reply for the hot-event games. A reply with status true closes the
 * game activity and opens MainActivity on tab 5. Status false shows the server error, a network
 * failure shows an error dialog, and the End call dismisses the progress dialog.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.ProgressDialog;
import android.content.Intent;

import com.sytevo.feast.androidv2.HomeActivity;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class CompleteResponseCallback implements RequestCallback {

    final HotEventShakeFragment f;

    final ProgressDialog progress;

    CompleteResponseCallback(HotEventShakeFragment f, ProgressDialog progress) {
        this.f = f;
        this.progress = progress;
    }

    @Override
    public void onRequestComplete(Request request, String data, Status status) {
        // The three checks are independent. Each call carries one status, so the progress dialog
        // closes only on a call carrying End.
        if (status == Status.Finished) {
            try {
                final JsonData json = new JsonData(data);

                if (!json.getBoolean("status")) {
                    RocksUtils.showSimpleDialog(this.f.getActivity(), json.getString("error"), "好");
                    // Returning here leaves the game open so the user can read the error.
                    return;
                }

                // Saved: as HomeRedirectListener does, the game closes and the favourites tab
                // (type 5) opens.
                this.f.getActivity().finish();
                // finish only schedules the close, so the fragment is still attached here.
                Intent intent = new Intent(this.f.getActivity(), MainActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("category", HomeActivity.category);
                this.f.startActivity(intent);
            } catch (Exception e) {
                // A malformed reply is only logged, leaving the screen as it was.
                e.printStackTrace();
            }
        }
        if (status == Status.Fail) {
            RocksUtils.showTwoButtonDialog(this.f.getActivity(), null, this.f.getString(R.string.error_network), this.f.getString(R.string.error_ok), null, null, null).show();
        }
        if (status == Status.End) {
            this.progress.dismiss();
        }
    }
}
