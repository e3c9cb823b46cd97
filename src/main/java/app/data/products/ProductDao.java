/*
 * Moves product data between SQLite and entity objects for two tables, cachedProduct and
 * scannedProduct, and builds a joined UsersScan view from both. Writes use the insert adapters
 * built in the constructor, the shared delete statement, or SQL built per call for the IN list.
 * Reads acquire a pooled RoomSQLiteQuery, bind its arguments on the calling thread, and then run a
 * Callable through CoroutinesRoom that walks the cursor and builds entities. The single
 * DateConverters instance serves every bind and read. Each pooled query is released after its
 * cursor closes, while queries passed in by callers are only read and never released.
 * observeUsersScans is the only method that returns a Flow; it reruns its query when either table
 * changes.
 */
package app.data.products;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.persistence.converters.DateConverters;

import dk.ixnefen.persistence.models.CachedProduct;
import dk.ixnefen.persistence.models.ScannedProduct;
import dk.ixnefen.persistence.models.UsersScan;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for the cachedProduct and scannedProduct tables. Each suspending method returns
 * Object by the Kotlin continuation convention: either the result or the suspension marker. Writes
 * go through CoroutinesRoom.execute with the transaction flag set. Plain single-statement reads
 * run with it cleared.
 */
public final class ProductDao implements ProductScanDao {
    /**
     * Shared by every bind and every read, so a Date written as a Long is turned back into a Date
     * the same way. When the converter yields null, the column is stored as NULL rather than as a
     * number.
     */
    public final DateConverters dateConverter = new DateConverters();
    /**
     * The database that every adapter is built against and every Callable runs on. Each method
     * that calls beginTransaction on it also calls endTransaction in a finally block, so an
     * exception cannot leave a transaction open on the connection.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapters are built once and reuse their compiled statement. The bind order inside
     * each must follow the column list in its createQuery, because binding is by position, not by
     * name.
     */
    public final EntityInsertionAdapter<CachedProduct> __insertionAdapterOfCachedProduct;
    /**
     * Used only by insertScannedProduct. It writes one ScannedProduct per call through the
     * nine-column statement below.
     */
    public final EntityInsertionAdapter<ScannedProduct> __insertionAdapterOfScannedProduct;
    /**
     * Only its createQuery SQL and its shared statement are used, through acquire and release in
     * deleteScannedProduct. Its own bind method is not called by that path.
     */
    public final EntityDeletionOrUpdateAdapter<ScannedProduct> __deletionAdapterOfScannedProduct;

    /**
     * Builds the three adapters against the given database and keeps the reference. The
     * constructor itself runs no SQL, so building this object does not touch the database file.
     */
    public ProductDao(RoomDatabase database) {
        this.__db = database;
        // Used by insertProducts, which hands it the whole list at once. One statement is then
        // bound and executed per product inside a single transaction.
        this.__insertionAdapterOfCachedProduct = new EntityInsertionAdapter<CachedProduct>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the table assigns the key itself. A
                // nonzero id that matches a stored row makes OR REPLACE overwrite that row instead
                // of failing. The column order here fixes the bind indexes 1 to 19 below.
                return "INSERT OR REPLACE INTO `cachedProduct` (`id`,`productId`,`productName`,`offRegNo`,`eAN13Code`,`packageSize`,`registrarId`,`registrarName`,`registrationTypeId`,`registrationTypeName`,`regFromDate`,`regUntilDate`,`colorId`,`colorCode`,`regUntilBanDate`,`productHashCode`,`productGroup`,`unit`,`unitTypeCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once for each entity being inserted. With a list of three products the same
            // statement is bound and executed three times, so every index from 1 to 19 must be
            // rebound on each call, or the earlier product's values would carry over.
            @Override
            public void bind(SupportSQLiteStatement stmt, CachedProduct value) {
                // Indexes are 1-based and follow the column list above. The id goes into the
                // nullif placeholder, so 0 means a new row.
                stmt.bindLong(1, value.getId());
                // productId is a primitive int and is bound as written. Only the id placeholder
                // goes through nullif, so a productId of 0 is stored as 0, not NULL.
                // getOrCreateProduct later matches on this column.
                stmt.bindLong(2, value.getProductId());
                // Android's statement binding rejects a null String, so missing text goes through
                // bindNull instead.
                if (value.getProductName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductName());
                }
                // A null offRegNo is stored as NULL. getOrCreateProduct compares offRegNo with
                // "=", so a row stored with NULL here can never be found by that lookup.
                if (value.getOffRegNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOffRegNo());
                }
                // The barcode column searched by findProductsByEan13Code. A row stored with NULL
                // here cannot be found by that method, because "eAN13Code = ?" is never true for
                // NULL.
                if (value.getEAN13Code() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEAN13Code());
                }
                // packageSize is a primitive double and is always bound; there is no NULL path for
                // it.
                stmt.bindDouble(6,  value.getPackageSize());
                if (value.getRegistrarId() == null) {
                    stmt.bindNull(7);
                } else {
                    // Boxed ids are widened to long because SQLite binds integers as 64-bit. A
                    // null id takes the NULL branch rather than unboxing.
                    stmt.bindLong(7, (long) value.getRegistrarId().intValue());
                }
                if (value.getRegistrarName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRegistrarName());
                }
                // Same null handling as registrarId. The read side restores null through isNull,
                // so a missing type id survives a full write-and-read cycle instead of becoming 0.
                if (value.getRegistrationTypeId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, (long) value.getRegistrationTypeId().intValue());
                }
                if (value.getRegistrationTypeName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRegistrationTypeName());
                }
                // Dates pass through the converter first. A null result stores NULL, so
                // regFromDate, regUntilDate and regUntilBanDate can each be empty independently.
                Long _tmp = ProductDao.this.dateConverter.toTimestamp(value.getRegFromDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                // Index 12 holds regUntilDate. It sits between regFromDate at 11 and colorId at 13
                // in the column list, and it uses its own temporary, so a null here does not
                // affect the other dates.
                Long _tmp2 = ProductDao.this.dateConverter.toTimestamp(value.getRegUntilDate());
                if (_tmp2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp2);
                }
                // colorId is boxed. A null takes the NULL branch, so a missing colour is never
                // stored as 0. The reads keep that distinction by checking isNull before getInt.
                if (value.getColorId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, (long) value.getColorId().intValue());
                }
                if (value.getColorCode() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getColorCode());
                }
                // regUntilBanDate is placed at 15, after colorCode and before productHashCode,
                // which matches its position in the column list rather than its position near the
                // other two dates.
                Long _tmp3 = ProductDao.this.dateConverter.toTimestamp(value.getRegUntilBanDate());
                if (_tmp3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp3);
                }
                // productHashCode is the key addUsersScan joins on, so it is written for every
                // row.
                stmt.bindLong(16, value.getProductHashCode());
                // productGroup and unit, at 17 and 18, are nullable text handled like the other
                // strings. Only unitTypeCode, which follows them, is a primitive without a NULL
                // branch.
                if (value.getProductGroup() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getProductGroup());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUnit());
                }
                // Last of the 19 placeholders. A placeholder left without a bind would run as
                // NULL, so adding a column needs both a placeholder and a bind.
                stmt.bindLong(19,  value.getUnitTypeCode());
            }
        };
        // Used only by insertScannedProduct. Its nine placeholders map in order to id,
        // cachedProductId, prodId, offRegNo, packageSize, eAN13Code, productHashCode, scanDate and
        // colorOrderId.
        this.__insertionAdapterOfScannedProduct = new EntityInsertionAdapter<ScannedProduct>(database) {
            @Override
            public String createQuery() {
                // Same nullif(?, 0) rule as cachedProduct: an id of 0 creates a new scan row, and
                // a matching nonzero id replaces the stored one.
                return "INSERT OR REPLACE INTO `scannedProduct` (`id`,`cachedProductId`,`prodId`,`offRegNo`,`packageSize`,`eAN13Code`,`productHashCode`,`scanDate`,`colorOrderId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScannedProduct value) {
                // The id goes into the nullif placeholder. An id of 0 lets the table pick the key,
                // and a nonzero id that is already stored replaces that scan row in full.
                stmt.bindLong(1, value.getId());
                // cachedProductId is stored exactly as given. No code here checks it against an
                // existing cachedProduct row, and addUsersScan links the two tables through
                // productHashCode, not this column.
                stmt.bindLong(2, value.getCachedProductId());
                // prodId, offRegNo, packageSize and eAN13Code are the values addUsersScan later
                // matches on.
                stmt.bindLong(3,  value.getProdId());
                if (value.getOffRegNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOffRegNo());
                }
                // packageSize is bound as a double. addUsersScan later compares it with "=", so
                // the lookup must pass the same double that was stored, for example 0.5 and not
                // 0.5000001.
                stmt.bindDouble(5, value.getPackageSize());
                if (value.getEAN13Code() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEAN13Code());
                }
                // The join key. addUsersScan pairs this scan with cachedProduct rows that have the
                // same productHashCode, so a scan stored with a hash that no product carries is
                // dropped by that INNER JOIN.
                stmt.bindLong(7, value.getProductHashCode());
                // scanDate becomes NULL when the converter yields null.
                Long _tmp = ProductDao.this.dateConverter.toTimestamp(value.getScanDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                // colorOrderId is a primitive and is always bound. It is the last of the nine
                // placeholders, so a new column added after it needs a tenth placeholder and a
                // bind at index 10.
                stmt.bindLong(9,  value.getColorOrderId());
            }
        };
        // This adapter only supplies the SQL. deleteScannedProduct binds the id and handles the
        // statement itself.
        this.__deletionAdapterOfScannedProduct = new EntityDeletionOrUpdateAdapter<ScannedProduct>(database) {
            // The WHERE clause uses only the key, so two ScannedProduct objects with the same id
            // delete the same row whatever their other fields hold.
            @Override
            public String createQuery() {
                // Only the id is used; the other ScannedProduct fields play no part in the delete.
                return "DELETE FROM `scannedProduct` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScannedProduct value) {
                // Binds the id at index 1. This is the only placeholder, and it matches the "?" in
                // the DELETE above.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    /**
     * Deletes scannedProduct rows whose id is in the list, as one statement inside one
     * transaction. The call completes with Unit whether zero or many rows matched.
     */
    @Override
    public Object deleteByProductIds(final List<Long> list, Continuation<? super Unit> continuation) {
            // The true flag marks this as a write that runs in a transaction, consistent with the
            // explicit begin and end below.
            return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The ids are matched against scannedProduct.id. The SQL is built per call because
                // the placeholder count follows the list size: 3 ids give "IN (?,?,?)". An empty
                // list gives "IN ()", which SQLite treats as matching nothing. SQLite caps host
                // parameters per statement, so a very long list can fail to compile.
                StringBuilder _stringBuilder = new StringBuilder("DELETE FROM scannedProduct WHERE id IN (");
                // Writes one "?" per list element, separated by commas. For a list of two it
                // produces "?,?", and for an empty list it writes nothing, so the closing
                // parenthesis follows directly.
                StringUtil.appendPlaceholders(_stringBuilder, list.size());
                _stringBuilder.append(")");
                String _sql =_stringBuilder.toString();
                // Compiled fresh on every call, because the SQL text changes with the list size
                // and so cannot be one fixed shared statement.
                SupportSQLiteStatement _stmt = ProductDao.this.__db.compileStatement(_sql);
                // Placeholders are 1-based. The first list element binds to 1 and each later one
                // to the next index, so ids [7, null, 9] bind 1 to 7, 2 to NULL and 3 to 9,
                // matching the three placeholders written above.
                int _argIndex = 1;
                Iterator<Long> itemLongCheck = list.iterator();
                while (itemLongCheck.hasNext()) {
                    Long _item = itemLongCheck.next();
                    // A null id binds NULL, which never equals any id inside IN, so it deletes
                    // nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex,  _item.longValue());
                    }
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction opens; only the
                // execute runs inside it. endTransaction without setTransactionSuccessful rolls
                // back, so a failed delete leaves every row in place.
                ProductDao.this.__db.beginTransaction();
                try {
                    // The count of deleted rows returned here is discarded, so callers cannot tell
                    // from the result how many ids matched.
                    _stmt.executeUpdateDelete();
                    ProductDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProductDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns every cachedProduct row whose barcode equals the argument, as a list that may be
     * empty. Matching is exact text equality, with no LIKE or trimming.
     */
    @Override
    public Object findProductsByEan13Code(String ean13Code, Continuation<? super List<CachedProduct>> continuation) {
        // The last argument, 1, is the number of placeholders. It must match the single "?" in the
        // SQL so that index 1 can be bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `cachedProduct`.`id` AS `id`, `cachedProduct`.`productId` AS `productId`, `cachedProduct`.`productName` AS `productName`, `cachedProduct`.`offRegNo` AS `offRegNo`, `cachedProduct`.`eAN13Code` AS `eAN13Code`, `cachedProduct`.`packageSize` AS `packageSize`, `cachedProduct`.`registrarId` AS `registrarId`, `cachedProduct`.`registrarName` AS `registrarName`, `cachedProduct`.`registrationTypeId` AS `registrationTypeId`, `cachedProduct`.`registrationTypeName` AS `registrationTypeName`, `cachedProduct`.`regFromDate` AS `regFromDate`, `cachedProduct`.`regUntilDate` AS `regUntilDate`, `cachedProduct`.`colorId` AS `colorId`, `cachedProduct`.`colorCode` AS `colorCode`, `cachedProduct`.`regUntilBanDate` AS `regUntilBanDate`, `cachedProduct`.`productHashCode` AS `productHashCode`, `cachedProduct`.`productGroup` AS `productGroup`, `cachedProduct`.`unit` AS `unit`, `cachedProduct`.`unitTypeCode` AS `unitTypeCode` FROM cachedProduct WHERE eAN13Code=?", 1);
        // A null barcode binds NULL. Because "eAN13Code = NULL" is never true, a null argument
        // always yields an empty list rather than the rows that lack a barcode.
        if (ean13Code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ean13Code);
        }
        // The false flag means the read is not wrapped in a transaction. A single SELECT already
        // sees one consistent state of the table.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<CachedProduct>>() {
            @Override
            public List<CachedProduct> call() throws Exception {
                // The pooled query is released in finally, after the cursor closes, and must not
                // be used again after release.
                Cursor _cursor = DBUtil.query(ProductDao.this.__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow fails loudly on a missing column. Every one of the 19
                    // names is selected with a matching alias in the SQL above, so renaming an
                    // alias there without changing the name here would throw.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "offRegNo");
                    int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndexOrThrow(_cursor, "eAN13Code");
                    int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
                    int _cursorIndexOfRegistrarId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarId");
                    int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarName");
                    int _cursorIndexOfRegistrationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeId");
                    int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeName");
                    int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regFromDate");
                    int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilDate");
                    int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
                    int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
                    int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilBanDate");
                    int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productHashCode");
                    int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
                    int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitTypeCode");
                    // Presized to the row count; the list is empty when nothing matches.
                    ArrayList<CachedProduct> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // id and productId are read as int, the type the CachedProduct constructor
                        // takes, even though the insert side binds them as long.
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        // Nullable text columns need no isNull check, because getString returns
                        // null for a NULL column.
                        String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        String _tmpOffRegNo = _cursor.getString(_cursorIndexOfOffRegNo);
                        String _tmpEAN13Code = _cursor.getString(_cursorIndexOfEAN13Code);
                        double _tmpPackageSize = _cursor.getDouble(_cursorIndexOfPackageSize);
                        // getInt cannot report NULL because it always yields a number, so isNull
                        // is checked first to keep a missing id as null.
                        Integer _tmpRegistrarId = _cursor.isNull(_cursorIndexOfRegistrarId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRegistrarId));
                        String _tmpRegistrarName = _cursor.getString(_cursorIndexOfRegistrarName);
                        Integer _tmpRegistrationTypeId = _cursor.isNull(_cursorIndexOfRegistrationTypeId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRegistrationTypeId));
                        String _tmpRegistrationTypeName = _cursor.getString(_cursorIndexOfRegistrationTypeName);
                        // Timestamps are read as Long, null when the column is NULL, and handed to
                        // the converter, mirroring the write side.
                        Long _tmp = _cursor.isNull(_cursorIndexOfRegFromDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegFromDate));
                        Date _tmpRegFromDate = ProductDao.this.dateConverter.fromTimestamp(_tmp);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfRegUntilDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilDate));
                        Date _tmpRegUntilDate = ProductDao.this.dateConverter.fromTimestamp(_tmp2);
                        Integer _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfColorId));
                        String _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
                        Long _tmp3 = _cursor.isNull(_cursorIndexOfRegUntilBanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilBanDate));
                        Date _tmpRegUntilBanDate = ProductDao.this.dateConverter.fromTimestamp(_tmp3);
                        // productHashCode is read as int, matching the join key that addUsersScan
                        // uses.
                        int _tmpProductHashCode = _cursor.getInt(_cursorIndexOfProductHashCode);
                        String _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                        String _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        // Argument order follows the CachedProduct constructor, which also matches
                        // the column order of the insert.
                        _result.add(new CachedProduct(_tmpId, _tmpProductId, _tmpProductName, _tmpOffRegNo, _tmpEAN13Code, _tmpPackageSize, _tmpRegistrarId, _tmpRegistrarName, _tmpRegistrationTypeId, _tmpRegistrationTypeName, _tmpRegFromDate, _tmpRegUntilDate, _tmpColorId, _tmpColorCode, _tmpRegUntilBanDate, _tmpProductHashCode, _tmpProductGroup, _tmpUnit, _cursor.getInt(_cursorIndexOfUnitTypeCode)));
                    }
                    // Returned only after every row is mapped. The finally block then closes the
                    // cursor and releases the pooled query on both the normal and the exception
                    // path.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertScannedProduct(final ScannedProduct product, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ProductDao.this.__db.beginTransaction();
                try {
                    ProductDao.this.__insertionAdapterOfScannedProduct.insert(product);
                    ProductDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProductDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Searches by a single text that is matched two ways and returns one row per distinct
     * productName, packageSize and offRegNo group.
     */
    @Override
    public Object findProductsByName(String name, Continuation<? super List<CachedProduct>> continuation) {
        // GROUP BY collapses rows sharing productName, packageSize and offRegNo into one. The
        // other columns of that row come from whichever group member SQLite picks, not from a
        // chosen one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `cachedProduct`.`id` AS `id`, `cachedProduct`.`productId` AS `productId`, `cachedProduct`.`productName` AS `productName`, `cachedProduct`.`offRegNo` AS `offRegNo`, `cachedProduct`.`eAN13Code` AS `eAN13Code`, `cachedProduct`.`packageSize` AS `packageSize`, `cachedProduct`.`registrarId` AS `registrarId`, `cachedProduct`.`registrarName` AS `registrarName`, `cachedProduct`.`registrationTypeId` AS `registrationTypeId`, `cachedProduct`.`registrationTypeName` AS `registrationTypeName`, `cachedProduct`.`regFromDate` AS `regFromDate`, `cachedProduct`.`regUntilDate` AS `regUntilDate`, `cachedProduct`.`colorId` AS `colorId`, `cachedProduct`.`colorCode` AS `colorCode`, `cachedProduct`.`regUntilBanDate` AS `regUntilBanDate`, `cachedProduct`.`productHashCode` AS `productHashCode`, `cachedProduct`.`productGroup` AS `productGroup`, `cachedProduct`.`unit` AS `unit`, `cachedProduct`.`unitTypeCode` AS `unitTypeCode` FROM cachedProduct WHERE offRegNo LIKE ? || '%' OR productName LIKE '%' || ? || '%' GROUP BY productName, packageSize, offRegNo", 2);
        // The same value is bound to both placeholders, once for the prefix test and once for the
        // substring test.
        if (name == null) {
            // For name "ab" the first test matches offRegNo values that start with "ab", and the
            // second matches productName values that contain "ab". The characters "%" and "_" in
            // the argument act as LIKE wildcards. A null name makes both tests NULL, so no row
            // matches.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // Index 2 feeds the productName substring test. Both branches mirror index 1, so the two
        // tests always see the same value.
        if (name == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, name);
        }
        // No transaction, like the barcode search, because this is one SELECT.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<CachedProduct>>() {
            @Override
            public List<CachedProduct> call() throws Exception {
                Cursor _cursor = DBUtil.query(ProductDao.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "offRegNo");
                    int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndexOrThrow(_cursor, "eAN13Code");
                    int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
                    int _cursorIndexOfRegistrarId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarId");
                    int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarName");
                    int _cursorIndexOfRegistrationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeId");
                    int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeName");
                    int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regFromDate");
                    int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilDate");
                    int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
                    int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
                    int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilBanDate");
                    int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productHashCode");
                    int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
                    int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitTypeCode");
                    // Presized to the number of grouped rows, not to the number of table rows that
                    // matched before grouping.
                    ArrayList<CachedProduct> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        String _tmpOffRegNo = _cursor.getString(_cursorIndexOfOffRegNo);
                        String _tmpEAN13Code = _cursor.getString(_cursorIndexOfEAN13Code);
                        double _tmpPackageSize = _cursor.getDouble(_cursorIndexOfPackageSize);
                        Integer _tmpRegistrarId = _cursor.isNull(_cursorIndexOfRegistrarId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRegistrarId));
                        String _tmpRegistrarName = _cursor.getString(_cursorIndexOfRegistrarName);
                        Integer _tmpRegistrationTypeId = _cursor.isNull(_cursorIndexOfRegistrationTypeId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRegistrationTypeId));
                        String _tmpRegistrationTypeName = _cursor.getString(_cursorIndexOfRegistrationTypeName);
                        Long _tmp = _cursor.isNull(_cursorIndexOfRegFromDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegFromDate));
                        Date _tmpRegFromDate = ProductDao.this.dateConverter.fromTimestamp(_tmp);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfRegUntilDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilDate));
                        Date _tmpRegUntilDate = ProductDao.this.dateConverter.fromTimestamp(_tmp2);
                        Integer _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfColorId));
                        String _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
                        Long _tmp3 = _cursor.isNull(_cursorIndexOfRegUntilBanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilBanDate));
                        Date _tmpRegUntilBanDate = ProductDao.this.dateConverter.fromTimestamp(_tmp3);
                        int _tmpProductHashCode = _cursor.getInt(_cursorIndexOfProductHashCode);
                        String _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                        String _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        // Built the same way as in findProductsByEan13Code. After GROUP BY,
                        // non-grouped values such as id or eAN13Code each come from one row of the
                        // group.
                        _result.add(new CachedProduct(_tmpId, _tmpProductId, _tmpProductName, _tmpOffRegNo, _tmpEAN13Code, _tmpPackageSize, _tmpRegistrarId, _tmpRegistrarName, _tmpRegistrationTypeId, _tmpRegistrationTypeName, _tmpRegFromDate, _tmpRegUntilDate, _tmpColorId, _tmpColorCode, _tmpRegUntilBanDate, _tmpProductHashCode, _tmpProductGroup, _tmpUnit, _cursor.getInt(_cursorIndexOfUnitTypeCode)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Only looks a product up. It returns the first row that matches all four values, or null when
     * none does, and inserts nothing.
     */
    @Override
    public Object getOrCreateProduct(int prodId, String offRegNo, double packageSize, String eanCode, Continuation<? super CachedProduct> continuation) {
        // packageSize is compared with exact floating-point equality, so a stored 0.5 does not
        // match a passed 0.50000001. A null offRegNo or eanCode never matches, since "= NULL" is
        // never true.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `cachedProduct`.`id` AS `id`, `cachedProduct`.`productId` AS `productId`, `cachedProduct`.`productName` AS `productName`, `cachedProduct`.`offRegNo` AS `offRegNo`, `cachedProduct`.`eAN13Code` AS `eAN13Code`, `cachedProduct`.`packageSize` AS `packageSize`, `cachedProduct`.`registrarId` AS `registrarId`, `cachedProduct`.`registrarName` AS `registrarName`, `cachedProduct`.`registrationTypeId` AS `registrationTypeId`, `cachedProduct`.`registrationTypeName` AS `registrationTypeName`, `cachedProduct`.`regFromDate` AS `regFromDate`, `cachedProduct`.`regUntilDate` AS `regUntilDate`, `cachedProduct`.`colorId` AS `colorId`, `cachedProduct`.`colorCode` AS `colorCode`, `cachedProduct`.`regUntilBanDate` AS `regUntilBanDate`, `cachedProduct`.`productHashCode` AS `productHashCode`, `cachedProduct`.`productGroup` AS `productGroup`, `cachedProduct`.`unit` AS `unit`, `cachedProduct`.`unitTypeCode` AS `unitTypeCode` FROM cachedProduct WHERE \n        productId=? \n        AND offRegNo=? \n        AND packageSize=? \n        AND eAN13Code=?\n        LIMIT 1", 4);
        // prodId is compared with the productId column and is widened to long for binding.
        _statement.bindLong(1, (long) prodId);
        if (offRegNo == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, offRegNo);
        }
        // Bound as a double for the exact equality test on packageSize described above.
        _statement.bindDouble(3, packageSize);
        // A null eanCode binds NULL and guarantees a null result, whatever the other three
        // arguments are.
        if (eanCode == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, eanCode);
        }
        // The Callable returns either one CachedProduct or null. Because the flag is false, the
        // lookup runs without a transaction.
        return CoroutinesRoom.execute(this.__db, false, new Callable<CachedProduct>() {
            @Override
            public CachedProduct call() throws Exception {
                CachedProduct cachedProduct;
                Cursor _cursor = DBUtil.query(ProductDao.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "offRegNo");
                    int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndexOrThrow(_cursor, "eAN13Code");
                    int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
                    int _cursorIndexOfRegistrarId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarId");
                    int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarName");
                    int _cursorIndexOfRegistrationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeId");
                    int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeName");
                    int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regFromDate");
                    int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilDate");
                    int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
                    int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
                    int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilBanDate");
                    int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productHashCode");
                    int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
                    int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    int _cursorIndexOfUnitTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unitTypeCode");
                    // LIMIT 1 together with moveToFirst means at most one row is read. An empty
                    // cursor yields null.
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        String _tmpOffRegNo = _cursor.getString(_cursorIndexOfOffRegNo);
                        String _tmpEAN13Code = _cursor.getString(_cursorIndexOfEAN13Code);
                        double _tmpPackageSize = _cursor.getDouble(_cursorIndexOfPackageSize);
                        Integer _tmpRegistrarId = _cursor.isNull(_cursorIndexOfRegistrarId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRegistrarId));
                        String _tmpRegistrarName = _cursor.getString(_cursorIndexOfRegistrarName);
                        Integer _tmpRegistrationTypeId = _cursor.isNull(_cursorIndexOfRegistrationTypeId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRegistrationTypeId));
                        String _tmpRegistrationTypeName = _cursor.getString(_cursorIndexOfRegistrationTypeName);
                        Long _tmp = _cursor.isNull(_cursorIndexOfRegFromDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegFromDate));
                        Date _tmpRegFromDate = ProductDao.this.dateConverter.fromTimestamp(_tmp);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfRegUntilDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilDate));
                        Date _tmpRegUntilDate = ProductDao.this.dateConverter.fromTimestamp(_tmp2);
                        Integer _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfColorId));
                        String _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
                        Long _tmp3 = _cursor.isNull(_cursorIndexOfRegUntilBanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilBanDate));
                        Date _tmpRegUntilBanDate = ProductDao.this.dateConverter.fromTimestamp(_tmp3);
                        // Same argument order as the list readers. Here the last four values are
                        // read inline instead of through temporaries, but their positions in the
                        // constructor are unchanged.
                        cachedProduct = new CachedProduct(_tmpId, _tmpProductId, _tmpProductName, _tmpOffRegNo, _tmpEAN13Code, _tmpPackageSize, _tmpRegistrarId, _tmpRegistrarName, _tmpRegistrationTypeId, _tmpRegistrationTypeName, _tmpRegFromDate, _tmpRegUntilDate, _tmpColorId, _tmpColorCode, _tmpRegUntilBanDate, _cursor.getInt(_cursorIndexOfProductHashCode), _cursor.getString(_cursorIndexOfProductGroup), _cursor.getString(_cursorIndexOfUnit), _cursor.getInt(_cursorIndexOfUnitTypeCode));
                    } else {
                        // null means no row matched all four conditions. It is passed through
                        // CoroutinesRoom as the call's result.
                        cachedProduct = null;
                    }
                    return cachedProduct;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Only reads. It looks up scannedProduct rows by four values, joins each to cachedProduct
     * through productHashCode, and returns the first joined row as a UsersScan, or null.
     */
    @Override
    public Object addUsersScan(int prodId, String offRegNo, double packageSize, String eAN13Code, Continuation<? super UsersScan> continuation) {
        // Both tables have an id column, so the ids are aliased as scannedProductId and
        // cachedProductId. colorCode, registrarId and registrationTypeId are not selected and not
        // read below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT scannedProduct.id as scannedProductId, scannedProduct.scanDate,\n" +
                "             cachedProduct.id as cachedProductId, cachedProduct.productId, cachedProduct.productName, \n" +
                "             cachedProduct.offRegNo, cachedProduct.eAN13Code, cachedProduct.packageSize, cachedProduct.registrarId,\n" +
                "             cachedProduct.registrarName, cachedProduct.registrationTypeId, cachedProduct.registrationTypeName, \n" +
                "             cachedProduct.regFromDate, cachedProduct.regUntilDate, cachedProduct.colorId, cachedProduct.regUntilBanDate,\n" +
                "             cachedProduct.productHashCode, cachedProduct.unit, cachedProduct.productGroup FROM scannedProduct INNER JOIN cachedProduct ON scannedProduct.productHashCode = cachedProduct.productHashCode \n" +
                "                    WHERE scannedProduct.prodId=? \n" +
                "                            AND scannedProduct.offRegNo=?\n" +
                "                            AND scannedProduct.packageSize=?\n" +
                "                            AND scannedProduct.eAN13Code=?", 4);
        // Matches scannedProduct.prodId. The four bindings filter the scan side only, and the
        // product side is reached through the join.
        _statement.bindLong(1, (long) prodId);
        if (offRegNo == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, offRegNo);
        }
        // Exact double equality again, so the value must equal the one that insertScannedProduct
        // stored for packageSize.
        _statement.bindDouble(3, packageSize);
        // As in getOrCreateProduct, a null offRegNo or eAN13Code binds NULL, and the query then
        // returns no rows, so the result is null.
        if (eAN13Code == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, eAN13Code);
        }
        // The read runs inside a transaction so the join sees both tables in one consistent state.
        return CoroutinesRoom.execute(this.__db, true, new Callable<UsersScan>() {
            @Override
            public UsersScan call() throws Exception {
                UsersScan _result;
                ProductDao.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(ProductDao.this.__db, _statement, false, null);
                    try {
                        // Resolves names after aliasing. offRegNo, eAN13Code and packageSize exist
                        // in both tables, but only the cachedProduct copies are selected, so each
                        // name maps to one column.
                        int _cursorIndexOfScannedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductId");
                        int _cursorIndexOfScanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scanDate");
                        int _cursorIndexOfCachedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedProductId");
                        int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                        int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                        int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "offRegNo");
                        int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndexOrThrow(_cursor, "eAN13Code");
                        int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
                        int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrarName");
                        int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTypeName");
                        int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regFromDate");
                        int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilDate");
                        int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
                        int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regUntilBanDate");
                        int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productHashCode");
                        int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                        int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
                        // Only the first row is used. With no ORDER BY, when several cachedProduct
                        // rows share the hash, which one comes first is not fixed by the query.
                        if (_cursor.moveToFirst()) {
                            int _tmpScannedProductId = _cursor.getInt(_cursorIndexOfScannedProductId);
                            Long _tmp = _cursor.isNull(_cursorIndexOfScanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfScanDate));
                            Date _tmpScanDate = ProductDao.this.dateConverter.fromTimestamp(_tmp);
                            // This id is cachedProduct.id, reached through the hash join, not the
                            // cachedProductId column stored on the scan row.
                            int _tmpCachedProductId = _cursor.getInt(_cursorIndexOfCachedProductId);
                            // The returned prodId comes from cachedProduct.productId, not from the
                            // scannedProduct.prodId used in the WHERE clause.
                            int _tmpProdId = _cursor.getInt(_cursorIndexOfProductId);
                            String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                            // offRegNo, eAN13Code and packageSize come from the joined
                            // cachedProduct row. They can differ from the arguments only in ways
                            // the equality tests allow, since those tests ran on the
                            // scannedProduct copies.
                            String _tmpOffRegNo = _cursor.getString(_cursorIndexOfOffRegNo);
                            String _tmpEAN13Code = _cursor.getString(_cursorIndexOfEAN13Code);
                            double _tmpPackageSize = _cursor.getDouble(_cursorIndexOfPackageSize);
                            String _tmpRegistrarName = _cursor.getString(_cursorIndexOfRegistrarName);
                            String _tmpRegistrationTypeName = _cursor.getString(_cursorIndexOfRegistrationTypeName);
                            Long _tmp2 = _cursor.isNull(_cursorIndexOfRegFromDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegFromDate));
                            Date _tmpRegFromDate = ProductDao.this.dateConverter.fromTimestamp(_tmp2);
                            Long _tmp3 = _cursor.isNull(_cursorIndexOfRegUntilDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilDate));
                            Date _tmpRegUntilDate = ProductDao.this.dateConverter.fromTimestamp(_tmp3);
                            Integer _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfColorId));
                            Long _tmp4 = _cursor.isNull(_cursorIndexOfRegUntilBanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilBanDate));
                            Date _tmpRegUntilBanDate = ProductDao.this.dateConverter.fromTimestamp(_tmp4);
                            int _tmpProductHashCode = _cursor.getInt(_cursorIndexOfProductHashCode);
                            String _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                            String _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                            // Argument order follows the UsersScan constructor, not the SELECT
                            // list. The three Date arguments share a type, so swapping
                            // regUntilDate, regUntilBanDate and regFromDate would still compile.
                            _result = new UsersScan(_tmpCachedProductId, _tmpScannedProductId, _tmpProdId, _tmpProductName, _tmpRegistrationTypeName, _tmpOffRegNo, _tmpColorId, _tmpPackageSize, _tmpScanDate, _tmpEAN13Code, _tmpProductHashCode, _tmpRegistrarName, _tmpRegUntilDate, _tmpRegUntilBanDate, _tmpRegFromDate, _tmpProductGroup, _tmpUnit);
                        } else {
                            // null covers two cases: no scan matched the four values, or the
                            // scan's productHashCode has no cachedProduct row, which the INNER
                            // JOIN removes.
                            _result = null;
                        }
                        // Marked successful before the cursor closes. The pooled query is released
                        // in the inner finally, and the transaction ends in the outer one.
                        ProductDao.this.__db.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    ProductDao.this.__db.endTransaction();
                }
                // Returned after endTransaction, so the result is handed back only once the
                // transaction has closed.
                return _result;
            }
        }, continuation);
    }

    /**
     * Counts rows in cachedProduct whose id is not NULL. COUNT(id) skips NULL ids, so it differs
     * from COUNT(*) only if such rows exist.
     */
    @Override
    public Object countScans(Continuation<? super Integer> continuation) {
        // No placeholders, so the argument count is 0 and nothing is bound before the Callable
        // runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM cachedProduct", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Starts as null and is set only when the cursor has a first row with a non-NULL
                // value. An empty table still gives a count of 0, not null.
                Integer _result = null;
                Cursor _cursor = DBUtil.query(ProductDao.this.__db, _statement, false, null);
                try {
                    // COUNT always yields one row, so an empty table returns 0. The null result is
                    // left only for an empty cursor.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs a query supplied by the caller and emits the mapped list each time scannedProduct or
     * cachedProduct changes. The result columns must use the names looked up below, such as
     * scannedProductId and cachedProductId, for values to be filled in.
     */
    @Override
    public Flow<List<UsersScan>> observeUsersScans(SupportSQLiteQuery query) {
        final SupportSQLiteQuery _statement = query;
        // The table array decides when the Flow reruns. A change to any table the caller's query
        // reads that is not in this array does not trigger a new emission. The true flag runs each
        // emission inside the transaction below.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"scannedProduct", "cachedProduct"}, new Callable<List<UsersScan>>() {
            @Override
            public List<UsersScan> call() throws Exception {
                UsersScan _item;
                // Begun for every emission, and each emission runs the full query again, so each
                // list reflects the tables at the moment of that run.
                ProductDao.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(ProductDao.this.__db, _statement, false, null);
                    try {
                        // Columns are looked up by name, and an index of -1 is treated as a column
                        // absent from the caller's result. Each field then falls back to 0, 0.0 or
                        // null below.
                        int _cursorIndexOfCachedProductId = CursorUtil.getColumnIndex(_cursor, "cachedProductId");
                        int _cursorIndexOfScannedProductId = CursorUtil.getColumnIndex(_cursor, "scannedProductId");
                        int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
                        int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
                        int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndex(_cursor, "registrationTypeName");
                        int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndex(_cursor, "offRegNo");
                        int _cursorIndexOfColorId = CursorUtil.getColumnIndex(_cursor, "colorId");
                        int _cursorIndexOfPackageSize = CursorUtil.getColumnIndex(_cursor, "packageSize");
                        int _cursorIndexOfScanDate = CursorUtil.getColumnIndex(_cursor, "scanDate");
                        int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndex(_cursor, "eAN13Code");
                        int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndex(_cursor, "productHashCode");
                        int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndex(_cursor, "registrarName");
                        int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndex(_cursor, "regUntilDate");
                        int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndex(_cursor, "regUntilBanDate");
                        int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndex(_cursor, "regFromDate");
                        int _cursorIndexOfProductGroup = CursorUtil.getColumnIndex(_cursor, "productGroup");
                        int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
                        // Presized to the row count. An empty result emits an empty list, not
                        // null.
                        List<UsersScan> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // Example: a query without packageSize gives 0.0, which cannot be told
                            // apart from a stored 0.0. The same holds for ids and productHashCode
                            // defaulting to 0.
                            int _tmpCachedProductId = _cursorIndexOfCachedProductId == -1 ? 0 : _cursor.getInt(_cursorIndexOfCachedProductId);
                            // scannedProductId falls back to 0 when the caller's query does not
                            // select it, so a 0 here may mean that no column was present.
                            int _tmpScannedProductId = _cursorIndexOfScannedProductId == -1 ? 0 : _cursor.getInt(_cursorIndexOfScannedProductId);
                            int _tmpProdId = _cursorIndexOfProductId == -1 ? 0 : _cursor.getInt(_cursorIndexOfProductId);
                            String _tmpProductName = _cursorIndexOfProductName == -1 ? null : _cursor.getString(_cursorIndexOfProductName);
                            String _tmpRegistrationTypeName = _cursorIndexOfRegistrationTypeName == -1 ? null : _cursor.getString(_cursorIndexOfRegistrationTypeName);
                            String _tmpOffRegNo = _cursorIndexOfOffRegNo == -1 ? null : _cursor.getString(_cursorIndexOfOffRegNo);
                            // colorId is null both when the column is absent and when the row
                            // holds NULL.
                            Integer _tmpColorId = _cursorIndexOfColorId == -1 || _cursor.isNull(_cursorIndexOfColorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfColorId));
                            // packageSize has no NULL check. When the column is present, the value
                            // from getDouble is used as is.
                            double _tmpPackageSize = _cursorIndexOfPackageSize == -1 ? 0.0d : _cursor.getDouble(_cursorIndexOfPackageSize);
                            // Date columns need two checks: column present, then value not NULL.
                            // Failing either gives a null Date.
                            Date _tmpScanDate = _cursorIndexOfScanDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfScanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfScanDate)));
                            String _tmpEAN13Code = _cursorIndexOfEAN13Code == -1 ? null : _cursor.getString(_cursorIndexOfEAN13Code);
                            int _tmpProductHashCode = _cursorIndexOfProductHashCode == -1 ? 0 : _cursor.getInt(_cursorIndexOfProductHashCode);
                            String _tmpRegistrarName = _cursorIndexOfRegistrarName == -1 ? null : _cursor.getString(_cursorIndexOfRegistrarName);
                            Date _tmpRegUntilDate = _cursorIndexOfRegUntilDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfRegUntilDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilDate)));
                            Date _tmpRegUntilBanDate = _cursorIndexOfRegUntilBanDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfRegUntilBanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilBanDate)));
                            Date _tmpRegFromDate = _cursorIndexOfRegFromDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfRegFromDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegFromDate)));
                            String _tmpProductGroup = _cursorIndexOfProductGroup == -1 ? null : _cursor.getString(_cursorIndexOfProductGroup);
                            String _tmpUnit = _cursorIndexOfUnit == -1 ? null : _cursor.getString(_cursorIndexOfUnit);
                            // Same argument order as in addUsersScan. Every argument here can come
                            // from a default, so a query that selects nothing recognised still
                            // yields one UsersScan per row.
                            _item = new UsersScan(_tmpCachedProductId, _tmpScannedProductId, _tmpProdId, _tmpProductName, _tmpRegistrationTypeName, _tmpOffRegNo, _tmpColorId, _tmpPackageSize, _tmpScanDate, _tmpEAN13Code, _tmpProductHashCode, _tmpRegistrarName, _tmpRegUntilDate, _tmpRegUntilBanDate, _tmpRegFromDate, _tmpProductGroup, _tmpUnit);
                            _result.add(_item);
                        }
                        // The list is built inside the transaction, so all rows come from one
                        // consistent state. It is marked successful only after every row has been
                        // mapped.
                        ProductDao.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed. The query belongs to the caller and stays
                        // usable for the next emission.
                        _cursor.close();
                    }
                } finally {
                    // Runs after the cursor is closed, on both the normal and the exception path.
                    // If mapping threw, the transaction was never marked successful and ends
                    // without commit.
                    ProductDao.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Deletes one scan row by the id of the given object, inside a transaction. The other fields
     * of the object are ignored.
     */
    @Override
    public Object deleteScannedProduct(final ScannedProduct product, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ProductDao.this.__db.beginTransaction();
                try {
                    // The adapter is a SharedSQLiteStatement, so the same compiled DELETE can be
                    // reused across calls as long as each acquire is paired with a release.
                    SharedSQLiteStatement _deletion = ProductDao.this.__deletionAdapterOfScannedProduct;
                    // The adapter's shared statement is acquired and bound fresh on each call.
                    SupportSQLiteStatement _stmt = _deletion.acquire();
                    try {
                        // An id of 0, the value used for rows not yet inserted, deletes nothing
                        // unless a stored row has id 0.
                        _stmt.bindLong(1, product.getId());
                        // Deleting zero rows is not an error. A missing id completes normally and
                        // the transaction still commits.
                        _stmt.executeUpdateDelete();
                    } catch (Throwable e) {
                        // On failure the statement is released before rethrowing, so it is not
                        // left held for the next delete. The transaction then rolls back because
                        // it was never marked successful.
                        _deletion.release(_stmt);
                        throw e;
                    }
                    // Hand the shared statement back so it can be reused. Cleared only when the
                    // acquired statement is the adapter's own shared one.
                    _deletion.release(_stmt);
                    // Marked successful only after the delete ran and the statement was released,
                    // so an exception in either step rolls the delete back.
                    ProductDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProductDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts the whole list in one transaction, so a failure on any product rolls back every
     * earlier insert from the same call. An empty list inserts nothing and commits an empty
     * transaction.
     */
    @Override
    public Object insertProducts(final List<CachedProduct> products, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ProductDao.this.__db.beginTransaction();
                try {
                    // Each product goes through the bind method above. Because of OR REPLACE, a
                    // product whose nonzero id is already stored overwrites that row rather than
                    // failing the batch.
                    ProductDao.this.__insertionAdapterOfCachedProduct.insert(products);
                    ProductDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProductDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * One-shot form of observeUsersScans. It runs the caller's query once inside a transaction and
     * returns the mapped list, with the same fallbacks for columns the query does not select.
     */
    @Override
    public Object getUsersScans(final SupportSQLiteQuery query, Continuation<? super List<UsersScan>> continuation) {
        // The true flag pairs with the explicit transaction below, as in addUsersScan.
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<UsersScan>>() {
            @Override
            public List<UsersScan> call() throws Exception {
                UsersScan _item;
                ProductDao.this.__db.beginTransaction();
                try {
                    // The caller's query and its bound arguments are used directly. It is not
                    // released here, so it stays the caller's to reuse.
                    Cursor _cursor = DBUtil.query(ProductDao.this.__db, query, false, null);
                    try {
                        // getColumnIndex returns -1 for a missing name rather than throwing, which
                        // lets queries select any subset of these 17 columns.
                        int _cursorIndexOfCachedProductId = CursorUtil.getColumnIndex(_cursor, "cachedProductId");
                        int _cursorIndexOfScannedProductId = CursorUtil.getColumnIndex(_cursor, "scannedProductId");
                        int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
                        int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
                        int _cursorIndexOfRegistrationTypeName = CursorUtil.getColumnIndex(_cursor, "registrationTypeName");
                        int _cursorIndexOfOffRegNo = CursorUtil.getColumnIndex(_cursor, "offRegNo");
                        int _cursorIndexOfColorId = CursorUtil.getColumnIndex(_cursor, "colorId");
                        int _cursorIndexOfPackageSize = CursorUtil.getColumnIndex(_cursor, "packageSize");
                        int _cursorIndexOfScanDate = CursorUtil.getColumnIndex(_cursor, "scanDate");
                        int _cursorIndexOfEAN13Code = CursorUtil.getColumnIndex(_cursor, "eAN13Code");
                        int _cursorIndexOfProductHashCode = CursorUtil.getColumnIndex(_cursor, "productHashCode");
                        int _cursorIndexOfRegistrarName = CursorUtil.getColumnIndex(_cursor, "registrarName");
                        int _cursorIndexOfRegUntilDate = CursorUtil.getColumnIndex(_cursor, "regUntilDate");
                        int _cursorIndexOfRegUntilBanDate = CursorUtil.getColumnIndex(_cursor, "regUntilBanDate");
                        int _cursorIndexOfRegFromDate = CursorUtil.getColumnIndex(_cursor, "regFromDate");
                        int _cursorIndexOfProductGroup = CursorUtil.getColumnIndex(_cursor, "productGroup");
                        int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
                        List<UsersScan> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            int _tmpCachedProductId = _cursorIndexOfCachedProductId == -1 ? 0 : _cursor.getInt(_cursorIndexOfCachedProductId);
                            int _tmpScannedProductId = _cursorIndexOfScannedProductId == -1 ? 0 : _cursor.getInt(_cursorIndexOfScannedProductId);
                            int _tmpProdId = _cursorIndexOfProductId == -1 ? 0 : _cursor.getInt(_cursorIndexOfProductId);
                            String _tmpProductName = _cursorIndexOfProductName == -1 ? null : _cursor.getString(_cursorIndexOfProductName);
                            String _tmpRegistrationTypeName = _cursorIndexOfRegistrationTypeName == -1 ? null : _cursor.getString(_cursorIndexOfRegistrationTypeName);
                            String _tmpOffRegNo = _cursorIndexOfOffRegNo == -1 ? null : _cursor.getString(_cursorIndexOfOffRegNo);
                            // colorId is null when the column is absent and also when the row
                            // holds NULL, keeping it apart from a stored colour id of 0.
                            Integer _tmpColorId = _cursorIndexOfColorId == -1 || _cursor.isNull(_cursorIndexOfColorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfColorId));
                            double _tmpPackageSize = _cursorIndexOfPackageSize == -1 ? 0.0d : _cursor.getDouble(_cursorIndexOfPackageSize);
                            Date _tmpScanDate = _cursorIndexOfScanDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfScanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfScanDate)));
                            String _tmpEAN13Code = _cursorIndexOfEAN13Code == -1 ? null : _cursor.getString(_cursorIndexOfEAN13Code);
                            int _tmpProductHashCode = _cursorIndexOfProductHashCode == -1 ? 0 : _cursor.getInt(_cursorIndexOfProductHashCode);
                            String _tmpRegistrarName = _cursorIndexOfRegistrarName == -1 ? null : _cursor.getString(_cursorIndexOfRegistrarName);
                            Date _tmpRegUntilDate = _cursorIndexOfRegUntilDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfRegUntilDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilDate)));
                            Date _tmpRegUntilBanDate = _cursorIndexOfRegUntilBanDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfRegUntilBanDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegUntilBanDate)));
                            Date _tmpRegFromDate = _cursorIndexOfRegFromDate == -1 ? null : ProductDao.this.dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfRegFromDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegFromDate)));
                            String _tmpProductGroup = _cursorIndexOfProductGroup == -1 ? null : _cursor.getString(_cursorIndexOfProductGroup);
                            String _tmpUnit = _cursorIndexOfUnit == -1 ? null : _cursor.getString(_cursorIndexOfUnit);
                            // Same constructor order as in the Flow version. Changes to
                            // UsersScan's parameters must be made in both places and in
                            // addUsersScan.
                            _item = new UsersScan(_tmpCachedProductId, _tmpScannedProductId, _tmpProdId, _tmpProductName, _tmpRegistrationTypeName, _tmpOffRegNo, _tmpColorId, _tmpPackageSize, _tmpScanDate, _tmpEAN13Code, _tmpProductHashCode, _tmpRegistrarName, _tmpRegUntilDate, _tmpRegUntilBanDate, _tmpRegFromDate, _tmpProductGroup, _tmpUnit);
                            _result.add(_item);
                        }
                        // Committed only after the loop finishes, so a mapping exception on any
                        // row ends the transaction without success.
                        ProductDao.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed. The caller's query object is left open for
                        // the caller to reuse.
                        _cursor.close();
                    }
                } finally {
                    // Always reached, even when the query or the mapping throws, so no transaction
                    // outlives the call.
                    ProductDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
