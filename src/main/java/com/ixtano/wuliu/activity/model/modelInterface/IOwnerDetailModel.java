/*
 * Owner page contract: a paged detail with the owner's demands, and following the owner by id.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface IOwnerDetailModel {
    void getIssuerDetail(String issuerId, int pageNum, int pageSize, Callback<ResponseEntity<CompanyListEntity>> callback);

    void followOwner(String ownerId, Callback<ResponseEntity> callback);
}
