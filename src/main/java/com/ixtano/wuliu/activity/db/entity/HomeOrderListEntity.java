/*
 * One page of the newest orders: its rows and the total count.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

public class HomeOrderListEntity implements Serializable {
    public List<BulletinOrderEntity> rows;
    public int total;
}
