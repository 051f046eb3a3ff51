package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.UserSignModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinSignView;
import com.ixtano.wuliu.activity.util.CommonUtil;

public class BulletinSignPresenter extends BasePresenter<IBulletinSignView> {
    private final UserSignModel model = new UserSignModel();

    /**
     * data is the JSON of the receipts, weights, card and signature for the order.
     */
    public void sign(String data) {
        model.sign(data, reply(new OnReply<ResponseEntity>() {
            @Override
            public void onReply(ResponseEntity entity) {
                mView.responseAcceptance(entity);
            }
        }));
    }

    /**
     * data is the JSON of the lading note: id, ladingPath, ladingWeight, ladingNo.
     */
    public void uploadLadingPath(String data) {
        CommonUtil.getService().uploadLading(data).enqueue(reply(new OnReply<ResponseEntity>() {
            @Override
            public void onReply(ResponseEntity entity) {
                mView.responseUploadLading(entity);
            }
        }));
    }

    /**
     * Uploads the file at path; imageType comes back with the gallery entry (null on a failure).
     */
    public void uploadImage(final int imageType, String path) {
        model.uploadImage(path, reply(new OnReply<ResponseEntity<GalleryEntity>>() {
            @Override
            public void onReply(ResponseEntity<GalleryEntity> entity) {
                mView.responseUploadImage(imageType, entity == null ? null : entity.results);
            }
        }));
    }
}
