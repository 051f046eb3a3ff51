/*
 * Declares one paged, filtered fetch of shops. The ShopDetailEntity page arrives wrapped in
 * ResponseListEntity inside ResponseEntity, through a Retrofit callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import retrofit2.Callback;

public interface ISearchShopModel {
    void getShopList(int pageNum, int pageSize, ShopFilterEntity filterEntity, Callback<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> callback);
}
