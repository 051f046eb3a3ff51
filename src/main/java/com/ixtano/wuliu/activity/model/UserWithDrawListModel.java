/*
 * Fetches the account list in a single fixed-size request, passing the caller's filter map to
 * ApiService.getAccountList. The result reaches the caller only through the Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserWithDrawListModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserWithDrawListModel implements IUserWithDrawListModel {
    @Override
    public void accountList(Map<String, Integer> map, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // Always asks for page 1 with a page size of 100, whatever map holds. If the server pages
        // by these values, a list of 150 entries returns only its first 100 here;
        // UserTotalModel.accountList takes page and pageSize for reaching the rest.
        Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call = service.getAccountList(1, 100, map);
        call.enqueue(cb);
    }
}
