/*
 * Binds a demand's route, goods, remaining amount, price and date to one row, and on a tap opens
 * DemandDetailActivity with the demand's id.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One demand of the home page (adapter_demand_cell); a tap opens its detail.
 */
public class DemandListHolder extends BaseHolder<DemandBulletinEntity> {

    public DemandListHolder(View view) {
        super(view);
    }

    /**
     * The route puts each area's province before its tag, so startArea and endArea must be
     * non-null. specs is the unit for both the remaining weight and the price: unitPrice 50 with
     * specs "t" reads "￥50元/t".
     */
    @Override
    public void setData(final DemandBulletinEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_route)).setText(mData.startArea.getProvince() + mData.startTag + " → " + mData.endArea.getProvince() + mData.endTag);
        ((TextView) itemView.findViewById(R.id.tv_goods)).setText(mData.goodsName + "(" + mData.goodsType + ")  剩余" + mData.residueWeight + mData.specs + "  " + mData.getTransDistanceStr());
        ((TextView) itemView.findViewById(R.id.tv_price)).setText("￥" + mData.unitPrice + "元/" + mData.specs);
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(mData.createDt);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DemandDetailActivity.class);
                // The extra key is demandId, and the receiving screen has to read that same key.
                intent.putExtra("demandId", mData.id);
                mContext.startActivity(intent);
            }
        });
    }
}
