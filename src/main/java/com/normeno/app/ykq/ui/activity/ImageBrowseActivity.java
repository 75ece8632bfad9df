/*
 * Shows images for preview in a ViewPager under a title bar. open packs a single URL into the
 * "imageList" string-list extra, initParams reads it back, and initView passes a non-empty list to
 * ImageBrowseAdapter.
 */
package com.normeno.app.ykq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.adapter.ImageBrowseAdapter;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;

/**
 * Activity：图片浏览
 */
public class ImageBrowseActivity extends BaseCompatActivity {

    @BindView(R.id.imageBrowseViewPager)
    ViewPager imageBrowseViewPager;

    /**
     * Null when the activity is started without the extra.
     */
    private ArrayList<String> imageList;

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the same "imageList" key that open writes.
            imageList  = intent.getStringArrayListExtra("imageList");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle("预览")
                .create();
        setupViewPager();
    }

    @Override
    protected void initData() {

    }

    private void setupViewPager() {
        // A null or empty list leaves the pager without an adapter, so only the title bar shows.
        if (imageList != null && imageList.size() > 0) {
            ImageBrowseAdapter adapter = new ImageBrowseAdapter(this, imageList);
            imageBrowseViewPager.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }


    public static void open(Context context, String imgUrl) {
        // An empty or null URL returns without starting the activity, so the list is never empty
        // when opened this way.
        if (TextUtils.isEmpty(imgUrl)) return;
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imgUrl);
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        context.startActivity(intent);
    }
}
