/*
 * Builds the recommend popup form and connects its two buttons. Cancel goes to
 * CancelClickListener. Submit goes to SubmitClickListener, which validates the form and posts it.
 * The optional ResultCallback stored in listener later receives onCancel() or onFinished(). When
 * it is null, those calls are skipped.
 */
package com.sytevo.feast.androidv2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

public class RecommendDialog {
    // <<< CONSTRUCTORS >>>
    public RecommendDialog(Activity activity, ResultCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // <<< INSTANCE VALUES >>>
    private Activity activity;
    /**
     * Package-private so the click and request callbacks can reach it. Each of them checks it for
     * null before calling.
     */
    ResultCallback listener = null;
    public boolean dismissable = true;

    // <<< GETTERS / SETTERS >>>
    public Activity getActivity() {
        return activity;
    }

    // <<< METHODS >>>
    public void showDialog() {

        // The popup_recomment layout must contain et_id, et_birthday, et_password, btn_cancel and
        // btn_submit, because the button lookups below are used without null checks.
        Dialog dialog = AppUtils.showLayoutDialog(this.activity, R.layout.popup_recomment);

        EditText id = (EditText) dialog.findViewById(R.id.et_id);
        EditText birthday = (EditText) dialog.findViewById(R.id.et_birthday);
        EditText psw = (EditText) dialog.findViewById(R.id.et_password);

        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button submit = (Button) dialog.findViewById(R.id.btn_submit);

        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        submit.setOnClickListener(new SubmitClickListener(this, id, birthday, psw, dialog));
    }
}
