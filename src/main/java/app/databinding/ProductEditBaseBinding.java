/*
 * Abstract binding for the product edit layout. It holds product facts shown as text (name,
 * registrar, registration number, group, package size, status, details and total). It also holds a
 * stock amount editor with a caption, unit, edit field, and add, remove and save buttons, plus a
 * showDetails text. inflate builds it from item_product_details through DataBindingUtil, which
 * returns the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import dk.ixnefen.kemitjekapp.R;

public abstract class ProductEditBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  /**
   * Each view is a public final field, set once in the constructor, so callers reach views
   * directly from the binding.
   */
  public final MaterialButton addBtn;
  public final EditText amountEdt;
  public final TextView cantAddStockDescription;
  public final ConstraintLayout container;
  public final TextView editAmountCaption;
  public final ConstraintLayout editAmountContainer;
  public final TextView editAmountUnit;
  public final TextView packageSize;
  public final TextView productDetails;
  public final TextView productGroup;
  public final TextView productName;
  public final TextView productStatus;
  public final TextView regNumber;
  public final TextView registrarName;
  public final MaterialButton removeBtn;
  public final MaterialButton saveBtn;
  public final TextView showDetails;
  public final TextView totalAmount;

  /**
   * The subclass fills container with its root view and passes mapped slots positionally, so
   * this order must be kept.
   */
  public ProductEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addBtn, EditText amountEdt, LinearLayout amountInputLayout,
      TextView cantAddStockDescription, ConstraintLayout container, TextView editAmountCaption,
      ConstraintLayout editAmountContainer, TextView editAmountUnit, TextView packageSize,
      TextView productDetails, TextView productGroup, TextView productName,
      TextView productStatus, TextView regNumber, TextView registrarName,
      MaterialButton removeBtn, MaterialButton saveBtn, TextView showDetails,
      TextView totalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.amountEdt = amountEdt;
    this.cantAddStockDescription = cantAddStockDescription;
    this.container = container;
    this.editAmountCaption = editAmountCaption;
    this.editAmountContainer = editAmountContainer;
    this.editAmountUnit = editAmountUnit;
    this.packageSize = packageSize;
    this.productDetails = productDetails;
    this.productGroup = productGroup;
    this.productName = productName;
    this.productStatus = productStatus;
    this.regNumber = regNumber;
    this.registrarName = registrarName;
    this.removeBtn = removeBtn;
    this.saveBtn = saveBtn;
    this.showDetails = showDetails;
    this.totalAmount = totalAmount;
  }

  /** Inflates item_product_details and binds it. */
  public static ProductEditBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to ProductEditBaseBinding on return, so a binding of another
    // class registered for this layout would throw ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.item_product_details, root, attachToRoot);
  }
}
