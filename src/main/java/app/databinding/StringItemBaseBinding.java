/*
 * Abstract binding for a product group header: one text view and a text variable that the subclass
 * writes into it. inflate builds it from item_product_group_header through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import dk.ixnefen.kemitjekapp.R;
import androidx.databinding.ViewDataBinding;

public abstract class StringItemBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final TextView textView;
  /**
   * Holds the last value passed to setText and starts as null.
   */
  public String text;

  public StringItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(String text);


  /** Inflates item_product_group_header and binds it, as the generated binding classes do. */
  public static StringItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_product_group_header, root, attachToRoot);
  }

}
