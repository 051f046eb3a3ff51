/*
 * Declares signing by id and uploading an image from a file path, which answers with a
 * GalleryEntity. Both replies go through Retrofit callbacks.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import retrofit2.Callback;

public interface IUserSignModel {
    void sign(String id, Callback<ResponseEntity> cb);

    void uploadImage(String filePath, Callback<ResponseEntity<GalleryEntity>> cb);
}
