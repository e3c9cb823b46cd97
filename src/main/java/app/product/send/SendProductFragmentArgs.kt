/*
 * Reads the navigation argument newProductInfo out of a Bundle into a data class that implements
 * NavArgs. fromBundle sets the bundle's class loader before reading, so the stored object can be
 * unpacked with this class's loader.
 */
package app.product.send

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import java.io.Serializable

data class SendProductFragmentArgs(val newProductInfo: NewProductInfo): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendProductFragmentArgs {
            bundle.classLoader = SendProductFragmentArgs::class.java.classLoader
            val __newProductInfo : NewProductInfo
            if (bundle.containsKey("newProductInfo")) {
                // The check is made on the class, not on the value, so every call gets the same
                // result. A type that is neither Parcelable nor Serializable fails even when the
                // key is present.
                if (Parcelable::class.java.isAssignableFrom(NewProductInfo::class.java) || Serializable::class.java.isAssignableFrom(NewProductInfo::class.java)) {
                    // A key that is present but holds null is rejected, the same as a missing key.
                    __newProductInfo = bundle.get("newProductInfo") as NewProductInfo? ?: throw IllegalArgumentException("Argument \"newProductInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NewProductInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newProductInfo\" is missing and does not have an android:defaultValue")
            }
            return SendProductFragmentArgs(__newProductInfo)
        }
    }
}
