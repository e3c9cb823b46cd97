/*
 * Abstract holder for the barcode scanner screen's views: a camera preview with its graphic
 * overlay, an error view with its text, an action button and action text, and two included bottom
 * sheets kept as their own bindings. A concrete subclass maps the inflated layout and passes each
 * view to the constructor. The subclass also implements setViewModel, which fills the one mutable
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.scan.manual.ManualSearchFragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dk.ixnefen.scanner.barcodescanner.ui.CameraSourcePreview;
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay;

public abstract class BarcodeScannerBaseBinding extends ViewDataBinding  {

  public final TextView actionText;
  public final BarcodeSearchBinding barcodeSearchBottomSheet;
  public final CameraSourcePreview cameraPreview;
  public final ConstraintLayout contentLayout;
  public final TextView errorText;
  public final LinearLayout errorView;
  public final ExtendedFloatingActionButton actionButton;
  public final GraphicOverlay graphicOverlay;
  public final ProductsBinding manualSearchBottomSheet;
  /**
   * Unlike the final view fields, this one changes after construction. The subclass's setViewModel
   * assigns it, and onItemClick reads it, where null means the click does nothing.
   */
  public ManualSearchFragment viewModel;

  /**
   * _localFieldCount is the number of observed slots the parent ViewDataBinding tracks. The
   * concrete subclass passes 2, one for each included sheet.
   */
  public BarcodeScannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, BarcodeSearchBinding barcodeSearchBottomSheet,
      CameraSourcePreview cameraPreview, ConstraintLayout contentLayout, TextView errorText,
      LinearLayout errorView, ExtendedFloatingActionButton actionButton,
      GraphicOverlay graphicOverlay, ProductsBinding manualSearchBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.barcodeSearchBottomSheet = barcodeSearchBottomSheet;
    this.cameraPreview = cameraPreview;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.errorView = errorView;
    this.actionButton = actionButton;
    this.graphicOverlay = graphicOverlay;
    this.manualSearchBottomSheet = manualSearchBottomSheet;
  }

  public abstract void setViewModel(ManualSearchFragment viewModel);
}
