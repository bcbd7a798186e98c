// Stand-in for AgentWeb (not served here): the WebViewClient used when none is given; a link with
// a scheme the WebView cannot show is offered to other apps in a chooser (ASK).
package com.just.agentweb.core.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public DefaultWebClient(OpenOtherPageWays ways) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            view.getContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, request.getUrl()), null));
        } catch (ActivityNotFoundException e) {
            // no app for this link
        }
        return true;
    }

    public enum OpenOtherPageWays {
        ASK
    }
}
