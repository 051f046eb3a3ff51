/*
 * Declares the profile calls: fetching the user and driver details, updating the profile from a
 * String of data, and logging out. Each result arrives asynchronously, wrapped in ResponseEntity,
 * through a Retrofit callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import retrofit2.Callback;

public interface IUserProfileModel {
    void getUserProfile(Callback<ResponseEntity<UserDetailEntity>> cb);

    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> cb);

    void updateUserProfile(String data, Callback<ResponseEntity<UserEntity>> cb);

    void logout(Callback<ResponseEntity> cb);
}
