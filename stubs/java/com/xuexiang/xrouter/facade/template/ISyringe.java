// Stand-in for XRouter (not served here): a page's argument injector (Page$$XRouter$$AutoWired).
package com.xuexiang.xrouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
