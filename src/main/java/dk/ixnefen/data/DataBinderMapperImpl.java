/*
 * A DataBinderMapper that maps nothing: every lookup answers with null or 0, so no binding ever
 * comes from it.
 */
package dk.ixnefen.data;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding mapper of this package, which holds no layouts of its own: the app's layouts are
 * mapped by dk.ixnefen.persistence.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 tells the caller that the tag names no layout this mapper knows.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No property ids are registered here, so no id has a name.
    return null;
  }
}
