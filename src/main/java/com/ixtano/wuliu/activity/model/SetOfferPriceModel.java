/*
 * Sends one asynchronous ApiService.orderConfirm request for a given order id on a new Retrofit
 * instance configured by CommonUtil.addHeader before build(), and reports only through the
 * caller's Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISetOfferPriceModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SetOfferPriceModel implements ISetOfferPriceModel {

    /**
     * The callback uses raw ResponseEntity, so no payload type reaches Gson. orderId is passed
     * through without a null or empty check.
     */
    @Override
    public void orderConfirm(String orderId, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.orderConfirm(orderId);
        call.enqueue(callback);
    }
}
