/*
 * Writes a MessageEntity's title, content and creation date into one row and overwrites all three
 * on each bind, so recycled rows hold no old text.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.MessageEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One message (adapter_message_cell).
 */
public class MessageListHolder extends BaseHolder<MessageEntity> {

    public MessageListHolder(View view) {
        super(view);
    }

    /**
     * Values are shown as stored, and createDt is not formatted.
     */
    @Override
    public void setData(MessageEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(mData.title);
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(mData.content);
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(mData.createDt);
    }
}
