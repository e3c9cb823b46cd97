/*
 * Lists the data-binding mappers this module depends on and resolves no layouts itself.
 * collectDependencies returns four mappers: the androidx base adapters and the base, data and
 * persistence packages. Every lookup here returns null or 0, apart from the tag check that can
 * throw, so those other mappers answer the requests.
 */
package dk.ixnefen.logout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get yields 0 for an absent key, so while this array stays empty the tag checks
   * below pass for every layout id; only an entry put in with a value above 0 can make them throw.
   */
  public static final SparseIntArray tagRequiredIds= new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.ixnefen.base.DataBinderMapperImpl());
    result.add(new dk.ixnefen.data.DataBinderMapperImpl());
    result.add(new dk.ixnefen.persistence.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (0 < tagRequiredIds.get(layoutId) && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index exception can occur.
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
