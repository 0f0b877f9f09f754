/*
 * Implements AreaDao on Room's runtime classes: an EntityInsertionAdapter turns each AreaDo into
 * one INSERT OR REPLACE, and each query acquires a pooled RoomSQLiteQuery, binds its arguments,
 * runs it through DBUtil, copies cursor rows into AreaDo objects, then closes the cursor and
 * releases the statement in a finally block. The three read methods repeat the same row mapping,
 * so a change to the area columns or to AreaDo must be made in all three and in the insert
 * adapter's bind order.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnenor.yixiang.db.model.AreaDo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDaoImpl implements AreaDao {
    // Database these methods run against; each method asserts it is not inside a suspending
    // transaction before using it.
    public final RoomDatabase __db;

    // Built once in the constructor and reused by insertAll for every batch.
    public final EntityInsertionAdapter<AreaDo> __insertionAdapterOfAreaDo;

    public AreaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAreaDo = new EntityInsertionAdapter<AreaDo>(__db) {
            @Override
            public String createQuery() {
                // The nine columns listed here fix placeholder indexes 1 to 9 that bind fills;
                // reordering one side without the other writes values into the wrong columns. OR
                // REPLACE lets a conflicting row overwrite the stored one.
                return "INSERT OR REPLACE INTO `area` (`id`,`pinyin`,`area_code`,`area_name`,`level`,`is_hot`,`city_code`,`center`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AreaDo value) {
                // Each nullable field goes through bindNull when absent, because the typed bind
                // calls need a value; the same null-or-value pattern repeats for all nine
                // placeholders.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPinyin() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPinyin());
                }
                if (value.getAreaCode() == null) {
                    stmt.bindNull(3);
                } else {
                    // Integer fields such as area code, level and is_hot are bound with bindLong,
                    // widening the int; area code 110000 is stored as the integer 110000.
                    stmt.bindLong(3, value.getAreaCode());
                }
                if (value.getAreaName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAreaName());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLevel());
                }
                if (value.getIsHot() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getIsHot());
                }
                if (value.getCityCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCityCode());
                }
                if (value.getCenter() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCenter());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getParentId());
                }
            }
        };
    }

    @Override
    public void insertAll(List<AreaDo> Areas) {
        // Fails fast if the calling thread is inside a suspending transaction, which this blocking
        // call must not run in.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so either every row is committed or, if
        // insert throws, none are.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAreaDo.insert(Areas);
            // Marks success only after every row was inserted; without this call endTransaction
            // rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws, so the transaction is always ended.
            __db.endTransaction();
        }
    }

    @Override
    public List<AreaDo> findHot() {
        // Matches only rows whose is_hot equals 1; rows holding NULL or any other value are left
        // out.
        final String _sql = "SELECT * FROM `area`where is_hot=1 ";
        // Zero bind arguments; the statement comes from a shared pool and must be released, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a column missing from
            // the result throws here rather than mid-row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
            final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
            final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
            final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            // Pre-sized to the row count; an empty result gives an empty list, never null.
            final List<AreaDo> _result = new ArrayList<AreaDo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                final Integer _tmpAreaCode;
                // Checking isNull first keeps a NULL area code as null instead of reading it as a
                // number; level and is_hot follow the same rule.
                if (_cursor.isNull(_cursorIndexOfAreaCode)) {
                    _tmpAreaCode = null;
                } else {
                    _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
                }
                final String _tmpAreaName;
                _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                // The constructor takes area name, parent id, pinyin and area code in that order;
                // id, level, is_hot, city code and center are then set through setters.
                final AreaDo _item = new AreaDo(_tmpAreaName,_tmpParentId,_tmpPinyin,_tmpAreaCode);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpLevel;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmpLevel = null;
                } else {
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                }
                _item.setLevel(_tmpLevel);
                final Integer _tmpIsHot;
                if (_cursor.isNull(_cursorIndexOfIsHot)) {
                    _tmpIsHot = null;
                } else {
                    _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
                }
                _item.setIsHot(_tmpIsHot);
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                _item.setCityCode(_tmpCityCode);
                final String _tmpCenter;
                _tmpCenter = _cursor.getString(_cursorIndexOfCenter);
                _item.setCenter(_tmpCenter);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released on every exit, including when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AreaDo findByName(String name) {
        final String _sql = "SELECT * FROM `area`where area_name=?";
        // One bind argument, the name compared with area_name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as NULL; in SQL area_name = NULL is never true, so the method then
        // returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
            final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
            final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
            final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final AreaDo _result;
            // Only the first row is read; if several areas share a name, which one comes back
            // depends on the row order SQLite returns.
            if (_cursor.moveToFirst()) {
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                final Integer _tmpAreaCode;
                if (_cursor.isNull(_cursorIndexOfAreaCode)) {
                    _tmpAreaCode = null;
                } else {
                    _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
                }
                final String _tmpAreaName;
                _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _result = new AreaDo(_tmpAreaName,_tmpParentId,_tmpPinyin,_tmpAreaCode);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpLevel;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmpLevel = null;
                } else {
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                }
                _result.setLevel(_tmpLevel);
                final Integer _tmpIsHot;
                if (_cursor.isNull(_cursorIndexOfIsHot)) {
                    _tmpIsHot = null;
                } else {
                    _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
                }
                _result.setIsHot(_tmpIsHot);
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                _result.setCityCode(_tmpCityCode);
                final String _tmpCenter;
                _tmpCenter = _cursor.getString(_cursorIndexOfCenter);
                _result.setCenter(_tmpCenter);
            } else {
                // No matching row yields null rather than an object, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AreaDo> searchByKeyword(String keyword) {
        // The keyword is wrapped in % by SQL concatenation: keyword an becomes the pattern %an%
        // and matches any area_name containing it.
        final String _sql = "SELECT * FROM `area`where area_name like '%' || ? || '%' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null keyword is bound as NULL; concatenating with NULL yields NULL, LIKE NULL matches
        // nothing, and the result is an empty list.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
            final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
            final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
            final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            // Same row mapping as findHot; an empty list comes back when nothing matches.
            final List<AreaDo> _result = new ArrayList<AreaDo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                final Integer _tmpAreaCode;
                if (_cursor.isNull(_cursorIndexOfAreaCode)) {
                    _tmpAreaCode = null;
                } else {
                    _tmpAreaCode = _cursor.getInt(_cursorIndexOfAreaCode);
                }
                final String _tmpAreaName;
                _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final AreaDo _item = new AreaDo(_tmpAreaName,_tmpParentId,_tmpPinyin,_tmpAreaCode);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpLevel;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmpLevel = null;
                } else {
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                }
                _item.setLevel(_tmpLevel);
                final Integer _tmpIsHot;
                if (_cursor.isNull(_cursorIndexOfIsHot)) {
                    _tmpIsHot = null;
                } else {
                    _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
                }
                _item.setIsHot(_tmpIsHot);
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                _item.setCityCode(_tmpCityCode);
                final String _tmpCenter;
                _tmpCenter = _cursor.getString(_cursorIndexOfCenter);
                _item.setCenter(_tmpCenter);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
