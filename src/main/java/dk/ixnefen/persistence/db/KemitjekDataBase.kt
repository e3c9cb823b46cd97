package dk.ixnefen.persistence.db

import androidx.room.RoomDatabase
import app.data.products2.PesticideStockDao
import app.data.products2.ProductScanDao
import app.data.products2.SelectedFarmDao

abstract class KemitjekDataBase : RoomDatabase() {

    abstract fun productDao(): ProductScanDao
    abstract fun pesticideStockDao(): PesticideStockDao

    abstract fun selectedFarmDao(): SelectedFarmDao

}
