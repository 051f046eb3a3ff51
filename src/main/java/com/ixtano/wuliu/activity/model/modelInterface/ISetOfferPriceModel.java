/*
 * Declares confirming an order by id, answered with an untyped ResponseEntity through a Retrofit
 * callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface ISetOfferPriceModel {
    void orderConfirm(String orderId, Callback<ResponseEntity> callback);
}
