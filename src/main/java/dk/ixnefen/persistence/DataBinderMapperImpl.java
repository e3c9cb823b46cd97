package dk.ixnefen.persistence;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.BarcodeScannerBinding;
import app.databinding.BarcodeSearchBindingImpl;
import app.databinding.ManualSearchBottomSheetBinding;
import app.databinding.PagerBindingImpl;
import app.databinding.ProductDetailsBinding;
import app.databinding.ProductEditBinding;
import app.databinding3.ActionButtonBinding;
import app.login.binding.LoginActivityBindingImpl;
import dk.ixnefen.kemitjekapp.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * No entries are added in this class, so get() yields 0 for every layout id and the tag checks
   * never throw.
   */
  public static final SparseIntArray tagRequiredIds= new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.ixnefen.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (0 < tagRequiredIds.get(layoutId) && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The app's layouts and the binding classes that the data-binding compiler made for them.
    switch (layoutId) {
      case R.layout.activity_login:
        return new LoginActivityBindingImpl(bindingComponent, view);
      case R.layout.layout_no_internet:
        return new ActionButtonBinding(bindingComponent, view);
      case R.layout.fragment_scanner:
        return new BarcodeScannerBinding(bindingComponent, view);
      case R.layout.bottom_sheet_manual_input:
        return new ManualSearchBottomSheetBinding(bindingComponent, view);
      case R.layout.bottom_sheet_barcode_list:
        return new BarcodeSearchBindingImpl(bindingComponent, view);
      case R.layout.item_found_product:
        return new ProductDetailsBinding(bindingComponent, view);
      case R.layout.fragment_product_details:
        return new PagerBindingImpl(bindingComponent, view);
      case R.layout.item_product_details:
        return new ProductEditBinding(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (0 < tagRequiredIds.get(layoutId) && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
