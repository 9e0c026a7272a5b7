package com.tencent.smtt.sdk;

/** Stand-in for the X5 (TBS) web view client. */
public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}
