/*
 * Calls each model class directly, with no screen: it hands the model a Retrofit callback, spins
 * the main looper until the reply arrives, and checks fields of the entity the reply is parsed
 * into. login puts the token from a password login into UserSp, and the later calls of a test
 * depend on it. Host.reset runs before every test, so none inherits another's login. Within a test
 * the order of calls matters, because many calls change what later ones see: a changed password, a
 * deleted route, a withdrawal, a confirmed order, a submitted verification.
 */
package com.ixtano.wuliu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.*;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.*;
import com.ixtano.wuliu.activity.util.FileUtil;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each model's public calls, through the server stand-in, parsed into the entities they declare.
 */
public class ModelsTest extends AppTest {

    @Before
    public void freshApp() {
        // refusedWithoutLogin depends on this reset leaving no token behind from an earlier test.
        Host.reset();
    }

    /**
     * The reply body, delivered on the main thread as on a phone.
     */
    private static <T> T call(Consumer<Callback<T>> request) {
        // The callback fills this holder, and the polling loop below reads it.
        AtomicReference<Response<T>> reply = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Replies must reach the callback on the main looper's thread, where the screens
                // that use these models expect them.
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                reply.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A transport failure fails the test at once instead of running out the deadline.
                throw new AssertionError(t);
            }
        });
        // The loop waits up to 15 seconds. Each pass runs whatever has been posted to the main
        // looper, so a reply is delivered only while this loop idles it.
        long deadline = System.currentTimeMillis() + 15000;
        while (reply.get() == null) {
            assertTrue("no reply", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the body is returned; the tests read code, category, message and results from it.
        return reply.get().body();
    }

    private static void login(String phone) {
        // Here login is asked for a raw String body and parsed with the app's own Gson. The
        // TypeToken keeps the generic results type, which a plain class literal would lose.
        String body = ModelsTest.<String>call(cb -> new LoginModel().login(credentials(phone, "123456"), cb));
        ResponseEntity<LoginEntity> reply = MyApplication.getInstance().getGson().fromJson(body, new TypeToken<ResponseEntity<LoginEntity>>() {
        }.getType());
        // The token is kept where the test's later calls need it; refusedWithoutLogin shows the
        // refusal that follows without it.
        UserSp.sharedInstance().token = reply.results.token;
    }

    private static LoginEntity credentials(String phone, String password) {
        // Only phone and password are set; the reset test adds its code field separately.
        LoginEntity entity = new LoginEntity();
        entity.phone = phone;
        entity.password = password;
        return entity;
    }

    @Test
    public void loginAndPasswords() {
        // The explicit type argument on call fixes T when the result is used inside an expression.
        // Where the result is assigned, as in refusedWithoutLogin, the target type is enough.
        String wrong = ModelsTest.<String>call(cb -> new LoginModel().login(credentials("13800000001", "000000"), cb));
        // A wrong password still comes back as a body, with the refusal text inside, not as a
        // failure.
        assertTrue(wrong, wrong.contains("手机号或密码错误"));
        login("13800000001");
        // "10000" is the success code these replies carry; refusals show category "error" instead.
        assertEquals("10000", ModelsTest.<ResponseEntity<String>>call(cb -> new LoginModel().sendVCode("13800000002", cb)).code);
        assertTrue(ModelsTest.<ResponseEntity<Boolean>>call(cb -> new LoginModel().getVcode("13800000002", cb)).results);
        assertEquals("10000", ModelsTest.<ResponseEntity<String>>call(cb -> new ResetPasswordModel().sendVCode("13800000002", cb)).code);
        LoginEntity reset = credentials("13800000002", "654321");
        reset.code = "000000";
        assertEquals("error", ModelsTest.<ResponseEntity>call(cb -> new ResetPasswordModel().resetPassword(reset, cb)).category);
        UpdatePwdEntity pwd = new UpdatePwdEntity();
        pwd.oldPassword = "123456";
        pwd.newPassword = "abcdef";
        // The logged-in account changes its password from 123456 to abcdef.
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> new UserUpdatePwdModel().updatePwd(pwd, cb)).code);
        assertEquals("10000", ModelsTest.<ResponseEntity<String>>call(cb -> new UserUpdatePwdModel().sendVCode("13800000001", cb)).code);
        // The final login succeeds only with abcdef, so the change was stored.
        assertTrue(ModelsTest.<String>call(cb -> new LoginModel().login(credentials("13800000001", "abcdef"), cb)).contains("\"token\""));
    }

    @Test
    public void refusedWithoutLogin() {
        // Without a login the server still replies normally, but with the log-in-first message and
        // no results.
        ResponseEntity<UserDetailEntity> reply = call(cb -> new UserProfileModel().getUserProfile(cb));
        assertEquals("请先登录", reply.message);
        assertNull(reply.results);
    }

    @Test
    public void driverHomeAndProfile() {
        // Seeded data of the verified account used below: status 1, three demand news items, two
        // routes, two unread messages and a balance of 5000.
        login("13800000001");
        assertEquals("张师傅", ModelsTest.<ResponseEntity<DriverInfoEntity>>call(cb -> new MainModel().getDriverInfo(cb)).results.name);
        assertEquals(1, ModelsTest.<ResponseEntity<DriverInfoEntity>>call(cb -> new MainModel().getDriverVerifyStatus(cb)).results.status);
        assertTrue(ModelsTest.<String>call(cb -> new MainModel().getAreaStr(cb)).contains("安徽省"));
        HomeFragmentModel home = new HomeFragmentModel();
        assertEquals(3, ModelsTest.<ResponseEntity<HomeDemandNewsEntity>>call(cb -> home.getDemandNews(1, 10, cb)).results.rows.size());
        assertFalse(ModelsTest.<ResponseEntity<HomeOrderListEntity>>call(cb -> home.getOrderList(1, 5, cb)).results.rows.isEmpty());
        assertEquals(2, ModelsTest.<ResponseEntity<List<RouteListEntity>>>call(cb -> home.getRouteList(cb)).results.size());
        assertEquals(2, ModelsTest.<ResponseEntity<UserMessageCountEntitiy>>call(cb -> home.getMessageCount(cb)).results.count);
        assertEquals("401", ModelsTest.<ResponseEntity<DriverInfoEntity>>call(cb -> home.getDriverInfo(cb)).results.id);
        assertEquals(11, ModelsTest.<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>>call(cb -> home.getUserOrderList("101", cb)).results.rows.size());
        assertNotEmpty(ModelsTest.<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>>call(cb -> home.userDemandList(cb)).results.rows);
        UserProfileModel profile = new UserProfileModel();
        assertEquals(5000, ModelsTest.<ResponseEntity<UserDetailEntity>>call(cb -> profile.getUserProfile(cb)).results.account.balance, 0.001);
        assertEquals("老张", ModelsTest.<ResponseEntity<UserEntity>>call(cb -> profile.updateUserProfile("{\"niceName\":\"老张\"}", cb)).results.niceName);
        assertEquals(1, ModelsTest.<ResponseEntity<DriverInfoEntity>>call(cb -> profile.getDriverInfo(cb)).results.status);
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> profile.logout(cb)).code);
        // After logout the same profile call is refused, so logging out ends the session behind
        // the token.
        assertEquals("请先登录", ModelsTest.<ResponseEntity<UserDetailEntity>>call(cb -> profile.getUserProfile(cb)).message);
    }

    private static void assertNotEmpty(List<?> list) {
        assertFalse(list.isEmpty());
    }

    @Test
    public void ownersRoutesAndShops() {
        login("13800000001");
        // Following an existing owner succeeds; the same call with id 9 is refused.
        assertEquals("合肥建材供应站", ModelsTest.<ResponseEntity<CompanyListEntity>>call(cb -> new OwnerDetailModel().getIssuerDetail("1001", 1, 10, cb)).results.company.name);
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> new OwnerDetailModel().followOwner("1001", cb)).code);
        assertEquals("error", ModelsTest.<ResponseEntity>call(cb -> new OwnerDetailModel().followOwner("9", cb)).category);
        // A search by a partial phone number finds two users.
        assertEquals(2, ModelsTest.<ResponseEntity<ResponseListEntity<CompanyEntity>>>call(cb -> new UserTransferModel().findUserByPhone("139", cb)).results.rows.size());
        FindOrderFilterEntity filter = new FindOrderFilterEntity();
        filter.startAreaCode = "340100";
        assertNotEmpty(ModelsTest.<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>>call(cb -> new RouteMatchModel().getOrderList(1, 10, filter, cb)).results.rows);
        assertEquals(3, ModelsTest.<ResponseEntity<ResponseListEntity<ShopDetailEntity>>>call(cb -> new SearchShopModel().getShopList(1, 10, new ShopFilterEntity(), cb)).results.rows.size());
        UserRouteListModel routes = new UserRouteListModel();
        // Route 702 is made the used one before 701 is deleted. Of the two seeded routes only one
        // then remains, and it is the one with isUse 1.
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> routes.routeSetUsed("702", cb)).code);
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> routes.deleteRoute("701", cb)).code);
        List<RouteListEntity> left = ModelsTest.<ResponseEntity<List<RouteListEntity>>>call(cb -> routes.getRouteList(cb)).results;
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).isUse);
    }

    @Test
    public void areasCarsAndPayments() {
        login("13800000001");
        assertEquals("安徽省", ModelsTest.<ResponseEntity<AreaTreeEntity>>call(cb -> new SelectAreaTreeModel().getAreaTree(cb)).results.children.get(0).name);
        assertNotEmpty(ModelsTest.<ResponseEntity<List<CarLengthEntity>>>call(cb -> new SelectCarTypeModel().getCarLengthList(cb)).results);
        assertNotEmpty(ModelsTest.<ResponseEntity<List<CarTypeEntity>>>call(cb -> new SelectCarTypeModel().getCarTypeList(cb)).results);
        assertEquals("unpaid", ModelsTest.<ResponseEntity<WechatPaymentEntity>>call(cb -> new SelectPaymentMethodModel().requestWechatPayment("3007", cb)).results.status);
        assertEquals("unpaid", ModelsTest.<ResponseEntity<String>>call(cb -> new SelectPaymentMethodModel().requestAliPayment("3007", cb)).results);
        // Confirming order 3001 works once; the identical second call is refused, so confirmation
        // changes the order's state.
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> new SetOfferPriceModel().orderConfirm("3001", cb)).code);
        assertEquals("error", ModelsTest.<ResponseEntity>call(cb -> new SetOfferPriceModel().orderConfirm("3001", cb)).category);
    }

    @Test
    public void withdrawChangesTheAccount() {
        login("13800000001");
        // The balance starts at 5000. A withdrawal of 9000 exceeds it and is refused, while 1200.5
        // goes through and leaves 5000 − 1200.5 = 3799.5.
        assertEquals(1, ModelsTest.<ResponseEntity<ResponseListEntity<UserBankCardEntity>>>call(cb -> new UserWithDrawModel().getBankCardList(cb)).results.rows.size());
        assertEquals("error", ModelsTest.<ResponseEntity>call(cb -> new UserWithDrawModel().withDraw("9000", cb)).category);
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> new UserWithDrawModel().withDraw("1200.5", cb)).code);
        // The filter with type 2 lists the withdrawal just made, with its amount and the balance
        // after it.
        List<AccountListEntity> withdrawals = ModelsTest.<ResponseEntity<ResponseListEntity<AccountListEntity>>>call(
                cb -> new UserWithDrawListModel().accountList(Collections.singletonMap("type", 2), cb)).results.rows;
        assertEquals(1200.5, withdrawals.get(0).amount, 0.001);
        assertEquals(3799.5, withdrawals.get(0).balance, 0.001);
        // The overall account list, asked for one row per page, shows the same new balance on its
        // first row.
        assertEquals(3799.5, ModelsTest.<ResponseEntity<ResponseListEntity<AccountListEntity>>>call(
                cb -> new UserTotalModel().accountList(1, 1, Collections.emptyMap(), cb)).results.rows.get(0).balance, 0.001);
    }

    @Test
    public void uploadsAndVerification() throws Exception {
        // The picture is written under the app's data path, and the upload calls read it from
        // there.
        File picture = new File(FileUtil.getDataPath() + "receipt.jpg");
        byte[] bytes = "a receipt picture".getBytes();
        Files.write(picture.toPath(), bytes);
        // The verification uploads go without a login.
        VerifyDriverDetail1Model verify = new VerifyDriverDetail1Model();
        // Both upload calls take the file path and return a gallery entity whose id goes into
        // later requests.
        GalleryEntity avatar = ModelsTest.<ResponseEntity<GalleryEntity>>call(cb -> verify.uploadImage(picture.getPath(), cb)).results;
        GalleryEntity card = ModelsTest.<ResponseEntity<GalleryEntity>>call(cb -> verify.authUploadImage(picture.getPath(), cb)).results;
        // Fetching the returned URL yields exactly the uploaded bytes, so the file was stored
        // unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(card.url).build()).execute().body().bytes());
        // The unverified account submits the verification form, using the returned gallery ids for
        // every file field.
        login("13800000002");
        String request = "{\"name\":\"李师傅\",\"carNo\":\"皖B12345\",\"avatarFile\":\"" + avatar.id + "\",\"posidCardFile\":\"" + card.id
                + "\",\"driverPhoto\":\"" + card.id + "\",\"drivingPhoto\":\"" + card.id + "\",\"roadLicenseFile\":\"" + card.id + "\"}";
        assertEquals(0, ModelsTest.<ResponseEntity<UserMessageCountEntitiy>>call(cb -> verify.requestCommitVerify(request, cb)).results.dBankCardNum);
        // After the submission the driver's status reads 0, under review.
        assertEquals(0, ModelsTest.<ResponseEntity<DriverInfoEntity>>call(cb -> new MainModel().getDriverInfo(cb)).results.status);
        login("13800000001");
        GalleryEntity receipt = ModelsTest.<ResponseEntity<GalleryEntity>>call(cb -> new UserSignModel().uploadImage(picture.getPath(), cb)).results;
        // Signing order 3004 with the uploaded receipt's id and a bank card succeeds. The next
        // sign call, carrying only the order id, is refused.
        assertEquals("10000", ModelsTest.<ResponseEntity>call(cb -> new UserSignModel().sign("{\"orderId\":\"3004\",\"receiptPath\":\"" + receipt.id + "\",\"bankCard\":\"601\"}", cb)).code);
        assertEquals("error", ModelsTest.<ResponseEntity>call(cb -> new UserSignModel().sign("{\"orderId\":\"3004\"}", cb)).category);
    }
}
