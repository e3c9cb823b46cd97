package app.product.create

import dk.ixnefen.core.model.DataResult
import dk.ixnefen.scanner.presentation.model.NewProductData
import okhttp3.ResponseBody

/**
 * Producer til at oprette nye produkter.
 */
interface NewProductCreator {
    /** Opretter et nyt produkt og returnerer resultatet. */
    suspend fun createProduct(productData: NewProductData?): DataResult<ResponseBody>
}
