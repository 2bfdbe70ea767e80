/*
 * Sends the finished scratch card to api_completed with the profile token and the event's ug_id.
 * It shows a progress dialog that ScratchResponseCallback dismisses when the request ends.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.ProgressDialog;
import android.view.View;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.RocksUtils;

class ScratchSubmitListener implements View.OnClickListener {

    final HotEventScratchFragment f;

    ScratchSubmitListener(HotEventScratchFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        ProgressDialog progress;
        HashMap<String, String> data;

        progress = RocksUtils.createProgressDialog(this.f.getActivity(), this.f.getString(R.string.singup_processing));
        progress.show();

        data = new HashMap<String, String>();
        data.put("token", AppUtils.getProfile(this.f.getActivity()).getString("token"));
        // The fragment's eventData must already be set, since ug_id is read from it at tap time.
        data.put("ug_id", this.f.eventData.getString("ug_id"));

        ApiClient.post("api_completed", data, new ScratchResponseCallback(this, progress));
    }
}
