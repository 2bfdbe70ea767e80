/*
 * Sends the search fragment back through goBack when the no-data dialog's button is pressed. The
 * button index is not checked.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;

class SearchShopNoDataDialogListener implements DialogInterface.OnClickListener {

    final SearchShopResponseHandler listener;

    SearchShopNoDataDialogListener(final SearchShopResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.searchFragment.goBack();
    }
}
