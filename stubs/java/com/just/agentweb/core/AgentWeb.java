// Stand-in for AgentWeb (not served here): puts a real WebView into the given parent, loads the
// URL, registers Java objects for JavaScript, calls JavaScript functions on the page and forwards
// pause, resume, destroy and back keys to the WebView.
package com.just.agentweb.core;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.just.agentweb.core.client.DefaultWebClient;

import org.json.JSONObject;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment);
    }

    public WebView getWebView() {
        return webView;
    }

    /** Back key: steps back in the page history when there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    /** The holder that registers Java objects for the page's JavaScript. */
    public JsInterfaceHolder m() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Destroys the WebView after taking it out of its parent. */
    public void e() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public class JsAccessEntrace {
        /** Calls the page's JavaScript function with the parameters as string arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder script = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                script.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
            }
            webView.evaluateJavascript(script.append(')').toString(), null);
        }
    }

    public class JsInterfaceHolder {
        /** Registers the object under the name (window.name in the page). */
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder a(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }
    }

    public static class CommonBuilder {
        private final Fragment fragment;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;

        CommonBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** Where the WebView goes: the parent, the child index (-1: last) and its layout params. */
        public CommonBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The loading line's colour (-1: default) and height; no line is drawn here. */
        public CommonBuilder useDefaultIndicator(int color, int height) {
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** How links to other apps would open; here every link stays in the WebView. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        /** Creates the WebView, with JavaScript on, in the parent. */
        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb ready() {
            if (agentWeb == null) {
                WebView webView = new WebView(builder.fragment.requireContext());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
                builder.parent.addView(webView, builder.index, builder.layoutParams);
                agentWeb = new AgentWeb(webView);
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
