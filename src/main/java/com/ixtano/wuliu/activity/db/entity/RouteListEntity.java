package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A route the driver watches; isUse 1 marks the one in use.
 */
public class RouteListEntity implements Serializable {
    public String id;
    public String startAddress;
    public String endAddress;
    public int isUse;
}
