/*
 * Issues two independent asynchronous list requests through ApiService, each on its own Retrofit
 * instance configured by CommonUtil.addHeader before build(). Results come back only through the
 * given Callbacks. Because no state is shared, the two requests can be issued together and
 * complete in either order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CarLengthEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.ui.viewInterface.ISelectCarTypeModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements ISelectCarTypeModel from the ui.viewInterface package, whereas the other models here
 * take their interfaces from model.modelInterface.
 */
public class SelectCarTypeModel implements ISelectCarTypeModel {
    /**
     * Gson builds a List<CarLengthEntity> directly inside ResponseEntity; there is no paging
     * wrapper or paging parameter.
     */
    @Override
    public void getCarLengthList(Callback<ResponseEntity<List<CarLengthEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<List<CarLengthEntity>>> call = service.getCarLengthList();
        call.enqueue(callback);
    }

    /**
     * Mirrors getCarLengthList, differing only in the ApiService method called and the
     * CarTypeEntity element type.
     */
    @Override
    public void getCarTypeList(Callback<ResponseEntity<List<CarTypeEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<List<CarTypeEntity>>> call = service.getCarTypeList();
        call.enqueue(callback);
    }
}
