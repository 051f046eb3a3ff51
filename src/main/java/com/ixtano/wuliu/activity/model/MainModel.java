/*
 * Issues three asynchronous ApiService requests. Each method builds its own Retrofit instance,
 * applies CommonUtil.addHeader before build(), and enqueues one call whose outcome reaches only
 * the given Callback. No fields are kept, so the calls are independent and may complete in any
 * order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IMainModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MainModel implements IMainModel {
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
        // Does not block. onResponse also fires for HTTP error statuses, so callers must check the
        // response before reading its body.
        call.enqueue(callback);
    }

    /**
     * The body comes back as a raw String, because the scalars converter is registered before Gson
     * and claims String responses; no JSON parsing happens here.
     */
    @Override
    public void getAreaStr(Callback<String> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<String> call = service.getAreaStr();
        call.enqueue(callback);
    }

    /**
     * Sends the same ApiService.getDriverInfo request as getDriverInfo above, with the same
     * response type; the two methods differ only in name.
     */
    @Override
    public void getDriverVerifyStatus(Callback<ResponseEntity<DriverInfoEntity>> callback) {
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
}
