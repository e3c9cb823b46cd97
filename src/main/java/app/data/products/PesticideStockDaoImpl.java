/*
 * Reads and writes cached pesticide stock rows through Room, and pairs each stock with the cached
 * products that match its pesticideDbProductId. Writes run through CoroutinesRoom inside a
 * transaction: a batch insert and two deletes, one for all rows and one by stockId. They reuse an
 * insertion adapter and two shared delete statements that the constructor builds once. Each list
 * query reads the stocks, collects their distinct product keys, then fills one product list per
 * key through the relationship helper in the same transaction, so stocks and products come from
 * one snapshot. The observed variant runs that same read again whenever either table changes.
 */
package app.data.products;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;

import app.persistence.converters.DateConverters;
import dk.ixnefen.persistence.models.CachedPesticideStock;
import dk.ixnefen.persistence.models.CachedProduct;
import dk.ixnefen.persistence.models.CachedStocksWithProducts;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PesticideStockDaoImpl implements PesticideStockDao {
  // Every statement, query and transaction in this class goes through this database, and the
  // constructor binds the adapter and both shared statements to it.
  public final RoomDatabase __db;

  // Turns the Long timestamps stored in the product date columns into Date values; only the
  // relationship helper uses it when it reads products.
  public final DateConverters dateConverter = new DateConverters();

  // Built once and reused for every insert; the bind order in its bind method must match the
  // column list in its query.
  public final EntityInsertionAdapter<CachedPesticideStock> __insertionAdapterOfCachedPesticideStock;

  // Shared so that repeated calls reuse one statement through acquire and release instead of
  // building a new one each time.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByStockId;

  // Only the objects that build the statements are created here; no SQL runs in the constructor.
  public PesticideStockDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedPesticideStock = new EntityInsertionAdapter<CachedPesticideStock>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes in bind below, from 1 for id to 7 for unitText.
        // nullif(?, 0) binds an id of 0 as NULL rather than 0. OR REPLACE makes a conflicting row
        // get replaced instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `cachedPesticideStock` (`id`,`stockId`,`name`,`quantity`,`pesticideDbProductId`,`unitTypeCode`,`unitText`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Fills the seven placeholders for one entity. The name, pesticideDbProductId and unitText
      // columns take NULL when their getter returns null, so a stock without a product link is
      // stored with NULL and gets an empty product list when it is read back.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final CachedPesticideStock value) {
        final long _tmp;
        _tmp = value.getId();
        stmt.bindLong(1, _tmp);
        final long _tmp_1;
        _tmp_1 = value.getStockId();
        stmt.bindLong(2, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          final String _tmp_2;
          _tmp_2 = value.getName();
          stmt.bindString(3, _tmp_2);
        }
        final double _tmp_3;
        _tmp_3 = value.getQuantity();
        stmt.bindDouble(4, _tmp_3);
        // The getter is checked for null before its value is unboxed to long; unboxing a null
        // Integer would throw a NullPointerException.
        if (value.getPesticideDbProductId() == null) {
          stmt.bindNull(5);
        } else {
          final long _tmp_4;
          _tmp_4 = value.getPesticideDbProductId();
          stmt.bindLong(5, _tmp_4);
        }
        final long _tmp_5;
        _tmp_5 = value.getUnitTypeCode();
        stmt.bindLong(6, _tmp_5);
        if (value.getUnitText() == null) {
          stmt.bindNull(7);
        } else {
          final String _tmp_6;
          _tmp_6 = value.getUnitText();
          stmt.bindString(7, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cachedPesticideStock";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStockId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cachedPesticideStock WHERE stockId=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. Because the adapter's query is INSERT OR REPLACE, a
  // stock that conflicts with a stored row replaces that row. An empty list still opens and
  // commits an empty transaction.
  @Override
  public Object insertPesticideStocks(final List<CachedPesticideStock> stocks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when every insert succeeded. endTransaction
        // runs on every path, so each beginTransaction is matched by exactly one endTransaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedPesticideStock.insert(stocks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row in cachedPesticideStock; rows in cachedProduct are left untouched.
  @Override
  public Object clearPesticideStocks(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before beginTransaction, so the error path below can hand it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _error) {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
          throw _error;
        }
        __db.endTransaction();
        // release the shared statement if it is the cached one
        // Only the cached instance has its flag cleared. Any other instance returned by acquire()
        // is left as is.
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Removes every row with the given stockId, which may be none, one or many rows. An id with no
  // matching rows still commits an empty transaction.
  @Override
  public Object deleteStockById(final int stockId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStockId.acquire();
        int _argIndex = 1;
        // The id is bound to the single placeholder before the transaction begins, and it stays
        // bound until the statement is released in the finally block.
        _stmt.bindLong(_argIndex, stockId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release the shared statement if it is the cached one
          __preparedStmtOfDeleteByStockId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns one CachedStocksWithProducts for each stock row with a non-null stockId, each paired
  // with the cached products whose productId equals that stock's pesticideDbProductId. The query
  // runs once, and its statement is released after that single run.
  @Override
  public Object getStocksWithProducts(
      final Continuation<? super List<CachedStocksWithProducts>> $completion) {
    final String _sql = "SELECT `cachedPesticideStock`.`id` AS `id`, `cachedPesticideStock`.`stockId` AS `stockId`, `cachedPesticideStock`.`name` AS `name`, `cachedPesticideStock`.`quantity` AS `quantity`, `cachedPesticideStock`.`pesticideDbProductId` AS `pesticideDbProductId`, `cachedPesticideStock`.`unitTypeCode` AS `unitTypeCode`, `cachedPesticideStock`.`unitText` AS `unitText` FROM cachedPesticideStock WHERE stockId not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<CachedStocksWithProducts>>() {
      @Override
      public List<CachedStocksWithProducts> call() throws Exception {
        // The transaction makes the stock read and the product read in the helper see the same
        // data; setTransactionSuccessful runs only after every row has been mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfPesticideDbProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "pesticideDbProductId");
            final int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitTypeCode");
            final int _cursorIndexOfUnitText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitText");
            // Maps each distinct product key to the list that will hold its products; 10 is only
            // the initial capacity.
            final LongSparseArray<ArrayList<CachedProduct>> _collectionProducts = new LongSparseArray<ArrayList<CachedProduct>>(10);
            // First pass: registers one list for each non-null pesticideDbProductId. A key used by
            // several stocks gets a single entry; for example, stocks A and B with product id 7
            // both receive the same list object for key 7.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                final long _key;
                _key = _cursor.getLong(_cursorIndexOfPesticideDbProductId);
                ArrayList<CachedProduct> _tmpProductsCollection = _collectionProducts.get(_key);
                if (_tmpProductsCollection == null) {
                  _tmpProductsCollection = new ArrayList<CachedProduct>();
                  _collectionProducts.put(_key, _tmpProductsCollection);
                }
              }
            }
            // Moves back to before the first row so the second moveToNext loop starts again at row
            // one; otherwise that loop would find no rows left.
            _cursor.moveToPosition(-1);
            // Adds the products to the lists in place; a key with no matching product keeps its
            // empty list.
            __fetchRelationshipcachedProductAsCachedProduct(_collectionProducts);
            final List<CachedStocksWithProducts> _result = new ArrayList<CachedStocksWithProducts>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CachedStocksWithProducts _item;
              final CachedPesticideStock _tmpStock;
              // A stock object is built unless all seven columns are NULL; only in that case is
              // the item's stock null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStockId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfPesticideDbProductId) && _cursor.isNull(_cursorIndexOfUnitTypeCode) && _cursor.isNull(_cursorIndexOfUnitText))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpStockId;
                _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                final Integer _tmpPesticideDbProductId;
                if (_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                  _tmpPesticideDbProductId = null;
                } else {
                  _tmpPesticideDbProductId = _cursor.getInt(_cursorIndexOfPesticideDbProductId);
                }
                final int _tmpUnitTypeCode;
                _tmpUnitTypeCode = _cursor.getInt(_cursorIndexOfUnitTypeCode);
                final String _tmpUnitText;
                _tmpUnitText = _cursor.getString(_cursorIndexOfUnitText);
                _tmpStock = new CachedPesticideStock(_tmpId,_tmpStockId,_tmpName,_tmpQuantity,_tmpPesticideDbProductId,_tmpUnitTypeCode,_tmpUnitText);
              } else  {
                _tmpStock = null;
              }
              // A stock with a NULL pesticideDbProductId has no entry in the map, so it gets a new
              // empty list instead of null.
              ArrayList<CachedProduct> _tmpProductsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                final long _key_1;
                _key_1 = _cursor.getLong(_cursorIndexOfPesticideDbProductId);
                _tmpProductsCollection_1 = _collectionProducts.get(_key_1);
              }
              if (_tmpProductsCollection_1 == null) {
                _tmpProductsCollection_1 = new ArrayList<CachedProduct>();
              }
              _item = new CachedStocksWithProducts(_tmpStock,_tmpProductsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor does not affect the result, because every value was copied into
            // new objects.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the first stock whose pesticideDbProductId equals the argument, or null when no row
  // matches. With LIMIT 1 and no ORDER BY, when several stocks share the product id only one is
  // returned, and the query does not fix which one.
  @Override
  public Object getPesticideStockById(final int pesticideDbProductId,
      final Continuation<? super CachedPesticideStock> $completion) {
    final String _sql = "SELECT `cachedPesticideStock`.`id` AS `id`, `cachedPesticideStock`.`stockId` AS `stockId`, `cachedPesticideStock`.`name` AS `name`, `cachedPesticideStock`.`quantity` AS `quantity`, `cachedPesticideStock`.`pesticideDbProductId` AS `pesticideDbProductId`, `cachedPesticideStock`.`unitTypeCode` AS `unitTypeCode`, `cachedPesticideStock`.`unitText` AS `unitText` FROM cachedPesticideStock WHERE pesticideDbProductId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, outside the callable; the int argument is widened to long.
    _statement.bindLong(_argIndex, pesticideDbProductId);
    return CoroutinesRoom.execute(__db, true, new Callable<CachedPesticideStock>() {
      @Override
      public CachedPesticideStock call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfPesticideDbProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "pesticideDbProductId");
            final int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitTypeCode");
            final int _cursorIndexOfUnitText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitText");
            final CachedPesticideStock _result;
            // moveToFirst returns false on an empty result, which leads to the null result below.
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpStockId;
              _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final double _tmpQuantity;
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
              final Integer _tmpPesticideDbProductId;
              if (_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                _tmpPesticideDbProductId = null;
              } else {
                _tmpPesticideDbProductId = _cursor.getInt(_cursorIndexOfPesticideDbProductId);
              }
              final int _tmpUnitTypeCode;
              _tmpUnitTypeCode = _cursor.getInt(_cursorIndexOfUnitTypeCode);
              final String _tmpUnitText;
              _tmpUnitText = _cursor.getString(_cursorIndexOfUnitText);
              _result = new CachedPesticideStock(_tmpId,_tmpStockId,_tmpName,_tmpQuantity,_tmpPesticideDbProductId,_tmpUnitTypeCode,_tmpUnitText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the same mapping as getStocksWithProducts when collected, and again
  // whenever cachedProduct or cachedPesticideStock changes. Listing both tables means a change to
  // a product alone also produces a new list.
  @Override
  public Flow<List<CachedStocksWithProducts>> observeStocksWithProducts() {
    final String _sql = "SELECT `cachedPesticideStock`.`id` AS `id`, `cachedPesticideStock`.`stockId` AS `stockId`, `cachedPesticideStock`.`name` AS `name`, `cachedPesticideStock`.`quantity` AS `quantity`, `cachedPesticideStock`.`pesticideDbProductId` AS `pesticideDbProductId`, `cachedPesticideStock`.`unitTypeCode` AS `unitTypeCode`, `cachedPesticideStock`.`unitText` AS `unitText` FROM cachedPesticideStock WHERE stockId not null";
    // Acquired once for the life of the Flow. Every rerun of call reuses it, so call does not
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"cachedProduct","cachedPesticideStock"}, new Callable<List<CachedStocksWithProducts>>() {
      @Override
      public List<CachedStocksWithProducts> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfPesticideDbProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "pesticideDbProductId");
            final int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitTypeCode");
            final int _cursorIndexOfUnitText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitText");
            final LongSparseArray<ArrayList<CachedProduct>> _collectionProducts = new LongSparseArray<ArrayList<CachedProduct>>(10);
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                final long _key;
                _key = _cursor.getLong(_cursorIndexOfPesticideDbProductId);
                ArrayList<CachedProduct> _tmpProductsCollection = _collectionProducts.get(_key);
                if (_tmpProductsCollection == null) {
                  _tmpProductsCollection = new ArrayList<CachedProduct>();
                  _collectionProducts.put(_key, _tmpProductsCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcachedProductAsCachedProduct(_collectionProducts);
            final List<CachedStocksWithProducts> _result = new ArrayList<CachedStocksWithProducts>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CachedStocksWithProducts _item;
              final CachedPesticideStock _tmpStock;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStockId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfPesticideDbProductId) && _cursor.isNull(_cursorIndexOfUnitTypeCode) && _cursor.isNull(_cursorIndexOfUnitText))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpStockId;
                _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                final Integer _tmpPesticideDbProductId;
                if (_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                  _tmpPesticideDbProductId = null;
                } else {
                  _tmpPesticideDbProductId = _cursor.getInt(_cursorIndexOfPesticideDbProductId);
                }
                final int _tmpUnitTypeCode;
                _tmpUnitTypeCode = _cursor.getInt(_cursorIndexOfUnitTypeCode);
                final String _tmpUnitText;
                _tmpUnitText = _cursor.getString(_cursorIndexOfUnitText);
                _tmpStock = new CachedPesticideStock(_tmpId,_tmpStockId,_tmpName,_tmpQuantity,_tmpPesticideDbProductId,_tmpUnitTypeCode,_tmpUnitText);
              } else  {
                _tmpStock = null;
              }
              ArrayList<CachedProduct> _tmpProductsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPesticideDbProductId)) {
                final long _key_1;
                _key_1 = _cursor.getLong(_cursorIndexOfPesticideDbProductId);
                _tmpProductsCollection_1 = _collectionProducts.get(_key_1);
              }
              if (_tmpProductsCollection_1 == null) {
                _tmpProductsCollection_1 = new ArrayList<CachedProduct>();
              }
              _item = new CachedStocksWithProducts(_tmpStock,_tmpProductsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed on each run; the statement must stay usable for the next
            // emission.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query statement when the callable is finalized, because call may run many
      // times and cannot release it itself.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Fills the lists in the map with the cached products whose productId is the key, in batches of at most 999 keys.
  public final void __fetchRelationshipcachedProductAsCachedProduct(
      final LongSparseArray<ArrayList<CachedProduct>> _map) {
    // An empty map means no stock had a product key; returning here avoids building an IN ()
    // clause with no placeholders.
    if (_map.size() == 0) {
      return;
    }
    // A map with more keys than the bind parameter limit is cut into chunks, each of which goes
    // through the path below. For example, 2500 keys are fetched as 999, 999 and 502 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<CachedProduct>> _tmpInnerMap = new LongSparseArray<ArrayList<CachedProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so products added during the recursive
        // call end up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched and then replaced with a new, empty map, so no chunk ever goes
        // over the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcachedProductAsCachedProduct(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CachedProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the rest. When the size is an exact multiple of the limit, nothing is left and
      // this call is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipcachedProductAsCachedProduct(_tmpInnerMap);
      }
      // The oversized map itself is never queried; only its chunks are.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`productId`,`productName`,`offRegNo`,`eAN13Code`,`packageSize`,`registrarId`,`registrarName`,`registrationTypeId`,`registrationTypeName`,`regFromDate`,`regUntilDate`,`colorId`,`colorCode`,`regUntilBanDate`,`productHashCode`,`productGroup`,`unit`,`unitTypeCode` FROM `cachedProduct` WHERE `productId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, separated by commas; for example, 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's index order to placeholders 1 to n; a LongSparseArray keeps its
    // keys sorted in ascending order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This helper opens no transaction of its own; both callers invoke it inside theirs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a productId column no row can be
      // matched to a key, so the lists are returned empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndex(_cursor, "offRegNo");
      final int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndex(_cursor, "eAN13Code");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndex(_cursor, "packageSize");
      final int _cursorIndexOfRegistrarId = CursorUtil.getColumnIndex(_cursor, "registrarId");
      final int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndex(_cursor, "registrarName");
      final int _cursorIndexOfRegistrationTypeId = CursorUtil.getColumnIndex(_cursor, "registrationTypeId");
      final int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndex(_cursor, "registrationTypeName");
      final int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndex(_cursor, "regFromDate");
      final int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndex(_cursor, "regUntilDate");
      final int _cursorIndexOfColorId = CursorUtil.getColumnIndex(_cursor, "colorId");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndex(_cursor, "colorCode");
      final int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndex(_cursor, "regUntilBanDate");
      final int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndex(_cursor, "productHashCode");
      final int _cursorIndexOfProductGroup = CursorUtil.getColumnIndex(_cursor, "productGroup");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndex(_cursor, "unitTypeCode");
      while(_cursor.moveToNext()) {
        // Rows with a NULL productId are skipped, and so are rows whose productId is not a key in
        // the map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<CachedProduct> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CachedProduct _item_1;
            final int _tmpId;
            // Each column that is absent from the cursor gets a default value: 0 for primitive
            // fields and null for object fields.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpProductId;
            if (_cursorIndexOfProductId == -1) {
              _tmpProductId = 0;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            if (_cursorIndexOfProductName == -1) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpOffRegNo;
            if (_cursorIndexOfOffRegNo == -1) {
              _tmpOffRegNo = null;
            } else {
              _tmpOffRegNo = _cursor.getString(_cursorIndexOfOffRegNo);
            }
            final String _tmpEAN13Code;
            if (_cursorIndexOfEAN13Code == -1) {
              _tmpEAN13Code = null;
            } else {
              _tmpEAN13Code = _cursor.getString(_cursorIndexOfEAN13Code);
            }
            final double _tmpPackageSize;
            if (_cursorIndexOfPackageSize == -1) {
              _tmpPackageSize = 0;
            } else {
              _tmpPackageSize = _cursor.getDouble(_cursorIndexOfPackageSize);
            }
            final Integer _tmpRegistrarId;
            if (_cursorIndexOfRegistrarId == -1) {
              _tmpRegistrarId = null;
            } else {
              // Nullable integer columns are checked with isNull first, so a NULL is kept as null
              // rather than read as a number.
              if (_cursor.isNull(_cursorIndexOfRegistrarId)) {
                _tmpRegistrarId = null;
              } else {
                _tmpRegistrarId = _cursor.getInt(_cursorIndexOfRegistrarId);
              }
            }
            final String _tmpRegistrarName;
            if (_cursorIndexOfRegistrarName == -1) {
              _tmpRegistrarName = null;
            } else {
              _tmpRegistrarName = _cursor.getString(_cursorIndexOfRegistrarName);
            }
            final Integer _tmpRegistrationTypeId;
            if (_cursorIndexOfRegistrationTypeId == -1) {
              _tmpRegistrationTypeId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRegistrationTypeId)) {
                _tmpRegistrationTypeId = null;
              } else {
                _tmpRegistrationTypeId = _cursor.getInt(_cursorIndexOfRegistrationTypeId);
              }
            }
            final String _tmpRegistrationTypeName;
            if (_cursorIndexOfRegistrationTypeName == -1) {
              _tmpRegistrationTypeName = null;
            } else {
              _tmpRegistrationTypeName = _cursor.getString(_cursorIndexOfRegistrationTypeName);
            }
            final Date _tmpRegFromDate;
            if (_cursorIndexOfRegFromDate == -1) {
              _tmpRegFromDate = null;
            } else {
              // Dates are stored as Long timestamps. A NULL column is passed on as a null Long,
              // and the converter produces the Date.
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfRegFromDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfRegFromDate);
              }
              _tmpRegFromDate = dateConverter.fromTimestamp(_tmp);
            }
            final Date _tmpRegUntilDate;
            if (_cursorIndexOfRegUntilDate == -1) {
              _tmpRegUntilDate = null;
            } else {
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfRegUntilDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfRegUntilDate);
              }
              _tmpRegUntilDate = dateConverter.fromTimestamp(_tmp_1);
            }
            final Integer _tmpColorId;
            if (_cursorIndexOfColorId == -1) {
              _tmpColorId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfColorId)) {
                _tmpColorId = null;
              } else {
                _tmpColorId = _cursor.getInt(_cursorIndexOfColorId);
              }
            }
            final String _tmpColorCode;
            if (_cursorIndexOfColorCode == -1) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            final Date _tmpRegUntilBanDate;
            if (_cursorIndexOfRegUntilBanDate == -1) {
              _tmpRegUntilBanDate = null;
            } else {
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfRegUntilBanDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfRegUntilBanDate);
              }
              _tmpRegUntilBanDate = dateConverter.fromTimestamp(_tmp_2);
            }
            final int _tmpProductHashCode;
            if (_cursorIndexOfProductHashCode == -1) {
              _tmpProductHashCode = 0;
            } else {
              _tmpProductHashCode = _cursor.getInt(_cursorIndexOfProductHashCode);
            }
            final String _tmpProductGroup;
            if (_cursorIndexOfProductGroup == -1) {
              _tmpProductGroup = null;
            } else {
              _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
            }
            final String _tmpUnit;
            if (_cursorIndexOfUnit == -1) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final int _tmpUnitTypeCode;
            if (_cursorIndexOfUnitTypeCode == -1) {
              _tmpUnitTypeCode = 0;
            } else {
              _tmpUnitTypeCode = _cursor.getInt(_cursorIndexOfUnitTypeCode);
            }
            _item_1 = new CachedProduct(_tmpId,_tmpProductId,_tmpProductName,_tmpOffRegNo,_tmpEAN13Code,_tmpPackageSize,_tmpRegistrarId,_tmpRegistrarName,_tmpRegistrationTypeId,_tmpRegistrationTypeName,_tmpRegFromDate,_tmpRegUntilDate,_tmpColorId,_tmpColorCode,_tmpRegUntilBanDate,_tmpProductHashCode,_tmpProductGroup,_tmpUnit,_tmpUnitTypeCode);
            // Appends to the list shared by every stock with this product id; if several product
            // rows have the same productId, each one is appended.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return and any exception.
      _cursor.close();
    }
  }
}
