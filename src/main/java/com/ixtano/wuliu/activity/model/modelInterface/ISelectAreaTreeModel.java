/*
 * Declares the asynchronous fetch of the area tree, delivered as a ResponseEntity to a Retrofit
 * callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface ISelectAreaTreeModel {
    void getAreaTree(Callback<ResponseEntity<AreaTreeEntity>> callback);
}
