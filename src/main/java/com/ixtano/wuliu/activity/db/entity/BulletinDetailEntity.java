/*
 * Reply of order/detail: the order itself, the order's start and end coordinates, and the
 * settlement texts that are shown beside it.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class BulletinDetailEntity implements Serializable {
    public BulletinOrderEntity order;
    public int reOrder;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public String settlementStandard; // 结算标准
    public String fixFeeRemark; // 定额费用
    public String loseWeight; // 绞吨
    public String amountOdd; // 零公斤
}
