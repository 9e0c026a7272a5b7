package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.CookieManager;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shop SDK's browser: a web view that loads shop pages, keeps the subscribed page
 * events and puts the login token into the shop's cookie.
 */
public class YouzanBrowser extends com.tencent.smtt.sdk.WebView {
    private final List<Object> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never called here, unlike the SDK, which calls them from the page.
     */
    public void subscribe(Object event) {
        if (event instanceof AbsAuthEvent || event instanceof AbsChooserEvent || event instanceof AbsStateEvent) {
            events.add(event);
        }
    }

    public void sync(YouzanToken token) {
        String url = getUrl();
        if (token != null && url != null) {
            CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue());
        }
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Empty here; the SDK passes the picked file to the page.
     */
    public void receiveFile(int requestCode, Intent data) {
    }
}
