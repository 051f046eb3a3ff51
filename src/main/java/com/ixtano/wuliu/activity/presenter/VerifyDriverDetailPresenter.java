/*
 * Uploads a verification image through one of two model calls and reports the result to the view
 * together with the caller's imageCode, so the view can tell which picture slot the reply belongs
 * to. Both calls share the one reply handler that gallery builds.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.VerifyDriverDetail1Model;
import com.ixtano.wuliu.activity.ui.viewInterface.IVerifyDriverDetail1View;

public class VerifyDriverDetailPresenter extends BasePresenter<IVerifyDriverDetail1View> {
    private final VerifyDriverDetail1Model model = new VerifyDriverDetail1Model();

    public void uploadImage(int imageCode, String path) {
        model.uploadImage(path, gallery(imageCode));
    }

    public void authUploadImage(int imageCode, String path) {
        model.authUploadImage(path, gallery(imageCode));
    }

    private retrofit2.Callback<ResponseEntity<GalleryEntity>> gallery(final int imageCode) {
        return reply(new OnReply<ResponseEntity<GalleryEntity>>() {
            @Override
            public void onReply(ResponseEntity<GalleryEntity> entity) {
                // A failed call reaches the view as null results. imageCode is captured per call,
                // so uploads running at the same time keep their own codes.
                mView.responseUploadImage(imageCode, entity == null ? null : entity.results);
            }
        });
    }
}
