package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * One account record: type 1 income, 2 withdrawal.
 */
public class AccountListEntity implements Serializable {
    public String id;
    public int type;
    public double amount;
    public double balance; // 变动后余额
    public String remark;
    public String createDt;
}
