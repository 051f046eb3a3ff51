/*
 * Requests one page of account entries, passing page, pageSize and a filter map to
 * ApiService.getAccountList on a freshly built Retrofit client. The result reaches the caller only
 * through the Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserTotalModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserTotalModel implements IUserTotalModel {

    @Override
    public void accountList(int page, int pageSize, Map<String, Integer> map, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // All three arguments go through unchanged. UserWithDrawListModel calls the same endpoint
        // with page and size fixed, so this method is the one that lets a caller page through the
        // list.
        Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call = service.getAccountList(page,pageSize,map);
        call.enqueue(cb);
     }
}
