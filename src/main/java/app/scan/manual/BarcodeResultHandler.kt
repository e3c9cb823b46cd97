/*
 * Turns each list of barcodes the scanner reports into a search for a ManualSearchFragment. It
 * cleans the first barcode's value, then either launches a barcode search on the fragment's view
 * model or shows an invalid-barcode error, while isBarcodeBusy holds back later barcodes.
 */
package app.scan.manual

import androidx.lifecycle.viewModelScope
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.state.ScanState
import kotlinx.coroutines.launch

class BarcodeResultHandler(private val owner: ManualSearchFragment) : (List<FirebaseVisionBarcode>) -> Unit {
    override fun invoke(barcodes: List<FirebaseVisionBarcode>) {
        with(owner) {
            // Barcode scanned
            val rawValue = barcodes[0].rawValue
            val barcodeValue = if (rawValue.isNullOrEmpty()) {
                ""
            } else {
                // For example, "AB-12/3" becomes "AB123"; a value made only of symbols ends up
                // empty and takes the error branch.
                rawValue.replace("[^A-Za-z0-9 ]".toRegex(), "")
            }

            // On the search path the flag stays true here; ScannerRestartAction or the error
            // branch sets it back to false.
            if (!isBarcodeBusy) {
                isBarcodeBusy = true

                when {
                    // Valid barcode
                    barcodeValue.isNotEmpty() -> {
                        val vm = viewModel

                        vm.scanState.value = ScanState.SEARCHING

                            // A value already in scannedRegNos reports NOT_FOUND at once instead
                            // of searching again.
                            if (!vm.scannedRegNos.contains(barcodeValue)) {
                                vm.viewModelScope.launch(vm.exceptionHandler, block = { SearchByBarcodeTask(vm, barcodeValue).execute() })
                            } else {
                                vm.scanState.value = ScanState.NOT_FOUND
                            }
                    }
                    else                      -> {
                        errorViewController.showError(R.string.not_valid_barcode, null)
                        isBarcodeBusy = false
                    }
                }
            }
        }
    }
}
