/*
 * One shop from shop/list, with its name, address, phone and type, all as strings.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class ShopDetailEntity implements Serializable {
    public String id;
    public String name;
    public String address;
    public String phone;
    public String type;
}
