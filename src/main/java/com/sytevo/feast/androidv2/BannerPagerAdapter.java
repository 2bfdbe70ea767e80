/*
 * Builds banner pages for the home ViewPager from HomeActivity.banners. Each page gets a click
 * listener for its position and an image loaded through a callback, and the adapter adds the page
 * to the pager itself. Destroying a page recycles its bitmaps and removes it, and the page view
 * doubles as the key object.
 */
package com.sytevo.feast.androidv2;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import rocks.wildmud.android.libs.RocksUtils;

/**
 * Supplies one page per banner in activity.banners. It uses the older View-based PagerAdapter
 * callbacks.
 */
class BannerPagerAdapter extends PagerAdapter {

    final HomeActivity activity;

    BannerPagerAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Null banners yields zero pages, so the pager stays empty until HomeRequestListener fills
        // the array.
        return activity.banners == null ? 0 : activity.banners.length;
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Inflated with no parent; the page is added to the container further down.
        final View page = activity.getLayoutInflater().inflate(R.layout.item_image, null);
        ImageView imageView = (ImageView) page.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setClickable(true);
        imageView.setOnClickListener(new BannerClickListener(this, position));

        try {
            String url = activity.banners[position].getString("picture");
            RocksUtils.loadImage(HomeActivity.instance, url, new BannerImageCallback(this, imageView));
            activity.bannerViews.add(imageView);
            // A page for an item before the current one goes first among the container's children,
            // and any other page goes last.
            if (((ViewPager) container).getCurrentItem() > position) {
                ((ViewPager) container).addView(page, 0);
            } else {
                ((ViewPager) container).addView(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Releases the page's bitmaps before removing it: callbacks are detached and each bitmap
        // recycled, so the ImageView must not draw it again; a null ImageView or drawable skips
        // that step.
        ImageView iv = (ImageView) ((ViewGroup)object).findViewById(R.id.imageView);

        if (iv != null && iv.getBackground() != null) {
            iv.getBackground().setCallback(null);
            ((BitmapDrawable)iv.getBackground()).getBitmap().recycle();
            iv.setBackgroundColor(Color.TRANSPARENT);
        }

        if (iv != null && iv.getDrawable() != null) {
            iv.getDrawable().setCallback(null);
            ((BitmapDrawable)iv.getDrawable()).getBitmap().recycle();
        }

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
