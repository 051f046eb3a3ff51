/*
 * Declares a lookup by phone number, answered with a page list of CompanyEntity through a Retrofit
 * callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import retrofit2.Callback;

public interface IUserTransferModel {
    void findUserByPhone(String phone, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> cb);
}
