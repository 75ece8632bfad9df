/*
 * Shows a list of image URLs as swipeable, zoomable pages. instantiateItem builds one PhotoView
 * per page, has Glide load the URL at that position into it, adds it to the container and returns
 * it as the page key. isViewFromObject then matches that key by identity, and destroyItem removes
 * the same view.
 */
package com.normeno.app.ykq.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Description:图片浏览的Adapter
 */
public class ImageBrowseAdapter extends PagerAdapter{

    private Activity activity;
    private ArrayList<String> imageUrls;

    public ImageBrowseAdapter(Activity activity,ArrayList<String> imageUrls){
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // enable turns on PhotoView's gesture zoom, and the next lines fit the image inside the
        // page and cap pinch zoom at 2.5 times.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.setMaxScale(2.5f);
        Glide.with(activity).load(imageUrls.get(position)).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and rebuild every page after
        // notifyDataSetChanged, so a changed URL list is reloaded rather than left on old pages.
        return POSITION_NONE;
    }
}
