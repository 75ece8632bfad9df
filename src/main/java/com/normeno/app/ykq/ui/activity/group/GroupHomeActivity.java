/*
 * Shows the group page: a title bar set up in code above a GroupHomeFragment placed in the
 * fl_group_home container. The activity loads no data and supplies no presenter.
 */
package com.normeno.app.ykq.ui.activity.group;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.fragment.group.GroupHomeFragment;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

public class GroupHomeActivity extends BaseMVPCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle("拼团")
                .create();

        // After recreation the fragment manager restores the earlier fragment. Adding only when
        // the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_group_home) == null) {
            GroupHomeFragment fragment = GroupHomeFragment.newInstance();

            addFragment(R.id.fl_group_home, fragment);
        }

    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
