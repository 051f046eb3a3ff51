/*
 * Fills one evaluation row with the name field and order number, the score after a label, the
 * content and the creation date.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.EvaluateEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;

/**
 * One evaluation (adapter_comment_cell).
 */
public class CommentListHolder extends BaseHolder<EvaluateEntity> {

    public CommentListHolder(View view) {
        super(view);
    }

    /**
     * Every field is set on each bind, so a recycled row never keeps text from its previous
     * evaluation.
     */
    @Override
    public void setData(EvaluateEntity mData) {
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(mData.name + "  运单号:" + mData.orderNo);
        ((TextView) itemView.findViewById(R.id.tv_score)).setText("评分：" + mData.score);
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(mData.content);
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(mData.createDt);
    }
}
