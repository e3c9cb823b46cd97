/*
 * Base binding for the web login screen, holding the logo, build and version texts, the login web
 * view and the included retry layout's binding, plus a LoginState variable stored as
 * termsViewModel whose setter is left to the implementation.
 */
package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseActionBinding;
import app.login.state.LoginState;

import dk.ixnefen.login.presentation.view.LoginWebView;

public abstract class WebLoginBinding extends ViewDataBinding {

  public final ImageView logoImage;

  public final BaseActionBinding retryLayout;

  public final TextView buildText;

  public final TextView versionText;

  public final LoginWebView webView;

  public LoginState termsViewModel;

  public WebLoginBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LoginWebView webView, ImageView logo, BaseActionBinding noInternet, TextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.logoImage = logo;
    this.retryLayout = noInternet;
    // The constructor's argument names differ from the fields: titleText is stored as buildText
    // and footerText as versionText.
    this.buildText = titleText;
    this.versionText = footerText;
    this.webView = webView;
  }

  public abstract void setTermsViewModel(LoginState termsViewModel);
}
