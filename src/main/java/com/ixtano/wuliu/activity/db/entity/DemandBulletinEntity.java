/*
 * Holds one published freight demand as public serializable fields, with two display helpers: one
 * for the int juli distance and one for the nested transport distance.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class DemandBulletinEntity implements Serializable {
    public String id;
    public String orderNo;
    public String demandNo;
    public String goodsName;
    public String goodsType;
    public String carShape;
    public String carLength;
    public double unitPrice;
    public String startTag;
    public String startAddress;
    public AreaTreeEntity startArea;
    public String endTag;
    public String endAddress;
    public AreaTreeEntity endArea;
    public String specs;
    public String standards;
    public int status;
    public DistanceEntity distance;
    public double weight;
    public double sumWeight;
    public double volume;
    public String loadTime; // 装货时间
    public String receivePhone; // 收货人电话
    public String receiveName; // 收货人
    public String contactPhone; // 联系人电话
    public String contactName; // 联系人
    public int addOrderType;
    public String memberId;
    /**
     * This is the remaining amount still open on the demand, kept separate from weight and
     * sumWeight.
     */
    public double residueWeight; //已录剩余委托量

    public String typeTitle;
    public String remark;
    public String createDt; // 创建时间
    public String avatar;
    public int isDelete;
    public int isCommonly;
    public int isUse;
    public int isConfirm; //是否确认 0 未确认 1已确认
    public int homeStatus; //首页显示状态
    public String loadMethod;
    public int juli;
    public long carryCount;
    public double sourceDistance;
    public long orderCount;
    public String settlementStandStr;
    public Integer isTwoReceipt;
    public String paymentMethod;
    public int isRefresh;
    public String startTime;
    public String endTime;
    public int isSpecial = 0;//是否属于直单，0 网签，1直单
    public String billingCycleString;
    public int scanOnly;// 只读
    public String pastTime;//过期时间
    public int canConfirm;

    public String getDistanceStr() {
        // Zero is treated as unknown and gives ?m; juli is an int, so 2500 gives 2km because
        // integer division truncates, and 1000 gives 1000m.
        if (juli == 0)
            return "?m";
        if (juli > 1000)
            return (juli / 1000) + "km";
        else
            return juli + "m";
    }

    public String getTransDistanceStr() {
        // Uses the same rule as the order entity: a null distance gives 未知, and above 1000 the
        // value is shown in km with the 约 prefix.
        if (distance == null)
            return "未知";
        if (distance.distance > 1000)
            return "约" + (distance.distance / 1000) + "km";
        else
            return "约" + distance.distance + "m";
    }
}
