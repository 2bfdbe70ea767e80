/*
 * Submit button of the shake game, used once the prize shows. It posts the member token and the
 * draw id to api_completed. CompleteResponseCallback then handles the reply and closes the
 * progress dialog.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.ProgressDialog;
import android.view.View;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.RocksUtils;

class CompleteClickListener implements View.OnClickListener {

    final ShakeImageCallback parent;

    CompleteClickListener(ShakeImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Three parent links up from ShakeImageCallback is the roll state that holds the fragment.
        HotEventShakeFragment f = this.parent.parent.parent.fragment;
        ProgressDialog progress;
        HashMap<String, String> data;

        progress = RocksUtils.createProgressDialog(f.getActivity(), f.getString(R.string.singup_processing));
        progress.show();

        data = new HashMap<String, String>();
        // Assumes a signed-in profile; GameStartClickListener lets only signed-in users into the
        // game.
        data.put("token", AppUtils.getProfile(f.getActivity()).getString("token"));
        // ug_id is the draw that api_answer made for this user.
        data.put("ug_id", f.eventData.getString("ug_id"));

        ApiClient.post("api_completed", data, new CompleteResponseCallback(f, progress));
    }
}
