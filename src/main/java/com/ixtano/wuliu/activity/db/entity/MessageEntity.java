/*
 * One entry of the user's message list; isRead holds its read state as an int.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    public String id;
    public String title;
    public String content;
    public int isRead;
    public String createDt;
}
