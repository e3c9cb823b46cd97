/*
 * Creates a uniquely named JPEG file in the app's external "imgs" directory for a new product
 * photo. It keeps both the file and its absolute path on the instance, so callers can read them
 * after the camera writes to it.
 */
package app.imagecapture

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ProductImageCreator(val context: Context) :
    ImageFileFactory {
    override var imagePath: String = ""

    var imageFile: File? = null

    override fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = context.getExternalFilesDir("imgs")
        // createTempFile adds a generated number after the prefix, so two calls within the same
        // second still get distinct names.
        val imageFile = File.createTempFile(
            "NEW_PRODUCT_${timeStamp}_",
                    /* prefix */
            ".jpg",
                    /* suffix */
            storageDir
                    /* directory */
        ).apply {
            this@ProductImageCreator.imagePath = absolutePath
            this@ProductImageCreator.imageFile = this
        }

        return imageFile
    }
}
