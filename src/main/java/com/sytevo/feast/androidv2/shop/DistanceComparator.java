/*
 * Orders ShopDistanceEntry objects by ascending distance, so Collections.sort puts the nearest
 * shop first.
 */
package com.sytevo.feast.androidv2.shop;

import java.util.Comparator;

class DistanceComparator implements Comparator {

    SearchShopResponseHandler listener;

    DistanceComparator(SearchShopResponseHandler listener) {
        this.listener = listener;
    }

    /**
     * Boxes both distances and uses Double.compareTo, so NaN sorts after every number and -0.0
     * sorts before 0.0. Equal distances give 0.
     */
    public int compareByDistance(ShopDistanceEntry a, ShopDistanceEntry b) {
        Double d1 = a.distance;
        Double d2 = b.distance;

        if (d1.compareTo(d2) < 0) {
            return -1;
        }

        if (d1.compareTo(d2) > 0) {
            return 1;
        }

        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDistance((ShopDistanceEntry) o1, (ShopDistanceEntry) o2);
    }

}
