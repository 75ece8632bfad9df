/*
 * Fetches the recommended drugs and the user's orders for one store and passes each list to the
 * view. Both request methods guard on a null view or model and send the store id to
 * RecommendRepository. Each unwraps a list with ConvertTransformer and passes 加载中 to
 * LoadingConsumer. The two requests are independent and can be called in any order.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.contract.doctor.RecommendDrugContract;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.RecommendRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.List;

public class DrugListPresenter extends BasePresenter<RecommendDrugContract.RecommendDrugModel, RecommendDrugContract.RecommendDrugView> {
    private int pageIndex = 1;
    private int pageSize = AppConstants.PAGE_SIZE;

    public static DrugListPresenter newInstance() {
        return new DrugListPresenter();
    }

    @Override
    protected RecommendRepository buildModel() {
        // The model comes from RecommendRepository.getInstance.
        return RecommendRepository.getInstance();
    }

    /**
     * 获取推荐药品列表
     */
    public void loadRecommendDrugs(String storeId) {
        if (view == null || model == null) return;
        // The whole list arrives in one response and goes to showRecommendDrugs as received; the
        // error override only delegates to super.
        disposable.register(model.getRecommendDrugs(storeId).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<List<RecommendDrugBean>>(view, "加载中") {
            @Override
            public void onSuccess(List<RecommendDrugBean> drugBeanList) {
                view.showRecommendDrugs(drugBeanList);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                super.onErrorHandled(e, message);
            }
        }));
    }

    /**
     * 获取用户订单列表
     */
    public void loadUserOrders(String storeId) {
        if (view == null || model == null) return;
        // Orders are requested by store id and delivered as the nested UserOrdersVoListBean list,
        // not as the enclosing PersonalOrderListBean.
        disposable.register(model.getUserOrders(storeId).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<List<PersonalOrderListBean.DataBean.UserOrdersVoListBean>>(view, "加载中") {
            @Override
            public void onSuccess(List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> voListBean) {
                view.showUserOrders(voListBean);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                // Delegates to the default handling; no view callback is specific to a failed
                // order load.
                super.onErrorHandled(e, message);
            }
        }));
    }

}
