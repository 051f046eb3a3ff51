/*
 * Wraps one distance, kept as a whole number in an int.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class DistanceEntity implements Serializable {
    public int distance; // 米
}
