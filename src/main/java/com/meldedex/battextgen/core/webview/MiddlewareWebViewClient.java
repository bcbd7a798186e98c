package com.meldedex.battextgen.core.webview;

import android.webkit.WebViewClient;

/**
 * 网页的WebViewClient：页面在本WebView内打开
 */
public class MiddlewareWebViewClient extends WebViewClient {
}
