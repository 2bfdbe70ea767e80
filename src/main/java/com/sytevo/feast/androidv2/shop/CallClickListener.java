/*
 * Handles a tap on a shop's phone entry by asking for confirmation before calling. On Android 6.0
 * and later without CALL_PHONE, it only requests the permission with request code 111, so the user
 * must tap again after granting it. Otherwise it shows a dialog with displayPhone and gives the
 * confirm button to ConfirmCallListener, which dials phoneNumber.
 */
package com.sytevo.feast.androidv2.shop;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.RocksUtils;

class CallClickListener implements View.OnClickListener {
    final ShopDetailFragment fragment;
    /**
     * Only shown in the dialog; phoneNumber is the value actually dialled, so the two may differ
     * in format.
     */
    final String displayPhone;
    final String phoneNumber;

    CallClickListener(final ShopDetailFragment fragment, String displayPhone, String phoneNumber) {
        this.fragment = fragment;
        this.displayPhone = displayPhone;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    111);
        } else {
            android.app.AlertDialog dialog;
            dialog = RocksUtils.showTwoButtonDialog(fragment.activity,
                    "撥打以下電話",
                    displayPhone,
                    "取消",
                    fragment.getString(R.string.error_ok),
                    null,
                    new ConfirmCallListener(this));
            dialog.show();
        }
    }
}
