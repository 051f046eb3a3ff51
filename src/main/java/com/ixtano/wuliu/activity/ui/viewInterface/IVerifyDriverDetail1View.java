/*
 * Receives an uploaded image, keyed by the caller's imageCode, and the result of the commit
 * request.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IVerifyDriverDetail1View {
    void responseUploadImage(int imageCode, GalleryEntity entity);

    void responseRequestCommit(ResponseEntity entity);
}
