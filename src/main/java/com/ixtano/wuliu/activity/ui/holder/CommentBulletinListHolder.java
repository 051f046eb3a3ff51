/*
 * Fills one row from a BulletinOrderEntity: an order-number label, the route from startTag to
 * endTag followed by the goods name, the driver's name with the car number, and the creation date.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One order in short: number, route, driver and date (adapter_comment_bulltin_cell).
 */
public class CommentBulletinListHolder extends BaseHolder<BulletinOrderEntity> {

    public CommentBulletinListHolder(View view) {
        super(view);
    }

    /**
     * tv_status receives the driver's name and car number rather than a status.
     */
    @Override
    public void setData(BulletinOrderEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_order_no)).setText("运单号:" + mData.orderNo);
        ((TextView) itemView.findViewById(R.id.tv_route)).setText(mData.startTag + " → " + mData.endTag + "  " + mData.goodsName);
        ((TextView) itemView.findViewById(R.id.tv_status)).setText(mData.driverName + "  " + mData.driverCarNo);
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(mData.createDt);
    }
}
