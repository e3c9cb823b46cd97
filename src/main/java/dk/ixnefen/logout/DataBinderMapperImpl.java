package dk.ixnefen.logout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import l.k.d;
import l.k.e;

/**
 * tagRequiredIds has no entries in this class, so get() returns the default 0 for every layout id
 * and neither tag check can throw.
 */
public class DataBinderMapperImpl extends d {
  public static final SparseIntArray tagRequiredIds= new SparseIntArray(0);

  @Override
  public List<d> a() {
    // Capacity 4 matches the four mappers added below.
    final ArrayList<d> result = new ArrayList<d>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.ixnefen.base.DataBinderMapperImpl());
    result.add(new dk.ixnefen.data.DataBinderMapperImpl());
    result.add(new dk.ixnefen.persistence.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding b(e bindingComponent, View view,
      int layoutId) {
    if (0 < tagRequiredIds.get(layoutId) && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Always returns null, for any layout id.
    return null;
  }

  @Override
  public ViewDataBinding c(e bindingComponent, View[] views,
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
}
