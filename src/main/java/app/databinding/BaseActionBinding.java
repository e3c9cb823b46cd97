/*
 * Base for a data binding that holds a layout's container and action button. It also holds a click
 * handler, which subclasses set through setHandler and which click listeners read directly at
 * click time.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ActionCallback;

public abstract class BaseActionBinding extends ViewDataBinding {

  public final AppCompatButton actionButton;

  public final LinearLayout container;

  public ActionCallback clickHandler;

  public BaseActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
  }

  public abstract void setHandler(ActionCallback handler);

}
