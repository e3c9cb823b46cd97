/*
 * Abstract binding for a farm search screen. It holds the search field and its clear button, the
 * filter chips, the results list, the empty text, the progress bar, and the binding of an included
 * no-internet layout. SelectFarmBinding fills these fields from its mapped view slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchFarmsBinding extends ViewDataBinding {

  // component
  public final ChipGroup chipGroup;
  public final ImageView clearSearchButton;
  public final TextView emptyView;
  public final RecyclerView farmsList;
  public final ProgressBar progressBar;
  /**
   * This is a nested binding, not a view; its rebinds and change tracking are driven by the
   * subclass.
   */
  public final BaseActionBinding noInternetBinding;
  public final TextInputEditText searchEditText;

  public SearchFarmsBinding(Object bindingComponent, View root, int localFieldCount, ChipGroup chipGroup, ImageView clearSearchButton, TextView emptyView, RecyclerView farmsList, ProgressBar progressBar, BaseActionBinding noInternetBinding, TextInputEditText searchEditText, Flow searchFlow) {
    super(bindingComponent, root, localFieldCount);
    this.chipGroup = chipGroup;
    this.clearSearchButton = clearSearchButton;
    this.emptyView = emptyView;
    this.farmsList = farmsList;
    this.progressBar = progressBar;
    this.noInternetBinding = noInternetBinding;
    this.searchEditText = searchEditText;
  }
}
