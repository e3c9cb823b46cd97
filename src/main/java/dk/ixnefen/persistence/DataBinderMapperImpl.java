/*
 * Maps layout resource ids to the binding classes of the app's screens and list items, and names
 * the mappers it depends on. The data-binding library calls getDataBinder with the layout id of an
 * inflated layout. After a tag check, the switch picks the binding class and constructs it around
 * that root view. Layouts outside the switch and every multi-root request return null, and
 * getLayoutId and convertBrIdToString return 0 and null, which leaves those lookups to other
 * mappers.
 */
package dk.ixnefen.persistence;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.FarmCardBinding;
import app.databinding.InfoLinksBinding;
import app.databinding.InfoScrollBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.SelectFarmBinding;
import app.databinding.SyncStatusBinding;
import app.databinding.FilterBindingImpl;
import app.databinding.ImageItemBinding;
import app.databinding.ProductCardBinding;
import app.databinding.ProductFilterBinding;
import app.databinding.SendProductFragmentBinding;
import app.databinding.StringItemBinding;
import app.databinding.BarcodeScannerBinding;
import app.databinding.BarcodeSearchBindingImpl;
import app.databinding.ManualSearchBottomSheetBinding;
import app.databinding.PagerBindingImpl;
import app.databinding.ProductDetailsBinding;
import app.databinding.ProductEditBinding;
import app.databinding.ActionButtonBinding;
import app.login.binding.LoginActivityBindingImpl;
import dk.ixnefen.kemitjekapp.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0, and the checks at the top of both getDataBinder methods
   * throw only for layout ids later put in with a value above 0.
   */
  public static final SparseIntArray tagRequiredIds= new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers, the androidx base adapters and the data package, cover layouts and BR ids that
    // this mapper does not resolve.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.ixnefen.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Checked before the switch, so a flagged layout whose root view has no tag fails with an
    // exception instead of producing a binding.
    if (0 < tagRequiredIds.get(layoutId) && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The app's layouts and the binding classes that the data-binding compiler made for them.
    switch (layoutId) {
      // Each case passes the same component and root view. Supporting a new layout means adding
      // its R.layout id here, because an unmatched id falls through to null. The case labels
      // compile only because these R.layout fields are constant ints.
      case R.layout.activity_login:
        return new LoginActivityBindingImpl(bindingComponent, view);
      case R.layout.layout_no_internet:
        return new ActionButtonBinding(bindingComponent, view);
      case R.layout.fragment_info:
        return new InfoLinksBinding(bindingComponent, view);
      case R.layout.fragment_profile:
        return new ProfileEditBinding(bindingComponent, view);
      case R.layout.fragment_manual_sync:
        return new SyncStatusBinding(bindingComponent, view);
      case R.layout.fragment_help:
        return new InfoScrollBinding(bindingComponent, view);
      case R.layout.activity_main:
        return new app.main.databinding.MainActivityBindingImpl(bindingComponent, view);
      case R.layout.fragment_main:
        return new app.main.databinding.MainBottomNavBindingImpl(bindingComponent, view);
      case R.layout.fragment_sync:
        return new app.databinding.SyncStateBinding(bindingComponent, view);
      case R.layout.fragment_login:
        return new app.login.binding.LoginViewBinding(bindingComponent, view);
      case R.layout.fragment_consent:
        return new app.login.binding.TermsLayoutBindingImpl(bindingComponent, view);
      case R.layout.fragment_disclaimer:
        return new app.login.binding.DisclaimerBindingImpl(bindingComponent, view);
      case R.layout.fragment_no_subscription:
        return new app.login.binding.NoSubscriptionBindingImpl(bindingComponent, view);
      case R.layout.fragment_products_list:
        return new ProductFilterBinding(bindingComponent, view);
      case R.layout.bottom_sheet_filter:
        return new FilterBindingImpl(bindingComponent, view);
      case R.layout.item_product:
        return new ProductCardBinding(bindingComponent, view);
      case R.layout.item_product_group_header:
        return new StringItemBinding(bindingComponent, view);
      case R.layout.item_feedback_image:
        return new ImageItemBinding(bindingComponent, view);
      case R.layout.fragment_send_product:
        return new SendProductFragmentBinding(bindingComponent, view);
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
      case R.layout.fragment_select_farm:
        return new SelectFarmBinding(bindingComponent, view);
      case R.layout.item_farm:
        return new FarmCardBinding(bindingComponent, view);
    }
    // Reached for any id not listed above, for example a layout belonging to another module;
    // returning null lets a dependency mapper try it instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Multi-root layouts are not mapped here: after this guard and the tag check on the first
    // view, the method returns null for every id.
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
    // 0 means no layout is known here for the given tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
