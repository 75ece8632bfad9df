// Stand-in for the private banner library's image page holder (loads a URL with Glide), written for this app.
package com.ykq.banner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageHolder implements BannerHolder {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        Glide.with(context).load(data).into(imageView);
    }
}
