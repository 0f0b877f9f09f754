/*
 * Keeps one shared manager that owns the Room database of the signed-in user. openDatabase
 * switches users by closing the previous database, builds a file named user_ plus the encoded id,
 * and seeds the area table from a bundled JSON asset. The DAO getters return null until a database
 * is open.
 */
package app.database;

import android.content.Context;

import androidx.room.Room;

import com.google.gson.reflect.TypeToken;

import com.ralnenor.yixiang.db.YXDatabase;
import com.ralnenor.yixiang.db.model.AreaDo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import lib.util.UrlCodec;
import app.database.dao.AreaDao;
import app.database.dao.RecentGroupDao;
import app.util.JsonUtils;

/**
 * 数据库管理
 */
public class DatabaseManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile DatabaseManager instance;

    public Context appContext; //Application Context

    public String currentUserId; //当前登录用户id

    public YXDatabase database;

    public DatabaseManager(Context context) {
        // Always use application context
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 打开指定用户的数据库，切换用户时先关闭原有数据库
     */
    public void openDatabase(String userId) {
        // Reopening for the same user returns early, keeping the open database and skipping the
        // seeding.
        if (currentUserId != null) {
            if (currentUserId.equals(userId)) {
                return;
            }
            close();
        }
        currentUserId = userId;
        String encodeId = UrlCodec.encode(userId, "UTF-8");
        // Tables are dropped and recreated when the schema version changes without a migration,
        // and queries may run on the main thread.
        database = Room.databaseBuilder(appContext, YXDatabase.class, String.format("user_%s", encodeId))
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
        // the area table is filled from the city list that ships in assets/area.json
        try (Reader reader = new InputStreamReader(appContext.getAssets().open("area.json"), StandardCharsets.UTF_8)) {
            // insertAll replaces conflicting rows, so seeding again on each open does not fail on
            // rows already stored.
            database.areaDao().insertAll(JsonUtils.getGson().fromJson(reader, new TypeToken<List<AreaDo>>() {}.getType()));
        } catch (IOException e) {
            // A missing or unreadable asset is only logged; the database stays open.
            e.printStackTrace();
        }

    }

    /**
     * 关闭对于当前登录用户的数据库引用
     */
    public void close() {
        if (database != null) {
            database.close();
        }

        // Set to an empty string, not null, so a later openDatabase still calls close first unless
        // the new id is also empty.
        currentUserId = "";
    }

    /**
     * @return 地区相关SQL操作
     */
    public AreaDao getAreaDao() {
        // Null until openDatabase has run.
        if (null == database) {
            return null;
        }
        return database.areaDao();
    }

    /**
     * 最近群聊对象操作。
     */
    public RecentGroupDao getRecentGroupDao() {
        if (null == database) {
            return null;
        }
        return database.recentGroupDao();
    }

}
