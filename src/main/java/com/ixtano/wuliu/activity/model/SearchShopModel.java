/*
 * Issues one paged getShopList request on a freshly built Retrofit instance configured through
 * CommonUtil.addHeader, and returns the result only through the caller's Callback.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.ISearchShopModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SearchShopModel implements ISearchShopModel {
    /**
     * filterEntity is passed through unchanged, without a null check.
     */
    @Override
    public void getShopList(int pageNum, int pageSize, ShopFilterEntity filterEntity, Callback<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The last two arguments are fixed at 0D rather than supplied by the caller. Their meaning
        // is set by the ApiService.getShopList declaration, and changing them changes every search
        // made through this model.
        Call<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> call = service.getShopList(pageNum, pageSize, filterEntity, 0D, 0D);
        call.enqueue(callback);
    }
}
