/*
 * Binds a card's getCardStr() text to one row and passes taps on the row to
 * UserBankCardListActivity.onCardClick.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One bank card (adapter_bank_card_cell); a tap hands it to the list screen.
 */
public class BankCardListHolder extends BaseHolder<UserBankCardEntity> {

    public BankCardListHolder(View view) {
        super(view);
    }

    @Override
    public void setData(final UserBankCardEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_card)).setText(mData.getCardStr());
        // The cast requires the holder's context to be a UserBankCardListActivity. Each bind
        // replaces the listener, so a tap reports the card bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserBankCardListActivity) mContext).onCardClick(mData);
            }
        });
    }
}
