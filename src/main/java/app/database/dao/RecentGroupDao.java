/*
 * Room DAO for recent_group rows: insert with replace on conflict, lookups by user or by group and
 * user, a last-message update, an unread reset and delete by group.
 */
package app.database.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralnenor.yixiang.db.model.RecentGroup;

import java.util.List;

@Dao
public interface RecentGroupDao {
    @Insert(onConflict = REPLACE)
    void insert(RecentGroup group);

    /**
     * Matches on group_id only, so every user's row for that group is updated; returns the number
     * of rows changed, 0 when none exist.
     */
    @Query("UPDATE `recent_group` SET last_msg_create_time=:lastMsgTime,last_msg=:msgContent,last_msg_type=:lastMsgType,un_msg_count=:unMsgCount where group_id=:groupId")
    int updateLastMessage(String groupId, String lastMsgTime, String msgContent, Integer lastMsgType, Integer unMsgCount);

    @Query("SELECT * from `recent_group` where user_id=:userId")
    List<RecentGroup> findByUserId(String userId);

    /**
     * No WHERE clause: unread counts of all rows, for every user, become 0.
     */
    @Query("UPDATE `recent_group` SET un_msg_count=0")
    int clearUnreadCounts();

    @Query("SELECT * from `recent_group` where group_id=:groupId and user_id=:userId")
    RecentGroup findByGroupAndUser(String groupId, String userId);

    @Query("DELETE from `recent_group` where group_id=:groupId")
    void deleteByGroupId(String groupId);
}
