/*
 * Shows a static terms page: it supplies a layout and a title bar and does nothing else, so it
 * needs no presenter and no listeners.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.os.Bundle;

import com.normeno.app.ykq.R;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

/**
 * @Describe : 售服条款界面
 */
public class PersonalServiceActivity extends BaseCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_service;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the title is set here; any other page content comes from the layout.
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.personal_service))
                .create();
    }
}
