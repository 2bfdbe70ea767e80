/*
 * Asks the user to confirm opening a shop address on the map, then hands off to
 * ShopMapDialogListener.
 */
package com.sytevo.feast.androidv2.shop;

import android.view.View;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class ShopMapClickListener implements View.OnClickListener {

    final ShopDetailFragment fragment;
    final JsonData shopInfo;

    ShopMapClickListener(final ShopDetailFragment fragment, final JsonData shopInfo) {
        this.fragment = fragment;
        this.shopInfo = shopInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            // If reading the address throws, the trace is printed and no dialog appears.
            String address = shopInfo.getString("address");

            // The dialog listener keeps this object, which gives it both shopInfo and the detail
            // fragment.
            RocksUtils.showTwoButtonDialog(fragment.activity,
                    "在地圖開啟以下地址", address,
                    "取消",
                    fragment.getString(R.string.error_ok),
                    null, new ShopMapDialogListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
