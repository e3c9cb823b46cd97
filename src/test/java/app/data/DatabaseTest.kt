/*
 * Builds the app's database through Koin before each test and checks the product, scan, stock and
 * selected-farm DAOs against it. The checks cover products with the same hash replacing each
 * other, lookups by name and EAN, scan lists in each ProductFilter order, deletes, stocks joined
 * to their products, clearing all tables, and the farms flow.
 */
package app.data

import android.app.Application
import app.data.products.PesticideStockDao
import app.data.products.ProductScanDao
import app.data.products.SelectedFarmDao
import app.database.module.DatabaseModules
import app.di.networkModule
import app.scan.query.buildQuery
import dk.ixnefen.persistence.db.KemitjekDataBase
import dk.ixnefen.persistence.models.CachedPesticideStock
import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.ScannedProduct
import dk.ixnefen.persistence.models.SelectedFarm
import dk.ixnefen.scanner.presentation.model.ProductFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The four tables through the app's DAOs, with the database built by the app's Koin module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    private lateinit var products: ProductScanDao

    @Before
    fun startDatabase() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, DatabaseModules.gsonStoreModule, DatabaseModules.databaseModule)
        }
        products = get(ProductScanDao::class.java)
    }

    @After
    fun closeDatabase() {
        // The database is fetched from Koin, so it is closed while Koin is still running.
        get<KemitjekDataBase>(KemitjekDataBase::class.java).close()
        stopKoin()
    }

    /**
     * Derived fields follow the id: product(1, ...) gets offRegNo "1-1", eAN13Code "570123401" and
     * colorId 1 % 8 = 1.
     */
    private fun product(productId: Int, name: String, hash: Int, group: String? = null) = CachedProduct(
        productId = productId, productName = name, offRegNo = "1-$productId", eAN13Code = "57012340$productId",
        packageSize = 5.0, colorId = productId % 8, productHashCode = hash, productGroup = group, unitTypeCode = 1
    )

    @Test
    fun productsAreReplacedByHashAndScansJoinThemInFilterOrder() = runBlocking {
        products.insertProducts(listOf(product(1, "Zeta", 11, "Additiv"), product(2, "Alfa", 22, "Svampemiddel")))
        // This row has the same productHashCode 11 as Zeta, and the assertions expect it to
        // replace that row rather than add a third product.
        products.insertProducts(listOf(product(1, "Zeta 2", 11, "Additiv")))
        assertEquals(setOf("Zeta 2", "Alfa"), products.findProductsByName("").map { it.productName }.toSet())
        assertEquals(listOf("Zeta 2"), products.findProductsByEan13Code("570123401").map { it.productName })
        assertEquals(listOf("Alfa"), products.findProductsByName("Alf").map { it.productName })

        // prodId is hash / 11, so 1 and 2, and scanDate is day * 86,400,000 ms, one and two days
        // after the epoch. Each scan's productHashCode matches one inserted product.
        for ((hash, day) in listOf(11 to 1L, 22 to 2L)) {
            products.insertScannedProduct(ScannedProduct(cachedProductId = 0, prodId = hash / 11, offRegNo = "",
                packageSize = 5.0, eAN13Code = "", productHashCode = hash, scanDate = Date(day * 86_400_000L)))
        }
        // Alfa was scanned on day 2 and comes first, so the DATE order lists newer scans first.
        val byDate = products.observeUsersScans(buildQuery(ProductFilter.DATE)).first()
        assertEquals(listOf("Alfa", "Zeta 2"), byDate.map { it.productName })
        val byGroup = products.getUsersScans(buildQuery(ProductFilter.PRODUCT_GROUP))
        // For these two scans, PRODUCT_GROUP order puts Svampemiddel before Additiv.
        assertEquals(listOf("Svampemiddel", "Additiv"), byGroup.map { it.productGroup })

        // byDate.first() is Alfa's scan, so after the delete only Zeta 2's scan is left.
        products.deleteByProductIds(listOf(byDate.first().scannedProductId.toLong()))
        assertEquals(listOf("Zeta 2"), products.getUsersScans(buildQuery(ProductFilter.PRODUCT_NAME)).map { it.productName })
    }

    @Test
    fun stocksComeWithTheirProductsAndClearAllTablesEmptiesEverything() = runBlocking {
        val stocks = get<PesticideStockDao>(PesticideStockDao::class.java)
        products.insertProducts(listOf(product(7, "Sept", 77)))
        stocks.insertPesticideStocks(listOf(
            CachedPesticideStock(stockId = 1, name = "A", quantity = 2.0, pesticideDbProductId = 7, unitTypeCode = 1, unitText = "l"),
            CachedPesticideStock(stockId = 2, name = "B", quantity = 1.0, pesticideDbProductId = null, unitTypeCode = 1, unitText = null)
        ))
        // Keyed by stockId, the map shows that stock 2, whose pesticideDbProductId is null, is
        // joined to no products.
        val withProducts = stocks.observeStocksWithProducts().first().associate { it.stock.stockId to it.products.map { p -> p.productName } }
        assertEquals(mapOf(1 to listOf("Sept"), 2 to emptyList<String>()), withProducts)
        stocks.deleteStockById(1)
        assertEquals(listOf(2), stocks.getStocksWithProducts().map { it.stock.stockId })

        // Room's clearAllTables refuses to run on the main thread, and under Robolectric the test
        // body runs on that thread, hence the switch to Dispatchers.IO.
        withContext(Dispatchers.IO) { get<KemitjekDataBase>(KemitjekDataBase::class.java).clearAllTables() }
        assertTrue(stocks.getStocksWithProducts().isEmpty())
        assertTrue(products.findProductsByName("Sept").isEmpty())
    }

    @Test
    fun selectedFarmsFlowFollowsInsertsAndDeletes() = runBlocking {
        val farms = get<SelectedFarmDao>(SelectedFarmDao::class.java)
        // Two inserts with different farmIds; the flow's first value lists them as 1, 2.
        farms.insertFarm(SelectedFarm(farmId = 1, name = "Egegården", lockedHarvestYear = 2027))
        farms.insertFarm(SelectedFarm(farmId = 2, name = "Bakkely", lockedHarvestYear = 2027))
        assertEquals(listOf(1, 2), farms.observeFarms().first().map { it.farmId })
        farms.deleteFarmById(1)
        assertEquals(listOf(2), farms.observeFarms().first().map { it.farmId })
        farms.deleteAllFarms()
        assertTrue(farms.observeFarms().first().isEmpty())
    }
}
