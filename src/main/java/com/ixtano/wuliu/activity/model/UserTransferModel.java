/*
 * Looks up entries by phone number with one request on a freshly built Retrofit client, with
 * CommonUtil.addHeader applied before build(). The result reaches the caller only through the
 * Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserTransferModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserTransferModel implements IUserTransferModel {
    @Override
    public void findUserByPhone(String phone, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The method name speaks of a user, but the call goes to ApiService.searchCompany and the
        // payload is a ResponseListEntity of CompanyEntity. The phone string is passed unchanged.
        Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call = service.searchCompany(phone);
        call.enqueue(cb);
    }
}
