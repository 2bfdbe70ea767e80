/*
 * Closes the answer result popup and routes on the answer: a correct answer opens
 * HotEventShakeFragment with the answer reply as its eventData, a wrong one pops two fragments off
 * the stack.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.Dialog;
import android.view.View;

import rocks.wildmud.android.libs.JsonData;

class ShakeResultClickListener implements View.OnClickListener {

    final AnswerResponseCallback parent;

    final Dialog dialog;

    final boolean isCorrect;

    final JsonData json;

    ShakeResultClickListener(AnswerResponseCallback parent, Dialog dialog, boolean isCorrect, JsonData json) {
        this.parent = parent;
        this.dialog = dialog;
        this.isCorrect = isCorrect;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not stay over the next screen.
        dialog.dismiss();
        if (isCorrect) {
            HotEventShakeFragment childFragment = new HotEventShakeFragment();
            childFragment.eventData = json;
            this.parent.parent.f.replaceFragment(childFragment, true);
        } else {
            this.parent.parent.f.popFragments(2);
        }
    }

}
