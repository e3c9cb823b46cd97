/*
 * Implements the product list store on top of a scan data source, a report builder and session
 * preferences. The current filter is read from the session store. The filter label is built by
 * fetching scans for that filter and passing them to the report builder. Product lists come from
 * mapping each observed batch of scan rows to ProductItem values.
 */
package app.productlist.data

import app.data.reports.ReportBuilder
import app.data.stocks.ScanFilterRepository
import app.productlist.preferences.PreferenceBase
import app.product.list.ProductListStore
import app.storage.SessionStore
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.defaultProductFilter
import dk.ixnefen.scanner.presentation.model.list.ProductItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

class ProductFilterRepository(
    private val productListDataSource: ScanFilterRepository,
    preferenceManager: SessionStore,
    private val scanHistoryDataSource: ReportBuilder
) : PreferenceBase(preferenceManager), ProductListStore {

    // An empty stored value means no filter was saved yet
    override fun getFilter(): ProductFilter {
        val countryCode = preferenceManager.getCountryCode()
        // Any non-empty stored code goes through ProductFilter.Create.from, so only the empty case
        // falls back to defaultProductFilter.
        return if (countryCode.isNotEmpty()) ProductFilter.Create.from(countryCode)
        else defaultProductFilter
    }

    override fun setFilter(productFilter: ProductFilter) {
        preferenceManager.setUsername(productFilter.value)
    }

    override suspend fun deleteProducts(ids: List<Long>) {
        productListDataSource.deleteScans(ids)
    }

    override suspend fun loadFilterLabel(): String {
        // Uses the filter from getFilter rather than one passed in, so the label follows what the
        // session store holds.
        val list = productListDataSource.getScans(getFilter())
        // Null rows are dropped first, so the builder only sees present scans; an empty list still
        // reaches it.
        return scanHistoryDataSource.buildScanReport(list.filterNotNull())
    }

    override suspend fun listProductItems(filter: ProductFilter): Flow<List<ProductItem>> {
        // Each emission of the observed scans becomes a new mapped list.
        return productListDataSource.observeScans(filter).map {
            // A missing scanDate is replaced by the time of mapping, so it can differ between
            // emissions.
            val items: List<ProductItem> = it.map { item ->
                ProductItem(
                    item.cachedProductId,
                    item.scannedProductId,
                    item.productId,
                    item.productName,
                    item.registrationTypeName,
                    item.offRegNo,
                    item.colorId,
                    item.packageSize,
                    item.scanDate ?: Date(),
                    item.eAN13Code,
                    item.productHashCode,
                    item.registrarName,
                    item.productGroup,
                    item.unit
                )
            }
            items
        }
    }

}
