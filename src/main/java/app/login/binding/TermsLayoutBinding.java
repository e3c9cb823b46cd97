/*
 * Base binding for the terms screen, holding the web view that shows the terms and the included
 * no-internet layout's binding, stored as retryLayout.
 */
package app.login.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseActionBinding;

public abstract class TermsLayoutBinding extends ViewDataBinding {

  public final BaseActionBinding retryLayout;

  public final WebView termsWebView;

  public TermsLayoutBinding(Object bindingComponent, View root, int localFieldCount, BaseActionBinding noInternetLayout, WebView termsWebView) {
    super(bindingComponent, root, localFieldCount);
    this.retryLayout = noInternetLayout;
    this.termsWebView = termsWebView;
  }
}
