/*
 * Robolectric tests that walk through sign-in and the main and Mine screens. Each test builds real
 * activities, taps views and waits with idleUntil for answers from the backend classes. It then
 * checks the screens shown, the intents started, the toasts and the "data" preferences file.
 * enterPhone and logInWithCode chain together: the first submits a phone on LoginActivity, and the
 * second waits for the code page, requests a code, types the code AccountCalls recorded for that
 * phone and submits it. The phone used decides the path: PHONE logs straight in, VERIFY_PHONE
 * opens VerifyLoginActivity, and NEW_PHONE goes through DouYinEntryActivity.
 */
package com.alex.yunzhubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.activity.AgreementActivity;
import com.alex.yunzhubo.activity.CenterAdvertiseActivity;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.activity.LoginActivity;
import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.activity.MineMissionActivity;
import com.alex.yunzhubo.activity.MineOrderActivity;
import com.alex.yunzhubo.activity.MineShareActivity;
import com.alex.yunzhubo.activity.QuitActivity;
import com.alex.yunzhubo.activity.ShareFriendsActivity;
import com.alex.yunzhubo.activity.VerifyLoginActivity;
import com.alex.yunzhubo.douyinapi.DouYinEntryActivity;
import com.alex.yunzhubo.fragment.HomeFragment;
import com.alex.yunzhubo.fragment.MasterFragment;
import com.alex.yunzhubo.fragment.MineNowFragment;
import com.alex.yunzhubo.fragment.MissionFragment;
import com.alex.yunzhubo.fragment.SchoolFragment;
import com.alex.yunzhubo.fragment.VipFragment;
import com.alex.yunzhubo.interfaces.JavaScriptInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountCalls;

public class StartJobsTest extends AppTestBase {

    /**
     * Number whose account check opens VerifyLoginActivity; logging in with it gives user 1002
     * (A3).
     */
    private static final String VERIFY_PHONE = "13900139000";
    /**
     * Number with no account; after the code, login continues through DouYinEntryActivity and a
     * new account is made (A4).
     */
    private static final String NEW_PHONE = "13600136000";

    /**
     * The same "data" file the app reads and writes, so tests check isLogin, userNo, token and
     * phoneNum here.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * The generic findViewById infers TextView; it returns null when the id is not in the current
     * layout.
     */
    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Launcher → 手机号登录 → phone typed → 下一步, until the answer to CheckAccount has arrived. */
    private static LoginActivity enterPhone(Intent intent, String phone) throws Exception {
        // setup() runs create, start and resume, so the login navigation is on screen before the
        // first click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // others_btn switches from the start page to the phone-number form.
        click(login, R.id.others_btn);
        ((EditText) login.findViewById(R.id.user_phone_num)).setText(phone);
        click(login, R.id.login_confirm_btn);
        // Returns as soon as the confirm tap is made; callers idle until the next page or activity
        // appears.
        return login;
    }

    /** On the code page: asks for a code, types the one the stand-in sent and logs in. */
    private static void logInWithCode(FragmentActivity activity, String phone) throws Exception {
        // The code page only appears after the account check answers, so wait for its
        // get_verify_code view.
        idleUntil(() -> activity.findViewById(R.id.get_verify_code) != null);
        // The phone typed on the previous page must carry over to the code page.
        assertEquals(phone, text(activity, R.id.user_phone_num).getText().toString());
        click(activity, R.id.get_verify_code);
        // The code request runs asynchronously, so wait until a code is recorded for exactly this
        // phone.
        idleUntil(() -> AccountCalls.sentCode(phone) != null);
        ((EditText) activity.findViewById(R.id.input_verify_code)).setText(AccountCalls.sentCode(phone));
        click(activity, R.id.login_code_btn);
    }

    /**
     * Opens the Mine tab and waits for both the profile (nickname 小云主播) and the visible
     * to-be-completed badge, so user data and mission counts have both loaded before callers read
     * the screen.
     */
    private static MainActivity mineTab() throws Exception {
        MainActivity main = mainTab(R.id.mine);
        idleUntil(() -> main.findViewById(R.id.user_name) != null
                && "小云主播".equals(text(main, R.id.user_name).getText().toString())
                && text(main, R.id.to_be_completed_corner).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void A1() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(navShown(login, R.id.fragment_login_nav) instanceof com.alex.yunzhubo.fragment.LoginPageFragment);
        assertTrue(texts(login).contains("手机号登录"));
        // The default is true, so this passes only if the app has actually written isLogin=false.
        assertFalse(prefs().getBoolean("isLogin", true));
    }

    @Test
    public void A2() throws Exception {
        // PHONE has an account, so the code page follows directly on LoginActivity.
        LoginActivity login = enterPhone(new Intent(), PHONE);
        logInWithCode(login, PHONE);
        idleUntil(login::isFinishing);
        // Defaults of 0, "" and false make any key the login failed to write fail the check.
        assertEquals(USER, prefs().getInt("userNo", 0));
        assertEquals(PHONE, prefs().getString("phoneNum", ""));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertFalse(prefs().getString("token", "").isEmpty());
        // next returns the activity that login started; the MainActivity type is fixed by the
        // assignment.
        MainActivity main = next(login);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_navigation_bar).getVisibility());
        assertTrue(navShown(main, R.id.main_fragment) instanceof HomeFragment);
    }

    @Test
    public void codePageWithoutCode() throws Exception {
        LoginActivity login = enterPhone(new Intent(), PHONE);
        idleUntil(() -> login.findViewById(R.id.login_code_btn) != null);
        click(login, R.id.login_code_btn);
        // An empty code gives this toast, and neither closes the screen nor logs in.
        assertEquals("请输入验证码", toast());
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("isLogin", false));

        // a code asked for a mistyped number, refused after the user has gone back to the number
        LoginActivity typo = enterPhone(new Intent(), "1380013800");
        idleUntil(() -> typo.findViewById(R.id.get_verify_code) != null);
        // Taps for a code, then presses back before the answer arrives; the late refusal must
        // still leave the login screen open.
        clickAndLeave(typo.findViewById(R.id.get_verify_code), typo::onBackPressed);
        answered(() -> true);
        assertFalse(typo.isFinishing());
    }

    @Test
    public void A3() throws Exception {
        LoginActivity login = enterPhone(new Intent(), VERIFY_PHONE);
        // For VERIFY_PHONE a second activity starts instead of a code page in the same screen.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerifyLoginActivity verify = next(login);
        // The phone reaches VerifyLoginActivity as the userPhoneNum extra.
        assertEquals(VERIFY_PHONE, verify.getIntent().getStringExtra("userPhoneNum"));
        logInWithCode(verify, VERIFY_PHONE);
        idleUntil(verify::isFinishing);
        assertEquals(1002, prefs().getInt("userNo", 0));
        assertTrue(next(verify) instanceof MainActivity);
        // the login screen closes two seconds after the verify screen opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(login.isFinishing());
    }

    @Test
    public void A4() throws Exception {
        LoginActivity login = enterPhone(new Intent(), NEW_PHONE);
        logInWithCode(login, NEW_PHONE);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The code is kept as verifyCode before the Douyin step, because the account is made
        // afterwards.
        assertEquals(AccountCalls.sentCode(NEW_PHONE), prefs().getString("verifyCode", ""));
        DouYinEntryActivity douyin = next(login);
        // The Douyin authorisation code is stored under "code" with the dy- prefix.
        assertTrue(prefs().getString("code", "").startsWith("dy-"));
        idleUntil(() -> shadowOf(douyin).peekNextStartedActivity() != null);
        MainActivity main = next(douyin);
        assertTrue(prefs().getBoolean("isLogin", false));
        // The new account gets a user number above 1006.
        assertTrue(prefs().getInt("userNo", 0) > 1006);
        // the account made with the Douyin code is the one the Mine tab shows
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_bar)).setSelectedItemId(R.id.mine);
        idleUntil(() -> texts(main).contains("抖音用户6000"));
        assertEquals(NEW_PHONE, prefs().getString("phoneNum", ""));
    }

    @Test
    public void A5() throws Exception {
        loggedIn();
        // QuitActivity is the settings screen; it holds the agreement link, the version and the
        // logout button.
        QuitActivity settings = Robolectric.buildActivity(QuitActivity.class).setup().get();
        click(settings, R.id.user_agreement);
        AgreementActivity agreement = next(settings);
        assertTrue(texts(agreement).contains("用户协议"));
        assertTrue(texts(agreement).contains("一、服务内容"));
        click(agreement, R.id.back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void A6() {
        // Mine comes before Home, so the last step also checks switching back from Mine to Home.
        MainActivity main = mainScreen();
        BottomNavigationView bar = main.findViewById(R.id.main_navigation_bar);
        int[] items = {R.id.school, R.id.mission, R.id.master, R.id.mine, R.id.home};
        Class<?>[] screens = {SchoolFragment.class, MissionFragment.class, MasterFragment.class,
                MineNowFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            // Idling commits the navigation transaction; without it navShown would still report
            // the previous fragment.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], navShown(main, R.id.main_fragment).getClass());
        }
    }

    @Test
    public void A7() throws Exception {
        MainActivity main = mainScreen();
        // The update dialog appears only after the version check answers, which also stores
        // versionNum.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0.80", prefs().getString("versionNum", ""));
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("新增任务广场"));
        // The positive button starts the download; exactly one DownloadManager request must be
        // queued.
        click(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("正在下载...", toast());
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void A8() throws Exception {
        MainActivity main = mineTab();
        String all = texts(main);
        for (String shown : new String[]{"专享邀请码：1001", "高级达人", "980.25", "128.50", "12.50"}) {
            assertTrue(shown, all.contains(shown));
        }
        assertEquals("2", text(main, R.id.to_be_completed_corner).getText().toString());
        // The under-review badge is hidden, while the to-be-completed (2) and failed-review (1)
        // badges show counts.
        assertEquals(View.GONE, main.findViewById(R.id.under_review_corner).getVisibility());
        assertEquals("1", text(main, R.id.failed_review_corner).getText().toString());
        assertEquals("小云主播", prefs().getString("nickName", ""));

        click(main, R.id.copy_invite_code);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", toast());

        click(main, R.id.to_be_completed_part);
        Intent missions = shadowOf(main).getNextStartedActivity();
        assertEquals(MineMissionActivity.class.getName(), missions.getComponent().getClassName());
        // The missions screen is told where it was opened from through the "from" extra, here 10.
        assertEquals(10, missions.getIntExtra("from", -1));
        click(main, R.id.mine_order_part);
        assertEquals(MineOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void A9() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.kf_wx_part);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.save_pic));
        idleUntil(() -> "保存成功".equals(toast()));
        // The saved name keeps the image URL's query part and has .jpg appended, under DICM in
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "DICM/kefu.png?v=1.0.70.jpg");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void A10() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.view_vip_part);
        VipFragment vip = (VipFragment) navShown(main, R.id.main_fragment);
        WebView web = main.findViewById(R.id.vip_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The VIP page URL carries the saved token, uid 1001 and a trailing v= parameter.
        assertTrue(url, url.startsWith("http://wx.service-host.example/Account/AppToLogin?type=1&token="
                + prefs().getString("token", "") + "&uid=1001&v="));

        // The bridge the page sees as "android" is looked up by method name; setAccessible lets
        // the calls go through even if the bridge class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method product = bridge.getClass().getMethod("onProductDetail", int.class);
        product.setAccessible(true);
        // Product 7 from the page opens GoodsDetailsActivity with goodId 7.
        product.invoke(bridge, 7);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(7, goods.getIntExtra("goodId", 0));
        // the page's call to log in again, which the first bridge registered under the name answers
        Method login = bridge.getClass().getMethod("Login");
        login.setAccessible(true);
        login.invoke(bridge);
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("fromH5", false));

        Method save = bridge.getClass().getMethod("onSavePicture", String.class);
        save.setAccessible(true);
        save.invoke(bridge, "http://img.example/share/poster.png");
        idleUntil(() -> "保存成功,可以去分享啦！".equals(toast()));
        // The poster is named after the last segment of its URL with .jpg appended: poster.png
        // becomes poster.png.jpg.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DICM/poster.png.jpg").exists());

        Method back = bridge.getClass().getMethod("goBack");
        back.setAccessible(true);
        // from the page's own thread, as a WebView calls its bridge
        Throwable[] failed = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                back.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                failed[0] = e.getCause();
            }
        });
        page.start();
        page.join();
        // Runs whatever goBack posted to the main looper before the fragment checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed[0]);
        assertTrue(navShown(main, R.id.main_fragment) instanceof MineNowFragment);
        // Going back removes the VIP fragment rather than hiding it.
        assertFalse(vip.isAdded());
    }

    @Test
    public void A11() throws Exception {
        MainActivity main = mineTab();
        // The token is read before logout so the test can ask the backend afterwards whether it is
        // still signed in.
        String token = prefs().getString("token", "");
        // Settings shows the version from prefs, so wait until the version check has stored it.
        idleUntil(() -> !prefs().getString("versionNum", "").isEmpty());
        click(main, R.id.mine_setting);
        QuitActivity settings = next(main);
        assertTrue(texts(settings).contains("当前版本:1.0.80"));
        click(settings, R.id.quit_login);
        idleUntil(settings::isFinishing);
        assertTrue(next(settings) instanceof LoginActivity);
        assertFalse(prefs().getBoolean("isLogin", true));
        assertTrue(main.isFinishing());
        // The logout reached the backend: the old token is no longer signed in.
        assertFalse(AccountCalls.signedIn(token));
    }

    @Test
    public void A12() throws Exception {
        MainActivity main = mainScreen();
        // The ad link contains a {UID} placeholder.
        Intent page = new Intent(main, CenterAdvertiseActivity.class).putExtra("adLinkUrl", "http://h5.app.example/vip?uid={UID}");
        CenterAdvertiseActivity ad = Robolectric.buildActivity(CenterAdvertiseActivity.class, page).setup().get();
        WebView web = ad.findViewById(R.id.center_advertise_web_view);
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("android")).Login();
        Intent intent = shadowOf(ad).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("fromH5", false));
        LoginActivity login = enterPhone(intent, PHONE);
        logInWithCode(login, PHONE);
        // the web page's main screen closes at once; a new one opens after the login
        assertTrue(main.isFinishing());
        idleUntil(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void A13() throws Exception {
        // With reLogin set, a successful login only closes the screen and starts nothing.
        LoginActivity login = enterPhone(new Intent().putExtra("reLogin", true), PHONE);
        logInWithCode(login, PHONE);
        idleUntil(login::isFinishing);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void A14() {
        MainActivity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_bar)).setSelectedItemId(R.id.school);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).contains("商学院"));
    }

    @Test
    public void A15() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.mine_team_part);
        ShareFriendsActivity team = next(main);
        // The member list loads asynchronously; 小鹿带货 is one of its names.
        idleUntil(() -> texts(team).contains("小鹿带货"));
        String all = texts(team);
        for (String shown : new String[]{"我的团队人数：4", "已付费(2)人", "团队已付费(1)人", "未付费(1)人",
                "阿星直播间", "13700137001", "36.80", "2021-01-01"}) {
            assertTrue(shown, all.contains(shown));
        }
        ((ViewPager) team.findViewById(R.id.invite_view_pager)).setCurrentItem(2);
        idleUntil(() -> texts(team).contains("新人小白"));
        assertTrue(texts(team).contains("普通会员"));

        click(team, R.id.copy_link);
        ClipboardManager clipboard = (ClipboardManager) team.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invite link ends in pid=1001, the logged-in user's number.
        assertEquals("http://wx.shop.example/h5/index.html?pid=1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", toast());
        click(team, R.id.invite_pic);
        assertTrue(next(team) instanceof MineShareActivity);
    }

    @Test
    public void teamWithoutMembers() throws Exception {
        loggedIn();
        // Overrides the logged-in user with 1002, who has no team members; apply() updates the
        // in-memory values at once, so the activity built next reads 1002.
        prefs().edit().putInt("userNo", 1002).apply();
        ShareFriendsActivity team = Robolectric.buildActivity(ShareFriendsActivity.class).setup().get();
        // With no members the no_invite view becomes visible and the count reads 0.
        idleUntil(() -> team.findViewById(R.id.no_invite).getVisibility() == View.VISIBLE);
        assertTrue(texts(team).contains("我已邀请0人"));
    }

    @Test
    public void A16() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.poster_pic_part);
        MineShareActivity poster = next(main);
        String all = texts(poster);
        // The poster shows the nickname, invite code 1001 and the share link with pid=1001.
        assertTrue(all.contains("小云主播 邀请你加入云主播"));
        assertTrue(all.contains("专享邀请码：1001"));
        assertTrue(all.contains("http://wx.shop.example/h5/index.html?pid=1001"));
        assertNotNull(poster.findViewById(R.id.back));
    }
}
