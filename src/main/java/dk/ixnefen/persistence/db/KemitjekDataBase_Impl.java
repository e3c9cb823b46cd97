/*
 * Implements the app's Room database over four tables: cached products, scanned products, selected
 * farms and cached pesticide stock. createOpenHelper gives Room a delegate that creates the tables
 * and indices, checks on open that the existing tables match the expected definitions, and
 * connects the opened database to the invalidation tracker. The tracker observes the tables that
 * createInvalidationTracker lists. The DAO accessors build each DAO on first use and then reuse
 * it, passing this database object to it. clearAllTables empties the four tables in one
 * transaction and then compacts the file.
 */
package dk.ixnefen.persistence.db;

import android.content.Context;

import app.data.products.PesticideStockDao;
import app.data.products.PesticideStockDaoImpl;
import app.data.products.ProductDao;
import app.data.products.ProductScanDao;
import app.data.products.SelectedFarmDao;
import app.data.products.SelectedFarmDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class KemitjekDataBase_Impl extends KemitjekDataBase {
  /**
   * Volatile, so a thread that reads the field without the lock in productDao() sees a DAO another
   * thread finished building; it is null until the first call.
   */
  public volatile ProductScanDao productDao;

  /**
   * Filled by selectedFarmDao() and follows the same volatile, lazy rule as productDao.
   */
  public volatile SelectedFarmDao farmDao;

  /**
   * Filled once by pesticideStockDao() and null until then.
   */
  public volatile PesticideStockDao pesticideStockDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 14 is the schema version Room compares with the version stored in the file. The first hash
    // after the delegate equals the one createAllTables writes into room_master_table, and Room
    // compares the two on open. A change to any table definition here therefore has to be matched
    // in that hash and in the validation below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Creates all tables, their indices and the master table holding the schema hash
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
          // IF NOT EXISTS makes a rerun on an already built file harmless. productHashCode gets a
          // unique index on the next line, so two cached products with the same hash cannot both
          // be stored.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `cachedProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT, `offRegNo` TEXT NOT NULL, `eAN13Code` TEXT NOT NULL, `packageSize` REAL NOT NULL, `registrarId` INTEGER, `registrarName` TEXT, `registrationTypeId` INTEGER, `registrationTypeName` TEXT, `regFromDate` INTEGER, `regUntilDate` INTEGER, `colorId` INTEGER, `colorCode` TEXT, `regUntilBanDate` INTEGER, `productHashCode` INTEGER NOT NULL, `productGroup` TEXT, `unit` TEXT, `unitTypeCode` INTEGER NOT NULL)");
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachedProduct_productHashCode` ON `cachedProduct` (`productHashCode`)");
          // No index and no FOREIGN KEY clause, so SQLite does not tie cachedProductId to a
          // cachedProduct row, and duplicate scans are allowed.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `scannedProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cachedProductId` INTEGER NOT NULL, `prodId` INTEGER NOT NULL, `offRegNo` TEXT NOT NULL, `packageSize` REAL NOT NULL, `eAN13Code` TEXT NOT NULL, `productHashCode` INTEGER NOT NULL, `scanDate` INTEGER, `colorOrderId` INTEGER NOT NULL)");
          // farmId is unique, so each farm can appear at most once.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedFarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `farmId` INTEGER NOT NULL, `name` TEXT, `lockedHarvestYear` INTEGER NOT NULL)");
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_selectedFarm_farmId` ON `selectedFarm` (`farmId`)");
          // stockId gets a unique index below, so each stock entry is stored at most once.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `cachedPesticideStock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stockId` INTEGER NOT NULL, `name` TEXT NOT NULL, `quantity` REAL NOT NULL, `pesticideDbProductId` INTEGER, `unitTypeCode` INTEGER NOT NULL, `unitText` TEXT)");
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachedPesticideStock_stockId` ON `cachedPesticideStock` (`stockId`)");
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // INSERT OR REPLACE keeps a single row under id 42, so a rerun overwrites the stored
          // hash instead of adding another row.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '782ff41db935b8121605eb63f52d3f4d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four entity tables but leaves room_master_table, whose row createAllTables
        // overwrites when the tables are rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `cachedProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `scannedProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedFarm`");
        _db.execSQL("DROP TABLE IF EXISTS `cachedPesticideStock`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added while building the database; otherwise
        // each callback runs in list order.
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Hands the opened database to Room, whose invalidation tracker makes the Flows re-emit.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first, so the database object refers to this connection before the tracker
        // setup and any callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares the expected table definitions with the ones found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, SQL type, NOT NULL flag, primary-key position and default
        // value. For example, id has position 1 as the only key column, while productName passes
        // false because it is nullable in its CREATE statement. The 19 entries match the 19
        // columns declared there.
        final HashMap<String, TableInfo.Column> _columnsCachedProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsCachedProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCachedProduct.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
        _columnsCachedProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("offRegNo", new TableInfo.Column("offRegNo", "TEXT", true, 0, null, 1));
        _columnsCachedProduct.put("eAN13Code", new TableInfo.Column("eAN13Code", "TEXT", true, 0, null, 1));
        _columnsCachedProduct.put("packageSize", new TableInfo.Column("packageSize", "REAL", true, 0, null, 1));
        _columnsCachedProduct.put("registrarId", new TableInfo.Column("registrarId", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("registrarName", new TableInfo.Column("registrarName", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("registrationTypeId", new TableInfo.Column("registrationTypeId", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("registrationTypeName", new TableInfo.Column("registrationTypeName", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("regFromDate", new TableInfo.Column("regFromDate", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("regUntilDate", new TableInfo.Column("regUntilDate", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("colorId", new TableInfo.Column("colorId", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("regUntilBanDate", new TableInfo.Column("regUntilBanDate", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("productHashCode", new TableInfo.Column("productHashCode", "INTEGER", true, 0, null, 1));
        _columnsCachedProduct.put("productGroup", new TableInfo.Column("productGroup", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("unitTypeCode", new TableInfo.Column("unitTypeCode", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedProduct = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, mirroring the CREATE UNIQUE INDEX statement; a missing or
        // non-unique index in the file makes the comparison fail.
        _indicesCachedProduct.add(new TableInfo.Index("index_cachedProduct_productHashCode", true, Arrays.asList("productHashCode")));
        final TableInfo _infoCachedProduct = new TableInfo("cachedProduct", _columnsCachedProduct, _foreignKeysCachedProduct, _indicesCachedProduct);
        // TableInfo.read takes the live definition from the file, and equals compares its columns,
        // foreign keys and indices. The first table that differs ends validation, and the tables
        // after it are not checked.
        final TableInfo _existingCachedProduct = TableInfo.read(_db, "cachedProduct");
        if (! _infoCachedProduct.equals(_existingCachedProduct)) {
          // The message names the table and its model class, followed by the expected and found
          // definitions, so the differing column or index can be read from it.
          return new RoomOpenHelper.ValidationResult(false, "cachedProduct(dk.ixnefen.persistence.models.CachedProduct).\n"
                  + " Expected:\n" + _infoCachedProduct + "\n"
                  + " Found:\n" + _existingCachedProduct);
        }
        // Nine columns and empty foreign-key and index sets, matching the plain CREATE TABLE for
        // scannedProduct.
        final HashMap<String, TableInfo.Column> _columnsScannedProduct = new HashMap<String, TableInfo.Column>(9);
        _columnsScannedProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScannedProduct.put("cachedProductId", new TableInfo.Column("cachedProductId", "INTEGER", true, 0, null, 1));
        _columnsScannedProduct.put("prodId", new TableInfo.Column("prodId", "INTEGER", true, 0, null, 1));
        _columnsScannedProduct.put("offRegNo", new TableInfo.Column("offRegNo", "TEXT", true, 0, null, 1));
        _columnsScannedProduct.put("packageSize", new TableInfo.Column("packageSize", "REAL", true, 0, null, 1));
        _columnsScannedProduct.put("eAN13Code", new TableInfo.Column("eAN13Code", "TEXT", true, 0, null, 1));
        _columnsScannedProduct.put("productHashCode", new TableInfo.Column("productHashCode", "INTEGER", true, 0, null, 1));
        _columnsScannedProduct.put("scanDate", new TableInfo.Column("scanDate", "INTEGER", false, 0, null, 1));
        _columnsScannedProduct.put("colorOrderId", new TableInfo.Column("colorOrderId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedProduct = new TableInfo("scannedProduct", _columnsScannedProduct, _foreignKeysScannedProduct, _indicesScannedProduct);
        final TableInfo _existingScannedProduct = TableInfo.read(_db, "scannedProduct");
        if (! _infoScannedProduct.equals(_existingScannedProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "scannedProduct(dk.ixnefen.persistence.models.ScannedProduct).\n"
                  + " Expected:\n" + _infoScannedProduct + "\n"
                  + " Found:\n" + _existingScannedProduct);
        }
        // Four columns plus the unique farmId index, mirroring the selectedFarm statements in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSelectedFarm = new HashMap<String, TableInfo.Column>(4);
        _columnsSelectedFarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSelectedFarm.put("farmId", new TableInfo.Column("farmId", "INTEGER", true, 0, null, 1));
        _columnsSelectedFarm.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSelectedFarm.put("lockedHarvestYear", new TableInfo.Column("lockedHarvestYear", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedFarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedFarm = new HashSet<TableInfo.Index>(1);
        _indicesSelectedFarm.add(new TableInfo.Index("index_selectedFarm_farmId", true, Arrays.asList("farmId")));
        final TableInfo _infoSelectedFarm = new TableInfo("selectedFarm", _columnsSelectedFarm, _foreignKeysSelectedFarm, _indicesSelectedFarm);
        final TableInfo _existingSelectedFarm = TableInfo.read(_db, "selectedFarm");
        if (! _infoSelectedFarm.equals(_existingSelectedFarm)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedFarm(dk.ixnefen.persistence.models.SelectedFarm).\n"
                  + " Expected:\n" + _infoSelectedFarm + "\n"
                  + " Found:\n" + _existingSelectedFarm);
        }
        // Seven columns plus the unique stockId index; quantity is REAL and NOT NULL, as in its
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCachedPesticideStock = new HashMap<String, TableInfo.Column>(7);
        _columnsCachedPesticideStock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCachedPesticideStock.put("stockId", new TableInfo.Column("stockId", "INTEGER", true, 0, null, 1));
        _columnsCachedPesticideStock.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCachedPesticideStock.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, 1));
        _columnsCachedPesticideStock.put("pesticideDbProductId", new TableInfo.Column("pesticideDbProductId", "INTEGER", false, 0, null, 1));
        _columnsCachedPesticideStock.put("unitTypeCode", new TableInfo.Column("unitTypeCode", "INTEGER", true, 0, null, 1));
        _columnsCachedPesticideStock.put("unitText", new TableInfo.Column("unitText", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedPesticideStock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedPesticideStock = new HashSet<TableInfo.Index>(1);
        _indicesCachedPesticideStock.add(new TableInfo.Index("index_cachedPesticideStock_stockId", true, Arrays.asList("stockId")));
        final TableInfo _infoCachedPesticideStock = new TableInfo("cachedPesticideStock", _columnsCachedPesticideStock, _foreignKeysCachedPesticideStock, _indicesCachedPesticideStock);
        final TableInfo _existingCachedPesticideStock = TableInfo.read(_db, "cachedPesticideStock");
        if (! _infoCachedPesticideStock.equals(_existingCachedPesticideStock)) {
          return new RoomOpenHelper.ValidationResult(false, "cachedPesticideStock(dk.ixnefen.persistence.models.CachedPesticideStock).\n"
                  + " Expected:\n" + _infoCachedPesticideStock + "\n"
                  + " Found:\n" + _existingCachedPesticideStock);
        }
        // Reached only when all four tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "782ff41db935b8121605eb63f52d3f4d", "cfa2fe96cb1c6af4cc5832352555d896");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context throws here, before any helper or file is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Attaching the delegate-backed callback here means table creation, validation and onOpen run
    // through it whenever the factory's helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);

  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow (full-text) tables and no views to map onto base
    // tables. Only the four named tables are observed, and their names must match the CREATE
    // statements for change notifications to reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cachedProduct","scannedProduct","selectedFarm","cachedPesticideStock");

  }

  // Deletes all rows, then checkpoints the WAL and vacuums when no transaction is open
  @Override
  public void clearAllTables() {
    // The DELETEs run between beginTransaction() and setTransactionSuccessful(). endTransaction()
    // runs in finally whether or not they threw.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if needed, which runs the delegate's create or validation
    // steps on first use.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cachedProduct`");
      _db.execSQL("DELETE FROM `scannedProduct`");
      _db.execSQL("DELETE FROM `selectedFarm`");
      _db.execSQL("DELETE FROM `cachedPesticideStock`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction, so the committed deletes are copied from the write-ahead log
      // into the main file. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the file is left unvacuumed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PesticideStockDao pesticideStockDao() {
    // Checked without the lock first so that later calls skip synchronization; the second check
    // inside the lock keeps two racing threads from each building a DAO.
    if (pesticideStockDao != null) {
      return pesticideStockDao;
    } else {
      synchronized(this) {
        if(pesticideStockDao == null) {
          pesticideStockDao = new PesticideStockDaoImpl(this);
        }
        return pesticideStockDao;
      }
    }
  }

  @Override
  public ProductScanDao productDao() {
    // Same double-checked pattern as pesticideStockDao(), locking on this database object.
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          // The productDao field holds a ProductDao, returned through the ProductScanDao type.
          productDao = new ProductDao(this);
        }
        return productDao;
      }
    }
  }

  @Override
  public SelectedFarmDao selectedFarmDao() {
    // Same double-checked pattern, with the instance cached in farmDao.
    if (farmDao != null) {
      return farmDao;
    } else {
      synchronized(this) {
        if(farmDao == null) {
          farmDao = new SelectedFarmDaoImpl(this);
        }
        return farmDao;
      }
    }
  }
}
