/*
 * Orders ShopItem objects by ascending distance, nearest first; compare casts both raw arguments
 * to ShopItem, so any other type throws ClassCastException.
 */
package com.sytevo.feast.androidv2.main;

import java.util.Comparator;

class DistanceComparator implements Comparator {
    final ShopListResponseHandler owner;

    DistanceComparator(ShopListResponseHandler owner) {
        this.owner = owner;
    }

    public int compareByDistance(ShopItem o1, ShopItem o2) {

        int ret = 0;

        // Boxing to Double makes compareTo rank NaN above every number and equal to itself.
        Double num1 = o1.distance;
        Double num2 = o2.distance;

        if (num1.compareTo(num2) < 0) {
            ret = -1;
        } else if (num1.compareTo(num2) > 0) {
            ret = 1;
        } else if (num1.compareTo(num2) == 0) {
            ret = 0;
        }

        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDistance((ShopItem) lhs, (ShopItem) rhs);
    }
}
