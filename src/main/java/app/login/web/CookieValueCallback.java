/*
 * Callback for a Boolean result that, whatever the value, turns on cookie acceptance in the login
 * web view's cookie manager when one is set.
 */
package app.login.web;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import dk.ixnefen.login.presentation.view.LoginWebView;

public final class CookieValueCallback implements ValueCallback<Boolean> {

    public final LoginWebView webView;

    public CookieValueCallback(LoginWebView webView) {
      this.webView = webView;
    }

    @Override
    public void onReceiveValue(Boolean value) {
      CookieManager cookieManager = this.webView.cookieManager;
      if (cookieManager != null) {
        cookieManager.setAcceptCookie(true);
      }
    }
  }
