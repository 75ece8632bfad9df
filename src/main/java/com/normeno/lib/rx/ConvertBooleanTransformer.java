/*
 * Maps each reply to true or to an error and then applies RxSchedulers.applySchedulers, so callers
 * compose it straight onto a reply Observable.
 */
package com.normeno.lib.rx;

import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * For replies whose result does not matter: emits true on success, a BaseException otherwise;
 * io scheduler, delivered on the main thread. T is the reply type, raw or parameterized.
 */
public class ConvertBooleanTransformer<T extends BaseResponseBean> implements ObservableTransformer<T, Boolean> {

    @Override
    public ObservableSource<Boolean> apply(Observable<T> upstream) {
        // Unlike ConvertTransformer, a success with a null result still emits true. The error
        // keeps the result, which the converter may have filled from a failing reply.
        return upstream.flatMap(response -> response.isSuccess()
                ? Observable.just(Boolean.TRUE)
                : Observable.<Boolean>error(new BaseException(response.getCode(), response.getMsg(), response.getResult())))
                .compose(RxSchedulers.applySchedulers());
    }
}
