package app.data.products2;

import android.database.Cursor;

import dk.ixnefen.persistence.models.SelectedFarm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import l.u.c_2;
import l.u.f;
import l.u.j;
import l.u.l_2;
import l.u.n_2;

/**
 * Reads and writes the selectedFarm table. In each write, l() on __db is reached only when the
 * statement did not throw, and h() runs on every path.
 */
public final class SelectedFarmDaoImpl implements SelectedFarmDao {
    public final j __db;

    public final f<SelectedFarm> __insertionAdapterOfSelectedFarm;

    public final n_2 __preparedStmtOfDeleteByFarmId;

    public final n_2 __preparedStmtOfDeleteAll;

    public SelectedFarmDaoImpl(j __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfSelectedFarm = new f<SelectedFarm>(__db2) {
            @Override
            public String b() {
                // nullif stores an id of 0 as NULL, so 0 means no id yet. With OR REPLACE, a row
                // that conflicts with an existing one replaces it.
                return "INSERT OR REPLACE INTO `selectedFarm` (`id`,`farmId`,`name`,`lockedHarvestYear`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(l.w.a.f.f __stmt, SelectedFarm value) {
                __stmt.a.bindLong(1, ((long) (value.getId())));
                __stmt.a.bindLong(2, ((long) (value.getFarmId())));
                // A null name is bound as SQL NULL, and observeFarms reads it back as null.
                if (value.getName() == null) {
                    __stmt.a.bindNull(3);
                } else {
                    __stmt.a.bindString(3, value.getName());
                }
                __stmt.a.bindLong(4, ((long) (value.getLockedHarvestYear())));
            }
        };
        this.__preparedStmtOfDeleteByFarmId = new n_2(__db2) {
            @Override
            public String b() {
                // IN with one placeholder matches exactly farmId = ?. Every row with that farmId
                // is removed, and a call that matches no rows is not an error.
                return "DELETE FROM selectedFarm WHERE farmId IN (?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new n_2(__db2) {
            @Override
            public String b() {
                return "DELETE FROM selectedFarm";
            }
        };
    }

    @Override
    public Object insertFarm(final SelectedFarm farm, Continuation<? super Unit> continuation) {
        return c_2.b(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.c();
                try {
                    __insertionAdapterOfSelectedFarm.f(farm);
                    // Reached only when the insert did not throw.
                    __db.l();
                    return Unit.INSTANCE;
                } finally {
                    __db.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFarmById(final int farmId, Continuation<? super Unit> continuation) {
        return c_2.b(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l.w.a.f.f _stmt = __preparedStmtOfDeleteByFarmId.a();
                // The statement is rebound with farmId on every call before the write starts.
                _stmt.a.bindLong(1, ((long) (farmId)));
                __db.c();
                try {
                    _stmt.a();
                    __db.l();
                    return Unit.INSTANCE;
                } finally {
                    __db.h();
                    // release the shared statement if it is the cached one
                    if (_stmt == __preparedStmtOfDeleteByFarmId.c) {
                        __preparedStmtOfDeleteByFarmId.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllFarms(Continuation<? super Unit> continuation) {
        return c_2.b(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l.w.a.f.f _stmt = __preparedStmtOfDeleteAll.a();
                __db.c();
                try {
                    _stmt.a();
                    __db.l();
                } catch (Throwable e) {
                    __db.h();
                    __preparedStmtOfDeleteAll.c(_stmt);
                    throw e;
                }
                __db.h();
                // release the shared statement if it is the cached one
                if (_stmt == __preparedStmtOfDeleteAll.c) {
                    __preparedStmtOfDeleteAll.a.set(false);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public h.a.z1.d<List<SelectedFarm>> observeFarms() {
        final l_2 _statement = l_2.m("SELECT `selectedFarm`.`id` AS `id`, `selectedFarm`.`farmId` AS `farmId`, `selectedFarm`.`name` AS `name`, `selectedFarm`.`lockedHarvestYear` AS `lockedHarvestYear` FROM selectedFarm", 0);
        // This table list must name every table the query reads. Keep it in step with the FROM
        // clause.
        return c_2.a(__db, false, new String[]{"selectedFarm"}, new Callable<List<SelectedFarm>>() {
            @Override
            public List<SelectedFarm> call() throws Exception {
                final Cursor _cursor = l.u.r.b_2.a(__db, _statement, false, null);
                try {
                    // Columns are found by the aliases in the SELECT, so an alias renamed there
                    // must be renamed here too.
                    final int _cursorIndexOfId = l.p.g0.a.j(_cursor, "id");
                    final int _cursorIndexOfFarmId = l.p.g0.a.j(_cursor, "farmId");
                    final int _cursorIndexOfName = l.p.g0.a.j(_cursor, "name");
                    final int _cursorIndexOfLockedHarvestYear = l.p.g0.a.j(_cursor, "lockedHarvestYear");
                    // The list is sized from the row count. An empty table gives an empty list,
                    // never null.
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
                    // The cursor is closed on every path, including a failed row read.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // _statement is built once and reused by every call, so it is given up only here,
                // when the callable itself is finalized.
                _statement.y();
            }
        });
    }
}
