/*
 * Tied to the BindCardFragment given at construction; the clicked view is not checked.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

/**
 * Back button on the card binding screen; it only calls goBack.
 */
class BindCardBackListener implements View.OnClickListener {
	final BindCardFragment fragment;
	BindCardBackListener(BindCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
