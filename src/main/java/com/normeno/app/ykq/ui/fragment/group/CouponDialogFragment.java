/*
 * Shows a full-width dialog, anchored to the bottom of the screen, with two tabbed pages of
 * coupons: usable ones, where a tap goes to the listener, and unusable ones, which are only
 * listed. setData must run before the view is created, because onCreateView dismisses the dialog
 * when no coupons are set. init and CouponPagerAdapter also read couponTotal and selectListener
 * directly. onStart then sizes and places the window. The ISupportFragment members exist only to
 * satisfy that interface.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class CouponDialogFragment extends DialogFragment implements ISupportFragment {

    /**
     * Holds both coupon lists; init reads it for the tab titles and CouponPagerAdapter reads it
     * for the pages.
     */
    CouponTotalBean couponTotal;

    /**
     * Passed to the usable-coupon page, which calls it with the tapped coupon.
     */
    ValueCallback selectListener;

    /**
     * Must be called before the dialog is shown; the arguments are stored as given, without
     * checks.
     */
    public void setData(CouponTotalBean couponTotal, ValueCallback selectListener) {
        this.couponTotal = couponTotal;
        this.selectListener = selectListener;
    }


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private ImageView closeButton;


    /**
     * The title feature is requested before the dialog receives its content, while Android still
     * accepts requestWindowFeature.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_coupon_dialog, container, false);
        // Recreated by the system: the coupons and the listener that setData gave are gone.
        if (couponTotal == null) {
            dismiss();
            return view;
        }
        // init and the pager adapter dereference couponTotal, which the check above guarantees is
        // set.
        init(view);
        return view;
    }

    /**
     * 设置宽。高
     */
    @Override
    public void onStart() {
        // The window settings follow super.onStart, when the dialog and its window exist; the
        // background is a solid color from resources.
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_080808)));
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = null;
            // With no activity there is no window manager, so the window keeps its default size
            // and position.
            if (getActivity() != null) {
                windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    //获取屏幕分辨率
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    // Bottom gravity, full width and content height together make the dialog a
                    // sheet that spans the bottom of the screen.
                    WindowManager.LayoutParams params = window.getAttributes();
                    //设置居下
                    params.gravity = Gravity.BOTTOM;
                    //设置宽
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    //设置高
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
            }

        }
    }

    /**
     * Looks up the views, makes the close button dismiss the dialog, and binds the pager to the
     * tab strip using the title array built here.
     */
    private void init(View view) {
        tabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.mViewPager);

        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The second title shows the full unusable count; for example, 2 unusable coupons give
        // "不可用优惠券(2)".
        String[] tabTitles = {"可用优惠券(" + (couponTotal.getEnableList().size() > 0 ? (couponTotal.getEnableList().size() - 1)
                : couponTotal.getEnableList().size()) + ")", "不可用优惠券" + "(" + couponTotal.getDisableList().size() + ")"};
        // The child fragment manager keeps both pages owned by this dialog, so they go away with
        // it.
        CouponPagerAdapter adapter = new CouponPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        //将ViewPager与TabLayout绑定
        tabLayout.setViewPager(viewPager, tabTitles);
    }


    /**
     * All ISupportFragment members below do nothing. Void ones are empty and the others return
     * false or null, so the dialog takes no part in that library's visibility, animation or result
     * handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {

    }

    @Override
    public void onSupportInvisible() {

    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return null;
    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return null;
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void enqueueAction(Runnable action) {

    }

    @Override
    public void post(Runnable action) {

    }

    @Override
    public boolean isSupportVisible() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return null;
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {

    }

    @Override
    public void onNewBundle(Bundle bundle) {

    }

    @Override
    public void putNewBundle(Bundle bundle) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {

    }


    /**
     * Builds its two pages once, in the constructor, from couponTotal: page 0 lists usable coupons
     * with the select listener and page 1 lists unusable ones, so getCount is always 2.
     */
    class CouponPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);

            //可用
            EnableCouponFragment enableCouponFragment = new EnableCouponFragment(couponTotal.getEnableList(), selectListener);
            fragments.add(enableCouponFragment);

            //不可用
            DisableCouponFragment disableCouponFragment = new DisableCouponFragment(couponTotal.getDisableList());
            fragments.add(disableCouponFragment);

            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
