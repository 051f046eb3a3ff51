/*
 * Body of user/updatePwd: the current password and the new one.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class UpdatePwdEntity implements Serializable {
    public String oldPassword;
    public String newPassword;
}
