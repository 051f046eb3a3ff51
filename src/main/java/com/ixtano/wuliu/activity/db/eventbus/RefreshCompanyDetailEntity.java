/*
 * Event bus message carrying one int type, set by its constructor.
 */
package com.ixtano.wuliu.activity.db.eventbus;

public class RefreshCompanyDetailEntity {
    public int type;

    public RefreshCompanyDetailEntity(int type) {
        this.type = type;
    }
}
