/*
 * Asks the server which ad type to use, through a blocking POST that carries the app's package
 * name.
 */
package com.meldedex.battextgen.ad;

import android.content.Context;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xutil.app.AppUtils;

/**
 * 从服务端获取广告类型
 */
public class UpdateManager {

    public static final String AD_TYPE_URL = "https://www.appserver.example/app/getAdTypeXui.php";

    public UpdateManager(Context context) {
    }

    /**
     * 阻塞等待服务端的广告类型，不可在主线程调用
     *
     * @return 广告类型
     */
    public Integer fetchRemoteType() {
        // blockingFirst waits on the calling thread for the first parsed Integer and raises a
        // request or parse failure as an exception on the caller.
        return XHttp.post(AD_TYPE_URL)
                .params("packge", AppUtils.getAppPackageName())
                .execute(Integer.class)
                .blockingFirst();
    }
}
