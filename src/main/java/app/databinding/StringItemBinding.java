/*
 * Concrete binding for the one-view header layout, which pushes the text variable into its text
 * view. Bit 0x1 marks a setText call and 0x2 a full invalidation. executeBindings writes the text
 * when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixnefen.kemitjekapp.R;

public class StringItemBinding extends StringItemBaseBinding  {
  public long dirtyFlags;

  public StringItemBinding(DataBindingComponent bindingComponent, View rootView) {
    // The root is the text view itself, so a single slot is mapped with no ids or includes, and
    // slot 0 is cast to TextView.
    super(bindingComponent, rootView, 0 , (TextView) mapBindings(bindingComponent, rootView, 1 , null, null)[0] );
    this.dirtyFlags = -1L;
    this.textView.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll() ;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0 ;
    String text1 = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    text1 = this.text;
    // 0x3 covers both bits. Example: after setText("A") the snapshot is 0x1, and 0x1 & 0x3 is
    // nonzero, so "A" is written. A null text is handed to the adapter as it is.
    if ((dirtyFlags & 0x3) != 0) {
      TextViewBindingAdapter.setText(this.textView, text1);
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
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {    }
    return false;
  }

@Override
  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
        this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 6 is the id setText notifies.
    if (6 == variableId) {
      setText((String) variable);
      return true;
    }
    return false;
  }

}
