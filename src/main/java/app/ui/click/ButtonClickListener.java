/*
 * Click listener that runs the current click handler of an ActionButtonBinding. Because it reads
 * the handler at click time, a handler set later still applies.
 */
package app.ui.click;

import app.databinding.ActionButtonBinding;
import app.ui.base.ActionCallback;

public final class ButtonClickListener implements android.view.View.OnClickListener {
  public final ClickHandler callback;

  public ButtonClickListener(ClickHandler callback, int sourceId) {
    this.callback = callback;
  }

  @Override
  public void onClick(android.view.View v) {
    // The callback must be an ActionButtonBinding or this cast throws; with no handler set, the
    // click does nothing.
    ActionCallback mhandler = ((ActionButtonBinding) callback).clickHandler;
    boolean handlerJavaLangObjectNull = false;
    handlerJavaLangObjectNull = (mhandler) != (null);
    if (handlerJavaLangObjectNull) {
      mhandler.onAction();
    }
  }

  public interface ClickHandler {
  }
}
