/*
 * Base type for the no-subscription screen's binding, keeping the subscribe button and the
 * fragment variable whose view model the implementation uses when the button is clicked;
 * setFragment is left to the implementation.
 */
package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import dk.ixnefen.login.presentation.subscribe.NoSubscriptionFragment;

public abstract class NoSubscriptionBinding extends ViewDataBinding {

  public final MaterialButton subscribeButton;

  public NoSubscriptionFragment fragment;

  public NoSubscriptionBinding(Object bindingComponent, View root, int localFieldCount, View appBarLayout, MaterialButton subscribeButton, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.subscribeButton = subscribeButton;
  }

  public abstract void setFragment(NoSubscriptionFragment fragment);
}
