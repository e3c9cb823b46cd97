/*
 * Reports a new product to the fragment: kind 0 passes the view model's last registration number,
 * kind 1 passes an empty NewProductInfo, and any other kind throws.
 */
package app.scan.manual

import dk.ixnefen.scanner.presentation.model.NewProductInfo

internal class NewProductAction(val kind: Int, val presenter: ManualSearchFragment) : Function0<Unit> {
    override fun invoke() {

        when (kind) {
            0 -> {
                presenter.onNewProductFound(NewProductInfo(presenter.viewModel.lastRegNo))
            }
            1 -> {
                presenter.onNewProductFound(NewProductInfo())
            }
            else -> throw NullPointerException()
        }
    }
}
