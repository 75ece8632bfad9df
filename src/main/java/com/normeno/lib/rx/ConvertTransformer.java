/*
 * Turns a stream of envelopes into a stream of their results. flatMap makes each reply one item or
 * one error, and the thread switch is applied after that.
 */
package com.normeno.lib.rx;

import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps a reply to its result, on the io scheduler, delivered on the main thread. A failing
 * code, or a success without a result (RxJava cannot emit null), becomes a BaseException
 * carrying the code, msg and result.
 */
public class ConvertTransformer<T> implements ObservableTransformer<BaseResponseBean<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponseBean<T>> upstream) {
        // Example: code 0 with a null result gives BaseException(0, msg, null), so callers see an
        // error carrying a success code.
        return upstream.flatMap(response -> response.isSuccess() && response.getResult() != null
                ? Observable.just(response.getResult())
                : Observable.<T>error(new BaseException(response.getCode(), response.getMsg(), response.getResult())))
                .compose(RxSchedulers.applySchedulers());
    }
}
