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
 * Asks for the call permission first, then shows a confirmation dialog with the name and number
 * on separate lines before placing a call.
 */
class ShopCallClickListener implements View.OnClickListener {

    final ShopDetailFragment fragment;
    final String name;
    final String phone;

    ShopCallClickListener(final ShopDetailFragment fragment, final String name, final String telNumber) {
        this.fragment = fragment;
        this.name = name;
        this.phone = telNumber;
    }

    @Override
    public void onClick(View v) {
        // On API 23+ CALL_PHONE is a runtime permission. Without a grant this tap only asks for it,
        // and the dialog shows on a later tap.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 111);
            return;
        }
        RocksUtils.showTwoButtonDialog(fragment.activity,
                "撥打以下電話", name + "\n" + phone,
                "取消",
                fragment.getString(R.string.error_ok),
                null,
                new ShopCallDialogListener(this)).show();
    }
}
