/*
 * Handles the call button of the service contact dialog by placing a phone call to the item's
 * phone field. On newer Android versions it first asks for the CALL_PHONE permission, and it
 * reaches the activity through the parent listener's fragment.
 */
package com.sytevo.feast.androidv2.service;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rocks.wildmud.android.libs.JsonData;

class CallDialogListener implements DialogInterface.OnClickListener {
    
    final ServiceItemClickListener parent;
    final JsonData item;
    
    CallDialogListener(ServiceItemClickListener parent, JsonData item) {
        this.parent = parent;
        this.item = item;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
        // On API 23+ CALL_PHONE is a runtime permission. Without a grant this choice only asks for
        // it, and the call is made on a later one.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(parent.fragment.getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            // 111 is the request code; the grant result goes to the hosting activity's permission
            // callback, not to this listener.
            ActivityCompat.requestPermissions(parent.fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 111);
            return;
        }
        // ACTION_CALL dials without a confirmation screen; the URI is "tel:" followed by the raw
        // phone string, so "123" becomes tel:123.
        Intent intent = new Intent(Intent.ACTION_CALL,     
                Uri.parse("tel:" + item.getString("phone")));    

        parent.fragment.startActivity(intent);
    }
}
