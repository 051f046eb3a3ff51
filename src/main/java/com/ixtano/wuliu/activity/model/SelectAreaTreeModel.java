/*
 * Fetches a single AreaTreeEntity asynchronously. A new Retrofit instance is built after
 * CommonUtil.addHeader configures the builder, an ApiService proxy issues getAreaTree, and the
 * result reaches only the caller's Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISelectAreaTreeModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SelectAreaTreeModel implements ISelectAreaTreeModel {
    @Override
    public void getAreaTree(Callback<ResponseEntity<AreaTreeEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<AreaTreeEntity>> call = service.getAreaTree();
        // Nothing is cached here, so each call sends a new request, and repeated calls can leave
        // several requests in flight at once.
        call.enqueue(callback);
    }
}
