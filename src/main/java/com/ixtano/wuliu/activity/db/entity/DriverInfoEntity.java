package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class DriverInfoEntity implements Serializable {
    public String id;
    public int status; // 1 已认证 0 审核中 -1 未通过
    public String name;
    public String carNo;
    public String idCard;
    public String avatarFile; // 头像
    public String posidCardFile; // 身份证
    public String driverPhoto; // 驾驶证
    public String drivingPhoto; // 行驶证
    public String roadLicenseFile; // 道路运输证
    public String qualificationsFile; // 从业资格证
    public String remark; // 审核意见
}
