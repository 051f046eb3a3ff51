package com.ixtano.wuliu.activity.db.entity;

import com.ixtano.wuliu.activity.util.StringUtil;

import java.io.Serializable;

public class UserBankCardEntity implements Serializable {
    public String id;
    public String cardNo; // 银行卡号
    public String bankName; // 银行名称
    public String cardName; // 持卡人

    public String getCardStr() {
        String result = "";
        if (!StringUtil.isNullOrEmpty(this.cardNo))
            result += StringUtil.getMaskCardNoStr(this.cardNo);

        if (!StringUtil.isNullOrEmpty(this.bankName))
            result += "-" + this.bankName;

        if (!StringUtil.isNullOrEmpty(this.cardName))
            result += "-" + this.cardName;
        return result;
    }
}
