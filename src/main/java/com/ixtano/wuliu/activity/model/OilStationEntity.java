/*
 * Serializable data holder with public fields: thirteen strings, one boxed Double that may be
 * null, and an ArrayList of OilStationPriceEntity items. It has no behavior.
 */
package com.ixtano.wuliu.activity.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OilStationEntity implements Serializable {
    public Double distance;

    public String id;

    public String stationName;

    public String addressProvince;

    public String addressArea;

    public String addressCity;

    public String linkMan;

    public String linkMobile;

    public String fullAddress;

    public String addressGpsX;

    public String addressGpsY;

    public String stationType;

    public ArrayList<OilStationPriceEntity> goodsList;

    public String minPriceGoods;

    public String status;
}
