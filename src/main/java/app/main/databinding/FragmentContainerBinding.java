package app.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import dk.ixnefen.kemitjekapp.R;
import dk.ixnefen.kemitjekapp.presentation.MainActivity;

/**
 * Binds only the root FrameLayout and has no expressions, so g() only clears the dirty flags.
 */
public class FragmentContainerBinding extends MainActivityBinding {
  // views
  public final FrameLayout fragmentContainer;

  // runtime
  public long mDirtyFlags = -1;

  public FragmentContainerBinding(l.k.e bindingComponent, View root) {
    // One slot: index 0 is the root view.
    this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 1, null, null));
  }

  private FragmentContainerBinding(l.k.e bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.fragmentContainer = (FrameLayout) bindings[0];
    this.fragmentContainer.setTag(null);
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
        // Bit 0x2 keeps j() true until g() clears it.
        mDirtyFlags = 0x2L;
    }
    s();
  }

  @Override
  public void setActivity(MainActivity Activity) { }

  @Override
  public boolean p(int localFieldId, Object variable, int fieldId) {
    return false ;
  }
}
