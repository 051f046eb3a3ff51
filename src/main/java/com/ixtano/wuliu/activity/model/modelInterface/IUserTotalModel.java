/*
 * Declares a paged account-list fetch. page and pageSize pick the page, the map carries further
 * integer parameters, and the reply arrives through a Retrofit callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import java.util.Map;
import retrofit2.Callback;

public interface IUserTotalModel {
    void accountList(int page, int pageSize, Map<String, Integer> map, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> cb);
}
