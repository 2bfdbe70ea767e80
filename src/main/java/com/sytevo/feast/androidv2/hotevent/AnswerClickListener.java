/*
 * Handles a tap on an answer button of a hot-event question. It picks answer "1" or "2" from the
 * tapped view's id and shows a progress dialog. It then posts the answer, the profile token and
 * the event's a_id to api_answer, and AnswerResponseCallback receives both the reply and the
 * dialog to close.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.ProgressDialog;
import android.view.View;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.RocksUtils;

class AnswerClickListener implements View.OnClickListener {

    final HotEventQuestionFragment f;

    AnswerClickListener(HotEventQuestionFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        String answer;
        HashMap<String, String> data;
        ProgressDialog progress;

        // The default is set before the id checks, so any view other than btn_answer2 is sent as
        // answer "1".
        answer = "1";
        if (view.getId() == R.id.btn_answer1) {
            answer = "1";
        }
        if (view.getId() == R.id.btn_answer2) {
            answer = "2";
        }

        progress = RocksUtils.createProgressDialog(this.f.getActivity(), this.f.getString(R.string.singup_processing));
        progress.show();

        data = new HashMap<String, String>();
        data.put("answer", answer);
        data.put("token", AppUtils.getProfile(this.f.getActivity()).getString("token"));
        data.put("a_id", this.f.eventData.getString("a_id"));

        ApiClient.post("api_answer", data, new AnswerResponseCallback(this, progress));
    }
}
