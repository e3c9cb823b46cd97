/*
 * Abstract binding for the product card item: a card root holding a selectable layout, a state
 * view, and text views for the name, amount, registrar name and status. inflate builds it from
 * item_product via DataBindingUtil, which yields the concrete subclass. That subclass supplies
 * every view through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import dk.ixnefen.kemitjekapp.R;
import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final CardView card;
  public final TextView productAmount;
  public final TextView productName;
  public final TextView regName;
  public final ConstraintLayout selectableLayout;
  public final View state;
  public final TextView status;

  /**
   * Keep the parameters in this order. The subclass passes mapped slots by position, so reordering
   * them would silently swap views of the same type, such as the four TextViews.
   */
  public ProductCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView productAmount, TextView productName, TextView regName,
      ConstraintLayout selectableLayout, View state, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.productAmount = productAmount;
    this.productName = productName;
    this.regName = regName;
    this.selectableLayout = selectableLayout;
    this.state = state;
    this.status = status;
  }

  /** Inflates item_product and binds it, as the generated binding classes do. */
  public static ProductCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_product, root, attachToRoot);
  }

}
