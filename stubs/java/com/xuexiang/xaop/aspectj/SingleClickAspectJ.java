// Stand-in for XAOP (not served here): the @SingleClick around advice, woven by hand in the
// callers. It proceeds unless the same view was clicked within the annotation's interval.
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();
    private final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        long now = SystemClock.uptimeMillis();
        Long last = lastClickTimes.get(view);
        if (last != null && now - last < singleClick.value()) {
            return null;
        }
        lastClickTimes.put(view, now);
        return joinPoint.proceed();
    }
}
