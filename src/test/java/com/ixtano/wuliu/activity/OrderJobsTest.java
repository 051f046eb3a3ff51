/*
 * Runs a verified driver's order jobs on the orders tab, against seeded orders that are each found
 * by their order number. row climbs from the shown number text to the enclosing rellay_item, and
 * tap clicks a view inside that row and settles; this is how a button of one particular row is
 * reached when every row uses the same ids. The hauling tests watch LocationSendService and
 * LocationOpenApi's static started map, read by reflection, which counts reports per order number.
 * They stop the service, or wait for it to end, so no reporting carries into the next test. The
 * tall screen set by @Config keeps the seeded rows on screen, where the text lookups find them.
 */
package com.ixtano.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hdgq.locationlib.LocationOpenApi;

import com.ixtano.wuliu.activity.app.service.LocationSendService;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailTipsActivity;
import com.ixtano.wuliu.activity.ui.activity.ZoomImageActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinSignActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.OrderBankConfirmActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.UpdateTwoReceiptActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindBankCardActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A verified driver's order jobs, on the seeded orders.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public class OrderJobsTest extends AppTest {

    /**
     * Logs in the verified account and opens the first tab, the order list.
     */
    private static Host ordersPage() {
        Host host = loggedIn("13800000001");
        host.click(R.id.main_tab_btn1);
        return host;
    }

    /**
     * The orders page's row of that order.
     */
    private static View row(Host host, String orderNo) {
        // The text must lie inside a rellay_item. Otherwise the climb reaches a parent that is not
        // a View and the cast throws.
        View view = host.shown("运单号:" + orderNo);
        while (view.getId() != R.id.rellay_item) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tap(Host host, View view) {
        // performClick on the exact view, then settle, so that a button in one row is pressed even
        // though other rows share its id.
        view.performClick();
        host.settle();
    }

    /**
     * Opens an order's detail by tapping its row.
     */
    private static Host detail(String orderNo) {
        Host host = ordersPage();
        tap(host, row(host, orderNo));
        host.top(BulletinOrderDetailActivity.class);
        return host;
    }

    /**
     * Presses the given button inside an order's row, for jobs that start from the list rather
     * than from the detail.
     */
    private static Host sign(String orderNo, int button) {
        Host host = ordersPage();
        tap(host, row(host, orderNo).findViewById(button));
        return host;
    }

    @Test
    public void statusRulesOfListAndDetail() {
        Host host = ordersPage();
        assertEquals("待接单", ((TextView) row(host, "YD202501150013").findViewById(R.id.tv_status)).getText().toString());
        // The waiting-for-acceptance label is drawn in 0xFFFF3B30, which is opaque red in ARGB.
        assertEquals(0xFFFF3B30, ((TextView) row(host, "YD202501150013").findViewById(R.id.tv_status)).getCurrentTextColor());
        View haul = row(host, "YD202501140012");
        // A hauling order shows the haul button in place of the normal action button.
        assertEquals(View.VISIBLE, haul.findViewById(R.id.btn_layun_action).getVisibility());
        assertEquals(View.GONE, haul.findViewById(R.id.btn_action).getVisibility());
        assertEquals("上传提货单", ((TextView) row(host, "YD202501100008").findViewById(R.id.btn_action)).getText().toString());
        assertEquals("已超时", ((TextView) row(host, "YD202501090007").findViewById(R.id.tv_status)).getText().toString());
        assertEquals("运输中", ((TextView) row(host, "YD202501120010").findViewById(R.id.tv_status)).getText().toString());
        // Whether the action button shows depends on the order. The order with a rejected receipt,
        // opened below, shows it, while YD202501110009 shows none.
        assertEquals(View.VISIBLE, row(host, "YD202501050006").findViewById(R.id.btn_action).getVisibility());
        assertEquals(View.GONE, row(host, "YD202501110009").findViewById(R.id.btn_action).getVisibility());
        host.click(R.id.order_section2);
        // Weights in the second section show one decimal place and the ton unit.
        assertEquals("30.0吨", ((TextView) row(host, "YD202501040005").findViewById(R.id.delivery_order_list_weight)).getText().toString());
        tap(host, row(host, "YD202412200004"));
        assertTrue(host.texts().contains("已支付"));
        // A paid order's detail lists both parts it was paid in: an advance of 1000.0 and the
        // remaining 3936.0.
        assertTrue(host.texts().contains("\n已付(预付款)：1000.0元 + 已付(余款)：3936.0元"));
        host.back();
        host.click(R.id.order_section1);
        tap(host, row(host, "YD202501050006"));
        assertTrue(host.texts().contains("回单照片模糊，请重新上传，请重新上传"));
        assertTrue(host.texts().contains("重新上传回单"));
        assertTrue(host.texts().contains("重新上传收货单"));
        host.back();
        tap(host, row(host, "YD202501130011"));
        assertEquals("上传发货单", host.text(R.id.commit_btn));
        host.back();
        tap(host, row(host, "YD202501140012"));
        assertEquals(View.VISIBLE, host.view(R.id.btn_layun_action).getVisibility());
        // On a hauling order the detail's commit button is not shown, and the haul button is shown
        // instead.
        assertFalse(host.top().findViewById(R.id.commit_btn).isShown());
        host.back();
        // The row is bound to another order before the haul's reply comes: the hauled order is
        // reported and the other order's row keeps its buttons.
        Map<String, Integer> reports = ReflectionHelpers.getStaticField(LocationOpenApi.class, "started");
        // The map is cleared so that only reports started by the step below are counted.
        reports.clear();
        haul = row(host, "YD202501140012");
        RecyclerView list = (RecyclerView) haul.getParent();
        haul.findViewById(R.id.btn_layun_action).performClick();
        // other is the adapter position of the waiting order's row. Binding the clicked row's
        // holder there makes that row show the other order while the haul call is still pending.
        int other = list.getChildAdapterPosition(row(host, "YD202501150013"));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(haul), other);
        host.waitFor("reporting", () -> host.service(LocationSendService.class) != null);
        assertEquals(Collections.singleton("YD202501140012"), reports.keySet());
        assertEquals(View.GONE, haul.findViewById(R.id.btn_action).getVisibility());
        // No reports from this test reach the next one.
        host.top().stopService(new Intent(host.top(), LocationSendService.class));
        host.settle();
    }

    /**
     * The threads running LocationSendService's code.
     */
    private static Set<Thread> reportingThreads() {
        // A thread counts when any of its frames has a class name starting with
        // LocationSendService's, which also takes in that class's nested and anonymous classes.
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, trace) -> {
            if (Arrays.stream(trace).anyMatch(frame -> frame.getClassName().startsWith(LocationSendService.class.getName()))) {
                threads.add(thread);
            }
        });
        return threads;
    }

    @Test
    public void haulReportsLocationUntilCancelled() {
        // The interval property is set before the service starts and cleared at the end of the
        // test.
        System.setProperty("locationlib.interval", "200");
        // Threads already running LocationSendService code are recorded first, so the final check
        // only asks that none started by this test remain.
        Set<Thread> earlier = reportingThreads();
        Host host = ordersPage();
        tap(host, row(host, "YD202501140012").findViewById(R.id.btn_layun_action));
        host.waitFor("reporting", () -> host.service(LocationSendService.class) != null);
        // A report is known to have gone out once the success message is logged under tag TAG.
        host.waitFor("a report", () -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.contains("位置发送成功")));
        assertEquals(View.VISIBLE, row(host, "YD202501140012").findViewById(R.id.btn_action).getVisibility());
        // Another order's haul takes over the reports.
        tap(host, row(host, "YD202501150013"));
        host.click(R.id.commit_btn);
        host.waitFor("the confirmed order", () -> host.texts().contains("运输中"));
        host.click(R.id.btn_layun_action);
        Map<String, Integer> reports = ReflectionHelpers.getStaticField(LocationOpenApi.class, "started");
        // Reports of the new order reach 2, and then the first order's count is taken. It must not
        // move while the new order climbs to 5, which shows the first haul stopped reporting.
        host.waitFor("reports of the new order", () -> reports.getOrDefault("YD202501150013", 0) >= 2);
        int first = reports.get("YD202501140012");
        host.waitFor("more reports of the new order", () -> reports.get("YD202501150013") >= 5);
        assertEquals(first, (int) reports.get("YD202501140012"));
        host.back();
        tap(host, row(host, "YD202501140012"));
        // A cancel needs a typed reason. After it the service is gone and every thread it ran has
        // ended.
        host.click(R.id.cancel_btn);
        host.type(R.id.et_reason, "车辆故障");
        host.click("确定取消");
        waitForToast(host, "取消运单成功!");
        host.waitFor("the cancelled order", () -> host.texts().contains("已取消"));
        host.waitFor("reporting to stop", () -> host.service(LocationSendService.class) == null);
        host.waitFor("its threads to end", () -> earlier.containsAll(reportingThreads()));
        System.clearProperty("locationlib.interval");
    }

    @Test
    public void detailConfirmsCallsAndOpensMapsAndImages() {
        Host host = detail("YD202501150013");
        // A dispatched order waits for the driver's confirmation; confirming it turns it to in
        // transit and brings up the haul button.
        assertTrue(host.texts().contains("货主派单，请确认接单"));
        host.click(R.id.commit_btn);
        host.waitFor("the confirmed order", () -> host.texts().contains("运输中"));
        host.view(R.id.btn_layun_action);
        // The first press only asks for CALL_PHONE with request code 5. Once that is granted, the
        // second press dials the contact's number.
        host.click(R.id.bulletin_detail_call_btn1);
        assertEquals(5, shadowOf(host.top()).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(host.top()).getLastRequestedPermission().requestedPermissions[0]);
        host.answerPermissions(true);
        host.click(R.id.bulletin_detail_call_btn1);
        assertEquals("tel:13900000011", host.outside.get(host.outside.size() - 1).intent.getDataString());
        host.click(R.id.bulletin_detail_contact_address);
        host.click("高德地图");
        // With no AMap app installed, choosing it only gives a toast. Installing its package
        // through the shadow package manager lets the same choice launch an AMap route intent.
        assertToast("没有安装高德地图");
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.autonavi.minimap";
        shadowOf(host.top().getPackageManager()).installPackage(maps);
        host.click(R.id.bulletin_detail_contact_address);
        host.click("高德地图");
        assertTrue(host.outside.get(host.outside.size() - 1).intent.getDataString().startsWith("androidamap://route?"));
        host.back();
        host.click(R.id.order_section1);
        tap(host, row(host, "YD202501110009"));
        host.click(R.id.user_sign_img);
        // The signed order's picture opens ZoomImageActivity with a path ending in the file id
        // 9004.
        assertTrue(host.top(ZoomImageActivity.class).getIntent().getStringExtra("path").endsWith("/driver/files/9004"));
    }

    @Test
    public void singleReceiptNeedsAgreementAndPicture() throws Exception {
        Host host = sign("YD202501120010", R.id.btn_action);
        host.top(BulletinSignActivity.class);
        // With a single bank card on the account, that card is filled in without asking.
        host.waitFor("the only card", () -> host.text(R.id.tv_card_name).endsWith("4567-合肥示范银行-张师傅"));
        // Commit stays disabled until a car is chosen. After that the checks go in order:
        // agreement first, then the picture.
        assertFalse(host.view(R.id.commit_btn).isEnabled());
        host.click(R.id.rl_car);
        host.click("确定");
        assertEquals("皖A12345", host.text(R.id.tv_car_no));
        host.click(R.id.commit_btn);
        assertToast("请确认货物已送达");
        ((CheckBox) host.view(R.id.user_sign_agree_checkbox)).setChecked(true);
        host.click(R.id.commit_btn);
        assertToast("请上传收货单图片");
        pickPicture(host, R.id.user_sign_name_image1);
        host.click(R.id.commit_btn);
        host.waitFor("the tips", () -> host.top() instanceof OrderDetailTipsActivity);
        assertTrue(host.texts().contains("回单已上传，请等待货主审核"));
        host.click(R.id.btn_home);
        host.top(MainActivity.class);
        host.click(R.id.order_section1);
        // Once the receipt is sent, the order's list status becomes 待审核, awaiting review.
        assertEquals("待审核", ((TextView) row(host, "YD202501120010").findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void twoReceiptsWithWeightsAndSignature() throws Exception {
        Host host = sign("YD202501130011", R.id.btn_action);
        assertEquals("上传发货单", host.text(R.id.commit_btn));
        pickPicture(host, R.id.start_receipt_img);
        ((CheckBox) host.view(R.id.user_sign_agree_checkbox)).setChecked(true);
        host.type(R.id.tv_gross_weight, "80");
        host.type(R.id.tv_tare_weight, "10");
        host.view(R.id.tv_net_weight).requestFocus();
        // The net weight is gross minus tare, worked out when focus moves to it: 80 − 10 = 70.0.
        assertEquals("70.0", host.text(R.id.tv_net_weight));
        host.click(R.id.commit_btn);
        // 70 is over the 50-ton limit, so commit is refused. With gross 40 the net becomes 40 − 10
        // = 30.0.
        assertToast("净重不能超过50吨");
        host.type(R.id.tv_gross_weight, "40");
        host.view(R.id.tv_gross_weight).requestFocus();
        // Focus moves through gross and then net so that the net weight is worked out again.
        host.view(R.id.tv_net_weight).requestFocus();
        assertEquals("30.0", host.text(R.id.tv_net_weight));
        View pad = host.view(R.id.signature_pad);
        // One stroke on the signature pad: a press at (20, 20), ten moves 30 px apart that zigzag
        // between y 20 and y 80, and a release. This leaves the pad holding a signature for the
        // commit.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 30, 20 + (i % 2) * 60, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 320, 80, 0));
        host.click(R.id.commit_btn);
        host.waitFor("the tips", () -> host.top() instanceof OrderDetailTipsActivity);
        // The tips screen's order button opens the order, where the start receipt's net weight
        // 30.0 appears. Its commit then starts the second upload, the end receipt.
        host.click(R.id.btn_order);
        host.waitFor("the start receipt", () -> host.texts().contains("30.0"));
        host.click(R.id.commit_btn);
        host.top(BulletinSignActivity.class);
        assertEquals("上传收货单", host.text(R.id.commit_btn));
        ((CheckBox) host.view(R.id.user_sign_agree_checkbox)).setChecked(true);
        pickPicture(host, R.id.user_sign_name_image1);
        host.type(R.id.tv_gross_weight, "40");
        host.type(R.id.tv_tare_weight, "10");
        host.view(R.id.tv_net_weight).requestFocus();
        host.click(R.id.commit_btn);
        host.waitFor("the tips", () -> host.top() instanceof OrderDetailTipsActivity);
    }

    @Test
    public void specialOrderSendsItsLadingNote() throws Exception {
        Host host = sign("YD202501100008", R.id.btn_action);
        assertEquals("上传提货单", host.text(R.id.commit_btn));
        // This order first asks for a lading note, and its weight field shows 1.
        assertEquals("1", host.text(R.id.weight_cover_text));
        pickPicture(host, R.id.user_sign_name_image1);
        host.click(R.id.commit_btn);
        // With a picture but no lading number, the commit is refused.
        assertToast("请输入提货单号");
        host.type(R.id.lading_cover_text, "TH0001");
        host.click(R.id.commit_btn);
        waitForToast(host, "上传提货单成功");
        host.top(MainActivity.class);
        host.click(R.id.order_section1);
        // After the lading note, the same row's action moves on to the delivery note.
        tap(host, row(host, "YD202501100008").findViewById(R.id.btn_action));
        assertEquals("上传发货单", host.text(R.id.commit_btn));
        pickPicture(host, R.id.user_sign_name_image1);
        ((CheckBox) host.view(R.id.user_sign_agree_checkbox)).setChecked(true);
        host.click(R.id.commit_btn);
        host.waitFor("the tips", () -> host.top() instanceof OrderDetailTipsActivity);
    }

    @Test
    public void rejectedTwoReceiptOrderIsSentAgain() throws Exception {
        Host host = sign("YD202501050006", R.id.btn_action);
        host.top(UpdateTwoReceiptActivity.class);
        // The resend screen checks the start receipt first and then the end one.
        host.click(R.id.commit_btn);
        assertToast("请上传发货单");
        pickPicture(host, R.id.start_receipt_img);
        host.click(R.id.commit_btn);
        assertToast("请上传收货单");
        pickPicture(host, R.id.end_receipt_img);
        host.click(R.id.commit_btn);
        host.waitFor("the tips", () -> host.top() instanceof OrderDetailTipsActivity);
    }

    @Test
    public void payoutCardIsPickedAndConfirmed() {
        Host host = ordersPage();
        host.click(R.id.order_section2);
        tap(host, row(host, "YD202501040005"));
        host.click(R.id.ll_bank);
        host.top(OrderBankConfirmActivity.class);
        host.click(R.id.commit_btn);
        // Confirming the payout needs a receipt card to be set.
        assertToast("请设置收款银行卡");
        host.click(R.id.rl_bank_card);
        host.top(UserBankCardListActivity.class);
        host.click(R.id.btn_add);
        host.top(UserBindBankCardActivity.class);
        host.type(R.id.card_name, "张师傅");
        host.type(R.id.card_no, "6222021111222233334");
        host.type(R.id.bank_name, "示范农商银行");
        host.click(R.id.commit_btn);
        // The new card shows in the list masked to its last four digits. Choosing it fills the
        // confirm screen with the full number.
        host.waitFor("the new card", () -> host.top() instanceof UserBankCardListActivity && host.texts().contains("**** **** **** 3334-示范农商银行-张师傅"));
        host.click("**** **** **** 3334-示范农商银行-张师傅");
        assertEquals("6222021111222233334-示范农商银行-张师傅", host.text(R.id.tv_card_name));
        host.click(R.id.commit_btn);
        host.waitFor("the main screen", () -> host.top() instanceof MainActivity);
        tap(host, row(host, "YD202501040005"));
        // After confirming, the order's detail shows the chosen card in its masked form.
        host.waitFor("the new card on the order", () -> host.texts().contains("**** **** **** 3334-示范农商银行-张师傅"));
        host.top(BulletinOrderDetailActivity.class);
    }
}
