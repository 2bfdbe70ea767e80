package com.sytevo.feast.androidv2.shop;

import android.view.View;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.RocksUtils;

/**
 * Shows a confirmation dialog with the name and number on separate lines before placing a call.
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
        RocksUtils.showTwoButtonDialog(fragment.activity,
                "撥打以下電話", name + "\n" + phone,
                "取消",
                fragment.getString(R.string.error_ok),
                null,
                new ShopCallDialogListener(this)).show();
    }
}
