/*
 * One car type choice from common/carType, held as an id and a name.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class CarTypeEntity implements Serializable {
    public String id;
    public String name;
}
