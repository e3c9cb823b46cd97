package dk.ixnefen.persistence.db;

import android.content.Context;

import app.data.products2.PesticideStockDao;
import app.data.products2.PesticideStockDaoImpl;
import app.data.products2.ProductDao;
import app.data.local.dao.ScannedProductDao;
import app.data.products2.SelectedFarmDao;
import app.data.products2.SelectedFarmDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import l.u.d;
import l.u.i;
import l.u.k;

@SuppressWarnings("unchecked")
public final class KemitjekDataBase_Impl extends KemitjekDataBase {
  /**
   * The three volatile fields back the double-checked getters at the bottom, so a DAO assigned
   * inside the lock is seen by threads that read the field without it.
   */
  public volatile ScannedProductDao productDao;

  public volatile SelectedFarmDao farmDao;

  public volatile PesticideStockDao pesticideStockDao;

  @Override
  public l.w.a.c_2 g(d configuration) {
    // The hash literal in the INSERT into room_master_table is the same as the first string passed
    // after this callback; changing one without the other leaves them disagreeing.
    final k _openCallback = new k(configuration, new k.a(14) {
      // Creates all tables, their indices and the master table holding the schema hash
      @Override
      public void a(l.w.a.b_2 _db) {
          ((l.w.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `cachedProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT, `offRegNo` TEXT NOT NULL, `eAN13Code` TEXT NOT NULL, `packageSize` REAL NOT NULL, `registrarId` INTEGER, `registrarName` TEXT, `registrationTypeId` INTEGER, `registrationTypeName` TEXT, `regFromDate` INTEGER, `regUntilDate` INTEGER, `colorId` INTEGER, `colorCode` TEXT, `regUntilBanDate` INTEGER, `productHashCode` INTEGER NOT NULL, `productGroup` TEXT, `unit` TEXT, `unitTypeCode` INTEGER NOT NULL)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachedProduct_productHashCode` ON `cachedProduct` (`productHashCode`)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `scannedProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cachedProductId` INTEGER NOT NULL, `prodId` INTEGER NOT NULL, `offRegNo` TEXT NOT NULL, `packageSize` REAL NOT NULL, `eAN13Code` TEXT NOT NULL, `productHashCode` INTEGER NOT NULL, `scanDate` INTEGER, `colorOrderId` INTEGER NOT NULL)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `selectedFarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `farmId` INTEGER NOT NULL, `name` TEXT, `lockedHarvestYear` INTEGER NOT NULL)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_selectedFarm_farmId` ON `selectedFarm` (`farmId`)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `cachedPesticideStock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stockId` INTEGER NOT NULL, `name` TEXT NOT NULL, `quantity` REAL NOT NULL, `pesticideDbProductId` INTEGER, `unitTypeCode` INTEGER NOT NULL, `unitText` TEXT)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachedPesticideStock_stockId` ON `cachedPesticideStock` (`stockId`)");
          ((l.w.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          ((l.w.a.f.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '782ff41db935b8121605eb63f52d3f4d')");
      }

      // Compares the expected table definitions with the ones found in the database
      @Override
      public k.b_2 b(l.w.a.b_2 _db) {
        // Each entry must mirror the CREATE TABLE above. The boolean is true for exactly the NOT
        // NULL columns, and the fourth argument is 1 only on the primary key id. Map capacities
        // equal the column counts: 19, 9, 4 and 7.
        final HashMap<String, l.u.r.d.a> _columnsCachedProduct = new HashMap<String, l.u.r.d.a>(19);
        _columnsCachedProduct.put("id", new l.u.r.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsCachedProduct.put("productId", new l.u.r.d.a("productId", "INTEGER", true, 0, null, 1));
        _columnsCachedProduct.put("productName", new l.u.r.d.a("productName", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("offRegNo", new l.u.r.d.a("offRegNo", "TEXT", true, 0, null, 1));
        _columnsCachedProduct.put("eAN13Code", new l.u.r.d.a("eAN13Code", "TEXT", true, 0, null, 1));
        _columnsCachedProduct.put("packageSize", new l.u.r.d.a("packageSize", "REAL", true, 0, null, 1));
        _columnsCachedProduct.put("registrarId", new l.u.r.d.a("registrarId", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("registrarName", new l.u.r.d.a("registrarName", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("registrationTypeId", new l.u.r.d.a("registrationTypeId", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("registrationTypeName", new l.u.r.d.a("registrationTypeName", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("regFromDate", new l.u.r.d.a("regFromDate", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("regUntilDate", new l.u.r.d.a("regUntilDate", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("colorId", new l.u.r.d.a("colorId", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("colorCode", new l.u.r.d.a("colorCode", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("regUntilBanDate", new l.u.r.d.a("regUntilBanDate", "INTEGER", false, 0, null, 1));
        _columnsCachedProduct.put("productHashCode", new l.u.r.d.a("productHashCode", "INTEGER", true, 0, null, 1));
        _columnsCachedProduct.put("productGroup", new l.u.r.d.a("productGroup", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("unit", new l.u.r.d.a("unit", "TEXT", false, 0, null, 1));
        _columnsCachedProduct.put("unitTypeCode", new l.u.r.d.a("unitTypeCode", "INTEGER", true, 0, null, 1));
        final HashSet<l.u.r.d.b_2> _foreignKeysCachedProduct = new HashSet<l.u.r.d.b_2>(0);
        final HashSet<l.u.r.d.d_2> _indicesCachedProduct = new HashSet<l.u.r.d.d_2>(1);
        // Must match CREATE UNIQUE INDEX for cachedProduct in name, uniqueness and column, or the
        // comparison below fails.
        _indicesCachedProduct.add(new l.u.r.d.d_2("index_cachedProduct_productHashCode", true, Arrays.asList("productHashCode")));
        final l.u.r.d _infoCachedProduct = new l.u.r.d("cachedProduct", _columnsCachedProduct, _foreignKeysCachedProduct, _indicesCachedProduct);
        // Reads the table definition as it is stored in the opened database.
        final l.u.r.d _existingCachedProduct = l.u.r.d.a(_db, "cachedProduct");
        // The first mismatching table ends the check, and later tables are not compared. The
        // result carries false and a message with the entity class, the expected and the found
        // definition.
        if (! _infoCachedProduct.equals(_existingCachedProduct)) {
          return new k.b_2(false, "cachedProduct(dk.ixnefen.persistence.models.CachedProduct).\n"
                  + " Expected:\n" + _infoCachedProduct + "\n"
                  + " Found:\n" + _existingCachedProduct);
        }
        final HashMap<String, l.u.r.d.a> _columnsScannedProduct = new HashMap<String, l.u.r.d.a>(9);
        _columnsScannedProduct.put("id", new l.u.r.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsScannedProduct.put("cachedProductId", new l.u.r.d.a("cachedProductId", "INTEGER", true, 0, null, 1));
        _columnsScannedProduct.put("prodId", new l.u.r.d.a("prodId", "INTEGER", true, 0, null, 1));
        _columnsScannedProduct.put("offRegNo", new l.u.r.d.a("offRegNo", "TEXT", true, 0, null, 1));
        _columnsScannedProduct.put("packageSize", new l.u.r.d.a("packageSize", "REAL", true, 0, null, 1));
        _columnsScannedProduct.put("eAN13Code", new l.u.r.d.a("eAN13Code", "TEXT", true, 0, null, 1));
        _columnsScannedProduct.put("productHashCode", new l.u.r.d.a("productHashCode", "INTEGER", true, 0, null, 1));
        _columnsScannedProduct.put("scanDate", new l.u.r.d.a("scanDate", "INTEGER", false, 0, null, 1));
        _columnsScannedProduct.put("colorOrderId", new l.u.r.d.a("colorOrderId", "INTEGER", true, 0, null, 1));
        final HashSet<l.u.r.d.b_2> _foreignKeysScannedProduct = new HashSet<l.u.r.d.b_2>(0);
        // scannedProduct gets no index in the CREATE statements, so the expected set is empty. An
        // index added there must be added here as well.
        final HashSet<l.u.r.d.d_2> _indicesScannedProduct = new HashSet<l.u.r.d.d_2>(0);
        final l.u.r.d _infoScannedProduct = new l.u.r.d("scannedProduct", _columnsScannedProduct, _foreignKeysScannedProduct, _indicesScannedProduct);
        final l.u.r.d _existingScannedProduct = l.u.r.d.a(_db, "scannedProduct");
        if (! _infoScannedProduct.equals(_existingScannedProduct)) {
          return new k.b_2(false, "scannedProduct(dk.ixnefen.persistence.models.ScannedProduct).\n"
                  + " Expected:\n" + _infoScannedProduct + "\n"
                  + " Found:\n" + _existingScannedProduct);
        }
        final HashMap<String, l.u.r.d.a> _columnsSelectedFarm = new HashMap<String, l.u.r.d.a>(4);
        _columnsSelectedFarm.put("id", new l.u.r.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsSelectedFarm.put("farmId", new l.u.r.d.a("farmId", "INTEGER", true, 0, null, 1));
        _columnsSelectedFarm.put("name", new l.u.r.d.a("name", "TEXT", false, 0, null, 1));
        _columnsSelectedFarm.put("lockedHarvestYear", new l.u.r.d.a("lockedHarvestYear", "INTEGER", true, 0, null, 1));
        final HashSet<l.u.r.d.b_2> _foreignKeysSelectedFarm = new HashSet<l.u.r.d.b_2>(0);
        final HashSet<l.u.r.d.d_2> _indicesSelectedFarm = new HashSet<l.u.r.d.d_2>(1);
        _indicesSelectedFarm.add(new l.u.r.d.d_2("index_selectedFarm_farmId", true, Arrays.asList("farmId")));
        final l.u.r.d _infoSelectedFarm = new l.u.r.d("selectedFarm", _columnsSelectedFarm, _foreignKeysSelectedFarm, _indicesSelectedFarm);
        final l.u.r.d _existingSelectedFarm = l.u.r.d.a(_db, "selectedFarm");
        if (! _infoSelectedFarm.equals(_existingSelectedFarm)) {
          return new k.b_2(false, "selectedFarm(dk.ixnefen.persistence.models.SelectedFarm).\n"
                  + " Expected:\n" + _infoSelectedFarm + "\n"
                  + " Found:\n" + _existingSelectedFarm);
        }
        final HashMap<String, l.u.r.d.a> _columnsCachedPesticideStock = new HashMap<String, l.u.r.d.a>(7);
        _columnsCachedPesticideStock.put("id", new l.u.r.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsCachedPesticideStock.put("stockId", new l.u.r.d.a("stockId", "INTEGER", true, 0, null, 1));
        _columnsCachedPesticideStock.put("name", new l.u.r.d.a("name", "TEXT", true, 0, null, 1));
        _columnsCachedPesticideStock.put("quantity", new l.u.r.d.a("quantity", "REAL", true, 0, null, 1));
        _columnsCachedPesticideStock.put("pesticideDbProductId", new l.u.r.d.a("pesticideDbProductId", "INTEGER", false, 0, null, 1));
        _columnsCachedPesticideStock.put("unitTypeCode", new l.u.r.d.a("unitTypeCode", "INTEGER", true, 0, null, 1));
        _columnsCachedPesticideStock.put("unitText", new l.u.r.d.a("unitText", "TEXT", false, 0, null, 1));
        final HashSet<l.u.r.d.b_2> _foreignKeysCachedPesticideStock = new HashSet<l.u.r.d.b_2>(0);
        final HashSet<l.u.r.d.d_2> _indicesCachedPesticideStock = new HashSet<l.u.r.d.d_2>(1);
        _indicesCachedPesticideStock.add(new l.u.r.d.d_2("index_cachedPesticideStock_stockId", true, Arrays.asList("stockId")));
        final l.u.r.d _infoCachedPesticideStock = new l.u.r.d("cachedPesticideStock", _columnsCachedPesticideStock, _foreignKeysCachedPesticideStock, _indicesCachedPesticideStock);
        final l.u.r.d _existingCachedPesticideStock = l.u.r.d.a(_db, "cachedPesticideStock");
        if (! _infoCachedPesticideStock.equals(_existingCachedPesticideStock)) {
          return new k.b_2(false, "cachedPesticideStock(dk.ixnefen.persistence.models.CachedPesticideStock).\n"
                  + " Expected:\n" + _infoCachedPesticideStock + "\n"
                  + " Found:\n" + _existingCachedPesticideStock);
        }
        // Reached only when all four tables matched.
        return new k.b_2(true, null);
      }
    }, "782ff41db935b8121605eb63f52d3f4d", "cfa2fe96cb1c6af4cc5832352555d896");
    // Only the context is checked; _name is passed on unchanged.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l.w.a.c_2.b_2 _sqliteConfig = new l.w.a.c_2.b_2(_context, _name, _openCallback);
      // The open callback, which holds both table creation and validation, travels inside this
      // config.
      return configuration.a.a(_sqliteConfig);

  }

  @Override
  public i f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // The four names must match the tables created above. There are no shadow tables and no
      // views.
      return new i(this, _shadowTablesMap, _viewTables, "cachedProduct","scannedProduct","selectedFarm","cachedPesticideStock");

  }

  // Deletes all rows, then checkpoints the WAL and vacuums when no transaction is open
  @Override
  public void d() {
    // The DELETEs run between c() and l(). h() runs in finally whether or not they threw.
    super.a();
    final l.w.a.b_2 _db = super.d_3.b();
    try {
      // No foreign keys are declared on any table, so the DELETE order does not matter.
      super.c();
      ((l.w.a.f.a) _db).b.execSQL("DELETE FROM `cachedProduct`");
      ((l.w.a.f.a) _db).b.execSQL("DELETE FROM `scannedProduct`");
      ((l.w.a.f.a) _db).b.execSQL("DELETE FROM `selectedFarm`");
      ((l.w.a.f.a) _db).b.execSQL("DELETE FROM `cachedPesticideStock`");
      // Reached only if all four DELETEs succeed; an exception skips straight to finally.
      super.l();
    } finally {
      super.h();
      ((l.w.a.f.a) _db).m(new l.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      // SQLite rejects VACUUM inside an open transaction, hence the guard.
      if (!((l.w.a.f.a) _db).c()) {
        ((l.w.a.f.a) _db).b.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PesticideStockDao pesticideStockDao() {
    // The fast path reads the field without locking. The second null check inside the lock keeps
    // two racing threads from each building a DAO, so one instance exists per database object.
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
  public ScannedProductDao scannedProductDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          // The productDao field holds a ProductDao, returned through the ScannedProductDao type.
          productDao = new ProductDao(this);
        }
        return productDao;
      }
    }
  }

  @Override
  public SelectedFarmDao selectedFarmDao() {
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
