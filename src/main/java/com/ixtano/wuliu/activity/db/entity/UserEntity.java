/*
 * Holds a user profile as public serializable fields, with isBindWx and isPayPwd as int flags and
 * the region as a nested AreaTreeEntity.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    public String id;
    public String phone;
    public String niceName;
    public String email;
    public String avatar;
    public int isBindWx;
    public String wxAvatar;
    public String wxNickName;
    public String createDt;
    public int isPayPwd;
    public String birthday;
    public String address;
    public AreaTreeEntity area;
    public int gender;
    public String idCard;
}
