/*
 * Checks that the signed-in session written to SpCache is read back by UserSession.load and
 * removed by UserSession.clear, and that RecentGroupDao can insert a row, find it by group and
 * user, update it and list it by user. The @Before hook runs TestSupport.signedOut ahead of each
 * test, so neither test starts with a session left by another.
 */
package com.ralnenor.yixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnenor.yixiang.db.model.RecentGroup;
import com.ralnenor.yixiang.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.database.DatabaseManager;
import app.database.dao.RecentGroupDao;
import app.session.UserSession;
import app.util.JsonUtils;
import cache.SpCache;

/** The signed-in state kept in SpCache, and the recent-group table of the app's database. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Before
    public void signOut() {
        TestSupport.signedOut();
    }

    @Test
    public void sessionLivesInSpCache() {
        assertFalse(UserSession.isLoggedIn());
        // saveToken refuses an empty token and reports false, so the session can only start once a
        // non-empty token is saved.
        assertFalse(UserSession.saveToken(""));
        assertTrue(UserSession.saveToken("tok-7"));
        assertTrue(UserSession.saveUserInfo(JsonUtils.getGson().fromJson("{\"userId\":\"7\",\"nickName\":\"n\"}", UserInfo.class)));

        // what a restart sees: the stored session, reloaded
        UserSession.instance.userInfo = null;
        // The in-memory user info was nulled just above, so the id and nickname checked next can
        // only come from what load reads back out of SpCache.
        UserSession.load();
        assertTrue(UserSession.isLoggedIn());
        assertEquals("7", UserSession.getUserId());
        assertEquals("n", UserSession.getUserInfo().getNickName());

        // After clear, the "userInfo" key is gone from SpCache and getUserId gives an empty string
        // rather than null.
        UserSession.clear();
        assertFalse(UserSession.isLoggedIn());
        assertNull(SpCache.get("userInfo"));
        assertEquals("", UserSession.getUserId());
    }

    @Test
    public void recentGroupInsertUpdateQuery() {
        DatabaseManager manager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        manager.openDatabase("public");   // as the app does when no one is signed in
        RecentGroupDao dao = manager.getRecentGroupDao();
        RecentGroup group = new RecentGroup();
        group.setGroupId("g9");
        group.setUserId("u1");
        group.setLastMsg("hi");
        group.setUnMsgCount(2);
        dao.insert(group);
        // A positive id shows the insert was given a row id; the lookup needs both keys to match,
        // so the same group under user u2 finds nothing.
        assertTrue(dao.findByGroupAndUser("g9", "u1").getId() > 0);
        assertNull(dao.findByGroupAndUser("g9", "u2"));

        // argument order as RecentMessageFragment passes it
        assertEquals(1, dao.updateLastMessage("2026-01-02 10:00:00", "bye", "g9", 1, 5));
        // The update reported exactly one changed row, and listing user u1 still gives a single
        // row carrying the new time, message and unread count of 5, so the row was changed in
        // place and not added again.
        List<RecentGroup> rows = dao.findByUserId("u1");
        assertEquals(1, rows.size());
        assertEquals("bye", rows.get(0).getLastMsg());
        assertEquals("2026-01-02 10:00:00", rows.get(0).getLastMsgCreateTime());
        assertEquals(5, rows.get(0).getUnMsgCount());
    }
}
