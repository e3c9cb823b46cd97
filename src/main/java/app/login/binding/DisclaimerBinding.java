/*
 * Base type for the disclaimer screen's binding: it keeps the agree button and the fragment
 * variable, and leaves setFragment to the implementation, which wires the button's click.
 */
package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import dk.ixnefen.login.presentation.disclaimer.DisclaimerFragment;

public abstract class DisclaimerBinding extends ViewDataBinding {

  public final MaterialButton agreeButton;

  /**
   * Read by the click handler at click time and may be null.
   */
  public DisclaimerFragment fragment;

  public DisclaimerBinding(Object bindingComponent, View root, int localFieldCount, View appBarLayout, MaterialButton agreeButton, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.agreeButton = agreeButton;
  }

  public abstract void setFragment(DisclaimerFragment fragment);
}
