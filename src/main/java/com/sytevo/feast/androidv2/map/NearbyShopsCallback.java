/*
 * Reacts to the nearby-shops request's status calls. On Finished it parses the reply into
 * fragment.shops and redraws the markers, on Fail it shows a network-error dialog, and on End it
 * closes the dialog given at construction.
 */
package com.sytevo.feast.androidv2.map;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import org.json.JSONArray;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

/**
 * Handles one nearby-shops reply and owns that request's progress dialog.
 */
class NearbyShopsCallback implements RequestCallback {
    final MapFragment fragment;
    /**
     * Dismissed here on End.
     */
    final ProgressDialog dialog;

    NearbyShopsCallback(MapFragment fragment,ProgressDialog  dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onRequestComplete(Request request, String data, Request.Status status) {
        if(status == Request.Status.Finished){
            try {
                // A reply that is not a JSON array throws before the assignment, so shops keeps
                // its previous list.
                fragment.shops = new JSONArray(data);

                // Redraws the markers from the list just parsed, so this call must follow the
                // assignment.
                MapFragment.reloadMarkers(fragment, false);

                // Reached only after a successful parse and redraw; a failure in either skips it.
                fragment.loading = true;

                // An empty array still replaces the previous shops before the notice is shown.
                if(fragment.shops.length() == 0){
                    RocksUtils.showTwoButtonDialog(fragment.getActivity(),null,
                            "查無店家資訊",
                            fragment.getString(R.string.error_ok),null, null, null).show();
                }

            }catch(Exception e){
                // A parse or redraw failure is only logged, and no dialog is shown for it.
                e.printStackTrace();
            }
        }

        if(status == Request.Status.Fail){

            RocksUtils.showTwoButtonDialog(fragment.getActivity(),null, fragment.getString(R.string.error_network),
                    fragment.getString(R.string.error_ok), null, null, null).show();
        }

        // The dialog stays up through the Finished and Fail handling and is dismissed only on End.
        if(status == Request.Status.End)
            dialog.dismiss();
    }
}
