/*
 * Exercises the account screens end to end under Robolectric. Each test starts the app, walks real
 * activities by clicking views or setting fields, then checks the toast shown, the UserSession
 * state and the rows in the server's tables. openLogin starts the app and sets the shared main
 * activity, which tabs() and later started-activity checks read, so it comes first in every flow.
 * login builds on it with a password login, and fromUserTab logs in and then clicks a view inside
 * the fourth tab's fragment. SMS codes are never guessed: sentCode waits for the server's record
 * of the code and reads it back.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.mvp.ui.activity.ChangePwdActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ForgetPwdActivity;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.ui.activity.AccountAndSecurityActivity;
import com.ralnenor.yixiang.ui.activity.AddReceiveAddressActivity;
import com.ralnenor.yixiang.ui.activity.GlobalWebActivity;
import com.ralnenor.yixiang.ui.activity.MyQrCodeActivity;
import com.ralnenor.yixiang.ui.activity.PersonalInformationActivity;
import com.ralnenor.yixiang.ui.activity.ReceiveAddressListActivity;
import com.ralnenor.yixiang.ui.activity.RegisterActivity;
import com.ralnenor.yixiang.ui.activity.SettingActivity;
import com.ralnenor.yixiang.ui.activity.UpdateNickNameActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import app.session.UserSession;
import app.util.crypto.AesEncryptor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.YxServer;

/** Account jobs: log in, register, passwords, profile, QR card, addresses, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * Set by every openLogin call, so after login or fromUserTab it holds the app instance started
     * most recently.
     */
    static MainActivity main;

    /**
     * Casts the found view, so the id must name an EditText on that screen.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code that the stand-in sent to the phone, read as the phone would. */
    static String sentCode(String phone) throws Exception {
        // Polls until the server holds a row for this mobile number, because the send completes
        // after the click returns. It then reads that row's code field.
        waitFor(() -> server.find("smsCodes", "mobile", phone) != null);
        return server.find("smsCodes", "mobile", phone).get("code").getAsString();
    }

    static void passwordLogin(LoginActivity login, String phone, String password) throws Exception {
        // Sets the fields directly and clicks login; nothing here waits, so the caller checks the
        // outcome.
        login.etPhonePwd.setText(phone);
        login.etPwd.setText(password);
        click(login, R.id.tv_login);
    }

    /** The app from its start; its user tab opens the login screen while there is no token. */
    static LoginActivity openLogin() throws Exception {
        TestSupport.bindLiveMessages();
        main = TestSupport.startApp();
        // the start asks for the user's info; signed out, it answers with this toast
        TestSupport.await(() -> ShadowToast.showedToast("请先登录"));
        // Child 3 is the fourth tab; with no token, its click starts LoginActivity, which next()
        // takes from main.
        tabs().mTabLayout.getChildAt(3).performClick();
        return next(main, LoginActivity.class);
    }

    static PlaceholderMainFragment tabs() {
        // Only valid once openLogin has set main.
        return (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
    }

    /** Logs in from the start; the main screen then fetches the user's info. */
    static void login(String phone, String password) throws Exception {
        LoginActivity login = openLogin();
        passwordLogin(login, phone, password);
        // Waits for the user info fetched after login to carry this phone, then checks that the
        // login screen closed itself.
        waitFor(() -> phone.equals(UserSession.getUserInfo().getPhone()));
        assertTrue(login.isFinishing());
    }

    /** A screen that the user tab opens, logged in. */
    static <T extends Activity> T fromUserTab(String phone, int id, Class<T> type) throws Exception {
        // Every account passed to fromUserTab must have the password 123456 in the server's data.
        login(phone, "123456");
        tabs().mTabLayout.getChildAt(3).performClick();
        // Runs the queued main-looper work so the tab switch completes before fragment 3's view is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        tabs().fragments.get(3).getView().findViewById(id).performClick();
        return next(main, type);
    }

    static JsonObject user(String phone) {
        return server.find("users", "phone", phone);
    }

    @Test
    public void loginWithPassword() throws Exception {
        login("13800000001", "123456");
        // The session row for the current token must belong to user 1001, the account behind this
        // phone.
        assertEquals("1001", server.find("sessions", "token", UserSession.getToken()).get("userId").getAsString());
        assertEquals("YX1001", UserSession.getUserInfo().getUniqueCode());
    }

    @Test
    public void loginChecks() throws Exception {
        LoginActivity login = openLogin();
        // Four rejected attempts in turn: a five-digit number, a password of one space, a wrong
        // password and an unregistered number. Each must yield its own toast and leave the screen
        // open and the user signed out.
        passwordLogin(login, "12345", "123456");
        toast("请输入正确格式的手机号");
        passwordLogin(login, "13800000001", " ");
        toast("请输入密码");
        passwordLogin(login, "13800000001", "654321");
        toast("密码错误");
        passwordLogin(login, "13900000000", "123456");
        toast("该手机号未注册");
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        LoginActivity login = openLogin();
        // Switches the tab and also calls its selection handler directly, so the SMS fields are
        // the ones the login button reads.
        login.tabLayout.setCurrentTab(1);
        login.onTabSelect(1);
        login.etPhoneSms.setText("13800000002");
        click(login, R.id.tv_code);
        toast("发送成功");
        // The send button is disabled right after a successful send.
        assertFalse(login.tvCode.isEnabled());
        String code = sentCode("13800000002");
        // Picks a code that cannot match: 111111 if the sent code is 000000, otherwise 000000.
        login.etSms.setText(code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        toast("验证码错误");
        login.etSms.setText("");
        click(login, R.id.tv_login);
        toast("请输入验证码");
        // A second code is requested before the valid attempt, and sentCode reads the server's row
        // for the number at that moment.
        click(login, R.id.tv_code);
        toast("发送成功");
        login.etSms.setText(sentCode("13800000002"));
        click(login, R.id.tv_login);
        waitFor(() -> "13800000002".equals(UserSession.getUserInfo().getPhone()));
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.etName, "新用户");
        type(register, R.id.etPhone, "13900000003");
        type(register, R.id.etPwd, "abc12345");
        // Submitting with name, phone and password but no code is refused before any code has been
        // sent.
        click(register, R.id.tvSubmit);
        toast("请输入验证码");
        click(register, R.id.tvGetCode);
        toast("验证码发送成功");
        type(register, R.id.etCode, sentCode("13900000003"));
        click(register, R.id.tvSubmit);
        toast("注册成功");
        assertTrue(register.isFinishing());
        // A fresh login with the new number and password shows that the account exists on the
        // server.
        login("13900000003", "abc12345");
    }

    @Test
    public void resetPassword() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_fgpwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // A code request with an empty phone field is refused with a toast.
        click(forget, R.id.tv_get_code);
        toast("手机号不能为空");
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.tv_get_code);
        toast("验证码发送成功");
        type(forget, R.id.et_new_pwd, "newpass2");
        // A one-character code gets the wrong-code toast, and the screen stays open for the retry
        // below.
        type(forget, R.id.et_sms, "x");
        click(forget, R.id.btn_submit);
        toast("验证码错误");
        type(forget, R.id.et_sms, sentCode("13800000002"));
        click(forget, R.id.btn_submit);
        waitFor(forget::isFinishing);
        // Only the new password is tried, so this passes only if the reset reached the server.
        login("13800000002", "newpass2");
    }

    @Test
    public void changePassword() throws Exception {
        SettingActivity setting = fromUserTab("13800000003", R.id.btnSetting, SettingActivity.class);
        click(setting, R.id.setting_item_zhgl);
        AccountAndSecurityActivity security = next(setting, AccountAndSecurityActivity.class);
        // Masking keeps the first three and last four digits: 13800000003 becomes 138****0003.
        assertEquals("138****0003", security.tvPhone.getText().toString());
        click(security, R.id.btn_change_pwd);
        ChangePwdActivity change = next(security, ChangePwdActivity.class);
        type(change, R.id.et_phone, "13800000003");
        click(change, R.id.tv_get_code);
        toast("验证码发送成功");
        type(change, R.id.et_new_pwd, "changed5");
        type(change, R.id.et_sms, sentCode("13800000003"));
        click(change, R.id.btn_submit);
        waitFor(change::isFinishing);
        assertFalse(UserSession.isLoggedIn());
        // Compares against encrypting the new password again, so this needs AesEncryptor to give
        // the same output for the same input.
        assertEquals(AesEncryptor.encrypt("changed5"), user("13800000003").get("password").getAsString());
        // After the change, the user is signed out and main starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfile() throws Exception {
        PersonalInformationActivity info = fromUserTab("13800000001", R.id.userInfo, PersonalInformationActivity.class);
        click(info, R.id.rlNickName);
        // peek leaves the started intent in place for next(), and the test keeps it to hand back
        // in receiveResult below.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        UpdateNickNameActivity nick = next(info, UpdateNickNameActivity.class);
        click(nick, R.id.btn_OK);
        toast("请输入昵称");
        // The name is padded with spaces; the check below expects the trimmed name on the info
        // screen.
        nick.etNickName.setText(" 易小二 ");
        click(nick, R.id.btn_OK);
        waitFor(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // The nickname screen's result is handed back to the info screen by hand, using the intent
        // captured earlier.
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor(() -> "易小二".equals(info.tvNickName.getText().toString()));

        // Any small file serves as the picked image; its name ends up in the stored avatar path.
        File picked = File.createTempFile("avatar", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        click(info, R.id.rlAvatar);
        // PictureSelector.putIntentResult builds a result intent carrying the one LocalMedia,
        // answering the request that the avatar row started.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(info::isFinishing);
        // The stored path is avatar/, then the user id 1001, then the temp file's name.
        assertEquals("avatar/1001/" + picked.getName(), user("13800000001").get("avatar").getAsString());
    }

    @Test
    public void myQrCard() throws Exception {
        MyQrCodeActivity card = fromUserTab("13800000001", R.id.ivMyQrCode, MyQrCodeActivity.class);
        assertEquals(UserSession.getUserInfo().getNickName(), card.tvNickName.getText().toString());
        // The QR image appears only later, so the test waits for a drawable rather than checking
        // at once.
        waitFor(() -> card.ivQrCode.getDrawable() != null);
    }

    @Test
    public void receiveAddresses() throws Exception {
        PersonalInformationActivity info = fromUserTab("13800000001", R.id.userInfo, PersonalInformationActivity.class);
        click(info, R.id.rlReceiveAddress);
        ReceiveAddressListActivity list = next(info, ReceiveAddressListActivity.class);
        waitFor(() -> !list.addressAdapter.getData().isEmpty());
        // Row count before adding; the later size checks are relative to it.
        int shown = list.addressAdapter.getData().size();

        click(list, R.id.ll_add);
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddReceiveAddressActivity add = next(list, AddReceiveAddressActivity.class);
        click(add, R.id.tv_submit);
        // Submitting with no region chosen is refused.
        toast("请选择地址");
        click(add, R.id.tv_select_address);
        // Three successive dialogs, one per region level; picking the first item each time gives
        // the text asserted below.
        for (int level = 0; level < 3; level++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        assertEquals("北京市 北京市 东城区", add.tvSelectAddress.getText().toString());
        add.etReceiveName.setText("小易");
        // A seven-digit number fails the phone format check.
        add.etReceivePhone.setText("1380000");
        click(add, R.id.tv_submit);
        toast("请输入正确格式的手机号");
        add.etReceivePhone.setText("13800000001");
        add.etDetailAddress.setText("长安街1号");
        // Marking the new address as default must clear a1's default flag, as the defaultStatus
        // check on a1 below confirms.
        add.shAddress.setChecked(true);
        click(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // Passes the add screen's own result code back to the list, which then shows one more row.
        shadowOf(list).receiveResult(asked, shadowOf(add).getResultCode(), null);
        waitFor(() -> list.addressAdapter.getData().size() == shown + 1);
        assertEquals(0, server.find("addresses", "id", "a1").get("defaultStatus").getAsInt());

        // edit the new one (last), then delete a1, which another device deleted first, and the new one
        list.rvList.findViewHolderForAdapterPosition(shown).itemView.performClick();
        AddReceiveAddressActivity edit = next(list, AddReceiveAddressActivity.class);
        assertEquals("长安街1号", edit.etDetailAddress.getText().toString());
        edit.etDetailAddress.setText("长安街2号");
        click(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        // The new address's id, read from the last adapter row so it can be looked up on the
        // server.
        String added = list.addressAdapter.getData().get(shown).getId();
        assertEquals("长安街2号", server.find("addresses", "id", added).get("detailAddress").getAsString());
        // a1 is removed on the server only, so the list still shows it at position 0 and its
        // delete gets the not-found toast.
        server.table("addresses").remove(server.find("addresses", "id", "a1"));
        list.addressAdapter.getViewByPosition(0, R.id.tv_delete).performClick();
        toast("地址不存在");
        list.addressAdapter.getViewByPosition(shown, R.id.tv_delete).performClick();
        // shown - 1 means both rows left the list: the new one deleted here, and a1, already gone
        // from the server.
        waitFor(() -> list.addressAdapter.getData().size() == shown - 1);
        assertNull(server.find("addresses", "id", added));
    }

    @Test
    public void logout() throws Exception {
        SettingActivity setting = fromUserTab("13800000001", R.id.btnSetting, SettingActivity.class);
        String token = UserSession.getToken();
        click(setting, R.id.tv_logout);
        // The dialog is answered through its tv_cancel view. After that, the setting screen
        // closes, the session is cleared and the server no longer holds the old token's session.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(setting::isFinishing);
        assertFalse(UserSession.isLoggedIn());
        assertNull(server.find("sessions", "token", token));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementPagesOpenFromLogin() throws Exception {
        LoginActivity login = openLogin();
        Spanned text = (Spanned) login.tvAgreement.getText();
        // Span 1 opens the user agreement and span 0 the privacy policy, each in GlobalWebActivity
        // with an asset URL.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(login.tvAgreement);
        GlobalWebActivity web = next(login, GlobalWebActivity.class);
        assertEquals("file:///android_asset/user_agreement.html", web.url);
        links[0].onClick(login.tvAgreement);
        assertEquals("file:///android_asset/privacy_policy.html", next(login, GlobalWebActivity.class).url);
    }
}
