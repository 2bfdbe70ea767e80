/*
 * Pairs a shop's index in the fetched array with its nearest-branch distance for sorting.
 */
package com.sytevo.feast.androidv2.shop;

public class ShopDistanceEntry {
    final SearchShopListFragment fragment;

    public int index;
    public double distance;

    public ShopDistanceEntry(SearchShopListFragment fragment) {
        this.fragment = fragment;
    }
}
