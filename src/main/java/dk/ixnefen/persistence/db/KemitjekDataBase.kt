/*
 * Room database whose generated implementation supplies the DAOs for scanned products, pesticide
 * stock and the selected farm.
 */
package dk.ixnefen.persistence.db

import androidx.room.RoomDatabase
import app.data.products.PesticideStockDao
import app.data.products.ProductScanDao
import app.data.products.SelectedFarmDao

abstract class KemitjekDataBase : RoomDatabase() {

    abstract fun productDao(): ProductScanDao
    abstract fun pesticideStockDao(): PesticideStockDao

    abstract fun selectedFarmDao(): SelectedFarmDao

}
