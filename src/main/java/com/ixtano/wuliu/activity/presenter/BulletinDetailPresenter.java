/*
 * Both calls go through CommonUtil's service and BasePresenter.reply, so onReply runs only while a
 * view is attached and can use mView without a check. getOrderDetail reports to the view on every
 * reply it receives, while ownerCancelOrder reports only a success.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class BulletinDetailPresenter extends BasePresenter<IBulletinDetailView> {

    /**
     * data is the JSON {"orderId": ...}.
     */
    public void getOrderDetail(String data) {
        CommonUtil.getService().getOrderDetail(data).enqueue(reply(new OnReply<ResponseEntity<BulletinDetailEntity>>() {
            @Override
            public void onReply(ResponseEntity<BulletinDetailEntity> entity) {
                // A null entity means the call itself failed; only a server refusal carries a
                // message to toast.
                if (entity != null && !NewMyCallback.isSuccess(entity)) {
                    ToastUtil.showToast(entity.message);
                }
                // The view gets results only on success and null otherwise, so it must treat null
                // as the failure case.
                mView.responseOrderDetail(NewMyCallback.isSuccess(entity) ? entity.results : null);
            }
        }));
    }

    /**
     * data is the JSON {"orderId": ..., "remark": ...}. A refusal is shown, not handed on.
     */
    public void ownerCancelOrder(String data) {
        CommonUtil.getService().ownerCancelOrder(data).enqueue(reply(new OnReply<ResponseEntity>() {
            @Override
            public void onReply(ResponseEntity entity) {
                if (NewMyCallback.isSuccess(entity)) {
                    mView.responseCancelOrder(entity);
                } else {
                    // A null envelope means the request failed, so the fixed network-failure text
                    // is shown because there is no server message.
                    ToastUtil.showToast(entity == null ? "网络连接失败" : entity.message);
                }
            }
        }));
    }
}
