/*
 * Replaces the detail screen with a single map fragment when the map dialog's button is pressed.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;

import com.sytevo.feast.androidv2.map.SingleMapFragment;

class ShopMapDialogListener implements DialogInterface.OnClickListener {

    final ShopMapClickListener listener;

    ShopMapDialogListener(final ShopMapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The map gets the address record as shop and the detail fragment's shopData as detail.
        SingleMapFragment frag = new SingleMapFragment();
        frag.shop = listener.shopInfo;
        frag.detail = listener.fragment.shopData;

        listener.fragment.replaceFragment(frag, false);
    }
}
