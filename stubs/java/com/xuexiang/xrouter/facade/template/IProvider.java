// Stand-in for XRouter (not served here): a service the router hands out.
package com.xuexiang.xrouter.facade.template;

import android.content.Context;

public interface IProvider {
    /** Called once when the router first hands the service out. */
    void init(Context context);
}
