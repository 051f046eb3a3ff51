/*
 * Serializable data holder: an int id, a String name, two boxed Double fields that may be null,
 * and a list of strings.
 */
package com.ixtano.wuliu.activity.model;

import java.io.Serializable;
import java.util.List;

public class OilStationPriceEntity implements Serializable {
    public int id;
    public String name;
    public Double publicPrice;
    public Double driverPrice;
    public List<String> gunNo;
}
