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

/**
 * Base for the scanner screen. The view references are fixed at construction, while viewModel is
 * mutable and stays null until setViewModel runs.
 */
public abstract class BarcodeScannerBaseBinding extends ViewDataBinding  {

  public final TextView actionText;
  public final BarcodeSearchBinding barcodeListSheet;
  public final CameraSourcePreview cameraPreview;
  public final ConstraintLayout contentLayout;
  public final TextView errorText;
  public final LinearLayout errorView;
  public final ExtendedFloatingActionButton actionButton;
  public final GraphicOverlay graphicOverlay;
  public final ProductsBinding manualInputSheet;
  public ManualSearchFragment viewModel;

  /**
   * Fields are stored in parameter order, and the subclass picks the mapped slot for each. Any
   * change to this order must be matched in its super call.
   */
  public BarcodeScannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, BarcodeSearchBinding barcodeListSheet,
      CameraSourcePreview cameraPreview, ConstraintLayout contentLayout, TextView errorText,
      LinearLayout errorView, ExtendedFloatingActionButton actionButton,
      GraphicOverlay graphicOverlay, ProductsBinding manualInputSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.barcodeListSheet = barcodeListSheet;
    this.cameraPreview = cameraPreview;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.errorView = errorView;
    this.actionButton = actionButton;
    this.graphicOverlay = graphicOverlay;
    this.manualInputSheet = manualInputSheet;
  }

  public abstract void setViewModel(ManualSearchFragment viewModel);

  /** The included manual search sheet. */
  public ProductsBinding getManualSearchBottomSheet() {
    return manualInputSheet;
  }

  /** The included sheet that lists the products a barcode matched. */
  public BarcodeSearchBinding getBarcodeSearchBottomSheet() {
    return barcodeListSheet;
  }

}
