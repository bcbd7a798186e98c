/*
 * Serializes objects to JSON strings through JsonUtil as the router's SerializationService, so
 * objects can be passed between pages, and init needs no setup.
 */
package com.meldedex.battextgen.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

/**
 *序列化 可以用于page间传递object
 */

@Router
public class JsonSerializationService implements SerializationService {
    @Override
    public String object2Json(Object object) {
        return JsonUtil.toJson(object);
    }

    @Override
    public void init(Context context) {
        //初始化
    }
}
