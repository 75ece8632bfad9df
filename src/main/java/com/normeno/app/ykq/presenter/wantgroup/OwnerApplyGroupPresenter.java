/*
 * Loads and submits owner group applications through an OwnerApplyGroupContract model, sending the
 * caller's map unchanged. loadOwnerApplyGroups passes the bean to showOwnerApplyGroup, and its
 * error observer treats one specific server reply, code 1 with a fixed message, as a non-error
 * state that shows the view's loading state instead of the generic handling. submitOwnerGroup
 * calls showProgress on success. Both methods return without a request when the view or model is
 * missing.
 */
package com.normeno.app.ykq.presenter.wantgroup;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.wantgroup.OwnerApplyGroupBean;
import com.normeno.app.ykq.contract.OwnerApplyGroupContract;
import com.normeno.app.ykq.repository3.OwnerGroupRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.BaseException;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class OwnerApplyGroupPresenter extends BasePresenter{

    public static OwnerApplyGroupPresenter newInstance(){
        return new OwnerApplyGroupPresenter();
    }

    @Override
    protected Object initModel() {
        return createModel();
    }
    protected OwnerApplyGroupContract.Model createModel() {
        return OwnerGroupRepository.create();
    }

    public void loadOwnerApplyGroups(Map<String,Object> body){
        if (mView != null && mModel != null) {
            mRxManager.register(((OwnerApplyGroupContract.Model) mModel).fetchOwnerApplyGroup(body)
                    .compose(new ConvertTransformer<OwnerApplyGroupBean>())
                    .subscribe(new LoadingConsumer<OwnerApplyGroupBean>((IBaseView) mView,"加载中") {
                                   @Override
                                   public void onSuccess(OwnerApplyGroupBean result) {
                                       ((OwnerApplyGroupContract.View) mView).showOwnerApplyGroup(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView){
                                // Overrides the observer's hook for this request so that both the
                                // loading dialog and the loading view are closed, whatever the
                                // error.
                                @Override
                                protected void onErrorHandled(Throwable throwable, String message) {
                                    ((OwnerApplyGroupContract.View) mView).dismissLoadingDialog();
                                    ((OwnerApplyGroupContract.View) mView).hideLoading();
                                }

                                // Sends each error into handleError below, so the special case is
                                // checked before the generic path.
                                @Override
                                public void accept(Throwable o) throws Exception {
                                    handleError((Throwable) o);
                                }

                                @Override
                                public void handleError(Throwable throwable) throws Exception {
                                    // If inspecting the error throws, the stack trace is printed
                                    // and the error falls back to the generic handling.
                                    try {
                                        // Only a BaseException carries a code; every other
                                        // throwable goes straight to the generic handler.
                                        if (throwable instanceof BaseException){
                                            // Both the code and the exact message must match; e.g.
                                            // code 1 with any other text, or code 0 with this
                                            // text, still takes the generic path.
                                            String message = throwable.getMessage();
                                            // 无申请商品或活动已过期时不走通用错误处理
                                            if (1 == ((BaseException) throwable).getCode()&&!TextUtils.isEmpty(message)&&message.equals("没有申请任何商品,或该活动已过期")){
                                                ((OwnerApplyGroupContract.View) mView).dismissLoadingDialog();
                                                ((OwnerApplyGroupContract.View) mView).showLoading();
                                            }else {
                                                super.handleError(throwable);
                                            }
                                        }else {
                                            super.handleError(throwable);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        super.handleError(throwable);
                                    }
                                }
                            })
            );
        }
    }


    /**
     * The String result is ignored; success only triggers showProgress, and the LoadingConsumer is
     * built with a flag instead of a message.
     */
    public void submitOwnerGroup(Map<String,Object> body){
        if (mView != null && mModel != null) {
            mRxManager.register(((OwnerApplyGroupContract.Model) mModel).submitOwnerApplyGroup(body)
                    .compose(new ConvertTransformer<String>())
                    .subscribe(new LoadingConsumer<String>((IBaseView) mView,true) {
                                   @Override
                                   public void onSuccess(String result) {
                                       ((OwnerApplyGroupContract.View) mView).showProgress();
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView))
            );
        }
    }
}
