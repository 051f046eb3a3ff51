/*
 * Results of pay/wxCreate: the order id, its prepay id and the payment status.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class WechatPaymentEntity implements Serializable {
    public String orderId;
    public String prepayid;
    public String status; // unpaid / paid
}
