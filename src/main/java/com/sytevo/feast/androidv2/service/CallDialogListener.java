package com.sytevo.feast.androidv2.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import rocks.wildmud.android.libs.JsonData;

class CallDialogListener implements DialogInterface.OnClickListener {
    
    final ServiceItemClickListener parent;
    final JsonData item;
    
    CallDialogListener(ServiceItemClickListener parent, JsonData item) {
        this.parent = parent;
        this.item = item;
    }
    
    @Override
    public void onClick(DialogInterface pDialog, int pWhich){
        // ACTION_CALL places the call directly rather than opening the dialer, which requires the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL,     
                Uri.parse("tel:" + item.getString("phone")));    

        parent.fragment.startActivity(intent);
    }
}
