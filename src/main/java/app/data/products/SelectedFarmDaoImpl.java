/*
 * Maps SelectedFarm objects to rows of the selectedFarm table through Room, on the RoomDatabase
 * passed in. It offers one insert-or-replace, two deletes and a query that emits the whole table
 * as a Flow. The constructor builds the insert adapter and both shared delete statements once, and
 * each write borrows them inside a transaction that CoroutinesRoom.execute runs for the calling
 * coroutine. The read side keeps one query whose Flow reruns it each time Room reports a change to
 * selectedFarm, so writes made through this class reach its observers.
 */
package app.data.products;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;

import dk.ixnefen.persistence.models.SelectedFarm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Reads and writes the selectedFarm table. In each write, setTransactionSuccessful() on __db is
 * reached only when the statement did not throw, and endTransaction() runs on every path.
 */
public final class SelectedFarmDaoImpl implements SelectedFarmDao {
    /**
     * Every statement, transaction and query in this class runs against this database.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE statement for one SelectedFarm; it is created once
     * here and shared by every insertFarm call.
     */
    public final EntityInsertionAdapter<SelectedFarm> __insertionAdapterOfSelectedFarm;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByFarmId;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SelectedFarmDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSelectedFarm = new EntityInsertionAdapter<SelectedFarm>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so id 0 inserts with no fixed key while id 7
                // binds 7. Under OR REPLACE, a row that clashes with an existing one on a unique
                // constraint replaces it instead of failing.
                return "INSERT OR REPLACE INTO `selectedFarm` (`id`,`farmId`,`name`,`lockedHarvestYear`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, SelectedFarm value) {
                __stmt.bindLong(1, ((long) (value.getId())));
                __stmt.bindLong(2, ((long) (value.getFarmId())));
                // A null name is written as SQL NULL rather than passed to bindString, so the name
                // column can hold NULL.
                if (value.getName() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, value.getName());
                }
                __stmt.bindLong(4, ((long) (value.getLockedHarvestYear())));
            }
        };
        this.__preparedStmtOfDeleteByFarmId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the single placeholder is bound, so the IN list holds exactly one farmId
                // per call.
                return "DELETE FROM selectedFarm WHERE farmId IN (?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM selectedFarm";
            }
        };
    }

    @Override
    public Object insertFarm(final SelectedFarm farm, Continuation<? super Unit> continuation) {
        // true asks Room to run the Callable in a transaction context. The returned Object is the
        // Kotlin suspend result: Unit once the insert is done, or a suspension marker while it is
        // pending.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSelectedFarm.insert(farm);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFarmById(final int farmId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from the shared pool and bound before the transaction
                // opens; the finally block ends the transaction first and then hands the statement
                // back, whether the delete succeeds or throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFarmId.acquire();
                _stmt.bindLong(1, ((long) (farmId)));
                __db.beginTransaction();
                try {
                    // Removes every row whose farmId equals the argument; zero matching rows is
                    // not an error and still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // release the shared statement if it is the cached one
                    __preparedStmtOfDeleteByFarmId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllFarms(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same sequence as deleteFarmById with nothing to bind. The catch block ends the
                // transaction and returns the statement before rethrowing, so the failing path
                // leaves both in the same state as the normal path below it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } catch (Throwable e) {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                    throw e;
                }
                __db.endTransaction();
                // release the shared statement if it is the cached one
                __preparedStmtOfDeleteAll.release(_stmt);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Flow<List<SelectedFarm>> observeFarms() {
        // The query has zero arguments and is acquired once per Flow, then reused by every rerun
        // of call() until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `selectedFarm`.`id` AS `id`, `selectedFarm`.`farmId` AS `farmId`, `selectedFarm`.`name` AS `name`, `selectedFarm`.`lockedHarvestYear` AS `lockedHarvestYear` FROM selectedFarm", 0);
        // false runs the read outside a transaction. The table list makes the Flow requery and
        // emit a fresh list each time a write invalidates selectedFarm.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"selectedFarm"}, new Callable<List<SelectedFarm>>() {
            @Override
            public List<SelectedFarm> call() throws Exception {
                // Each run opens a fresh cursor and closes it in finally, even when reading a
                // column throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by alias once per run; a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farmId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLockedHarvestYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedHarvestYear");
                    // Sized to the row count up front; an empty table yields an empty list, not
                    // null.
                    final List<SelectedFarm> _result = new ArrayList<SelectedFarm>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SelectedFarm _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpFarmId;
                        _tmpFarmId = _cursor.getInt(_cursorIndexOfFarmId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpLockedHarvestYear;
                        _tmpLockedHarvestYear = _cursor.getInt(_cursorIndexOfLockedHarvestYear);
                        _item = new SelectedFarm(_tmpId,_tmpFarmId,_tmpName,_tmpLockedHarvestYear);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs when the Callable is garbage-collected and returns the shared query to Room's
            // pool; until then every emission reuses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
