/*
 * Declares the view and model for a paged list screen. fetchWantGroupProducts takes an area id, a
 * page number and a page size, and the view receives each page through showProductItems. The view
 * also has showNoMoreData, showEmpty and setLoadMoreEnabled.
 */
package com.normeno.app.ykq.contract;

import com.normeno.app.ykq.bean.wantgroup.WantGroupListBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductItemBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WantGroupListContract {
    interface View extends IBaseView {
        void showLoading();

        void showNoMoreData();

        /**
         * This View does not declare hideLoading itself, so the default relies on the one
         * inherited through IBaseView.
         */
        default void dismissLoadingDialog() {
            hideLoading();
        }

        void showWantGroupList(WantGroupListBean data);

        void showProductItems(List<WantGroupProductItemBean> data, boolean isSuperiorProject, boolean isRefresh);

        void showEmpty();

        void setLoadMoreEnabled(boolean enabled);
    }

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<WantGroupProductListBean>> fetchWantGroupProducts(String areaId, int pageNo, int pageSize);

        Observable<BaseResponseBean<WantGroupListBean>> fetchWantGroupList(Map params);
    }
}
