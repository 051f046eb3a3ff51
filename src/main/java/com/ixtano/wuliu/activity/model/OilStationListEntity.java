/*
 * Serializable page holder: two primitive int fields that default to 0, and an ArrayList of
 * OilStationEntity.
 */
package com.ixtano.wuliu.activity.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OilStationListEntity implements Serializable {
    public int total;

    public int pageNum;

    public ArrayList<OilStationEntity> list;
}
