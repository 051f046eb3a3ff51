/*
 * Body of shop/list: the keyword and type that filter the shops.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class ShopFilterEntity implements Serializable {
    public String name; // 关键字
    public String type;
}
