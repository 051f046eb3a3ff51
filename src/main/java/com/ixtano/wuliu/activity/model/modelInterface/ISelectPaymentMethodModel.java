/*
 * Declares two payment requests for an order id. The WeChat one answers with a WechatPaymentEntity
 * and the Ali one with a String, both through Retrofit callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;
import retrofit2.Callback;

public interface ISelectPaymentMethodModel {
    void requestWechatPayment(String orderId, Callback<ResponseEntity<WechatPaymentEntity>> callback);

    void requestAliPayment(String orderId, Callback<ResponseEntity<String>> callback);
}
