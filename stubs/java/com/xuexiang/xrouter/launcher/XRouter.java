// Stand-in for XRouter (not served here): runs a page's generated injector and hands out the
// services registered for java.util.ServiceLoader.
package com.xuexiang.xrouter.launcher;

import android.content.Context;

import com.xuexiang.xrouter.facade.template.IProvider;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();
    private static Context appContext;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /** Runs target's Class$$XRouter$$AutoWired injector, when it has one. */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // a page without injected fields
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> T navigation(Class<? extends T> service) {
        Object found = services.get(service);
        if (found == null) {
            // This stub finds services through ServiceLoader, unlike XRouter, which looks them up
            // in the route tables it generates.
            Iterator<? extends T> it = ServiceLoader.load(service, service.getClassLoader()).iterator();
            if (!it.hasNext()) {
                return null;
            }
            found = it.next();
            if (found instanceof IProvider) {
                ((IProvider) found).init(appContext);
            }
            services.put(service, found);
        }
        return service.cast(found);
    }
}
