/*
 * Fetches the bank card list and submits a withdrawal amount. Each method builds its own Retrofit
 * client on the shared base URL, applies CommonUtil.addHeader before build() and enqueues the
 * call, so results reach the caller only through the Callback. Nothing ties the two calls together
 * in code, so any order between them is up to the caller.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserWithDrawModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserWithDrawModel implements IUserWithDrawModel {
    @Override
    public void getBankCardList(Callback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Gson uses the declared nested generic type to parse the body into a ResponseEntity
        // wrapping a ResponseListEntity of UserBankCardEntity.
        Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> call = service.getBankCardList();
        call.enqueue(cb);
    }

    @Override
    public void withDraw(String amount, Callback<ResponseEntity> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The amount is a String passed through as given, with no parsing, format check or range
        // check here, so validation is left to the caller and the server.
        Call<ResponseEntity> call = service.withDraw(amount);
        call.enqueue(cb);
    }
}
