/*
 * Concrete binding for the barcode scanner layout. The constructor maps the inflated tree into ten
 * slots and hands the views to the base class. It then registers the two included sheet bindings
 * as children and forces a full first rebind. Changes are recorded as bits in dirtyFlags under the
 * object lock: 0x1 and 0x2 for the two sheets, 0x4 for the view model and 8 for a full
 * invalidation. executeBindings clears the bits and acts only on 8, where it wires the action
 * button's listener, and then rebinds both sheets. The BindingContract callback onItemClick
 * toggles the manual search sheet on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.manual.ManualSearchFragment;
import app.ui.click.ItemClickHandler;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dk.ixnefen.kemitjekapp.BR;
import dk.ixnefen.kemitjekapp.R;
import dk.ixnefen.scanner.barcodescanner.ui.CameraSourcePreview;
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay;

public class BarcodeScannerBinding extends BarcodeScannerBaseBinding implements ItemClickHandler.BindingContract {
  /**
   * Lists the two layouts included under the root view (slot 0): bottom_sheet_manual_input goes to
   * slot 2 and bottom_sheet_barcode_list to slot 3. The size 10 must match the slot count passed
   * to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Maps view ids to slots 4 to 9. Slots 0 and 1 are absent because the root and the view in slot
   * 1 are located by their binding tags, not by id.
   */
  public static final SparseIntArray viewIds;

  public final CoordinatorLayout root;
  public long dirtyFlags;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(10) ;
    INCLUDES.setIncludes(0
        , new String[]{"bottom_sheet_manual_input", "bottom_sheet_barcode_list"}
        , new int[]{2, 3}
        , new int[]{R.layout.bottom_sheet_manual_input, R.layout.bottom_sheet_barcode_list});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.content, 4);
    viewIds.put(R.id.cameraPreview, 5);
    viewIds.put(R.id.graphicOverlay, 6);
    viewIds.put(R.id.errorView, 7);
    viewIds.put(R.id.errorText, 8);
    viewIds.put(R.id.actionButton, 9);
  }

  public BarcodeScannerBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 10 , INCLUDES, viewIds));
  }
  private BarcodeScannerBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    super(bindingComponent, rootView, 2 , (TextView) bindings[9] , (BarcodeSearchBinding) bindings[3] , (CameraSourcePreview) bindings[5] , (ConstraintLayout) bindings[4] , (TextView) bindings[8] , (LinearLayout) bindings[7] , (ExtendedFloatingActionButton) bindings[1] , (GraphicOverlay) bindings[6] , (ProductsBinding) bindings[2] );
    // -1 marks every bit dirty until invalidateAll at the end of the constructor replaces it with
    // 8.
    this.dirtyFlags = -1L;
    if (this.barcodeSearchBottomSheet != null) {
      setContainedBinding(this.barcodeSearchBottomSheet);
    }
    // The view in slot 1 was located through its binding tag, and that tag is cleared here once
    // mapping is done.
    this.actionButton.setTag(null);
    if (this.manualSearchBottomSheet != null) {
      setContainedBinding(this.manualSearchBottomSheet);
    }
    this.root = (CoordinatorLayout) bindings[0] ;
    this.root.setTag(null);
    // Storing the binding on the root lets DataBindingUtil.getBinding recover this instance from
    // the view.
    rootView.setTag(R.id.dataBinding, this);
    this.clickHandler = new ItemClickHandler(this, 1);
    // Sets flag 8 and invalidates both sheets, so the first pass attaches clickHandler and fully
    // binds the children.
    invalidateAll();
  }
  public final View.OnClickListener clickHandler;
  @Override
  protected void executeBindings() {
    // The flags are read and cleared under the lock, so a change made during this pass marks the
    // binding dirty again instead of being lost. Example: after only setViewModel the snapshot is
    // 0x4, and 0x4 & 8 is 0, so the listener is left alone and only the sheets are rebound.
    long dirtyFlags = 0 ;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Flag 8 is only set by a full invalidation; the listener is bound once then.
    if ((dirtyFlags & 8) != 0) {
      this.actionButton.setOnClickListener(this.clickHandler);
    }
    executeBindingsOn(this.manualSearchBottomSheet);
    executeBindingsOn(this.barcodeSearchBottomSheet);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    // The child sheets count too: a pending rebind in either one makes the whole binding report
    // pending.
    if (this.manualSearchBottomSheet.hasPendingBindings()) {
        return true;
    }
    if (this.barcodeSearchBottomSheet.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 8;
    }
    this.manualSearchBottomSheet.invalidateAll();
    this.barcodeSearchBottomSheet.invalidateAll();
    requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the manual search sheet and 1 is the barcode sheet. Any other id reports
    // no change.
    switch (localFieldId) {      case 0: {
        return (onChangeManualSearchBottomSheet((ProductsBinding) object, fieldId));
      }
      case 1: {
        return (onChangeBarcodeSearchBottomSheet((BarcodeSearchBinding) object, fieldId));
      }
    }
    return false;
  }
  private boolean onChangeManualSearchBottomSheet(ProductsBinding manualSearchBottomSheet, int fieldId) {
    // Only a whole-object change (BR._all) is tracked. It sets 0x1 and returns true, so
    // ViewDataBinding schedules a rebind; any other fieldId returns false.
    switch (fieldId) {      case BR._all: {
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeBarcodeSearchBottomSheet(BarcodeSearchBinding barcodeSearchBottomSheet, int fieldId) {
    switch (fieldId) {      case BR._all: {
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public final void onItemClick(int position, View view) {
    // position and view are not used. With no view model set, the click does nothing.
    boolean hasViewModel = false;
    ManualSearchFragment viewModel = this.viewModel;
    hasViewModel = viewModel != null;
    if (hasViewModel) {
      viewModel.toggleManualSearchSheet();
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 1 is the view model's variable id, as setViewModel notifies it.
    if (1 == variableId) {
      // A value of another type throws ClassCastException here. null is accepted and clears the
      // view model.
      setViewModel((ManualSearchFragment) variable);
      return true;
    }
    return false;
  }

@Override
  public void setViewModel(ManualSearchFragment ViewModel) {
    // Property id 1 is the same id that setVariable accepts for this variable.
    this.viewModel = ViewModel;
    synchronized(this) {
        this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

}
