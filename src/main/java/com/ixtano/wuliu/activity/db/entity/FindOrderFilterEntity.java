/*
 * Body of order/match: the start and end area codes, both as strings.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class FindOrderFilterEntity implements Serializable {
    public String startAreaCode;
    public String endAreaCode;
}
