/*
 * Declares the Retrofit endpoints of the driver back end, grouped by user, verification, common
 * data, orders, evaluations, owners, routes, shop, account and payment. Most calls return a
 * ResponseEntity envelope for NewMyCallback or MyCallback to unpack. login and getAreaStr return
 * raw String bodies, and getDriverCars returns a bare ResponseListEntity that MyListCallback
 * wraps. Paged lists take pageNum and pageSize as query parameters.
 */
package com.ixtano.wuliu.activity.inter;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.CarLengthEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandDetailEntity;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.EvaluateEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.HomeOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.MessageEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The driver API. Paths are relative to a base URL ending in "/driver/". String bodies are JSON
 * text sent as they are.
 */
public interface ApiService {

    // 用户
    @POST("user/login")
    Call<String> login(@Body LoginEntity entity);

    /**
     * Asks the server to send a verification code to the phone; the results come back as a String.
     */
    @GET("user/sendVCode")
    Call<ResponseEntity<String>> sendVCode(@Query("phone") String phone);

    /**
     * GET on the same user path group as sendVCode, with Boolean results for the given phone.
     */
    @GET("user/getVCode")
    Call<ResponseEntity<Boolean>> getVCode(@Query("phone") String phone);

    /**
     * Reuses LoginEntity, whose code field carries the verification code for the reset.
     */
    @POST("user/resetPwd")
    Call<ResponseEntity> resetPwd(@Body LoginEntity entity);

    @POST("user/updatePwd")
    Call<ResponseEntity> updatePwd(@Body UpdatePwdEntity entity);

    /**
     * Sends no body and no parameters.
     */
    @POST("user/logout")
    Call<ResponseEntity> logout();

    @GET("user/profile")
    Call<ResponseEntity<UserDetailEntity>> getUserProfile();

    /**
     * The body is JSON text built by the caller; the results are the updated user.
     */
    @POST("user/updateProfile")
    Call<ResponseEntity<UserEntity>> updateUserProfile(@Body String data);

    @GET("user/messageCount")
    Call<ResponseEntity<UserMessageCountEntitiy>> getMessageCount();

    /**
     * Paged; the rows are MessageEntity and total counts all of the user's messages.
     */
    @GET("user/messageList")
    Call<ResponseEntity<ResponseListEntity<MessageEntity>>> getMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 司机认证
    @GET("info/driver")
    Call<ResponseEntity<DriverInfoEntity>> getDriverInfo();

    /**
     * Submits the verification data as JSON text; the reply uses the same counts type as
     * messageCount.
     */
    @POST("info/requestAuth")
    Call<ResponseEntity<UserMessageCountEntitiy>> requestAuth(@Body String data);

    /**
     * The body is a fastjson JSONObject, and the reply is a bare page with no envelope, so pair
     * this call with MyListCallback.
     */
    @POST("info/cars")
    Call<ResponseListEntity<DriverCarEntity>> getDriverCars(@Body JSONObject params);

    /**
     * Multipart upload of a description part plus the file part; the results hold the stored id
     * and url.
     */
    @Multipart
    @POST("file/upload")
    Call<ResponseEntity<GalleryEntity>> uploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Same multipart form as uploadImage, sent to the verification upload path.
     */
    @Multipart
    @POST("file/authUpload")
    Call<ResponseEntity<GalleryEntity>> authUploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Sends a type and the url of an image already uploaded; the result comes back as text.
     */
    @GET("file/orc")
    Call<ResponseEntity<String>> orcImageUrl(@Query("type") String type, @Query("url") String url);

    // 公共
    @GET("common/areaTree")
    Call<ResponseEntity<AreaTreeEntity>> getAreaTree();

    /**
     * Raw String body with no envelope; the caller parses it.
     */
    @GET("common/areaStr")
    Call<String> getAreaStr();

    /**
     * Any enum type comes back as id and name pairs in CarLengthEntity.
     */
    @GET("common/enums")
    Call<ResponseEntity<List<CarLengthEntity>>> getEnums(@Query("type") String type);

    /**
     * Full list with no paging parameters.
     */
    @GET("common/carLength")
    Call<ResponseEntity<List<CarLengthEntity>>> getCarLengthList();

    /**
     * Full list with no paging parameters.
     */
    @GET("common/carType")
    Call<ResponseEntity<List<CarTypeEntity>>> getCarTypeList();

    /**
     * Looks up one text value by its key.
     */
    @GET("common/contentValue")
    Call<ResponseEntity<String>> getContentValue(@Query("key") String key);

    // 货源与运单
    @GET("order/newsList")
    Call<ResponseEntity<HomeOrderListEntity>> getNewsOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Orders of the given user id, one page at a time.
     */
    @GET("order/userOrderList")
    Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> getUserOrderList(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Paging goes in the query and the area filter goes as a JSON body.
     */
    @POST("order/match")
    Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> getOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body FindOrderFilterEntity filter);

    /**
     * The filter is JSON text in the body, while paging stays in the query.
     */
    @POST("order/myList")
    Call<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> myOrderList(@Body String filter, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The body is JSON text chosen by the caller; the results carry the order, its coordinates and
     * the settlement texts.
     */
    @POST("order/detail")
    Call<ResponseEntity<BulletinDetailEntity>> getOrderDetail(@Body String data);

    /**
     * The demand id goes in the query.
     */
    @GET("order/demandDetail")
    Call<ResponseEntity<DemandDetailEntity>> getDemandDetail(@Query("id") String id);

    /**
     * Takes a JSONObject body, while orderConfirm sends only the order id as a query parameter.
     */
    @POST("order/confirm")
    Call<ResponseEntity> confirm(@Body JSONObject params);

    /**
     * Sends no body; the order is named only by the orderId query parameter.
     */
    @POST("order/orderConfirm")
    Call<ResponseEntity> orderConfirm(@Query("orderId") String orderId);

    /**
     * The map is serialized as a JSON object, so its values may be of any type.
     */
    @POST("order/updateStatus")
    Call<ResponseEntity> updateStatus(@Body Map<String, Object> params);

    /**
     * Like sign, lading and log below, this call takes JSON text that the caller builds.
     */
    @POST("order/cancel")
    Call<ResponseEntity> ownerCancelOrder(@Body String data);

    @POST("order/sign")
    Call<ResponseEntity> orderAcceptance(@Body String data);

    @POST("order/lading")
    Call<ResponseEntity> uploadLading(@Body String data);

    /**
     * A string-to-string map body, serialized as a JSON object.
     */
    @POST("order/updateReceipt")
    Call<ResponseEntity> updateOrderReceipt(@Body Map<String, String> params);

    /**
     * A string-to-string map body, serialized as a JSON object.
     */
    @POST("order/bankConfirm")
    Call<ResponseEntity> orderBankAccountConfirm(@Body Map<String, String> params);

    @POST("order/log")
    Call<ResponseEntity> orderLogCreate(@Body String data);

    // 评价
    @GET("evaluate/list")
    Call<ResponseEntity<ResponseListEntity<EvaluateEntity>>> evaluateList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Paged exactly like evaluate/list, on a separate path.
     */
    @GET("evaluate/publishList")
    Call<ResponseEntity<ResponseListEntity<EvaluateEntity>>> evaluatePublishList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 货主
    @GET("owner/detail")
    Call<ResponseEntity<CompanyListEntity>> getIssuerDetail(@Query("id") String issuerId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The owner id goes in the query; there is no body.
     */
    @POST("owner/follow")
    Call<ResponseEntity> followOwner(@Query("id") String ownerId);

    /**
     * Searches owners by phone; the results are a page of CompanyEntity.
     */
    @GET("owner/search")
    Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> searchCompany(@Query("phone") String phone);

    // 路线
    @GET("route/list")
    Call<ResponseEntity<List<RouteListEntity>>> getRouteList();

    /**
     * The route id goes in the query; there is no body.
     */
    @POST("route/delete")
    Call<ResponseEntity> deleteRoute(@Query("id") String id);

    /**
     * Marks one route, chosen by id, as in use.
     */
    @POST("route/setUsed")
    Call<ResponseEntity> routeSetUsed(@Query("id") String id);

    // 商城
    @POST("shop/list")
    Call<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> getShopList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body ShopFilterEntity filter, @Query("latitude") double latitude, @Query("longitude") double longitude);

    // 账户
    @GET("account/list")
    Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> getAccountList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Integer> filter);

    /**
     * The amount is sent as a string in the query, so the caller formats it.
     */
    @POST("account/withDraw")
    Call<ResponseEntity> withDraw(@Query("amount") String amount);

    /**
     * Takes no paging parameters.
     */
    @GET("account/bankCards")
    Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> getBankCardList();

    /**
     * The card is sent as a JSON body; the results are the bound card.
     */
    @POST("account/bindBankCard")
    Call<ResponseEntity<UserBankCardEntity>> bindBankCard(@Body UserBankCardEntity card);

    // 支付
    @POST("pay/wxCreate")
    Call<ResponseEntity<WechatPaymentEntity>> wxPayCreate(@Query("orderId") String orderId);

    /**
     * The results are one String, unlike the structured WeChat reply.
     */
    @POST("pay/aliCreate")
    Call<ResponseEntity<String>> aliPayCreate(@Query("orderId") String orderId);
}
