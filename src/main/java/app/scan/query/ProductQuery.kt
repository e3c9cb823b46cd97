/*
 * Builds the raw SQLite query behind the scan list for each ProductFilter. Every branch selects
 * the same columns from scannedProduct joined to cachedProduct on productHashCode and differs only
 * in its ORDER BY. A change to the column list must therefore be made in all four strings. The
 * result is a SimpleSQLiteQuery without bind arguments, which DaoScanRepository hands to the DAO.
 */
package app.scan.query

import androidx.sqlite.db.SimpleSQLiteQuery
import dk.ixnefen.scanner.presentation.model.ProductFilter

/**
 * The when is an expression over an enum, so it must cover every ProductFilter, and a new constant
 * will not compile until it gets a branch here.
 */
fun buildQuery(productFilter: ProductFilter) = when(productFilter){
    // The two id columns are aliased as scannedProductId and cachedProductId so they reach the
    // result under distinct names. The inner join drops any scan whose productHashCode has no row
    // in cachedProduct. Newest scans come first.
    ProductFilter.DATE -> SimpleSQLiteQuery("SELECT scannedProduct.id as scannedProductId, scannedProduct.scanDate,\n" +
            "             cachedProduct.id as cachedProductId, cachedProduct.productId, cachedProduct.productName, \n" +
            "             cachedProduct.offRegNo, cachedProduct.eAN13Code, cachedProduct.packageSize, cachedProduct.registrarId,\n" +
            "             cachedProduct.registrarName, cachedProduct.registrationTypeId, cachedProduct.registrationTypeName, \n" +
            "             cachedProduct.regFromDate, cachedProduct.regUntilDate, cachedProduct.colorId, cachedProduct.regUntilBanDate,\n" +
            "             cachedProduct.productHashCode, cachedProduct.unit, cachedProduct.productGroup FROM scannedProduct INNER JOIN cachedProduct ON scannedProduct.productHashCode = cachedProduct.productHashCode" +
            " ORDER BY scannedProduct.scanDate DESC")

    // Sorts by colorOrderId, a scannedProduct column that is not in the selected list. Rows with
    // equal colorOrderId have no defined order among themselves.
    ProductFilter.COLOR -> SimpleSQLiteQuery("SELECT scannedProduct.id as scannedProductId, scannedProduct.scanDate,\n" +
            "             cachedProduct.id as cachedProductId, cachedProduct.productId, cachedProduct.productName, \n" +
            "             cachedProduct.offRegNo, cachedProduct.eAN13Code, cachedProduct.packageSize, cachedProduct.registrarId,\n" +
            "             cachedProduct.registrarName, cachedProduct.registrationTypeId, cachedProduct.registrationTypeName, \n" +
            "             cachedProduct.regFromDate, cachedProduct.regUntilDate, cachedProduct.colorId, cachedProduct.regUntilBanDate,\n" +
            "             cachedProduct.productHashCode, cachedProduct.unit, cachedProduct.productGroup FROM scannedProduct INNER JOIN cachedProduct ON scannedProduct.productHashCode = cachedProduct.productHashCode" +
            " ORDER BY scannedProduct.colorOrderId ASC")

    // A null productName sorts first, since SQLite puts NULL before any value in ascending order.
    ProductFilter.PRODUCT_NAME -> SimpleSQLiteQuery("SELECT scannedProduct.id as scannedProductId, scannedProduct.scanDate,\n" +
            "             cachedProduct.id as cachedProductId, cachedProduct.productId, cachedProduct.productName, \n" +
            "             cachedProduct.offRegNo, cachedProduct.eAN13Code, cachedProduct.packageSize, cachedProduct.registrarId,\n" +
            "             cachedProduct.registrarName, cachedProduct.registrationTypeId, cachedProduct.registrationTypeName, \n" +
            "             cachedProduct.regFromDate, cachedProduct.regUntilDate, cachedProduct.colorId, cachedProduct.regUntilBanDate,\n" +
            "             cachedProduct.productHashCode, cachedProduct.unit, cachedProduct.productGroup FROM scannedProduct INNER JOIN cachedProduct ON scannedProduct.productHashCode = cachedProduct.productHashCode" +
            " ORDER BY cachedProduct.productName ASC")

    // The CASE gives each listed group a text rank from '0' to '9', and any other group, including
    // a null one, gets '200'. Because the ranks are text, they compare as strings: '200' sorts
    // after '2' and before '3', so unlisted groups land between the third and fourth listed
    // groups. Within a rank, rows follow productName in ascending order.
    ProductFilter.PRODUCT_GROUP ->
        SimpleSQLiteQuery(
                ("SELECT scannedProduct.id as scannedProductId, scannedProduct.scanDate,\n" +
                "             cachedProduct.id as cachedProductId, cachedProduct.productId, cachedProduct.productName, \n" +
                "             cachedProduct.offRegNo, cachedProduct.eAN13Code, cachedProduct.packageSize, cachedProduct.registrarId,\n" +
                "             cachedProduct.registrarName, cachedProduct.registrationTypeId, cachedProduct.registrationTypeName, \n" +
                "             cachedProduct.regFromDate, cachedProduct.regUntilDate, cachedProduct.colorId, cachedProduct.regUntilBanDate,\n" +
                "             cachedProduct.productHashCode, cachedProduct.unit, cachedProduct.productGroup FROM scannedProduct INNER JOIN cachedProduct ON scannedProduct.productHashCode = cachedProduct.productHashCode" +
                " \n                                  ORDER BY \n" +
                "                                    CASE cachedProduct.productGroup\n" +
                "                                        WHEN 'Svampemiddel' THEN '0'\n" +
                "                                        WHEN 'Ukrudtsmiddel' THEN '1'\n" +
                "                                        WHEN 'Skadedyrsmiddel' THEN '2'\n" +
                "                                        WHEN 'V\u00e6kstreguleringsmiddel' THEN '3'\n" +
                "                                        WHEN 'Additiv' THEN '4'\n" +
                "                                        WHEN 'Micron\u00e6ringsstof' THEN '5'\n" +
                "                                        WHEN 'Jorddesinfektionsmiddel' THEN '6'\n" +
                "                                        WHEN 'Elicitorrer' THEN '7'\n" +
                "                                        WHEN 'Bejdsemiddel' THEN '8'\n" +
                "                                        WHEN 'Afskr\u00e6kningsmidel' THEN '9'\n" +
                "                                    ELSE '200' END ASC, \n" +
                "                                    cachedProduct.productName ASC").trimMargin())
}
