/*
 * Tests groups and contacts: inviting people to shop, the member page's groups, searching and
 * applying to a group, an owner approving an application, and matching phone contacts with users.
 * memberPage is the common way in: it signs in, starts the app, opens the fourth tab and waits for
 * the member page to finish loading; rows, openGroup and applyPage read and act on that page.
 * PhoneContacts answers the contacts provider's queries with two fixed people once it is
 * registered under the contacts authority.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnenor.yixiang.adapter.AppJoinGroupAdapter;
import com.ralnenor.yixiang.adapter.InviteFriendShoppingAdapter;
import com.ralnenor.yixiang.mvp.ui.activity.ConsumptionRecordActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ContactBookActivity;
import com.ralnenor.yixiang.mvp.ui.activity.GroupChatActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MemberActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.ui.activity.ApplyJoinGroupActivity;
import com.ralnenor.yixiang.ui.activity.GroupSearchResultActivity;
import com.ralnenor.yixiang.ui.activity.InviteFriendShoppingActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Group and contact jobs: inviting people to shop, my groups, joining a group, approving, phone contacts. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest extends AppTest {

    /** The phone's address book, as the contacts provider holds it. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each row gives a name and then a
            // number, so a projection of any other width makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"王叔", "138 0000-0002"});
            // The numbers hold spaces and a dash; the contacts test sees 13900000009, so the app
            // takes them out.
            cursor.addRow(new Object[]{"张姐", "139 0000 0009"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations change nothing and return empty answers.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Signed in as that user, from the app's start through the user tab to the member page with its groups. */
    static MemberActivity memberPage(String userId) throws Exception {
        TestSupport.signIn(server, userId);
        MainActivity main = TestSupport.startApp();
        // what the start left unopened (permission requests) is passed over
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        PlaceholderMainFragment tabs = tabs(main);
        tabs.mTabLayout.getChildAt(3).performClick();
        // Runs the tab switch so the user tab's view exists before the member entry is looked up
        // in it.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.fragments.get(3).getView().findViewById(R.id.tvMember).performClick();
        MemberActivity member = next(main, MemberActivity.class);
        SwipeRefreshLayout loading = member.findViewById(R.id.mSwipeRefreshLayout);
        // The spinner stops once the groups have loaded.
        waitFor(() -> !loading.isRefreshing());
        return member;
    }

    /** The member page's rows after its header: titles, and the groups' store names. */
    static String rows(MemberActivity member) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < member.storeDataList.size(); i++) {
            // Title rows give their title and group rows their store's name, joined with commas,
            // such as "我加入的店铺,易香小馆".
            rows.append(i == 0 ? "" : ",").append(member.storeDataList.get(i).isParent()
                    ? member.storeDataList.get(i).getTitle() : member.storeDataList.get(i).getStoreOrEmployee().getStoreName());
        }
        return rows.toString();
    }

    /** The chat of the group in that row of the member page. */
    static GroupChatActivity openGroup(MemberActivity member, int row) throws Exception {
        holder(member.findViewById(R.id.rv_list), row + 1).itemView.performClick(); // row 0 of the list is the header
        return next(member, GroupChatActivity.class);
    }

    /** The apply page from the member page's header, by its entry that shows a word. */
    static ApplyJoinGroupActivity applyPage(MemberActivity member) throws Exception {
        ViewGroup entry = holder(member.findViewById(R.id.rv_list), 0).itemView.findViewById(R.id.rl_join_group);
        // holder() has just laid out the list, so a zero height would mean the entry is hidden.
        assertTrue(entry.getHeight() > 0);
        assertEquals("申请加入", ((TextView) entry.getChildAt(0)).getText().toString());
        entry.performClick();
        return next(member, ApplyJoinGroupActivity.class);
    }

    /** Types the key into the search header and searches. */
    static void search(ApplyJoinGroupActivity apply, String key) {
        // The search box and button sit in the header, adapter row 0.
        View header = holder(apply.rvList, 0).itemView;
        ((EditText) header.findViewById(R.id.et_key)).setText(key);
        click(header.findViewById(R.id.btn_search));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteFriendsToShop() throws Exception {
        // Row 1 is the first group under the section title.
        GroupChatActivity chat = openGroup(memberPage("1001"), 1);
        TextView count = chat.chatRootFragment.tvInviteCount;
        waitFor(() -> count.getText().toString().equals("找人逛(0)"));
        click(chat.chatRootFragment.llyInviteFriend);
        InviteFriendShoppingActivity invite = next(chat, InviteFriendShoppingActivity.class);
        RecyclerView list = invite.findViewById(R.id.rvList);
        InviteFriendShoppingAdapter people = (InviteFriendShoppingAdapter) list.getAdapter();
        // everyone but the user and the store's group members: 阿三, who paid nothing yet
        waitFor(() -> people.getData().size() == 1);
        View row = holder(list, 0).itemView;
        assertEquals("阿三", text(row, R.id.tv_nick_name));
        assertEquals("¥0", text(row, R.id.tv_reward));
        click(invite, R.id.inviteButton);
        // An invite with no one checked is refused at once, without a server call.
        assertEquals("未选择好友", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.cb_check).performClick();
        click(invite, R.id.inviteButton);
        toast("邀请成功");
        assertTrue(invite.isFinishing());
        // The chat screen started the invite for a result; the test delivers RESULT_OK itself, and
        // the count is then fetched again.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> count.getText().toString().equals("找人逛(1)"));
    }

    @Test
    public void myGroupsOpenTheGroupChat() throws Exception {
        MemberActivity member = memberPage("1001");
        assertEquals("我加入的店铺,易香小馆", rows(member));
        GroupChatActivity chat = openGroup(member, 1);
        // The chat gets the group's ids, name and the user's role from the tapped row.
        assertEquals("1", chat.groupId);
        assertEquals("s1", chat.storeId);
        assertEquals("易香小馆粉丝群", chat.groupName);
        assertEquals("0", chat.memberRole);
    }

    @Test
    public void searchAGroupAndApply() throws Exception {
        ApplyJoinGroupActivity apply = applyPage(memberPage("1001"));
        // Searching by the store's code finds exactly one group and opens its result page.
        search(apply, "ST0002");
        GroupSearchResultActivity result = next(apply, GroupSearchResultActivity.class);
        assertEquals("邻里超市会员群", ((TextView) result.findViewById(R.id.tvGroupName)).getText().toString());
        click(result, R.id.applyButton);
        toast("已提交审核");
        assertTrue(result.isFinishing());
        // The last row filed by 1001 wins; if none was filed, filed stays null and the lines below
        // throw.
        JsonObject filed = null;
        for (JsonElement row : server.table("groupApplies")) {
            if (row.getAsJsonObject().get("applicantUid").getAsString().equals("1001")) {
                filed = row.getAsJsonObject();
            }
        }
        assertEquals("2", filed.get("groupId").getAsString());
        assertEquals(0, filed.get("handleStatus").getAsInt());
    }

    /** A key that finds nothing, an application already waiting, a group the user is in: each refused with its reason. */
    @Test
    public void applyRefused() throws Exception {
        ApplyJoinGroupActivity apply = applyPage(memberPage("1003"));
        search(apply, "ST9999");
        toast("未找到该组织");
        // No result page opens: each started intent left has no component.
        for (Intent started; (started = shadowOf(apply).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        // by part of the name; 阿三's application to it waits (a2)
        search(apply, "易香");
        GroupSearchResultActivity result = next(apply, GroupSearchResultActivity.class);
        click(result, R.id.applyButton);
        toast("已提交申请，请等待审核");
        // A refused application leaves the result page open.
        assertFalse(result.isFinishing());

        // A new member page, now signed in as 1001, who is already in that group.
        apply = applyPage(memberPage("1001"));
        search(apply, "ST0001");
        result = next(apply, GroupSearchResultActivity.class);
        click(result, R.id.applyButton);
        toast("您已在该组织中");
        assertFalse(result.isFinishing());
    }

    @Test
    public void ownerAgreesAndTheApplicantSeesTheGroup() throws Exception {
        MemberActivity applicant = memberPage("1003");
        // 1003 starts with no groups at all.
        assertTrue(applicant.storeDataList.isEmpty());

        ApplyJoinGroupActivity apply = applyPage(memberPage("1002"));
        AppJoinGroupAdapter applies = (AppJoinGroupAdapter) apply.rvList.getAdapter();
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < applies.getData().size(); i++) {
                if ("a1".equals(applies.getItem(i).getApplyId())) {
                    // One more than the data index, because adapter row 0 is the search header.
                    at[0] = i + 1; // after the search header
                }
            }
            return at[0] > 0;
        });
        View row = holder(apply.rvList, at[0]).itemView;
        assertEquals("阿三", text(row, R.id.name));
        assertEquals("申请加入:邻里超市会员群", text(row, R.id.content));
        assertEquals("接受", text(row, R.id.audit));
        click(row.findViewById(R.id.tv_agree));
        // The data index is at[0] - 1 for the same reason.
        waitFor(() -> applies.getItem(at[0] - 1).getHandleStatus() == 1);
        // The holder is fetched again after the change to read the new label.
        assertEquals("已同意", text(holder(apply.rvList, at[0]).itemView, R.id.audit));

        // Once approved, the applicant's member page lists the group.
        assertEquals("我加入的店铺,邻里超市", rows(memberPage("1003")));
    }

    @Test
    public void phoneContacts() throws Exception {
        // Registered under the contacts authority, so the app's contact queries reach
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        TestSupport.signIn(server, "1001");
        StoreFragment store = StoreTest.storeTab();
        store.merchantAdapter.getHeaderLayout().findViewById(R.id.tv_consumption_title).performClick();
        ConsumptionRecordActivity record = next(store.getActivity(), ConsumptionRecordActivity.class);
        holder(record.rvList, 0).itemView.findViewById(R.id.rl_contact).performClick();
        ContactBookActivity contacts = next(record, ContactBookActivity.class);
        // the user grants what the screen asks for
        String[] asked = shadowOf(contacts).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        contacts.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> contacts.adapter.getData().size() == 2);
        // One of the two contacts matched a registered user by phone number.
        assertEquals("已有1个好友加入乐橙", contacts.tvAddPlatCount.getText().toString());
        View user = holder(contacts.rvContactList, 0).itemView;
        assertEquals("王叔", text(user, R.id.tv_contact_name));
        assertEquals("昵称:老王", text(user, R.id.tv_nick_name));
        assertEquals("关注", text(user, R.id.tv_action));
        View other = holder(contacts.rvContactList, 1).itemView;
        // A contact who is not a user shows only the cleaned-up number and an invite action.
        assertEquals("手机联系人:13900000009", text(other, R.id.tv_nick_name));
        assertEquals("邀请", text(other, R.id.tv_action));

        click(user.findViewById(R.id.btn_invite));
        // The follow is done once the server has answered and the row holds an attention id.
        waitFor(() -> contacts.adapter.getData().size() == 2 && contacts.adapter.getItem(0).getAttentionId() != null);
        assertEquals("已关注", text(holder(contacts.rvContactList, 0).itemView, R.id.tv_action));
        // The server now has a follow row from 1001 to 1002.
        assertEquals("1002", server.find("userAttentions", "userId", "1001").get("attentionUid").getAsString());

        // the screen drops a second tap on a row's button within 2 s of the clock
        Thread.sleep(2000);
        click(holder(contacts.rvContactList, 1).itemView.findViewById(R.id.btn_invite));
        // An invite for someone who is not a user opens a share dialog with two choices.
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(share.isShowing());
        assertEquals(2, share.getListView().getAdapter().getCount());
        // WeChat is not installed here: the share ends in an error and its progress closes
        share.getListView().performItemClick(null, 0, 0);
        // The progress dialog is closed even though the share failed.
        assertFalse(contacts.progressDialog.isShowing());
    }
}
