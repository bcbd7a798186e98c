// Stand-in for XHttp2 (not served here): starts requests. Setting: the system property
// "xhttp.base" (for example http://127.0.0.1:8080), when set, replaces the scheme, host and port
// of every request URL, so that the app's server hosts point at a server on this machine.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.PostRequest;

public final class XHttp {
    public static final String BASE_PROPERTY = "xhttp.base";

    private XHttp() {
    }

    public static PostRequest post(String url) {
        return new PostRequest(redirect(url));
    }

    static String redirect(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return base + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
