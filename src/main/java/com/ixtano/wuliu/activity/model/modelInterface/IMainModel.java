/*
 * Main screen contract: the two driver lookups share DriverInfoEntity replies, and the area text
 * arrives raw as a String.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface IMainModel {
    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback);

    void getAreaStr(Callback<String> callback);

    void getDriverVerifyStatus(Callback<ResponseEntity<DriverInfoEntity>> callback);
}
