/*
 * Converts a cached product row into the ProductDetails model the scanner screens show, copying
 * its fields one to one.
 */
package app.products

import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.scanner.presentation.model.details.ProductDetails

/**
 * A cached product as the scanner shows it. It has not been scanned yet, so it has no
 * scanned-product id (0); its own row id becomes cachedProductId.
 */
fun CachedProduct?.toProductDetails(): ProductDetails = this!!.let {
    // The receiver type allows null, but this!! throws NullPointerException on null, so callers
    // must pass an existing cached product.
    ProductDetails(
        productHashCode = it.productHashCode,
        cachedProductId = it.id,
        scannedProductId = 0,
        productId = it.productId,
        productName = it.productName,
        registrationTypeName = it.registrationTypeName,
        offRegNo = it.offRegNo,
        registrarName = it.registrarName,
        regFromDate = it.regFromDate,
        regUntilDate = it.regUntilDate,
        colorId = it.colorId,
        packageSize = it.packageSize,
        regUntilBanDate = it.regUntilBanDate,
        eAN13Code = it.eAN13Code,
        productGroup = it.productGroup,
        unit = it.unit
    )
}
