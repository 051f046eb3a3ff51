/*
 * Declares two image uploads from a file path, each answered with a GalleryEntity, and the commit
 * of verification data as a String, answered with a UserMessageCountEntitiy. All replies reach
 * Retrofit callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import retrofit2.Callback;

public interface IVerifyDriverDetail1Model {
    void uploadImage(String filePath, Callback<ResponseEntity<GalleryEntity>> cb);

    void authUploadImage(String filePath, Callback<ResponseEntity<GalleryEntity>> cb);

    void requestCommitVerify(String data, Callback<ResponseEntity<UserMessageCountEntitiy>> cb);
}
