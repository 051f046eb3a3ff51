/*
 * One car of the driver, as the info/cars page lists it.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class DriverCarEntity implements Serializable {
    public String id;
    public String carNo;
}
