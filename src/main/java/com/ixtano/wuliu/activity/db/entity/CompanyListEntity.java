package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An owner with a page of the demands it issued.
 */
public class CompanyListEntity implements Serializable {
    public CompanyEntity company;
    public List<DemandBulletinEntity> rows;
    public int total;
}
