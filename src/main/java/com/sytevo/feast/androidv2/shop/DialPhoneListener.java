package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
    final BookingCallClickListener listener;

    DialPhoneListener(BookingCallClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds an ACTION_CALL intent, which places the call without a dialer screen and needs
     * CALL_PHONE, from listener.phone.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listener.phone));
        listener.fragment.startActivity(intent);
    }
}
