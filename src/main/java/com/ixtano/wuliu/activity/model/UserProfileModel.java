/*
 * Issues the profile, driver-info, profile-update and logout requests, each method building its
 * own Retrofit client for the same base URL. Every method follows one pattern. It sets up a
 * builder with the scalars and Gson converters, lets CommonUtil.addHeader work on the builder,
 * builds it, creates an ApiService proxy and enqueues the call so the result reaches the caller's
 * Callback asynchronously. No state is kept between calls, so the methods can be called in any
 * order and each call is independent of the others.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserProfileModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserProfileModel implements IUserProfileModel {
    @Override
    public void getUserProfile(Callback<ResponseEntity<UserDetailEntity>> cb) {
        // Retrofit requires the base URL to end with a slash and throws IllegalArgumentException
        // otherwise; relative paths in ApiService resolve against it. Converter factories are
        // asked in the order they were added, so String and primitive values go through the
        // scalars converter and everything else, including the ResponseEntity body, goes through
        // Gson.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // addHeader must run before build(), because anything it sets on the builder is fixed into
        // the Retrofit instance only when build() runs.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserDetailEntity>> call = service.getUserProfile();
        // enqueue returns at once. The outcome arrives later in cb.onResponse, which also receives
        // non-2xx HTTP statuses, or in cb.onFailure for network or conversion errors, so callers
        // must act inside the callback.
        call.enqueue(cb);
    }

    @Override
    public void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<DriverInfoEntity>> call = service.getDriverInfo();
        call.enqueue(cb);
    }

    @Override
    public void updateUserProfile(String data, Callback<ResponseEntity<UserEntity>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The data string is handed to ApiService unchanged; how it is encoded on the wire depends
        // on ApiService's annotations for this call.
        Call<ResponseEntity<UserEntity>> call = service.updateUserProfile(data);
        call.enqueue(cb);
    }

    @Override
    public void logout(Callback<ResponseEntity> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.logout();
        call.enqueue(cb);
    }
}
