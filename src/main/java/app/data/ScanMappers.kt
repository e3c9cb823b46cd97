package app.data

import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.details.ProductDetails

/** A scan from the history (a scannedProduct row joined with its cached product) as details. */
fun UsersScan.toProductDetails(): ProductDetails = ProductDetails(
    productHashCode = productHashCode,
    cachedProductId = cachedProductId,
    scannedProductId = scannedProductId,
    productId = productId,
    productName = productName,
    registrationTypeName = registrationTypeName,
    offRegNo = offRegNo,
    registrarName = registrarName,
    regFromDate = regFromDate,
    regUntilDate = regUntilDate,
    colorId = colorId,
    packageSize = packageSize,
    regUntilBanDate = regUntilBanDate,
    eAN13Code = eAN13Code,
    productGroup = productGroup,
    unit = unit
)
