/*
 * Re-exports selected view ids and styleable attribute arrays from the generated R class under the
 * nested Id and Styleable holders. Each value is read from R when its holder class is initialised,
 * so it equals the R entry of the same name in the same build.
 */
package com.normeno.app.ykq;

/**
 * Mirror of the R.id and R.styleable entries that some views look up through it.
 */
public final class ViewIds {

    /**
     * Each field keeps the exact name of its R.id entry and is assigned from R rather than written
     * as a literal, so it stays right when resources are renumbered. Removing or renaming an id in
     * a layout breaks compilation of this class until the field here is updated to match.
     */
    public static final class Id {
        /**
         * Fields are sorted by name in plain character order, with underscores and capitals
         * sorting as ASCII does. Adding new ids in that place keeps duplicates easy to spot.
         */
        public static final int addOrReduceView = R.id.addOrReduceView;
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int banner = R.id.banner;
        public static final int bt_share = R.id.bt_share;
        public static final int btn_more = R.id.btn_more;
        public static final int btn_return = R.id.btn_return;
        public static final int constraintLayout_price = R.id.constraintLayout_price;
        public static final int cv_item_count_down = R.id.cv_item_count_down;
        public static final int drug_store_stub_error_layout = R.id.drug_store_stub_error_layout;
        public static final int flexBoxLayout = R.id.flexBoxLayout;
        public static final int flexBoxLayout_tag = R.id.flexBoxLayout_tag;
        public static final int group_coupons = R.id.group_coupons;
        public static final int group_drugShopDescribe = R.id.group_drugShopDescribe;
        public static final int icon_shoppingCart = R.id.icon_shoppingCart;
        public static final int iv_good_price_logo = R.id.iv_good_price_logo;
        public static final int iv_return = R.id.iv_return;
        public static final int iv_shopCover = R.id.iv_shopCover;
        public static final int layout_shopping_cart = R.id.layout_shopping_cart;
        public static final int ll_discount_des = R.id.ll_discount_des;
        /**
         * The m-prefixed names are resource ids declared with that prefix in layout XML, not
         * fields of a view class.
         */
        public static final int mAddressLayout = R.id.mAddressLayout;
        public static final int mCityAndAddressLayout = R.id.mCityAndAddressLayout;
        public static final int mCityLayout = R.id.mCityLayout;
        public static final int mCityTv = R.id.mCityTv;
        public static final int mInputAddressLayout = R.id.mInputAddressLayout;
        public static final int mLocationTv = R.id.mLocationTv;
        public static final int mNearlyDrugstoreTv = R.id.mNearlyDrugstoreTv;
        public static final int mRecyclerView = R.id.mRecyclerView;
        public static final int mRelocationBtn = R.id.mRelocationBtn;
        public static final int mSearchBtn = R.id.mSearchBtn;
        public static final int mSmartRefreshLayout = R.id.mSmartRefreshLayout;
        public static final int mStatusViewLayout = R.id.mStatusViewLayout;
        public static final int rl_drug_store_home_title = R.id.rl_drug_store_home_title;
        public static final int rl_drugstoreback_layout = R.id.rl_drugstoreback_layout;
        public static final int rl_left_tab = R.id.rl_left_tab;
        public static final int rl_right_tab = R.id.rl_right_tab;
        public static final int status_membership_card_detail = R.id.status_membership_card_detail;
        public static final int status_view = R.id.status_view;
        public static final int stub_error_layout = R.id.stub_error_layout;
        public static final int stub_loading_layout = R.id.stub_loading_layout;
        public static final int tv_addCart = R.id.tv_addCart;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_contact = R.id.tv_contact;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_discount_des = R.id.tv_discount_des;
        public static final int tv_distance = R.id.tv_distance;
        public static final int tv_getCoupons = R.id.tv_getCoupons;
        public static final int tv_goodsTitle = R.id.tv_goodsTitle;
        public static final int tv_normalPrice = R.id.tv_normalPrice;
        public static final int tv_priceSymbol = R.id.tv_priceSymbol;
        public static final int tv_search = R.id.tv_search;
        public static final int tv_shopname = R.id.tv_shopname;
        public static final int tv_soldPrice = R.id.tv_soldPrice;
        public static final int tv_totalPrice = R.id.tv_totalPrice;
        public static final int view4 = R.id.view4;
        public static final int view5 = R.id.view5;
        public static final int webView = R.id.webView;
    }

    /**
     * Each array is the attribute set handed to obtainStyledAttributes. The field holds the same
     * array object as R.styleable, not a copy, so writing into it would change R's array for every
     * view that uses it.
     */
    public static final class Styleable {
        /**
         * Only the arrays are mirrored here; the per-attribute index constants of each styleable
         * are not repeated.
         */
        public static final int[] ArrowTextView = R.styleable.ArrowTextView;
        public static final int[] MarqueeViewStyle = R.styleable.MarqueeViewStyle;
    }
}
