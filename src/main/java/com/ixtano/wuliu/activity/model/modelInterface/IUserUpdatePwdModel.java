/*
 * Declares changing the password from an UpdatePwdEntity and sending a verification code to a
 * phone. Both are answered through Retrofit callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;
import retrofit2.Callback;

public interface IUserUpdatePwdModel {
    void updatePwd(UpdatePwdEntity updatePwdEntity, Callback<ResponseEntity> cb);

    void sendVCode(String phone, Callback<ResponseEntity<String>> cb);
}
