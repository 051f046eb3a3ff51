package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

public interface IBulletinDetailView {
    /**
     * The order detail, or null when it could not be loaded.
     */
    void responseOrderDetail(BulletinDetailEntity result);

    void responseCancelOrder(ResponseEntity result);
}
