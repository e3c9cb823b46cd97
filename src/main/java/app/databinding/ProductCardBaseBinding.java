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

/**
 * Base for a product card with seven view references, all fixed at construction, and no bound
 * variables.
 */
public abstract class ProductCardBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final CardView card;
  public final TextView nameText;
  public final TextView amountText;
  public final TextView statusText;
  public final ConstraintLayout layout;
  public final View separator;
  public final TextView priceText;

  /**
   * Arguments are stored in order, and subclasses choose which mapped slot fills each.
   */
  public ProductCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView nameText, TextView amountText, TextView statusText,
      ConstraintLayout layout, View separator, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.nameText = nameText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.layout = layout;
    this.separator = separator;
    this.priceText = priceText;
  }


  /** Inflates item_product and binds it, as the generated binding classes do. */
  public static ProductCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_product, root, attachToRoot);
  }

  // The views under the names of their ids in item_product, as the list adapter calls them.
  public ConstraintLayout getSelectableLayout() {
    return layout;
  }

  public TextView getProductName() {
    return amountText;
  }

  public TextView getRegName() {
    return statusText;
  }

  public TextView getProductAmount() {
    return nameText;
  }
}
