/*
 * Button listener holding a dialog and a HomeActivity.ServiceResultReceiver, and the receiver's
 * activity is the only part of it that the listener reads.
 */
package com.sytevo.feast.androidv2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and then clears messageShown on the receiver's activity.
 */
class DialogDismissListener implements View.OnClickListener {
    final HomeActivity.ServiceResultReceiver receiver;

    final Dialog dialog;

    DialogDismissListener(HomeActivity.ServiceResultReceiver receiver, Dialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Reset only after dismiss() returns, so the flag stays set while the dialog is open.
        receiver.activity.messageShown = false;
    }
}
