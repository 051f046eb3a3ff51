/*
 * Drives the app from its main screen through Host: it launches the app, clicks views by id or by
 * visible text, types, and waits on conditions, then checks which activity is on top. After each
 * job the tests also read the state the screens leave behind: the UserSp singleton (login, auth
 * status, push id), the main ViewPager's page, toasts, intents recorded in host.outside, and files
 * and notifications. Some steps post events on the default EventBus and then settle, so the
 * running MainActivity has handled them before the checks.
 */
package com.ixtano.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.activity.LoginActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.QrFailedActivity;
import com.ixtano.wuliu.activity.ui.activity.complain.CommentListActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.CheckQRCodeActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MessageCenterActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The jobs that start from MainActivity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainJobsTest extends AppTest {

    /**
     * Reads the current page of the pager on the MainActivity in front. The tests expect tab
     * button 3 to give page 2, tab button 4 to give page 3, and a logout to leave page 1.
     */
    private static int page(Host host) {
        return ((ViewPager) host.top(MainActivity.class).findViewById(R.id.main_content_viewpager)).getCurrentItem();
    }

    @Test
    public void loggedOutHomeAndLoginForm() {
        Host host = Host.launch();
        // Logged out, the home list still opens a demand's detail; the message button below is
        // what demands a login.
        host.click("安徽省芜湖码头 → 上海市宝山电厂");
        host.top(DemandDetailActivity.class);
        host.back();
        host.click(R.id.btn_message);
        host.top(LoginActivity.class);
        // The form checks the phone before the password, so with both empty only the phone toast
        // shows. These toasts are asserted right after the click, since they need no reply.
        host.click(R.id.login_btn);
        assertToast("请输入手机号");
        host.type(R.id.login_phone, "13800000001");
        host.click(R.id.login_btn);
        assertToast("请输入密码");
        host.type(R.id.login_password, "000000");
        host.click(R.id.login_btn);
        // A wrong password is turned away by the server, so its toast comes later and is polled
        // for instead of asserted at once.
        host.waitFor("refusal", () -> "手机号或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        host.type(R.id.login_password, "123456");
        host.click(R.id.login_btn);
        host.waitFor("login", () -> host.top() instanceof MainActivity);
        // Settling after the switch lets any further redirect happen before the front activity is
        // checked.
        host.settle();
        // A verified driver is sent nowhere.
        host.top(MainActivity.class);
        assertTrue(UserSp.sharedInstance().isUserLogin());
        // The verified account is kept with authStatus 1, the value the later event test restores
        // from the server.
        assertEquals(1, UserSp.sharedInstance().authStatus);
    }

    @Test
    public void loginRoutesByDriverStatus() {
        // Each account has a different verification state: the first lands on the form to fill in,
        // the second on the status screen with the under-review notice, and the third on that
        // screen with the rejection reason.
        loggedIn("13800000002").top(VerifyDriverDetailActivity.class);
        // The stored session is cleared between accounts so each following login starts logged
        // out.
        UserSp.sharedInstance().clear();
        Host review = loggedIn("13800000003");
        review.top(VerifyDriverDetail1Activity.class);
        assertTrue(review.texts().contains("认证审核中，请耐心等待"));
        UserSp.sharedInstance().clear();
        Host rejected = loggedIn("13800000004");
        rejected.top(VerifyDriverDetail1Activity.class);
        assertTrue(rejected.texts().contains("审核意见：行驶证照片不清晰，请重新上传"));
    }

    @Test
    public void tabsAfterLoginAndLogout() {
        Host host = loggedIn("13800000001");
        host.click(R.id.main_tab_btn3);
        assertEquals(2, page(host));
        assertTrue(host.texts().contains("城东加油站(加油站)"));
        host.click(R.id.main_tab_btn4);
        assertEquals(3, page(host));
        assertTrue(host.texts().contains("账户余额：5000.0元"));
        // The comment and bank-card buttons on the account page each open their list, and back
        // returns to the same page.
        host.click(R.id.btn_comment);
        host.top(CommentListActivity.class);
        host.back();
        host.click(R.id.btn_bank_card);
        host.top(UserBankCardListActivity.class);
        host.back();
        // Logging out clears the UserSp login and moves the pager to page 1, after which the first
        // tab asks for a login again.
        host.click(R.id.btn_logout);
        assertFalse(UserSp.sharedInstance().isUserLogin());
        assertEquals(1, page(host));
        host.click(R.id.main_tab_btn1);
        host.top(LoginActivity.class);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        Host host = Host.launch();
        // The update prompt appears on launch alone, with no login.
        assertTrue(host.texts().contains("有新版本可用，是否立即更新？"));
        host.click("立即更新");
        // The download runs in the background; the installer intent recorded in host.outside marks
        // its end.
        host.waitFor("the installer", () -> !host.outside.isEmpty());
        Intent install = host.outside.get(0).intent;
        assertEquals("application/vnd.android.package-archive", install.getType());
        // 262144 bytes is 256 × 1024, the size the downloaded package must reach in apk/update.apk
        // under the app's external files directory.
        assertEquals(262144, new File(host.top().getExternalFilesDir(null), "apk/update.apk").length());
    }

    @Test
    public void unreadMessagesShowTheDotUntilRead() {
        Host host = loggedIn("13800000001");
        // The dot shows while the account has unread messages. Opening the message center reads
        // them, so after returning the dot is gone.
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.v_dot).getVisibility());
        host.click(R.id.btn_message);
        host.top(MessageCenterActivity.class);
        assertTrue(host.texts().contains("认证通过"));
        host.back();
        assertEquals(View.GONE, host.top().findViewById(R.id.v_dot).getVisibility());
    }

    @Test
    public void scanHandsTheCodeOn() throws Exception {
        Host host = loggedIn("13800000001");
        host.click(R.id.main_tab_scan);
        // Refusing the app's own consent dialog ends in the camera-permission toast without a
        // system request.
        host.click("拒绝");
        assertToast("无法扫码,请打开相机权限!");
        host.click(R.id.main_tab_scan);
        host.click("同意");
        // Agreeing leads to the system permission request, answered here as granted.
        host.answerPermissions(true);
        host.top(CheckQRCodeActivity.class);
        host.click(R.id.btn_album);
        // A picked picture whose QR code holds a URL opens that URL in WebViewActivity as its url
        // extra.
        host.answerAlbum(qrPicture("https://freight.example/notice"));
        assertEquals("https://freight.example/notice", host.top(WebViewActivity.class).getIntent().getStringExtra("url"));
        host.back();
        // No consent dialog this time: the permission was granted above.
        host.click(R.id.main_tab_scan);
        host.click(R.id.btn_album);
        // A picture with no code (qrPicture with null) and, further down, one whose code is plain
        // text both end on QrFailedActivity.
        host.answerAlbum(qrPicture(null));
        host.top(QrFailedActivity.class);
        host.click(R.id.btn_genius);
        assertTrue(host.top(AboutActivity.class) != null && host.texts().contains("版本 1.0.0"));
        host.back();
        // Two backs: one out of AboutActivity and one out of the failure screen.
        host.back();
        host.click(R.id.main_tab_scan);
        host.click(R.id.btn_album);
        host.answerAlbum(qrPicture("车牌 皖A12345"));
        host.top(QrFailedActivity.class);
        host.back();
        // A picture gone from the album by the time it is picked gives no row.
        File gone = qrPicture("https://freight.example/notice");
        gone.delete();
        host.click(R.id.main_tab_scan);
        host.click(R.id.btn_album);
        host.answerAlbum(gone);
        // The scan screen closes straight back to MainActivity, with no failure screen.
        host.top(MainActivity.class);
    }

    @Test
    public void eventsAndBackKey() {
        Host host = loggedIn("13800000001");
        // After this event the checks expect page 0 and the order list's third section tab
        // disabled.
        EventBus.getDefault().post(new MainTabEntity(0, 2));
        host.settle();
        assertEquals(0, page(host));
        assertFalse(host.view(R.id.order_section3).isEnabled());
        // Setting authStatus to 0 first shows that RefreshCompanyDetailEntity makes the screen
        // fetch the driver again, which restores the verified 1.
        UserSp.sharedInstance().authStatus = 0;
        EventBus.getDefault().post(new RefreshCompanyDetailEntity(3));
        host.waitFor("the driver", () -> UserSp.sharedInstance().authStatus == 1);
        // MainTabEntity(5, 0) leads to the same camera consent dialog that the scan tab opens.
        EventBus.getDefault().post(new MainTabEntity(5, 0));
        host.settle();
        assertTrue(host.texts().contains("相机权限申请"));
        host.click("拒绝");
        // Back on the main screen is recorded as a HOME-category intent, with the bottom slide-in
        // animation pending.
        host.back();
        assertTrue(host.outside.get(0).intent.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(R.anim.page_in_from_bottom, shadowOf(host.top()).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void pushIdIsKeptAndNotificationsCleared() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted before launch, so the check below can show that launch clears
        // it.
        manager.notify(7, new Notification.Builder(app).setSmallIcon(R.drawable.cmx).build());
        Host host = Host.launch();
        // Launch stores the JPush registration id in UserSp.
        assertNotNull(UserSp.sharedInstance().registId);
        assertEquals(JPushInterface.getRegistrationID(app), UserSp.sharedInstance().registId);
        assertEquals(0, shadowOf(manager).size());
        host.top(MainActivity.class);
    }
}
