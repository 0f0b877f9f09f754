/*
 * Declares the Room database that owns nine entity tables, at schema version 1 with no exported
 * schema, and registers EmptyMarker as its type converter class. Room generates the concrete
 * subclass, and callers reach stored areas and recent groups through the two abstract DAO
 * accessors; the other tables have no accessor here.
 */
package com.ralnenor.yixiang.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ralnenor.yixiang.db.model.AreaDo;
import com.ralnenor.yixiang.db.model.GroupEntity;
import com.ralnenor.yixiang.db.model.GroupExitedMemberInfo;
import com.ralnenor.yixiang.db.model.GroupMemberInfoDes;
import com.ralnenor.yixiang.db.model.GroupMemberInfoEntity;
import com.ralnenor.yixiang.db.model.GroupNoticeInfo;
import com.ralnenor.yixiang.db.model.HistoryMsg;
import com.ralnenor.yixiang.db.model.ImUserInfo;
import com.ralnenor.yixiang.db.model.RecentGroup;

import app.database.EmptyMarker;
import app.database.dao.AreaDao;
import app.database.dao.RecentGroupDao;

/**
 * 说明：room db
 */
@Database(
        entities = {
                ImUserInfo.class,
                GroupEntity.class,
                AreaDo.class,
                GroupMemberInfoEntity.class,
                GroupNoticeInfo.class,
                GroupMemberInfoDes.class,
                GroupExitedMemberInfo.class,
                RecentGroup.class,
                HistoryMsg.class
        },
        version = 1,
        exportSchema = false
)
@TypeConverters({EmptyMarker.class})
public abstract class YXDatabase extends RoomDatabase {

    // Implemented by the generated subclass, which returns a DAO bound to this database.
    public abstract AreaDao areaDao();

    public abstract RecentGroupDao recentGroupDao();
}
