/*
 * Declares one paged, filtered fetch of delivery orders. A page of DeliveryOrderEntity arrives
 * wrapped in ResponseListEntity inside ResponseEntity, through a Retrofit callback rather than a
 * return value.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import retrofit2.Callback;

public interface IRouteMatchModel {
    void getOrderList(int pageNum, int pageSize, FindOrderFilterEntity findOrderFilterEntity, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback);
}
