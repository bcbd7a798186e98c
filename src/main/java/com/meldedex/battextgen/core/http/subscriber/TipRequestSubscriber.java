/*
 * Request subscriber base that shows the message of any failed request as a short toast;
 * subclasses handle the success result.
 */
package com.meldedex.battextgen.core.http.subscriber;

import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subscriber.BaseSubscriber;

/**
 * 请求出错时提示错误信息的订阅者
 */
public abstract class TipRequestSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(ApiException e) {
        XToastUtils.error(e.getMessage());
    }
}
