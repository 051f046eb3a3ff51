package com.ixtano.wuliu.activity.db.eventbus;

/**
 * index: page 0..3, or 5 for scan; subIndex: the section of page 0.
 */
public class MainTabEntity {
    public int index;
    public int subIndex;

    public MainTabEntity(int index, int subIndex) {
        this.index = index;
        this.subIndex = subIndex;
    }
}
