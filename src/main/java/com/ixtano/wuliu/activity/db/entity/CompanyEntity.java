/*
 * An owner summary, as the owner search and owner detail replies send it.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * A cargo owner (货主).
 */
public class CompanyEntity implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String avatar;
    public float score; // 评分 0-5
}
