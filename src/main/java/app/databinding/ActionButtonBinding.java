package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ActionCallback;
import app.ui.click.ButtonClickListener;

import dk.ixnefen.kemitjekapp.R;

/**
 * Binds the button's click listener once and reads the handler only when a click happens.
 */
public class ActionButtonBinding extends BaseActionBinding implements ButtonClickListener.ClickHandler {
  /**
   * It starts with all bits set, until invalidateAll() sets it to 2 during construction.
   */
  public long dirtyFlags = -1L;
  public final View.OnClickListener clickListener;

  public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  // Receives the views mapped once from the layout.
  private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the container and bindings[1] is the button; the casts depend on that layout
    // order.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[0],
        (AppCompatButton) bindings[1]);
    container.setTag(null);
    actionButton.setTag(null);
    // Lets the binding be found again from its root view.
    root.setTag(R.id.dataBinding, this);
    clickListener = new ButtonClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setHandler(ActionCallback callback) {
    this.clickHandler = callback;
    synchronized(this) {
      // Bit 1 marks a handler change. executeBindings() ignores it, because clicks read clickHandler directly.
      dirtyFlags |= 1;
    }

    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 7 is the handler's variable id, as setHandler notifies it.
    if (7 == variableId) {
      setHandler((ActionCallback) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized(this) {
      // Copy and reset under the lock, so flags set during binding stay for the next pass.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }

    // Bit 2, set by invalidateAll(), attaches the listener on the first binding pass.
    if ((flags & 2) != 0) {
      actionButton.setOnClickListener(clickListener);
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }
}
