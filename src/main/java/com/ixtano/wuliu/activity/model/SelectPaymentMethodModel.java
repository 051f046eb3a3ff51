/*
 * Starts two order-based ApiService requests, wxPayCreate and aliPayCreate. Each runs on a freshly
 * built Retrofit instance configured by CommonUtil.addHeader before build(), and its outcome is
 * delivered only to the caller's Callback. The two methods share nothing, so either can be called
 * alone.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISelectPaymentMethodModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SelectPaymentMethodModel implements ISelectPaymentMethodModel {
    /**
     * orderId goes to wxPayCreate unchanged, and Gson turns the reply into
     * ResponseEntity<WechatPaymentEntity>.
     */
    @Override
    public void requestWechatPayment(String orderId, Callback<ResponseEntity<WechatPaymentEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<WechatPaymentEntity>> call = service.wxPayCreate(orderId);
        call.enqueue(callback);
    }

    /**
     * The payload is typed String, but it sits inside ResponseEntity, so Gson parses this reply
     * rather than the scalars converter. The String therefore comes from inside the parsed JSON,
     * not from the raw body.
     */
    @Override
    public void requestAliPayment(String orderId, Callback<ResponseEntity<String>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<String>> call = service.aliPayCreate(orderId);
        call.enqueue(callback);
    }
}
