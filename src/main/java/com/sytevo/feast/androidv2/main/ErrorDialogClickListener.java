package com.sytevo.feast.androidv2.main;

import android.content.DialogInterface;

/**
 * Confirming the dialog shown when shopList is empty calls goBack on the list fragment.
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	final ShopListResponseHandler handler;
	ErrorDialogClickListener(ShopListResponseHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.fragment.goBack();
	}
}
