/*
 * Dialog button handler that opens a mail composer for the email of the service item it was built
 * with. It keeps the parent ServiceItemClickListener only to reach its fragment.
 */
package com.sytevo.feast.androidv2.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import rocks.wildmud.android.libs.JsonData;

class EmailDialogListener implements DialogInterface.OnClickListener {
    
    final ServiceItemClickListener parent;
    final JsonData item;
    
    EmailDialogListener(ServiceItemClickListener parent, JsonData item) {
        this.parent = parent;
        this.item = item;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
        // ACTION_SENDTO with a mailto: address opens a mail app addressed to the row's email.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + item.getString("email")));

        // The button index is ignored, so any button starts the intent. If no app handles mailto:,
        // startActivity throws ActivityNotFoundException.
        parent.fragment.startActivity(intent);
    }
}
