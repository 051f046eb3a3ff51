/*
 * Serializable data holder with three public strings and five boxed Double fields that can be
 * null; it has no behavior.
 */
package com.ixtano.wuliu.activity.model;

import java.io.Serializable;

public class OilPayResultEntity implements Serializable {
    public String orderNo;
    public String goodsType;
    public String goodsName;
    public Double publicPrice;
    public Double unitPrice;
    public Double quantity;
    public Double operateMoney;
    public Double realMoney;
}
