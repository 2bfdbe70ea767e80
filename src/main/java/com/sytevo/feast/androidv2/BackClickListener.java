/*
 * Click listener that hands any click to the given RootFragment's goBack().
 */
package com.sytevo.feast.androidv2;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RootFragment fragment;

    BackClickListener(RootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }

}
