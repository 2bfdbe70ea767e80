/*
 * Button handler for the forced-update dialog; it reaches the activity through the
 * VersionCheckListener that built the dialog.
 */
package com.sytevo.feast.androidv2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The forced-update dialog's button: opens this app's page in the store.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {

    final VersionCheckListener listener;

    UpdateClickListener(VersionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Built from the running package name, so it always names this app.
        Uri uri = Uri.parse("market://details?id=" + listener.activity.getPackageName());
        listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
