/*
 * A page of rows of any type with the total count; getDriverCars returns it bare, not inside a
 * ResponseEntity.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

public class ResponseListEntity<T> implements Serializable {
    public List<T> rows;
    public int total;
}
