package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * One evaluation of an order, given to or by the driver.
 */
public class EvaluateEntity implements Serializable {
    public String id;
    public String orderNo;
    public String name; // 评价人
    public float score;
    public String content;
    public String createDt;
}
