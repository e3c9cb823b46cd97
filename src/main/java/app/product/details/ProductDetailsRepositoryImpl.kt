/*
 * Implements the product details repository on top of a ProductRepository and a SessionStore.
 * Saves and inserts go straight to the data source, and an inserted scan is converted to
 * ProductDetails. Loading all details picks a filter from the stored country code. The scan flow
 * is then wrapped so that each list it emits is mapped to details while it is being collected.
 */
package app.product.details

import app.domain.details.ProductDetailsRepository
import app.data.products.ProductRepository
import app.data.toProductDetails
import app.storage.SessionStore
import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.defaultProductFilter
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsRepositoryImpl(
        productDetailsDataSource: ProductRepository,
        preferenceManager: SessionStore
) : ProductDetailsRepository {
    private val dataSource = productDetailsDataSource
    private val preferenceManager = preferenceManager
    override suspend fun saveProductDetails(productDetails: ProductDetails) {
        dataSource.saveDetails(productDetails)
    }

    override suspend fun getAllProductDetails(): Flow<List<ProductDetails>> {
        // The country is read once, when this method is called, so the returned flow keeps the
        // filter chosen at that moment.
        val country = preferenceManager.getCountryCode()
        // An empty stored code selects defaultProductFilter rather than building a filter from it.
        val filter = if (country.isEmpty()) defaultProductFilter else ProductFilter.Create.from(country)
        return ScanListFlow(dataSource.loadScans(filter))
    }


    override suspend fun insertProductDetails(
            userId: Int,
            code: String,
            price: Double,
            name: String
    ): ProductDetails? {
        // Gives null when the data source inserts nothing, and otherwise the inserted scan as
        // ProductDetails.
        return dataSource.insertUsersScan(userId, code, price, name)?.toProductDetails()
    }

    // Maps every emitted list of scans to a list of product details.
    private class ScanListFlow(
            private val flow: Flow<List<UsersScan>>
    ) : Flow<List<ProductDetails>> {
        override suspend fun collect(collector: FlowCollector<List<ProductDetails>>) {
            // Mapping is lazy: nothing is converted until this flow is collected, and each
            // collection collects the wrapped flow through its own mapping collector.
            flow.collect(ScanMappingCollector(collector))
        }

        private class ScanMappingCollector(
                private val collector: FlowCollector<List<ProductDetails>>
        ) : FlowCollector<List<UsersScan>> {
            override suspend fun emit(value: List<UsersScan>) {
                // Keeps the order of the scans, and an empty scan list is emitted as an empty
                // details list.
                collector.emit(value.map {
                    it.toProductDetails()
                })
            }
        }
    }
}
