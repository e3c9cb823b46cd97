/*
 * Converts a farm entity into two model shapes: a Farm that copies all thirteen fields by name,
 * and a SelectedFarm that keeps only id, name and locked harvest year.
 */
@file:JvmName("FarmEntityKt")

package dk.ixnefen.api.datasource.model

import dk.ixnefen.core.model.farm.Farm
import dk.ixnefen.persistence.models.SelectedFarm

fun FarmEntity.toFarm(): Farm {
    return Farm(
        id = id,
        name  = name,
        subscriptionTypeId = subscriptionTypeId,
        address1 = address1,
        address2 = address2,
        address3 = address3,
        postalcode  = postalcode,
        postalDistrict  = postalDistrict,
        telephoneNo  = telephoneNo,
        cvr = cvr,
        lockedHarvestYear = lockedHarvestYear,
        hasWriteAccess = hasWriteAccess,
        isEcoFarm = isEcoFarm
    )
}

/**
 * The entity id becomes farmId, and all other farm fields are dropped.
 */
fun FarmEntity.toSelectedFarm(): SelectedFarm {
    return SelectedFarm(
        farmId = id,
        name = name,
        lockedHarvestYear = lockedHarvestYear
    )
}
