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

/**
 * Base for the product edit view: eighteen view references fixed at construction and no bound
 * variables.
 */
public abstract class ProductEditBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final MaterialButton addButton;
  public final EditText amountInput;
  public final TextView cantAddStockText;
  public final ConstraintLayout amountContainer;
  public final TextView editAmountCaption;
  public final ConstraintLayout editContainer;
  public final TextView editAmountUnit;
  public final TextView packageSizeText;
  public final TextView productDetailsText;
  public final TextView productGroupText;
  public final TextView productNameText;
  public final TextView productStatusText;
  public final TextView regNumberText;
  public final TextView registrarText;
  public final MaterialButton removeButton;
  public final MaterialButton saveButton;
  public final TextView showDetailsText;
  public final TextView totalAmountText;

  /**
   * The container argument is stored as amountContainer, which the subclass fills with its root
   * view. The subclass passes mapped slots positionally, so this order must be kept.
   */
  public ProductEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addButton, EditText amountInput, LinearLayout amountInputLayout,
      TextView cantAddStockText, ConstraintLayout container, TextView editAmountCaption,
      ConstraintLayout editContainer, TextView editAmountUnit, TextView packageSizeText,
      TextView productDetailsText, TextView productGroupText, TextView productNameText,
      TextView productStatusText, TextView regNumberText, TextView registrarText,
      MaterialButton removeButton, MaterialButton saveButton, TextView showDetailsText,
      TextView totalAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.amountInput = amountInput;
    this.cantAddStockText = cantAddStockText;
    this.amountContainer = container;
    this.editAmountCaption = editAmountCaption;
    this.editContainer = editContainer;
    this.editAmountUnit = editAmountUnit;
    this.packageSizeText = packageSizeText;
    this.productDetailsText = productDetailsText;
    this.productGroupText = productGroupText;
    this.productNameText = productNameText;
    this.productStatusText = productStatusText;
    this.regNumberText = regNumberText;
    this.registrarText = registrarText;
    this.removeButton = removeButton;
    this.saveButton = saveButton;
    this.showDetailsText = showDetailsText;
    this.totalAmountText = totalAmountText;
  }

  /** Inflates item_product_details and binds it. */
  public static ProductEditBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_product_details, root, attachToRoot);
  }

  // The layout's ids, under which the adapter and holders reach the views.
  public TextView getProductName() {
    return productNameText;
  }

  public TextView getRegistrarName() {
    return registrarText;
  }

  public TextView getRegNumber() {
    return regNumberText;
  }

  public TextView getProductGroup() {
    return productGroupText;
  }

  public TextView getProductStatus() {
    return productStatusText;
  }

  public TextView getPackageSize() {
    return packageSizeText;
  }

  public TextView getShowDetails() {
    return showDetailsText;
  }

  public TextView getTotalAmount() {
    return totalAmountText;
  }

  public TextView getProductDetails() {
    return productDetailsText;
  }

  public ConstraintLayout getContainer() {
    return amountContainer;
  }

  public ConstraintLayout getEditAmountContainer() {
    return editContainer;
  }

  public MaterialButton getAddBtn() {
    return addButton;
  }

  public MaterialButton getRemoveBtn() {
    return removeButton;
  }

  public MaterialButton getSaveBtn() {
    return saveButton;
  }

  public EditText getAmountEdt() {
    return amountInput;
  }

  public TextView getCantAddStockDescription() {
    return cantAddStockText;
  }

}
