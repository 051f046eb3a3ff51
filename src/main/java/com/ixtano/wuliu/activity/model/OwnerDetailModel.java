/*
 * Issues two asynchronous ApiService requests: a paged lookup keyed by an id, and a call that
 * takes a single id. Each runs on a new Retrofit instance configured through CommonUtil.addHeader
 * and finishes only through the caller's Callback. Nothing is stored between calls.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IOwnerDetailModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OwnerDetailModel implements IOwnerDetailModel {
    /**
     * issuerId, pageNum and pageSize pass straight to ApiService.getIssuerDetail, with no null or
     * range check here.
     */
    @Override
    public void getIssuerDetail(String issuerId, int pageNum, int pageSize, Callback<ResponseEntity<CompanyListEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<CompanyListEntity>> call = service.getIssuerDetail(issuerId, pageNum, pageSize);
        // Returns before the request completes, so the callback may run long after this method has
        // returned.
        call.enqueue(callback);
    }

    /**
     * The callback is typed with raw ResponseEntity, so Gson is given no payload type argument for
     * this reply.
     */
    @Override
    public void followOwner(String ownerId, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.followOwner(ownerId);
        call.enqueue(callback);
    }
}
