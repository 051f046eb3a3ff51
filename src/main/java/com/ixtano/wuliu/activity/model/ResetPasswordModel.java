/*
 * Issues two asynchronous ApiService requests. Each builds its own Retrofit instance, applies
 * CommonUtil.addHeader before build(), and delivers the outcome only through the caller's
 * Callback. The class keeps no state, so it does not enforce that sendVCode runs before
 * resetPassword.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IResetPasswordModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ResetPasswordModel implements IResetPasswordModel {
    /**
     * Issues the same ApiService.sendVCode request as LoginModel.sendVCode, with the same
     * ResponseEntity<String> result type.
     */
    @Override
    public void sendVCode(String phone, Callback<ResponseEntity<String>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<String>> call = service.sendVCode(phone);
        call.enqueue(callback);
    }

    /**
     * The whole LoginEntity goes to ApiService.resetPwd. The callback is typed with raw
     * ResponseEntity, which gives Gson no payload type argument.
     */
    @Override
    public void resetPassword(LoginEntity entity, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.resetPwd(entity);
        call.enqueue(callback);
    }
}
