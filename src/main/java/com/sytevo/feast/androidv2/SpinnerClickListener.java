/*
 * Lets another view open the spinner: a click on it is forwarded to performClick, which shows the
 * spinner's choices.
 */
package com.sytevo.feast.androidv2;

import android.view.View;

import rocks.wildmud.android.libs.RocksSpinner;

class SpinnerClickListener implements View.OnClickListener {
    final RootFragment fragment;
    final RocksSpinner spinner;

    SpinnerClickListener(RootFragment fragment, RocksSpinner spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        this.spinner.performClick();
    }
}
