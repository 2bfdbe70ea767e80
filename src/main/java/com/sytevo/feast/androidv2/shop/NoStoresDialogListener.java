/*
 * Dialog button handler that reaches its fragment through the StoreListCallback it holds and calls
 * goBack for any button.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.DialogInterface;

/**
 * Goes back to the previous screen rather than repeating the request.
 */
class NoStoresDialogListener implements DialogInterface.OnClickListener {
final StoreListCallback callback;
NoStoresDialogListener (StoreListCallback callback){
	this.callback = callback;
}
@Override
public void onClick(DialogInterface dialog, int which) {
	this.callback.fragment.goBack();
}
}
