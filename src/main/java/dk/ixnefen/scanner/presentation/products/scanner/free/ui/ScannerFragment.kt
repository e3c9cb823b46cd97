/*
 * Forwards scan results to the next screen: a known product goes to a details screen, a new
 * product to a send-product screen. Each override builds a Bundle that stores the product as
 * Parcelable or else Serializable, chosen by its class, then navigates by an action id.
 */
package dk.ixnefen.scanner.presentation.products.scanner.free.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.scan.manual.ManualSearchFragment
import app.scan.free.FreeScanHandler
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScannerFragment : ManualSearchFragment() {

    /**
     * Koin creates this handler lazily, on first access, and scopes it to this fragment; it
     * overrides the view model property of the base class.
     */
    override val viewModel: FreeScanHandler by viewModel()


    override fun onShortProductFound(shortProductInfo: ShortProductInfo) {
        // The details screen reads the product under "product", and the flag false marks it as not
        // opened from a list.
        findNavController().navigate(
            R.id.action_scannerFragment_to_productDetailsFragment,
            Bundle().apply {
                // Store the argument the way its type supports
                if (Parcelable::class.java.isAssignableFrom(ShortProductInfo::class.java)) {
                    putParcelable("product", shortProductInfo as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ShortProductInfo::class.java)) {
                        // If the class is neither Parcelable nor Serializable, this throws before
                        // any navigation happens.
                        throw UnsupportedOperationException(
                            ShortProductInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("product", shortProductInfo as Serializable)
                }
                putBoolean("isProductList", false)
            }
        )
    }

    override fun onNewProductFound(newProductInfo: NewProductInfo) {
        // The send-product screen gets only "newProductInfo"; no list flag is set here.
        findNavController().navigate(
            R.id.action_scannerFragment_to_sendProductFragment,
            Bundle().apply {
                // Store the argument the way its type supports
                if (Parcelable::class.java.isAssignableFrom(NewProductInfo::class.java)) {
                    putParcelable("newProductInfo", newProductInfo as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NewProductInfo::class.java)) {
                        throw UnsupportedOperationException(
                            NewProductInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("newProductInfo", newProductInfo as Serializable)
                }
            }
        )
    }

}
