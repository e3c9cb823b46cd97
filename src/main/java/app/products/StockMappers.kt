/*
 * Derives what a cached stock shows from its joined products: the product displayed, the registrar
 * label and the PaidProductDetails model. Each of these mappers reads the first product, so the
 * stock needs at least one; the repository filters out stocks without products before mapping.
 */
package app.products

import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.CachedStocksWithProducts
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails

/** The product a stock shows: the first of the cached products with the stock's product id. */
val List<CachedProduct>.firstProduct: CachedProduct
    get() = first()

/**
 * The registrar shown for a stock: the one registrar of its products, or "MULTIPLE" (shown as
 * multiple_registrars) when its products have different registrars.
 */
val CachedStocksWithProducts.stockLabel: String?
    get() = products.map { it.registrarName }.distinct().let { if (it.size > 1) "MULTIPLE" else it.firstOrNull() }

/** A cached stock with its product, as the paid details and the paid report show it. */
fun CachedStocksWithProducts.toPaidProductDetails(): PaidProductDetails {
    // first() throws NoSuchElementException for a stock without products; loadFilterLabel filters
    // those out before calling this.
    val product = products.firstProduct
    // Id, name, quantity and unit come from the stock and the other fields from the first product.
    // registrarName comes from stockLabel, so it reads MULTIPLE when the products have different
    // registrars.
    return PaidProductDetails(
        stockId = stock.stockId,
        stockName = stock.name,
        quantity = stock.quantity,
        pesticideDbProductId = product.productId,
        productName = product.productName,
        offRegNo = product.offRegNo,
        packageSize = product.packageSize,
        registrarName = stockLabel,
        regFromDate = product.regFromDate,
        regUntilDate = product.regUntilDate,
        colorId = product.colorId,
        regUntilBanDate = product.regUntilBanDate,
        productGroup = product.productGroup,
        unit = stock.unitText,
        unitTypeCode = product.unitTypeCode
    )
}
