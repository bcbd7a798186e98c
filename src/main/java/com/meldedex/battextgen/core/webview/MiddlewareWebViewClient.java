package com.meldedex.battextgen.core.webview;

import android.webkit.WebViewClient;

/**
 * 网页客户端：页面内的链接仍在本WebView中打开
 */
public class MiddlewareWebViewClient extends WebViewClient {
}
