/*
 * Sends the user to the next screen once the base search fragment reports a result. A known
 * product goes to the paid product details destination, and an unknown one goes to the paid
 * send-product destination. Each handler puts the product into a Bundle under a fixed key,
 * choosing Parcelable or Serializable by checking the model class at runtime. It throws if the
 * class is neither. The view model is resolved through Koin as PaidScanHandler and replaces the
 * base fragment's one.
 */
package dk.ixnefen.scanner.presentation.products.scanner.paid.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.scan.manual.ManualSearchFragment
import app.scan.paid.PaidScanHandler
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class PaidScannerFragment : ManualSearchFragment() {
    override val viewModel: PaidScanHandler by viewModel()

    override fun onShortProductFound(shortProductInfo: ShortProductInfo) {
        val controller = findNavController()
        // The product is passed as Parcelable when possible, otherwise as Serializable
        val bundle = Bundle()
        // The check looks at the declared class, not the instance, so every call takes the same
        // branch. Once it passes, the cast below cannot fail.
        if (Parcelable::class.java.isAssignableFrom(ShortProductInfo::class.java)) {
            bundle.putParcelable("product", shortProductInfo as Parcelable)
        } else {
            // This runs only when the class is not Parcelable. If it is not Serializable either,
            // navigation stops with an exception instead of passing an argument that cannot be
            // stored.
            if (!Serializable::class.java.isAssignableFrom(ShortProductInfo::class.java)) {
                throw UnsupportedOperationException(
                    ShortProductInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("product", shortProductInfo as Serializable)
        }
        bundle.putBoolean("isProductList", false)
        // findNavController throws if this fragment is not hosted by a NavHostFragment, so this
        // call needs the fragment inside a navigation graph.
        controller.navigate(R.id.action_paidScannerFragment_to_paidProductDetailsFragment, bundle)
    }

    override fun onNewProductFound(newProductInfo: NewProductInfo) {
        val controller = findNavController()
        val bundle = Bundle()
        // This uses the same class check as the short-product path, but stores the product under
        // the key newProductInfo for the send destination.
        if (Parcelable::class.java.isAssignableFrom(NewProductInfo::class.java)) {
            bundle.putParcelable("newProductInfo", newProductInfo as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(NewProductInfo::class.java)) {
                throw UnsupportedOperationException(
                    NewProductInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("newProductInfo", newProductInfo as Serializable)
        }
        controller.navigate(R.id.action_paidScannerFragment_to_paidSendProductFragment, bundle)
    }

    /**
     * This only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
