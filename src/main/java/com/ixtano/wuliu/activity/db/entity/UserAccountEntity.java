/*
 * Holds one member account's record, with the balance, margin and point totals as doubles and the
 * timestamps as strings.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class UserAccountEntity implements Serializable {
    public String id;
    public String memberCode;
    public String memberId;
    public String accountName;
    public double balance;
    public double balanceQf;
    public double balanceYf;
    public String subAccount;
    public double margin;
    public double points;
    public String createDt;
    public String updateDt;
    public int isDelete;
}
