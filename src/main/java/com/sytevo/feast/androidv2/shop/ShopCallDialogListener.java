/*
 * Places a call to the listener's phone number when the confirmation dialog's button is pressed.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ShopCallDialogListener implements DialogInterface.OnClickListener {

    final ShopCallClickListener listener;

    ShopCallDialogListener(final ShopCallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials directly and relies on the permission check done before the dialog was
        // shown.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listener.phone));
        listener.fragment.startActivity(callIntent);
    }
}
