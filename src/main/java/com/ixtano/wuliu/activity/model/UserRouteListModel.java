/*
 * Loads the route list and sends delete and set-used requests for a single route id. Each method
 * builds its own Retrofit client against the same base URL, with CommonUtil.addHeader applied
 * before build(), and enqueues the call so the outcome reaches the caller's Callback. Nothing is
 * shared between calls.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserRouteListModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserRouteListModel implements IUserRouteListModel {
    @Override
    public void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Gson uses the full generic type declared on the Call to parse the body into a
        // ResponseEntity whose payload is a List of RouteListEntity.
        Call<ResponseEntity<List<RouteListEntity>>> call = service.getRouteList();
        call.enqueue(cb);
    }

    @Override
    public void deleteRoute(String id, Callback<ResponseEntity> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The id is passed through unchanged and is not checked for null or empty values here, so
        // any such check is left to callers or ApiService.
        Call<ResponseEntity> call = service.deleteRoute(id);
        call.enqueue(cb);
    }

    @Override
    public void routeSetUsed(String id, Callback<ResponseEntity> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Like deleteRoute, this sends only the id and returns through a raw ResponseEntity, so
        // callers get no typed payload back.
        Call<ResponseEntity> call = service.routeSetUsed(id);
        call.enqueue(cb);
    }
 }
