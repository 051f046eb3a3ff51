/*
 * Counts reply of user/messageCount; info/requestAuth also returns it.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class UserMessageCountEntitiy implements Serializable {
    public int count; // 未读消息数
    public int dBankCardNum; // 银行卡数
}
