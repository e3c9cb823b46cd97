/*
 * Rebuilds the product details screen's navigation arguments from a Bundle: a required product and
 * an optional list flag. The companion's fromBundle reads each key in turn and passes both values
 * to the constructor. A missing or null product throws IllegalArgumentException, and an absent
 * flag becomes false.
 */
package app.productdetails.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import java.io.Serializable

data class ProductDetailsFragmentArgs(val product: ShortProductInfo, val isProductList: Boolean = false) :
    NavArgs {

    companion object {
        /** @suppress */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
            // The class loader is set before any read so that the stored product object can be
            // unmarshalled.
            bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
            val __product: ShortProductInfo?
            if (bundle.containsKey("product")) {
                // This checks the declared class, not the stored value, and throws
                // UnsupportedOperationException if the class is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(ShortProductInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShortProductInfo::class.java)
                ) {
                    __product = bundle.get("product") as ShortProductInfo?
                } else {
                    throw UnsupportedOperationException(
                        ShortProductInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected, with a different message from
                // the missing-key case below.
                if (__product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            val __isProductList: Boolean
            // An absent key gives false, the same as the constructor default.
            if (bundle.containsKey("isProductList")) {
                __isProductList = bundle.getBoolean("isProductList")
            } else {
                __isProductList = false
            }
            return ProductDetailsFragmentArgs(__product, __isProductList)
        }
    }
}
