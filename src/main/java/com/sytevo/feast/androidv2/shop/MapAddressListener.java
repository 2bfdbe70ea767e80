/*
 * Asks the user to confirm opening the shop's address on a map. A tap shows a two-button dialog
 * with the address taken from info, and the confirm button goes to OpenMapListener, which reads
 * this listener's fragment and info.
 */
package com.sytevo.feast.androidv2.shop;

import android.app.AlertDialog;
import android.view.View;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class MapAddressListener implements View.OnClickListener {
    final ShopDetailFragment fragment;
    final JsonData info;

    MapAddressListener(final ShopDetailFragment fragment, final JsonData info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = RocksUtils.showTwoButtonDialog(fragment.activity, "在地圖開啟以下地址", info.getString("address"),
                "取消",
                fragment.getString(R.string.error_ok), null,
                new OpenMapListener(this));
        dialog.show();
    }
}
