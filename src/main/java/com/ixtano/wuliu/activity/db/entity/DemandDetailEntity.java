/*
 * Groups one demand with its company, the driver orders placed against it, and its settlement
 * summary, with the weight values stored as strings.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

public class DemandDetailEntity implements Serializable {
    public DemandBulletinEntity order;
    public CompanyEntity company;
    public List<BulletinOrderEntity> drivers;
    public String surplusWeight;
    public String loseWeight;
    public String settlementStandard;
    public String fixFeeRemark;
    public String amountOdd;
    public String billingCycleString;
}
