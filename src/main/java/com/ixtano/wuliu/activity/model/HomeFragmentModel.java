/*
 * Sends seven independent asynchronous requests, and every method follows the same steps. It
 * builds a new Retrofit instance with scalar and Gson converters, passes the builder to
 * CommonUtil.addHeader, creates an ApiService or BulletinApiService proxy and enqueues one call.
 * Results reach the caller only through the supplied Callback, never as a return value or a thrown
 * exception. The class holds no fields, so the calls share no state, need no order, and their
 * responses may arrive in any order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.HomeOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IHomeFragmentModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HomeFragmentModel implements IHomeFragmentModel {
    @Override
    public void getOrderList(int pageNum, int pageSize, Callback<ResponseEntity<HomeOrderListEntity>> callback) {
        // Converter order matters here. Retrofit tries converter factories in the order they were
        // added, so the scalars converter takes bodies declared as String or primitives and Gson
        // takes every other type, such as these ResponseEntity wrappers. If Gson came first, it
        // would also claim String.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // This runs before build() because the built Retrofit keeps the configuration the builder
        // had at that moment, so anything CommonUtil.addHeader set afterwards would not reach this
        // call.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // pageNum and pageSize go to the request unchanged; there is no range or zero check here.
        Call<ResponseEntity<HomeOrderListEntity>> call = service.getNewsOrderList(pageNum, pageSize);
        // enqueue returns at once. Later the callback gets onResponse for any HTTP reply, error
        // statuses included, or onFailure for I/O and body-conversion errors.
        call.enqueue(callback);
    }

    /**
     * Same steps as getOrderList, but the proxy is BulletinApiService; the base URL and converters
     * are the same.
     */
    @Override
    public void getDemandNews(int pageNum, int pageSize, Callback<ResponseEntity<HomeDemandNewsEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        BulletinApiService service = retrofit.create(BulletinApiService.class);
        Call<ResponseEntity<HomeDemandNewsEntity>> call = service.demandNews(pageNum, pageSize);
        call.enqueue(callback);
    }

    @Override
    public void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Gson builds a plain List inside ResponseEntity here, not a paged ResponseListEntity.
        Call<ResponseEntity<List<RouteListEntity>>> call = service.getRouteList();
        call.enqueue(callback);
    }

    @Override
    public void getMessageCount(Callback<ResponseEntity<UserMessageCountEntitiy>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserMessageCountEntitiy>> call = service.getMessageCount();
        call.enqueue(callback);
    }

    /**
     * Issues the same getDriverInfo request as MainModel.getDriverInfo, with the same response
     * type.
     */
    @Override
    public void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<DriverInfoEntity>> call = service.getDriverInfo();
        call.enqueue(callback);
    }

    @Override
    public void getUserOrderList(String userId, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Paging arguments are fixed at 0 and 100 rather than taken from the caller, so callers
        // choose only userId.
        Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call = service.getUserOrderList(userId, 0, 100);
        call.enqueue(callback);
    }

    /**
     * Takes no request parameters: all three arguments to myDemandList are fixed literals, and
     * their meaning is set by the BulletinApiService declaration.
     */
    @Override
    public void userDemandList(Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        BulletinApiService service = retrofit.create(BulletinApiService.class);
        Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call = service.myDemandList("1", 0, 100);
        call.enqueue(callback);
    }
}
