/*
 * Presenter for a group-shopping screen that loads two things independently: the category list and
 * the shopping page data. Each call passes its map to the model unchanged, unwraps the response
 * with ResponseTransformer and hands the result to showClassify or showGroupShopping. Failures go
 * to ErrorHandlerObserver, and each subscription is kept in disposables.
 */
package com.normeno.app.ykq.presenter.group;

import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.contract.group.GroupShoppingContract;
import com.normeno.app.ykq.group.GroupShoppingModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.List;
import java.util.Map;

public class GroupShoppingPresenter extends BasePresenter<GroupShoppingContract.Model, GroupShoppingContract.View> {

    @Override
    protected GroupShoppingContract.Model createModel() {
        return getApi();
    }

    public static GroupShoppingPresenter newInstance() {
        return new GroupShoppingPresenter();
    }

    protected GroupShoppingModel getApi() {
        return GroupShoppingModel.newInstance();
    }

    public void fetchClassify(Map map){
        // Nothing is requested while view or model is null, so callers get no callback in that
        // case.
        if (view == null || model == null) return;

        disposables.add(model.fetchClassify(map).compose(new ResponseTransformer<>())
                .subscribe(new LoadingConsumer<List<ClassifyBean>>(view,"") {
                    @Override
                    public void onSuccess(List<ClassifyBean> list) {
                        view.showClassify(list);
                    }
                }, new ErrorHandlerObserver(view)));
    }

    public void fetchGroupShopping(Map map){
        // The same null guard as fetchClassify applies before the shopping data is requested.
        if (view == null || model == null) return;

        disposables.add(model.fetchGroupShopping(map).compose(new ResponseTransformer<>())
                .subscribe(new LoadingConsumer<GroupShoppingBean>(view,"加载中") {
                    @Override
                    public void onSuccess(GroupShoppingBean bean) {
                        view.showGroupShopping(bean);
                    }
                }, new ErrorHandlerObserver(view)));
    }
}
