package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

/**
 * Each reply is null when the request failed.
 */
public interface IBulletinSignView {
    void responseAcceptance(ResponseEntity data);

    void responseUploadLading(ResponseEntity data);

    void responseUploadImage(int requestCode, GalleryEntity data);
}
