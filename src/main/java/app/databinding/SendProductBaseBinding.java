/*
 * Abstract binding for the send-product screen: a scroll view, an input field, an image list, a
 * progress bar, a send button and a product-not-found description. It also holds two variables, a
 * fragment and a view model, that a subclass sets through setFragment and setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.send.SendProductViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import dk.ixnefen.scanner.presentation.products.send.SendProductFragment;

public abstract class SendProductBaseBinding extends ViewDataBinding  {

  public final RecyclerView imagesList;
  public final TextInputEditText inputField;
  /**
   * Unlike the final view fields, these two start null and change through setFragment and
   * setViewModel.
   */
  public SendProductFragment fragment;
  public SendProductViewModel viewModel;
  public final TextView productNotFoundDescription;
  public final ProgressBar progressBar;
  public final ScrollView scrollView;
  public final MaterialButton sendBtn;

  public SendProductBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imagesList, TextInputEditText inputField, TextView productNotFoundDescription,
      ProgressBar progressBar, ScrollView scrollView, MaterialButton sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesList = imagesList;
    this.inputField = inputField;
    this.productNotFoundDescription = productNotFoundDescription;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.sendBtn = sendBtn;
  }

  public abstract void setFragment(SendProductFragment fragment);
  public abstract void setViewModel(SendProductViewModel viewModel);

}
