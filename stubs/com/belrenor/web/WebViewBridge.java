// Stand-in for the belrenor web SDK's JavaScript bridge (com.belrenor.web), which is not served:
// the two calls the app posts, done with the public WebView and reflection APIs.
package com.belrenor.web;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public final class WebViewBridge {

    /** Calls the page's JavaScript function {@code function} with {@code data} as a string. */
    public static void callWebView(WebViewBridge bridge, WebView webView, String function, String data) {
        webView.evaluateJavascript(function + "(" + JSONObject.quote(data) + ")", null);
    }

    /**
     * Delivers a page call to a native target: a WebView gets it as JavaScript, any other object
     * has its public one-String method {@code method} called with {@code data}.
     */
    public static void callTarget(WebViewBridge bridge, Object target, String method, String data) {
        if (target instanceof WebView) {
            callWebView(bridge, (WebView) target, method, data);
            return;
        }
        try {
            Method handler = target.getClass().getMethod(method, String.class);
            handler.invoke(target, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No bridge method " + method + " on " + target.getClass().getName(), e);
        }
    }
}
