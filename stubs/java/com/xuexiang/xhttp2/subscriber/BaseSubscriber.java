// Stand-in for XHttp2 (not served here): a request's observer; a result goes to onSuccess, any
// failure to onError as an ApiException.
package com.xuexiang.xhttp2.subscriber;

import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    protected abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    @Override
    public void onComplete() {
    }
}
