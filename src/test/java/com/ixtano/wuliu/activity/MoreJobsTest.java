/*
 * Walks a driver through the screens beyond the main tabs: the verification form, the demand
 * detail, the evaluation list, and the location reporting that runs after login. The form test
 * follows one rule of the screen: each press of commit names the first item still missing, in a
 * fixed order, so the test fills items one at a time and asserts the toast in between. Some steps
 * call activity or service methods directly, or read the private mlocationClient field by
 * reflection, to reach states a user could not produce on cue.
 */
package com.ixtano.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.ixtano.wuliu.activity.app.service.SendLocationService;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.orc.OrcActivity;
import com.ixtano.wuliu.activity.ui.activity.complain.CommentListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindBankCardActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Verification, demand detail, evaluations and background location.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreJobsTest extends AppTest {

    @Test
    public void verificationChecksEachItemInOrderThenSends() throws Exception {
        Host host = loggedIn("13800000002");
        host.top(VerifyDriverDetailActivity.class);
        // The help button on the form opens AboutActivity, and back returns to the form.
        host.click(R.id.btn_genius);
        host.top(AboutActivity.class);
        host.back();
        host.click(R.id.commit_btn);
        assertToast("请上传头像");
        // The checks run in this order: avatar, name, plate, then the four document pictures.
        pickPicture(host, R.id.verify_driver_detail_icon);
        host.click(R.id.commit_btn);
        assertToast("请输入姓名");
        host.type(R.id.verify_driver_detail_name, "李师傅");
        host.click(R.id.commit_btn);
        assertToast("请输入车牌号");
        host.click(R.id.verify_driver_detail_carno_type);
        // Picking a province in the plate picker replaces the plate's prefix with it.
        host.click("苏");
        assertEquals("苏", host.text(R.id.verify_driver_detail_carno_type));
        host.type(R.id.verify_driver_detail_car_id, "b12345");
        TextView plate = (TextView) host.view(R.id.verify_driver_detail_car_id);
        // The field keeps the lowercase text as typed but displays it upper-cased through its
        // transformation method. The plate stored at the end is the prefix joined to the
        // upper-cased number.
        assertEquals("B12345", plate.getTransformationMethod().getTransformation(plate.getText(), plate).toString());
        // A plate OCR reply without the plate leaves it as typed.
        host.top(VerifyDriverDetailActivity.class).responseSuccess(OrcActivity.OrcCarCard, new ResponseEntity<>("{\"ErrorMsg\":\"识别失败\"}"));
        assertEquals("苏", host.text(R.id.verify_driver_detail_carno_type));
        int[] cards = {R.id.verify_user_detail_card1_image, R.id.verify_user_detail_card3_image, R.id.verify_user_detail_card4_image, R.id.verify_user_detail_card5_image};
        String[] missing = {"请上传身份证人像面照片", "请上传驾驶证人像面照片", "请上传行使证人像面照片", "请上传道路运输证照片"};
        // Each pass commits once to see the toast for the next missing document, then supplies
        // that document.
        for (int i = 0; i < cards.length; i++) {
            host.click(R.id.commit_btn);
            assertToast(missing[i]);
            pickPicture(host, cards[i]);
        }
        // OCR recognised nothing: what was typed stays.
        assertEquals("李师傅", host.text(R.id.verify_driver_detail_name));
        host.click(R.id.commit_btn);
        // The submission is answered asynchronously; the notice dialog shows once the server
        // accepts it. Confirming the dialog opens bank-card binding with the typed name passed
        // along.
        host.waitFor("the notice", () -> host.texts().contains("我知道了"));
        host.click("我知道了");
        assertEquals("李师傅", host.top(UserBindBankCardActivity.class).getIntent().getStringExtra("name"));
        host.back();
        host.top(MainActivity.class);
        EventBus.getDefault().post(new com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity(3));
        // The refresh event reloads the driver from the server, which now reports status 0 (under
        // review) and the plate as submitted.
        host.waitFor("the driver under review", () -> UserSp.sharedInstance().authStatus == 0);
        assertEquals("苏B12345", UserSp.sharedInstance().driver.carNo);
    }

    @Test
    public void rejectedDriverSendsAgain() {
        Host host = loggedIn("13800000004");
        host.top(VerifyDriverDetail1Activity.class);
        assertTrue(host.texts().contains("认证未通过"));
        // On a rejected driver's status screen, commit leads back to the verification form to send
        // it again.
        host.click(R.id.commit_btn);
        host.top(VerifyDriverDetailActivity.class);
    }

    @Test
    public void demandDetailIsShownAndTaken() {
        Host host = loggedIn("13800000001");
        host.click("安徽省芜湖码头 → 上海市宝山电厂");
        host.top(DemandDetailActivity.class);
        assertTrue(host.texts().contains("委托编号：WT202501030001"));
        assertEquals("13900000022", host.text(R.id.delivery_order_detail_owner_phone));
        host.click(R.id.delivery_order_detail_owner_call);
        // The call button first asks for a permission, with request code 5.
        assertEquals(5, shadowOf(host.top()).getLastRequestedPermission().requestCode);
        host.click(R.id.commit_btn);
        // Taking the demand shows a success toast and returns to the main screen on page 0. The
        // order list reloads afterwards, so the new row is polled for.
        waitForToast(host, "接单成功");
        host.top(MainActivity.class);
        assertEquals(0, ((ViewPager) host.view(R.id.main_content_viewpager)).getCurrentItem());
        host.waitFor("the new order", () -> host.texts().stream().filter("芜湖码头"::equals).count() == 2);
    }

    @Test
    public void evaluationsPageThroughTheirSections() {
        Host host = loggedIn("13800000001");
        host.click(R.id.main_tab_btn4);
        host.click(R.id.btn_comment);
        host.top(CommentListActivity.class);
        host.waitFor("evaluations", () -> host.texts().contains("准时送达，服务很好。"));
        // The adapter is kept so that the same instance can be checked after the next page is
        // asked for.
        FooterRecyclerAdapter<?> received = (FooterRecyclerAdapter<?>) ((RecyclerView) host.view(R.id.delivery_order_list_listview)).getAdapter();
        assertEquals(2, received.getItemCount());
        host.swipeUp(R.id.delivery_order_list_listview);
        // Swiping up asks for the next page. It comes back empty, so loading is switched off and
        // the count stays at 2.
        host.waitFor("the empty page past the end", () -> !received.isLoadEnable);
        assertEquals(2, received.getItemCount());
        host.click(R.id.order_section2);
        assertEquals(1, ((RecyclerView) host.view(R.id.delivery_order_list_listview)).getAdapter().getItemCount());
        host.click(R.id.order_section1);
        // A tab chosen while the one before still loads shows its own rows alone.
        host.view(R.id.order_section2).performClick();
        host.top(CommentListActivity.class).click(host.view(R.id.order_section1));
        host.settle();
        assertEquals(2, ((RecyclerView) host.view(R.id.delivery_order_list_listview)).getAdapter().getItemCount());
        // After this event the third section's tab is disabled and that section's order row is on
        // screen.
        EventBus.getDefault().post(new BulletinOrderEntity());
        host.settle();
        assertFalse(host.view(R.id.order_section3).isEnabled());
        assertTrue(host.texts().contains("运单号:YD202501040005"));
    }

    @Test
    public void loggedInDriverReportsPosition() {
        Host host = loggedIn("13800000001");
        // The service is already running once a driver is logged in.
        SendLocationService service = host.service(SendLocationService.class);
        assertNotNull(service);
        // The AMap client is created after the service starts, so its field is polled for.
        host.waitFor("the AMap request", () -> ReflectionHelpers.getField(service, "mlocationClient") != null);
        // The next tick's request ends this one.
        AMapLocationClient first = ReflectionHelpers.getField(service, "mlocationClient");
        service.startLocation();
        // startLocation replaces the client, and the old one stops afterwards rather than at once.
        assertNotSame(first, ReflectionHelpers.getField(service, "mlocationClient"));
        host.waitFor("the first request to end", () -> !first.isStarted());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.82);
        fix.setLongitude(117.22);
        // The fix is fed straight into the listener. It is stored in UserSp and sent on, showing
        // up in StandIn.output with the driver's id.
        service.onLocationChanged(fix);
        assertEquals(31.82, UserSp.sharedInstance().Latitude, 0.0001);
        host.waitFor("the position at the stand-in", () -> StandIn.output.contains("position of driver 101: 31.82,117.22"));
    }
}
