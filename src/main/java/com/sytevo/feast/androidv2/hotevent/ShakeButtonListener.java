package com.sytevo.feast.androidv2.hotevent;

import android.view.View;

class ShakeButtonListener implements View.OnClickListener {

	final HotEventShakeFragment fragment;

	ShakeButtonListener(HotEventShakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View v) {
		// This button only starts the roll, and nothing is submitted here.
		this.fragment.rollDice();
	}
}
