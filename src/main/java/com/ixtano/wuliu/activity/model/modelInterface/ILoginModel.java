/*
 * Login model contract; login gets the raw reply text, because ApiService.login returns an
 * unwrapped String.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface ILoginModel {
    void login(LoginEntity entity, Callback<String> callback);

    void sendVCode(String phone, Callback<ResponseEntity<String>> callback);

    void getVcode(String phone, Callback<ResponseEntity<Boolean>> callback);
}
