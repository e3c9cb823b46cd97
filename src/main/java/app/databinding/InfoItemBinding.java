/*
 * Abstract binding for a row with title and value TextViews tied to a ManualSyncViewModel. A
 * subclass assigns mViewModel in setViewModel, and getViewModel returns that field, which is null
 * until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.manualsync.ManualSyncViewModel;

public abstract class InfoItemBinding extends ViewDataBinding {

  // component
  public final TextView titleText;
  public final TextView valueText;

  // property
  public ManualSyncViewModel mViewModel;

  public InfoItemBinding(Object bindingComponent, View root, int localFieldCount, TextView divider, TextView titleText, TextView valueText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setViewModel(ManualSyncViewModel ViewModel);

  public ManualSyncViewModel getViewModel() {
    return mViewModel;
  }
}
