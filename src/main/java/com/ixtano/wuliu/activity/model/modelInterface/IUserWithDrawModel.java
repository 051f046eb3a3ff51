/*
 * Declares fetching the bank card list and requesting a withdrawal of an amount passed as a
 * String. Both replies arrive through Retrofit callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import retrofit2.Callback;

public interface IUserWithDrawModel {
    void getBankCardList(Callback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> cb);

    void withDraw(String amount, Callback<ResponseEntity> cb);
}
