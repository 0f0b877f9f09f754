/*
 * Drives the settings screens and the screens that are reached only by an explicit intent, using
 * Robolectric. settings() signs user 1001 in, starts the app, switches to the fourth tab and taps
 * its settings button; each settings test then goes on from there through the inherited click and
 * next helpers. pages() taps every clickable span of a text and records the span's words with the
 * URL that the opened web screen loads. It is used for the privacy dialog shown at launch and for
 * the agreement text on the login screen. open() builds any other screen straight from an intent.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.VipActivity;
import com.ralnenor.yixiang.ui.activity.AboutPlatformActivity;
import com.ralnenor.yixiang.ui.activity.FeedbackActivity;
import com.ralnenor.yixiang.ui.activity.GlobalWebActivity;
import com.ralnenor.yixiang.ui.activity.NewsNotificationActivity;
import com.ralnenor.yixiang.ui.activity.PayTakeMoneyCodeActivity;
import com.ralnenor.yixiang.ui.activity.SelectProductActivity;
import com.ralnenor.yixiang.ui.activity.SettingActivity;
import com.ralnenor.yixiang.ui.activity.SplashScreenActivity;
import com.ralnenor.yixiang.ui.activity.WelcomeGuideActivity;
import com.ralnenor.yixiang.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Settings jobs (feedback, about and web pages, news notifications) and the declared screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** The settings screen from the user tab of the app's start, signed in as 小易. */
    static SettingActivity settings() throws Exception {
        // Signing in against the test server comes before the app starts, so the start screen
        // opens already signed in.
        TestSupport.signIn(server, "1001");
        MainActivity main = TestSupport.startApp();
        // Index 3 picks both the tab here and its fragment two lines down, so the tab order and
        // the fragments list must stay aligned.
        tabs(main).mTabLayout.getChildAt(3).performClick();
        // Idling the main looper runs the work that the tab switch posted, so the fragment's view
        // exists before its settings button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tabs(main).fragments.get(3).getView().findViewById(R.id.btnSetting).performClick();
        return next(main, SettingActivity.class);
    }

    /** A screen of the app opened from an explicit intent, as the manifest allows. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass replaces any component already in the intent, so callers only put extras;
        // setup() takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void feedbackWithPicture() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.setting_item_yjfk);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        // With no text entered, submitting only shows the prompt toast, and nothing is sent.
        click(feedback, R.id.btn_submit);
        toast("请输入反馈内容");

        // While no picture is chosen, position 0 of the image grid is the add tile.
        GridImageAdapter.ViewHolder add = holder(feedback.recyclerView, 0);
        add.image.performClick();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(SocialTest.picture());
        // Tapping the add tile started the picker for a result; that same intent is handed back
        // with RESULT_OK and a one-picture list, as if the picker had returned it.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(pictures));
        feedback.etContent.setText("希望多些店铺");
        click(feedback, R.id.btn_submit);
        toast("提交成功");
        assertTrue(feedback.isFinishing());
        // The server keeps the submitted feedback as the first row of its "feedbacks" table; pics
        // is expected to be 1, the number of pictures attached above.
        JsonObject kept = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("1001", kept.get("userId").getAsString());
        assertEquals("希望多些店铺", kept.get("content").getAsString());
        assertEquals(1, kept.get("pics").getAsInt());
    }

    @Test
    public void aboutAndWebPages() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.setting_item_about);
        AboutPlatformActivity about = next(settings, AboutPlatformActivity.class);
        // Only checks that some version text was filled in, not its value.
        assertTrue(about.tvVersionCode.getText().length() > 0);
        click(about, R.id.tv_privacy_policy);
        GlobalWebActivity web = next(about, GlobalWebActivity.class);
        assertEquals("file:///android_asset/privacy_policy.html", web.myX5WebView.getUrl());
        click(about, R.id.tv_user_agreement);
        // The second web screen is checked through its url field rather than through the web view.
        assertEquals("file:///android_asset/user_agreement.html", next(about, GlobalWebActivity.class).url);
        // Reads the bundled asset directly, to prove that the file the web screen points at exists
        // and holds the privacy heading.
        assertTrue(new String(RuntimeEnvironment.getApplication().getAssets().open("privacy_policy.html").readAllBytes()).contains("隐私政策"));
    }

    /** Taps each link of the text, in order, and gives its words and the page that it opens. */
    static String pages(Activity screen, TextView text) throws Exception {
        StringBuilder urls = new StringBuilder();
        // The cast needs the text to have been set as a Spanned; a plain String would throw
        // ClassCastException here.
        Spanned words = (Spanned) text.getText();
        // Every link must start a GlobalWebActivity, because next is called once for each span; a
        // link that opens nothing fails at that call.
        for (ClickableSpan link : words.getSpans(0, words.length(), ClickableSpan.class)) {
            link.onClick(text);
            // A comma goes before every entry but the first, so two links give "words url,words
            // url", which is the form the next test expects.
            urls.append(urls.length() == 0 ? "" : ",").append(words.subSequence(words.getSpanStart(link), words.getSpanEnd(link)))
                    .append(' ').append(next(screen, GlobalWebActivity.class).url);
        }
        return urls.toString();
    }

    @Test
    public void pagesFromThePrivacyDialogAndLogin() throws Exception {
        // Launching shows the privacy dialog; its content view holds the two linked titles.
        SplashScreenActivity splash = TestSupport.launch();
        assertEquals("《隐私政策》 file:///android_asset/privacy_policy.html,《用户协议》 file:///android_asset/user_agreement.html",
                pages(splash, ShadowDialog.getLatestDialog().findViewById(R.id.content)));
        LoginActivity login = AccountTest.openLogin();
        assertEquals("《隐私政策》 file:///android_asset/privacy_policy.html,《用户协议》 file:///android_asset/user_agreement.html",
                pages(login, login.tvAgreement));
    }

    @Test
    public void newsNotifications() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.setting_item_xxtz);
        NewsNotificationActivity news = next(settings, NewsNotificationActivity.class);
        assertEquals("消息通知", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void welcomeGuidePagesThenStart() {
        WelcomeGuideActivity guide = open(WelcomeGuideActivity.class, new Intent());
        // The guide has three pages; tapping the indicator at index 2 jumps the pager to the last
        // one.
        assertEquals(3, guide.guideAdapter.getCount());
        guide.indicators[2].performClick();
        assertEquals(2, guide.viewPager.getCurrentItem());
        guide.enterButton.performClick();
        // The enter button starts the splash screen and finishes the guide.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void captureFlashAndBack() {
        CaptureActivity capture = open(CaptureActivity.class, new Intent());
        click(capture, R.id.iv_flash);
        // After one tap, the label offers to switch the flash off, so the first tap switched it
        // on.
        assertEquals("关闭闪光灯", capture.tvFlash.getText().toString());
        click(capture, R.id.iv_back);
        assertTrue(capture.isFinishing());
    }

    @Test
    public void vipClose() {
        VipActivity vip = open(VipActivity.class, new Intent());
        click(vip, R.id.close);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void payTakeMoneyCodeShowsTheCode() {
        TakeMoneyCodeDo code = new Gson().fromJson("{\"realName\": \"王易香\", \"codeUrl\": \"code/1002.png\"}", TakeMoneyCodeDo.class);
        // The code object is passed as the "data" extra, and the name shown is its realName.
        PayTakeMoneyCodeActivity pay = open(PayTakeMoneyCodeActivity.class, new Intent().putExtra("data", code));
        assertEquals("王易香", pay.tvName.getText().toString());
    }

    @Test
    public void selectProductListsTheStoreProducts() throws Exception {
        SelectProductActivity select = open(SelectProductActivity.class, new Intent().putExtra("storeId", "s1"));
        RecyclerView list = select.findViewById(R.id.rv);
        // Passes only once the list holds the two products that the test server has for store s1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
