@file:JvmName("ProductEntityKt")

package dk.ixnefen.api.datasource.model

import dk.ixnefen.core.model.product.Product

// Combines the id, registration number, EAN code and package size into one hash.
fun getHashCode(prod: ProductEntity): Int =
    (prod.productId.hashCode() + 1) *
            ((prod.offRegNo?.hashCode() ?: 0) + 1) *
            ((prod.eAN13Code?.hashCode() ?: 0) + 1) *
            ((prod.packageSize?.hashCode() ?: 0) + 1)

/**
 * productHashCode uses only the id, offRegNo, EAN code and package size, so changes to other fields
 * keep it the same. For example, id 1 with those three null gives (1+1)*1*1*1 = 2. Only those
 * three get null defaults here.
 */
fun ProductEntity.toProduct(): Product =
    Product(
        productId = this.productId,
        productHashCode = getHashCode(this),
        productName = this.productName,
        offRegNo = this.offRegNo ?: "",
        eAN13Code = this.eAN13Code ?: "",
        packageSize = this.packageSize ?: 0.0,
        registratorId = this.registratorId,
        registratorName = this.registratorName,
        registrationTypeId = this.registrationTypeId,
        registrationTypeName = this.registrationTypeName,
        regFromDate = this.regFromDate,
        regUntilDate = this.regUntilDate,
        colorId = this.colorId,
        colorCode = this.colorCode,
        regUntilBanDate = this.regUntilBanDate,
        productGroup = this.productGroup,
        unit = this.unit,
        unitTypeCode = this.unitTypeCode)
