package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.ixnefen.kemitjekapp.R;

/**
 * Binds only the root ScrollView and has no expressions, so g() only clears the dirty flags.
 */
public class InfoScrollBinding extends InfoBaseBinding {
  // views
  public final ScrollView scrollView;

  // runtime
  public long mDirtyFlags = -1;

  public InfoScrollBinding(l.k.e bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 1, null, null));
  }

  private InfoScrollBinding(l.k.e bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    l();
  }

  @Override
  public void g() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean j() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
      return false;
  }

  @Override
  public void l() {
    synchronized(this) {
        // Bit 0x1 keeps j() true until g() resets it.
        mDirtyFlags = 0x1L;
    }
    s();
  }

  @Override
  public boolean p(int localFieldId, Object variable, int fieldId) {
    return false ;
  }
}
