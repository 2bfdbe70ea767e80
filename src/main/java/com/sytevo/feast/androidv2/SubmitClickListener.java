/*
 * Validates the recommend form on submit. When every check passes, it closes the form, shows a
 * progress dialog and posts the ID, birthday, password and the stored profile's token to
 * api_share. A failed check shows one message dialog and leaves the form open for correction. The
 * reply goes to SubmitRequestCallback, which reports to the owner's listener and closes the
 * progress dialog.
 */
package com.sytevo.feast.androidv2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class SubmitClickListener implements View.OnClickListener {

    final RecommendDialog owner;
    final EditText id;
    final EditText birthday;
    final EditText psw;
    final Dialog dialog;

    SubmitClickListener(RecommendDialog owner, EditText id, EditText birthday, EditText psw, Dialog dialog) {
        this.owner = owner;
        this.id = id;
        this.birthday = birthday;
        this.psw = psw;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String idStr = this.id.getText().toString();
        String birthdayStr = this.birthday.getText().toString();
        String pswStr = this.psw.getText().toString();

        Activity activity = this.owner.getActivity();

        // Checks run in this order: ID length exactly 6, password non-empty, ID numeric, birthday
        // length exactly 8, birthday numeric. Only the first failure is shown.
        if (idStr.length() != 6) {
            RocksUtils.showSimpleDialog(activity, "請輸入身分證末6碼", "確認");
        } else if (pswStr.length() == 0) {
            RocksUtils.showSimpleDialog(activity, "請輸入密碼", "確認");
        } else {
            try {
                // The parsed value is discarded; parsing only tests the text. For example,
                // "12345a" is rejected while "000123" passes.
                Integer.parseInt(idStr);
            } catch (NumberFormatException e) {
                RocksUtils.showSimpleDialog(activity, "請輸入正確的身份證格式", "確認");
                return;
            }

            if (birthdayStr.length() != 8) {
                RocksUtils.showSimpleDialog(activity, "請輸入西元生日年月日8碼", "確認");
            } else {
                try {
                    // Eight digits fit in an int, so any all-digit date like 19900101 parses. Only
                    // the form of the text is checked, not whether the date is real.
                    Integer.parseInt(birthdayStr);
                } catch (NumberFormatException e) {
                    RocksUtils.showSimpleDialog(activity, "請輸入正確的生日年月日格式", "確認");
                    return;
                }

                // From here the form is gone, so any later failure is reported only through
                // SubmitRequestCallback's dialogs and listener.
                this.dialog.dismiss();

                ProgressDialog pd = RocksUtils.createProgressDialog(activity, activity.getString(R.string.singup_processing));
                pd.show();

                HashMap<String, String> params = new HashMap();
                params.put("id", idStr);
                params.put("birthday", birthdayStr);
                params.put("password", pswStr);

                // The token comes from the stored profile, so a profile holding a "token" must
                // already be saved.
                JsonData user = AppUtils.getProfile(activity);

                params.put("token", user.getString("token"));

                ApiClient.post("api_share", params, new SubmitRequestCallback(this, pd));
            }
        }

    }

}
