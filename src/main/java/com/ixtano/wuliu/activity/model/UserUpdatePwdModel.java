/*
 * Sends a password update and a verification-code request. Each method builds its own Retrofit
 * client on the shared base URL, applies CommonUtil.addHeader before build() and enqueues the
 * call. The two calls share no state; any required order between them is not enforced here.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserUpdatePwdModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserUpdatePwdModel implements IUserUpdatePwdModel {
    @Override
    public void updatePwd(UpdatePwdEntity updatePwdEntity, Callback<ResponseEntity> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The whole UpdatePwdEntity object is passed to ApiService. Because the scalars converter
        // handles only strings and primitives, any body conversion of this object falls to Gson.
        Call<ResponseEntity> call = service.updatePwd(updatePwdEntity);
        call.enqueue(cb);
    }

    @Override
    public void sendVCode(String phone, Callback<ResponseEntity<String>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The String payload sits inside ResponseEntity, so Gson parses this response; the scalars
        // factory takes a response only when its whole declared type is String.
        Call<ResponseEntity<String>> call = service.sendVCode(phone);
        call.enqueue(cb);
    }
}
