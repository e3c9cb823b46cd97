/*
 * Abstract binding for a product details card: the card itself, the name, amount, status and price
 * texts, and a divider. It also holds a productDetails value that a subclass sets through
 * setProductDetails.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixnefen.scanner.presentation.model.details.ProductDetails;

public abstract class ProductDetailsBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final CardView card;
  public final TextView nameText;
  public final TextView amountText;
  public final TextView statusText;
  public final View divider;
  public final TextView priceText;
  /**
   * Mutable, unlike the view fields. It stays null until setProductDetails is called.
   */
  public ProductDetails productDetails;

  public ProductDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView nameText, TextView amountText, TextView statusText,
      ConstraintLayout layout, View divider, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.nameText = nameText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.divider = divider;
    this.priceText = priceText;
  }

  public abstract void setProductDetails(ProductDetails productDetails);

}
