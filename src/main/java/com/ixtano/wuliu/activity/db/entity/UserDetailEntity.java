package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * The mine page's profile: the user and the user's account.
 */
public class UserDetailEntity implements Serializable {
    public UserEntity user;
    public UserAccountEntity account;
}
