// Stand-in for AgentWeb (not served here): puts a real WebView (with a thin progress line) into
// the given parent, loads the URL, registers Java objects for JavaScript, calls page functions,
// and forwards back keys, pause, resume and destroy to the WebView.
package com.just.agentweb.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.just.agentweb.core.client.DefaultWebClient;

import org.json.JSONObject;

public class AgentWeb {
    private final ViewGroup parent;
    private final FrameLayout frame;
    private final WebView webView;

    private AgentWeb(CommonBuilder builder, FrameLayout frame, WebView webView) {
        this.parent = builder.parent;
        this.frame = frame;
        this.webView = webView;
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment.requireContext());
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Takes the WebView out of its parent and destroys it (destroy). */
    public void e() {
        parent.removeView(frame);
        webView.destroy();
    }

    public class JsAccessEntrace {
        /** Calls the page's function with the parameters as JavaScript strings. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                js.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
            }
            webView.evaluateJavascript(js.append(");").toString(), null);
        }
    }

    public class JsInterfaceHolder {
        @SuppressLint("JavascriptInterface")
        public JsInterfaceHolder addJavaObject(String name, Object object) {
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
        private final Context context;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeight;
        private WebViewClient webViewClient;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        CommonBuilder(Context context) {
            this.context = context;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress line of this colour (-1: the theme's) and height in dp over the page. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeight = heightDp;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private FrameLayout frame;
        private WebView webView;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        /** Builds the WebView and puts it into the parent. */
        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb ready() {
            if (webView != null) {
                return this;
            }
            Context context = builder.context;
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient
                    : new DefaultWebClient(builder.openOtherPageWays));
            ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            if (builder.indicatorColor != -1) {
                progress.getProgressDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                }
            });
            frame = new FrameLayout(context);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            int height = (int) (builder.indicatorHeight * context.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(progress, new FrameLayout.LayoutParams(-1, Math.max(height, 1), Gravity.TOP));
            builder.parent.addView(frame, builder.index, builder.layoutParams);
            return this;
        }

        /** Loads the URL and hands back the AgentWeb. */
        public AgentWeb go(String url) {
            ready();
            webView.loadUrl(url);
            return new AgentWeb(builder, frame, webView);
        }
    }
}
