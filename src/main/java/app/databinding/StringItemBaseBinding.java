package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Item holding one text view. text stays null until setText is called.
 */
public abstract class StringItemBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final TextView textView;
  public String text;

  public StringItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(String text);

}
