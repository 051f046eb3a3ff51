/*
 * A bound bank card, as account/bankCards lists it and account/bindBankCard sends it.
 */
package com.ixtano.wuliu.activity.db.entity;

import com.ixtano.wuliu.activity.util.StringUtil;

import java.io.Serializable;

public class UserBankCardEntity implements Serializable {
    public String id;
    public String cardNo; // 银行卡号
    public String bankName; // 银行名称
    public String cardName; // 持卡人

    /**
     * Passes number, bank and holder to StringUtil.getCardStr for the card's display text.
     */
    public String getCardStr() {
        return StringUtil.getCardStr(this.cardNo, this.bankName, this.cardName);
    }
}
