package com.ixtano.wuliu.activity.db.eventbus;

/**
 * index: page 0..3, or 5 for scan; suBindex: the section of page 0.
 */
public class MainTabEntity {
    public int index;
    public int suBindex;

    public MainTabEntity(int index, int suBindex) {
        this.index = index;
        this.suBindex = suBindex;
    }
}
