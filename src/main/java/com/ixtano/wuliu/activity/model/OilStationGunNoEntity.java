/*
 * Serializable wrapper around one public ArrayList of strings, which is null until assigned.
 */
package com.ixtano.wuliu.activity.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OilStationGunNoEntity implements Serializable {
    public ArrayList<String> gunNo;
}
