/*
 * Version check reply: the version text, the force flag and the download address.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    public String version;
    public int is_force; // 1 强制更新
    public String download;
}
