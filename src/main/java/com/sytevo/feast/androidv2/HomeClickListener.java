/*
 * Starts the home screen and finishes the hosting activity, so Back from home does not return to
 * it.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final RootFragment fragment;

    HomeClickListener(RootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //to show home activity
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
