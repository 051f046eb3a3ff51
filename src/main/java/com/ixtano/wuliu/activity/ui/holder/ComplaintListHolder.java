/*
 * Shows only the content and creation date of an EvaluateEntity, the same type CommentListHolder
 * binds, and leaves out its name, order number and score.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.EvaluateEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One complaint: what was said and when (adapter_complaint_cell).
 */
public class ComplaintListHolder extends BaseHolder<EvaluateEntity> {

    public ComplaintListHolder(View view) {
        super(view);
    }

    /**
     * Both fields are rewritten on each bind, so recycled rows carry no old text.
     */
    @Override
    public void setData(EvaluateEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(mData.content);
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(mData.createDt);
    }
}
