/*
 * Places the call once the confirmation dialog is accepted. It builds a tel: URI from the number
 * stored on the CallClickListener and starts ACTION_CALL, which dials without showing the dialer
 * screen.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ConfirmCallListener implements DialogInterface.OnClickListener {
    final CallClickListener listener;

    ConfirmCallListener(CallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.listener.phoneNumber));
        listener.fragment.startActivity(intent);
    }

}
