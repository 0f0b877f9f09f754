/*
 * Reads and writes rows of the recent_group table through a Room database. The constructor builds
 * one insertion adapter and several shared statements once, and the write methods reuse them. Each
 * write acquires its statement, binds the arguments, runs it inside a transaction and releases it
 * in a finally block. Each read binds parameters into a pooled RoomSQLiteQuery and copies every
 * cursor row, column by column, onto a new RecentGroup. Every method starts with Room's check
 * against being called from within a suspending transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnenor.yixiang.db.model.RecentGroup;

import java.util.ArrayList;
import java.util.List;

public final class RecentGroupDaoImpl implements RecentGroupDao {
  /**
   * All statements below compile against this database, and every write method begins and ends its
   * transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole RecentGroup objects using the INSERT OR REPLACE query and the bind order defined
   * in the constructor.
   */
  public final EntityInsertionAdapter<RecentGroup> __insertionAdapterOfRecentGroup;

  /**
   * Each shared statement is built once and handed out by acquire; it must be returned with
   * release, or the next caller gets a freshly compiled copy instead of the cached one.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLastMessage;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  public final SharedSQLiteStatement __preparedStmtOfResetAllUnread;

  public RecentGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentGroup = new EntityInsertionAdapter<RecentGroup>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so 0 means that no id was given and the database
        // picks the value if the column allows it. Any other id is written as is. OR REPLACE makes
        // SQLite delete a row that conflicts on a uniqueness constraint before inserting, so
        // writing an existing id overwrites that row.
        return "INSERT OR REPLACE INTO `recent_group` (`id`,`group_id`,`store_id`,`user_id`,`last_msg`,`last_msg_create_time`,`un_msg_count`,`last_msg_type`,`msg_sort`,`member_role`,`group_avatar`,`group_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 12 match the column list in createQuery one for one; changing
      // either side alone puts values into the wrong columns. Absent strings are bound as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentGroup value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getLastMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastMsg());
        }
        if (value.getLastMsgCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastMsgCreateTime());
        }
        // These four values are bound without a null check, so their getters must always yield a
        // number.
        stmt.bindLong(7, value.getUnMsgCount());
        stmt.bindLong(8, value.getLastMsgType());
        stmt.bindLong(9, value.getMsgSort());
        stmt.bindLong(10, value.getMemberRole());
        if (value.getGroupAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGroupAvatar());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGroupName());
        }
      }
    };
    this.__preparedStmtOfUpdateLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is time, text, type, unread count, then group_id; updateLastMessage
        // binds to this order, not to the order of its own parameters.
        final String _query = "UPDATE `recent_group` SET last_msg_create_time=?,last_msg=?,last_msg_type=?,un_msg_count=? where group_id=?";
        return _query;
      }
    };
    // Created but not kept; no method uses this statement.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `recent_group` SET un_msg_count=? where group_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from `recent_group` where group_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this zeroes the unread count on every row for every user
        // and group.
        final String _query = "UPDATE `recent_group` SET un_msg_count=0";
        return _query;
      }
    };
  }

  /**
   * Returns the number of rows the UPDATE touched. SQLite counts every matched row, so with three
   * rows it returns 3 even if all three counts were already 0. The statement is released in
   * finally, so it goes back to the shared slot even when execution throws.
   */
  @Override
  public int clearUnreadCounts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllUnread.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // This mark must come before endTransaction; without it the finally block rolls the change
      // back. An exception skips the mark, so a failed write is undone.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllUnread.release(_stmt);
    }
  }

  /**
   * Writes through the adapter's INSERT OR REPLACE, so inserting an object whose id already exists
   * replaces that row. The new row id is not returned to the caller.
   */
  @Override
  public void insert(final RecentGroup Recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentGroup.insert(Recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row for the user in whatever order SQLite yields, since there is no ORDER BY.
   * The list is empty rather than null when nothing matches. A null userId is bound as NULL, and
   * user_id=NULL is never true in SQL, so it always gives an empty list.
   */
  @Override
  public List<RecentGroup> findByUserId(String userId) {
    final String _sql = "SELECT * from `recent_group` where user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first. It is closed, and the pooled query
    // released, in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once before the loop, so the column order of SELECT *
      // doesn't matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
      final int _cursorIndexOfLastMsgCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_create_time");
      final int _cursorIndexOfUnMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "un_msg_count");
      final int _cursorIndexOfLastMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_type");
      final int _cursorIndexOfMsgSort = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sort");
      final int _cursorIndexOfMemberRole = CursorUtil.getColumnIndexOrThrow(_cursor, "member_role");
      final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      // getCount presizes the list to the number of rows, e.g. 5 rows gives a list with capacity
      // 5.
      final List<RecentGroup> _result = new ArrayList<RecentGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentGroup _item;
        _item = new RecentGroup();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        _item.setStoreId(_tmpStoreId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmpLastMsgCreateTime;
        _tmpLastMsgCreateTime = _cursor.getString(_cursorIndexOfLastMsgCreateTime);
        _item.setLastMsgCreateTime(_tmpLastMsgCreateTime);
        final int _tmpUnMsgCount;
        _tmpUnMsgCount = _cursor.getInt(_cursorIndexOfUnMsgCount);
        _item.setUnMsgCount(_tmpUnMsgCount);
        final int _tmpLastMsgType;
        _tmpLastMsgType = _cursor.getInt(_cursorIndexOfLastMsgType);
        _item.setLastMsgType(_tmpLastMsgType);
        final int _tmpMsgSort;
        _tmpMsgSort = _cursor.getInt(_cursorIndexOfMsgSort);
        _item.setMsgSort(_tmpMsgSort);
        final int _tmpMemberRole;
        _tmpMemberRole = _cursor.getInt(_cursorIndexOfMemberRole);
        _item.setMemberRole(_tmpMemberRole);
        final String _tmpGroupAvatar;
        _tmpGroupAvatar = _cursor.getString(_cursorIndexOfGroupAvatar);
        _item.setGroupAvatar(_tmpGroupAvatar);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.setGroupName(_tmpGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool, so it must not be touched after this point.
      _statement.release();
    }
  }

  /**
   * Deletes every row with this group_id across all users and discards the row count. A null
   * groupId is bound as NULL and therefore deletes nothing.
   */
  @Override
  public void deleteByGroupId(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByGroupId.release(_stmt);
    }
  }

  /**
   * Updates every row with a matching group_id, for all users, and returns how many rows changed.
   * A result of 0 means no such row existed; this method never creates one. The arguments are
   * bound in SQL order: lastMsgTime to 1, lastMsg to 2, lastMsgType to 3, unCount to 4 and groupId
   * to 5. A null lastMsgType or unCount writes NULL into that column.
   */
  @Override
  public int updateLastMessage(final String lastMsgTime, final String lastMsg,
      final String groupId, final Integer lastMsgType, final Integer unCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessage.acquire();
    int _argIndex = 1;
    if (lastMsgTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMsgTime);
    }
    _argIndex = 2;
    if (lastMsg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMsg);
    }
    _argIndex = 3;
    if (lastMsgType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The Integer is unboxed and widened to long here; the null case was handled just above.
      _stmt.bindLong(_argIndex, lastMsgType);
    }
    _argIndex = 4;
    if (unCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, unCount);
    }
    _argIndex = 5;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastMessage.release(_stmt);
    }
  }

  /**
   * Returns the first matching row, or null when there is none. If several rows share the pair,
   * which one comes first is not fixed because there is no ORDER BY. A null in either argument
   * always yields null, because =NULL never matches in SQL.
   */
  @Override
  public RecentGroup findByGroupAndUser(String groupId, String userId) {
    final String _sql = "SELECT * from `recent_group` where group_id=? and user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
      final int _cursorIndexOfLastMsgCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_create_time");
      final int _cursorIndexOfUnMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "un_msg_count");
      final int _cursorIndexOfLastMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_type");
      final int _cursorIndexOfMsgSort = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sort");
      final int _cursorIndexOfMemberRole = CursorUtil.getColumnIndexOrThrow(_cursor, "member_role");
      final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final RecentGroup _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new RecentGroup();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        _result.setStoreId(_tmpStoreId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _result.setLastMsg(_tmpLastMsg);
        final String _tmpLastMsgCreateTime;
        _tmpLastMsgCreateTime = _cursor.getString(_cursorIndexOfLastMsgCreateTime);
        _result.setLastMsgCreateTime(_tmpLastMsgCreateTime);
        final int _tmpUnMsgCount;
        _tmpUnMsgCount = _cursor.getInt(_cursorIndexOfUnMsgCount);
        _result.setUnMsgCount(_tmpUnMsgCount);
        final int _tmpLastMsgType;
        _tmpLastMsgType = _cursor.getInt(_cursorIndexOfLastMsgType);
        _result.setLastMsgType(_tmpLastMsgType);
        final int _tmpMsgSort;
        _tmpMsgSort = _cursor.getInt(_cursorIndexOfMsgSort);
        _result.setMsgSort(_tmpMsgSort);
        final int _tmpMemberRole;
        _tmpMemberRole = _cursor.getInt(_cursorIndexOfMemberRole);
        _result.setMemberRole(_tmpMemberRole);
        final String _tmpGroupAvatar;
        _tmpGroupAvatar = _cursor.getString(_cursorIndexOfGroupAvatar);
        _result.setGroupAvatar(_tmpGroupAvatar);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
