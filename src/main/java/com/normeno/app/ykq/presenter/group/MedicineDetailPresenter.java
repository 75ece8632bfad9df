/*
 * Presenter for a medicine detail screen that loads the detail and manages its favorite state.
 * fetchDetail unwraps its response with ResponseTransformer. The three favorite calls (set,
 * cancel, check by medicine code) use SuccessTransformer and deliver a Boolean to showFavoriteSet,
 * showFavoriteCancelled or showFavoriteState. Every method returns early when view or model is
 * null and adds its subscription to disposables.
 */
package com.normeno.app.ykq.presenter.group;

import com.normeno.app.ykq.bean.group.MedicineDetailBean;
import com.normeno.app.ykq.contract.group.MedicineDetailContract;
import com.normeno.app.ykq.group.MedicineDetailModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ResponseTransformer;
import com.normeno.lib.rx.SuccessTransformer;

import java.util.Map;

public class MedicineDetailPresenter extends BasePresenter<MedicineDetailContract.Model, MedicineDetailContract.View> {

  @Override
  protected MedicineDetailContract.Model createModel() {
    return getApi();
  }

  public static MedicineDetailPresenter newInstance() {
    return new MedicineDetailPresenter();
  }

  protected MedicineDetailModel getApi() {
    return MedicineDetailModel.newInstance();
  }

  public void fetchDetail(Map map){
      // With a null view or model, no request is made and no view callback follows.
      if (view == null || model == null) return;

      disposables.add(model.fetchMedicineDetail(map)
              .compose(new ResponseTransformer<>())
              .subscribe(new LoadingConsumer<MedicineDetailBean>(view,"加载中") {
                  @Override
                  public void onSuccess(MedicineDetailBean bean) {
                      view.showMedicineDetail(bean);
                  }
              }, new ErrorHandlerObserver(view){
                  @Override
                  protected void onErrorHandled(Throwable throwable, String msg) {
                      // Overrides onErrorHandled without calling super, so a failed detail load
                      // only calls view.showLoading().
                      view.showLoading();
                  }
              }));
  }

  public void collect(Map map) {
    if (view == null || model == null) return;

    // The map goes to the model unchanged; the Boolean from SuccessTransformer is forwarded as is.
    disposables.add(model.setFavorite(map)
        .compose(new SuccessTransformer<>())
        .subscribe(new LoadingConsumer<Boolean>(view) {
          @Override
          public void onSuccess(Boolean aBoolean) {
            view.showFavoriteSet(aBoolean);
          }
        }, new ErrorHandlerObserver(view)));
  }

  public void cancelCollect(Map map) {
    if (view == null || model == null) return;

    // Mirrors collect but calls cancelFavorite, and reports through showFavoriteCancelled.
    disposables.add(model.cancelFavorite(map)
        .compose(new SuccessTransformer<>())
        .subscribe(new LoadingConsumer<Boolean>(view) {
          @Override
          public void onSuccess(Boolean aBoolean) {
            view.showFavoriteCancelled(aBoolean);
          }
        }, new ErrorHandlerObserver(view)));
  }

  public void checkCollected(String medicineCode) {
    if (view == null || model == null) return;

    // Looks the state up by medicine code alone. Only this favorite call shows the "加载中" message;
    // set and cancel use the message-less LoadingConsumer.
    disposables.add(model.fetchByCode(medicineCode)
        .compose(new SuccessTransformer<>())
        .subscribe(new LoadingConsumer<Boolean>(view,"加载中") {
          @Override
          public void onSuccess(Boolean aBoolean) {
            view.showFavoriteState(aBoolean);
          }
        }, new ErrorHandlerObserver(view)));
  }
}
