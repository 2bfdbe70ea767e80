/*
 * Cancel button handler for RecommendDialog: it dismisses the dialog first, then calls onCancel()
 * on the owner's listener when one is set.
 */
package com.sytevo.feast.androidv2;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final RecommendDialog owner;
    final Dialog dialog;

    CancelClickListener(RecommendDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        if (this.owner.listener != null) {
            this.owner.listener.onCancel();
        }
    }

}
