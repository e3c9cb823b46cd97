/*
 * On camera permission, routes scanner results to a BarcodeResultHandler and clears isBarcodeBusy.
 */
package app.scan.manual

class ScannerRestartAction(private val fragment: ManualSearchFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            scannerManager.setResultListener(BarcodeResultHandler(this))
            isBarcodeBusy = false
        }
    }

}
