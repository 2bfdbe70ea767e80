/*
 * Opens the in-app map once the address dialog is confirmed. It gives a new SingleMapFragment the
 * shop info and the detail fragment's shopData, then swaps it in through replaceFragment.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;

import com.sytevo.feast.androidv2.map.SingleMapFragment;

class OpenMapListener implements DialogInterface.OnClickListener {
    final MapAddressListener listener;

    OpenMapListener(MapAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SingleMapFragment map = new SingleMapFragment();
        map.shop = listener.info;
        map.detail = listener.fragment.shopData;
        listener.fragment.replaceFragment(map, false);
    }
}
