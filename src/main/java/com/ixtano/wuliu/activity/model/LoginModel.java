/*
 * Issues three asynchronous ApiService requests, each on a freshly built Retrofit instance whose
 * builder first passes through CommonUtil.addHeader. Every result is reported only through the
 * caller's Callback. No state is kept between calls, so the requests can be made in any order.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ILoginModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LoginModel implements ILoginModel {
    /**
     * The call is declared as Call<String>, so the scalars converter, registered ahead of Gson,
     * hands back the raw response body text. Any JSON parsing is left to the callback.
     */
    @Override
    public void login(LoginEntity entity, Callback<String> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // entity is handed to ApiService.login unchanged, and that method's declaration decides
        // how it is encoded.
        Call<String> call = service.login(entity);
        call.enqueue(callback);
    }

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
     * Differs from sendVCode only in the ApiService method called and the payload type: here Gson
     * converts the reply into ResponseEntity<Boolean>.
     */
    @Override
    public void getVcode(String phone, Callback<ResponseEntity<Boolean>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<Boolean>> call = service.getVCode(phone);
        call.enqueue(callback);
    }
}
