/*
 * Supplies empty before- and after-text-change callbacks, so subclasses only need to implement
 * onTextChanged.
 */
package app.ui.base;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
