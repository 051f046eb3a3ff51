/*
 * Declares the asynchronous calls for resetting a password. Each reply reaches a Retrofit callback
 * instead of being returned.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface IResetPasswordModel {
    void sendVCode(String phone, Callback<ResponseEntity<String>> callback);

    void resetPassword(LoginEntity entity, Callback<ResponseEntity> callback);
}
