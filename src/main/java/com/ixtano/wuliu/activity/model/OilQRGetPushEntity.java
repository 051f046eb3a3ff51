/*
 * Serializable holder of seven public String fields, with no validation, parsing or behavior.
 */
package com.ixtano.wuliu.activity.model;

import java.io.Serializable;

public class OilQRGetPushEntity implements Serializable {
    public String id;
    public String orderId;
    public String type;
    public String content;
    public String sign;
    public String date;
    public String createDt;
}
