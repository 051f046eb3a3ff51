/*
 * The "type" extra picks the message: 3 gives the receipt text and any other value a general
 * success text. The "orderId" extra, read in getIntentValue, decides whether the order button
 * shows and which order it opens. Each of the three buttons ends by finishing this screen.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.StringUtil;

/**
 * Says the receipt was sent (type 3) and leads back to the order or to the main screen.
 */
public class OrderDetailTipsActivity extends BaseActivity implements View.OnClickListener {
    private String orderId;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail_tips;
    }

    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_tips)).setText(getIntent().getIntExtra("type", 0) == 3 ? "回单已上传，请等待货主审核" : "操作成功");
        // Without an orderId there is no order to open, so the order button is hidden instead of
        // opening an empty detail.
        findViewById(R.id.btn_order).setVisibility(StringUtil.isNullOrEmpty(orderId) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_order).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_order) {
            Intent intent = getIntent(BulletinOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_home) {
            Intent intent = getIntent(MainActivity.class);
            // CLEAR_TOP clears the screens above an existing MainActivity in the task instead of
            // stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // After the order or home button, finish drops this screen, so pressing back from the next
        // screen does not return here.
        finish();
    }
}
