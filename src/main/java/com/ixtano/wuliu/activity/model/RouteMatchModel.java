/*
 * Issues one paged, filtered order query. A fresh Retrofit instance is built after
 * CommonUtil.addHeader configures the builder, and its ApiService proxy's call is enqueued, so the
 * result arrives only through the caller's Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IRouteMatchModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RouteMatchModel implements IRouteMatchModel {
    /**
     * The filter entity and paging values go to ApiService.getOrderList unchanged; this method
     * neither copies nor validates them.
     */
    @Override
    public void getOrderList(int pageNum, int pageSize, FindOrderFilterEntity findOrderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Gson builds a ResponseListEntity<DeliveryOrderEntity> nested inside ResponseEntity from
        // the reply body.
        Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call = service.getOrderList(pageNum, pageSize, findOrderFilterEntity);
        call.enqueue(callback);
    }
}
