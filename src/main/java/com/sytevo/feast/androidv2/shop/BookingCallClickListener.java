/*
 * Handles taps on a shop's booking number. The phone string is fixed at construction. The
 * confirmation dialog only displays it, and DialPhoneListener reaches it through this object.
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

/**
 * Checks the call permission first, then shows a confirmation dialog with the number only.
 */
class BookingCallClickListener implements View.OnClickListener {

    final ShopDetailFragment fragment;
    final String phone;

    BookingCallClickListener(final ShopDetailFragment fragment, final String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // Below Android 6.0, permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // After the request, this tap ends. The dialog appears only on a later tap, once
                // permission is granted. The request code must match the one the permission-result
                // handler checks.
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE},
                        111);
                return;
            }
        }

        // The first button, labelled 取消, has a null handler; the second, labelled from error_ok,
        // gets a DialPhoneListener holding this listener.
        RocksUtils.showTwoButtonDialog(fragment.activity,
                "撥打以下電話", phone,
                "取消",
                fragment.getString(R.string.error_ok),
                null, new DialPhoneListener(this)).show();
    }
}
