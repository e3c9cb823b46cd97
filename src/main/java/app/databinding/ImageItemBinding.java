/*
 * Concrete binding for the image item layout, which has no variables and observes nothing. The
 * constructor maps three slots: the root at 0 and the two id-mapped views at 1 and 2. It passes
 * them to the base class and tags the root with this binding. The dirty flag only marks a pending
 * pass: invalidateAll sets 0x1, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import dk.ixnefen.kemitjekapp.R;

public class ImageItemBinding extends ImageItemBaseBinding  {
  public static final SparseIntArray viewIds;

  public final ConstraintLayout root;
  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.image_view, 1);
    viewIds.put(R.id.deleteBtn, 2);
  }

  public ImageItemBinding(DataBindingComponent bindingComponent, View rootView) {
    // 3 is the slot count: the root plus the two entries in viewIds. There are no included
    // layouts, so null is passed for them.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3 , null, viewIds));
  }
  private ImageItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Slot 2 goes to deleteBtn and slot 1 to imageView.
    super(bindingComponent, rootView, 0 , (ImageView) bindings[2] , (ShapeableImageView) bindings[1] );
    this.dirtyFlags = -1L;
    this.root = (ConstraintLayout) bindings[0] ;
    // The root was located by its binding tag during mapping, and the tag is cleared afterwards.
    this.root.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll() ;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

}
