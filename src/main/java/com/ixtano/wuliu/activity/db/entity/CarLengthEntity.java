/*
 * An id and name pair; getEnums reuses it for every enum list.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class CarLengthEntity implements Serializable {
    public String id;
    public String name;
}
