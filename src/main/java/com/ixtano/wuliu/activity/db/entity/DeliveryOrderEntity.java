package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A delivery order as the route match and user order lists show it.
 */
public class DeliveryOrderEntity implements Serializable {
    public String id;
    public String orderNo;
    public String goodsName;
    public String startAddress;
    public String endAddress;
    public AreaTreeEntity startArea;
    public AreaTreeEntity endArea;
    public double weight;
    public double unitPrice;
    public int status;
    public String createDt;
}
