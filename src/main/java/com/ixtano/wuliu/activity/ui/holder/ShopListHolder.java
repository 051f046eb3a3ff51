/*
 * Shows a shop's name with its type in parentheses, its address and its phone number in one row.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One shop (adapter_shop_cell).
 */
public class ShopListHolder extends BaseHolder<ShopDetailEntity> {

    public ShopListHolder(View view) {
        super(view);
    }

    /**
     * Example: name "North Depot" and type "2" give "North Depot(2)". The phone is shown as
     * stored, unlike the masked number in MineFragment.
     */
    @Override
    public void setData(ShopDetailEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(mData.name + "(" + mData.type + ")");
        ((TextView) itemView.findViewById(R.id.tv_address)).setText(mData.address);
        ((TextView) itemView.findViewById(R.id.tv_phone)).setText(mData.phone);
    }
}
