/*
 * Shows the coupon screen: the window title bar is turned off, then the display goes to a new
 * CouponFragment.
 */
package com.sytevo.feast.androidv2.coupon;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class CouponActivity extends FragmentActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before super.onCreate adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        showFragment(new CouponFragment());
    }
}
