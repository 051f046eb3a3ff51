package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Sent with phone and password (and code for a reset); the login reply fills token and user.
 */
public class LoginEntity implements Serializable {
    public String phone;
    public String password;
    public String code; // 验证码
    public String token;
    public UserEntity user;
}
