// Stand-in for XRouter (not served here): turns objects passed between pages into text.
package com.xuexiang.xrouter.facade.service;

import com.xuexiang.xrouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
    String object2Json(Object object);
}
