/*
 * Holds one freight order as plain public fields, for Java serialization between components, and
 * adds two helpers that format its distance and bank card text for display.
 */
package com.ixtano.wuliu.activity.db.entity;

import com.ixtano.wuliu.activity.util.StringUtil;

import java.io.Serializable;

public class BulletinOrderEntity implements Serializable {
    public String id;
    public String orderNo; // 订单编号
    public String demandNo; // 委托编号
    public String uploadedBy; // 上传人
    public String goodsName; // 货物名称
    public String goodsType; // 货物类型
    public String carShape; // 车型
    public String carLength;
    public String carId;
    public String driverId; // 司机ID
    public String driverName;
    public String driverCarNo;
    public String driverPhone;
    public String bulletinId;
    public String ladingNo; // 运单号
    public String ladingPath;
    public String receiptPath;
    public double calculatePrice;
    public double unitPrice; // 运单单价
    /**
     * weight, realWeight and orderAdvancePrice are boxed and stay null when unset, while
     * ladingWeight and receiptWeight start at 0 and the primitive doubles default to 0.
     */
    public Double weight;
    public String reckonPayDate;
    public String startAddress; // 起始地址
    public String endAddress; // 目的地址
    public String remark; // 订单备注
    public String createDt; // 创建时间
    public String loadTime; // 装货时间
    public String receivePhone; // 收货人电话
    public String receiveName; // 收货人
    public String contactPhone; // 联系人电话
    public String contactName; // 联系人
    public String bankName; // 银行名称
    public String cardNo; // 银行卡号
    public String cardName;
    public double sumWeight;
    public double sumPrice;
    public String addressConfirm;
    public double longitudeConfirm;
    public double latitudeConfirm;
    public String addressUnload;
    public double longitudeUnload;
    public double latitudeUnload;
    public String specs;
    public String standards;
    public String tonnage;
    public String startTag;
    public String endTag;
    public String amountRemark1;
    public double amount1; // 费用金额1
    public String amountRemark2;
    public double amount2; // 费用金额2
    public String amountRemark3;
    public double amount3; // 费用金额3
    public double amount31;
    public double amount32;
    public double amount33;
    public String amountRemark4;
    public double amount4; // 费用金额4
    public double amount41;
    public double amount42;
    public double amount43;
    public double amount44;
    public String amountRemark5;
    public double amount5; // 费用金额5
    public double amount6; // 费用金额6
    public double amount7; // 费用金额7
    public Double realWeight;
    public Double orderAdvancePrice;
    public Double ladingWeight = 0d;
    public String avatarFile;
    public String startReceiptImg;
    public String avatar;
    public DistanceEntity distance;
    public Double receiptWeight = 0d;
    public String receiptDt;
    public AreaTreeEntity startArea;
    public AreaTreeEntity endArea;
    public double residueWeight;
    public int status; // 订单状态
    public int addOrderType;
    public int isDelete;
    public int reOrder;
    public int evaluation;
    public String cancelRemark;
    public String rejectRemark;
    public Integer isTwoReceipt;
    public String billingCycleString;
    public String pastTime;
    /**
     * Starts at -1, so an order whose isStart was never assigned differs from one where it was set
     * to 0.
     */
    public int isStart = -1;
    public int isSpecial=0;//是否属于直单，0 网签，1直单
    public int isTimeout=0;//是否超时 0 否 1是

    public String getTransDistanceStr() {
        // A missing distance object gives 未知; any value above 1000 is divided by 1000 and shown in
        // km, and exactly 1000 still takes the metre branch.
        if (distance == null)
            return "未知";
        if (distance.distance > 1000)
            return "约" + (distance.distance / 1000) + "km";
        else
            return "约" + distance.distance + "m";
    }

    public String getCardStr() {
        // Passes the card number, the bank name and the cardholder name, in that order, to the
        // shared formatter.
        return StringUtil.getCardStr(this.cardNo, this.bankName, this.cardName);
    }
}
