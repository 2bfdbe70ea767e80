/*
 * Feeds WishFragment's pictures array into a ViewPager. Each page inflates item_image, starts
 * loading the picture URL into its ImageView through ImageLoadListener, and attaches
 * ImageClickListener for taps. The page view itself serves as the pager's key object.
 */
package com.sytevo.feast.androidv2.wish;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.RocksUtils;

class ImagePagerAdapter extends PagerAdapter {
    final WishFragment fragment;

    ImagePagerAdapter(final WishFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // pictures must be set before the pager asks for a count, because a null array throws
        // here.
        return fragment.pictures.length();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View item = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_image, null);
        ImageView imageView = (ImageView) item.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setClickable(true);
        imageView.setOnClickListener(new ImageClickListener(this, position));
        try {
            JSONObject picture = fragment.pictures.getJSONObject(position);
            String url = picture.getString("picture");
            RocksUtils.loadImage(fragment.activity, url, new ImageLoadListener(this, imageView));
            // A page before the current one is inserted at index 0, and any other page is
            // appended. For example, with current item 3, position 2 goes to the front.
            if (((ViewPager) container).getCurrentItem() > position) {
                ((ViewPager) container).addView(item, 0);
            } else {
                ((ViewPager) container).addView(item);
            }
        } catch (Exception e) {
        }
        // If the picture lookup throws, the view is still returned but is not added to the
        // container.
        return item;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ImageView recycleView = (ImageView)((ViewGroup) object).findViewById(R.id.imageView);
        if ((recycleView != null) && (recycleView.getBackground() != null)) {
            // Detaches the background drawable's callback and recycles its bitmap, then sets
            // background color 0 so the recycled bitmap is not drawn. The cast requires the
            // background to be a BitmapDrawable.
            recycleView.getBackground().setCallback(null);
            ((BitmapDrawable) recycleView.getBackground()).getBitmap().recycle();
            recycleView.setBackgroundColor(0);
        }
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void finishUpdate(View container) {
    }
}
