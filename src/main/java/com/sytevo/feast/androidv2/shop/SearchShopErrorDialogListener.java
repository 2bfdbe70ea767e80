/*
 * Sends the search fragment back through goBack when the network-error dialog's button is pressed.
 * The button index is not checked.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;

class SearchShopErrorDialogListener implements DialogInterface.OnClickListener {

    final SearchShopResponseHandler listener;

    SearchShopErrorDialogListener(final SearchShopResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.searchFragment.goBack();
    }
}
