/*
 * Coupon screen that adds nothing to what RootFragment already does.
 */
package com.sytevo.feast.androidv2.coupon;

import com.sytevo.feast.androidv2.RootFragment;

public class CouponFragment extends RootFragment {

}
