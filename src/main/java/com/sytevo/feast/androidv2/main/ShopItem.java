/*
 * Pairs an index with a distance; DistanceComparator orders items by that distance.
 */
package com.sytevo.feast.androidv2.main;

public class ShopItem {
    final MainListFragment fragment;
    public int index;
    public double distance;

    public ShopItem(MainListFragment fragment) {
        this.fragment = fragment;
    }
}
