/*
 * Event bus message carrying one car-number type string, set by its constructor.
 */
package com.ixtano.wuliu.activity.db.eventbus;

public class CarNoTypeEntity {
    public String carNoType;

    public CarNoTypeEntity(String carNoType) {
        this.carNoType = carNoType;
    }
}
