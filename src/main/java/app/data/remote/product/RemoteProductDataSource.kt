package app.data.remote.product

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.permission.PermissionLabels
import app.product.create.NewProductCreator
import app.product.local.ProductRemoteSource
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.scanner.presentation.model.NewProductData
import dk.ixnefen.sync.datasource.model.NewProductEntity
import okhttp3.ResponseBody
import java.io.ByteArrayOutputStream
import java.io.File

class RemoteProductDataSource(
    private val productsRemoteDataSource: ProductRemoteSource,
    private val utils: PermissionLabels
) : NewProductCreator {
    override suspend fun createProduct(data: NewProductData?): DataResult<ResponseBody> {
        // A null data throws here. Only the first image path is sent, and any further paths are
        // ignored.
        val imagePath: File? = if (data!!.imgPaths.isNotEmpty()) {
            File(data.imgPaths[0])
        } else {
            null
        }
        val email: String = utils.getMessage()
        val phone: String = utils.getTitle()
        val productNumber: String? = data.barcode
        val message: String = data.email
        val productName: String = data.phone
        val notes: String = data.name
        val imageBase64String = if (imagePath != null) {
            // The whole file is decoded, then re-encoded as JPEG at quality 50 on a 0–100 scale.
            // Base64.DEFAULT wraps output lines at 76 characters. A file that can't be decoded is
            // sent as no image.
            val bitmap = BitmapFactory.decodeFile(imagePath.absolutePath)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            val imageBytes = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(imageBytes, Base64.DEFAULT)
        } else {
            // Send empty Base64 string if no image is available
            Base64.encodeToString(ByteArray(0), Base64.DEFAULT)
        }

        // Arguments are positional, so their order must match the NewProductEntity constructor.
        return productsRemoteDataSource.createProduct(NewProductEntity(email, phone, productNumber, message, productName, notes, imageBase64String))
    }

}
