/*
 * Opens the coupon screen for the shop shown in the detail fragment when tapped.
 */
package com.sytevo.feast.androidv2.shop;

import android.view.View;

class ShopCouponClickListener implements View.OnClickListener {

    final ShopDetailFragment fragment;

    /**
     * @param fragment the client fragment to get
     */
    ShopCouponClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShopCouponFragment couponFragment = new ShopCouponFragment();
        // The new fragment gets the detail fragment's shopData as its coupon before
        // replaceFragment swaps it in.
        couponFragment.coupon = fragment.shopData;
        fragment.replaceFragment(couponFragment, false);
    }
}
