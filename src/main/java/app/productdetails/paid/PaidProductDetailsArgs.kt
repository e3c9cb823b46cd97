/*
 * Holds the navigation arguments of the paid product details screen and rebuilds them from a
 * Bundle. The product under "product" is required and non-null. The "isProductList" flag is
 * optional and falls back to false, the same as the constructor default.
 */
package app.productdetails.paid

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import java.io.Serializable

data class PaidProductDetailsArgs(
    val product: ShortProductInfo,
    val isProductList: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaidProductDetailsArgs {
            // The app's class loader is set on the bundle so the stored product can be
            // unmarshalled as its own class.
            bundle.classLoader = PaidProductDetailsArgs::class.java.classLoader
            val product: ShortProductInfo
            if (!bundle.containsKey("product")) {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            } else {
                // This is a runtime check: ShortProductInfo must be Parcelable or Serializable,
                // otherwise UnsupportedOperationException is thrown.
                if (!Parcelable::class.java.isAssignableFrom(ShortProductInfo::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ShortProductInfo::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ShortProductInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected with IllegalArgumentException.
                product = bundle.get("product") as ShortProductInfo? ?: throw java.lang.IllegalArgumentException(
                    "Argument \"product\" is marked as non-null but was passed a null value."
                )
                val isProductList: Boolean
                if (bundle.containsKey("isProductList")) {
                    isProductList = bundle.getBoolean("isProductList")
                } else {
                    isProductList = false
                }

                return PaidProductDetailsArgs(product, isProductList)
            }
        }
    }
}
