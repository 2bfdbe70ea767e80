/*
 * Holds a SearchShopResponseHandler only to reach its searchFragment, which it sends back
 * whichever button is pressed.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;

/**
 * Button handler for the parse-failure dialog. It goes back; the request is not sent again.
 */
class SearchShopParseErrorDialogListener implements DialogInterface.OnClickListener {

    final SearchShopResponseHandler listener;

    SearchShopParseErrorDialogListener(final SearchShopResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.searchFragment.goBack();
    }
}
