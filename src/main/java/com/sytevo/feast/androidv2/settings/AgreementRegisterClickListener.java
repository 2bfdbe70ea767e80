/*
 * Click handler on the agreement screen that replaces it with a new RegisterFragment, passing
 * false to replaceFragment.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class AgreementRegisterClickListener implements View.OnClickListener {
	final AgreementFragment agreementFragment;
	AgreementRegisterClickListener(AgreementFragment agreementFragment) {
		this.agreementFragment = agreementFragment;
	}

	@Override
	public void onClick(View v) {
		agreementFragment.replaceFragment(new RegisterFragment(), false);
	}
}
