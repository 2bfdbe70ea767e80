/*
 * Builds the search screen's image pager from the fragment's searchResults array, one page per
 * entry. Each page inflates an image layout, loads the entry's picture into it, and attaches a
 * click listener fixed to that page's position. destroyItem releases a background bitmap before
 * removing the page, and each page is keyed by its own view.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.RocksUtils;

class SearchShopPagerAdapter extends PagerAdapter {

    final SearchShopListFragment searchFragment;

    /**
     * @param fragment fragment to get variables
     */
    SearchShopPagerAdapter(SearchShopListFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public int getCount() {
        return searchFragment.searchResults.length();
    }

    @Override
    public Object instantiateItem(View collection, final int position) {
        LayoutInflater inflater = searchFragment.getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.item_image, null);

        ImageView contentImageView = (ImageView) view.findViewById(R.id.imageView);
        contentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentImageView.setClickable(true);
        contentImageView.setOnClickListener(new SearchShopPagerClickListener(this, position));

        // Image
        try {
            JSONObject cardObj = searchFragment.searchResults.getJSONObject(position);
            final String imagePath = cardObj.getString("picture");

            RocksUtils.loadImage(searchFragment.activity, imagePath, new SearchShopPagerIconCallback(this, contentImageView));

            // Pages before the current item are inserted at child index 0; others are appended. If
            // reading the entry or its picture fails, the page is never added, yet the view is
            // still returned.
            if (((ViewPager)collection).getCurrentItem() > position) {
                ((ViewPager)collection).addView(view, 0);
            } else {
                ((ViewPager)collection).addView(view);
            }
        } catch (Exception e) {
            // nothing to do
        }

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ImageView contentImageView = (ImageView) ((ViewGroup)object).findViewById(R.id.imageView);

        // Only a background drawable is released. Its callback is cleared, its bitmap recycled,
        // and a transparent color replaces it so the recycled bitmap is not drawn. The cast
        // requires a BitmapDrawable; any other type throws ClassCastException.
        if (contentImageView != null &&
                contentImageView.getBackground() != null) {

            contentImageView.getBackground().setCallback(null);
            ((BitmapDrawable) contentImageView.getBackground())
                    .getBitmap().recycle();
            contentImageView.setBackgroundColor(Color.TRANSPARENT);
        }

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches a page to its
        // key.
        return container == object;
    }

    @Override
    public void finishUpdate(View container) {}
}
