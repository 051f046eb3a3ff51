package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the home page's demand news.
 */
public class HomeDemandNewsEntity implements Serializable {
    public List<DemandBulletinEntity> rows;
    public int total;
}
