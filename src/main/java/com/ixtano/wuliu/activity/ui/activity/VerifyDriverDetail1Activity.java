/*
 * A status of -1 shows the rejected text and every other status the under-review one; the remark
 * line stays empty when there is no remark. Resubmitting opens VerifyDriverDetailActivity for a
 * result, and a RESULT_OK from it closes this screen as well.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.StringUtil;

/**
 * The driver's verification as it stands ("driver" extra): under review, or rejected with the
 * reason; the driver can send it again.
 */
public class VerifyDriverDetail1Activity extends BaseActivity implements View.OnClickListener {
    private DriverInfoEntity driver;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_driver_detail1;
    }

    @Override
    public void getIntentValue() {
        // Nothing checks for a missing extra, and BindView reads driver's fields straight away, so
        // every caller must pass a DriverInfoEntity as "driver".
        driver = (DriverInfoEntity) getIntent().getSerializableExtra("driver");
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_status)).setText(driver.status == -1 ? "认证未通过" : "认证审核中，请耐心等待");
        ((TextView) findViewById(R.id.tv_remark)).setText(StringUtil.isNullOrEmpty(driver.remark) ? "" : "审核意见：" + driver.remark);
        ((TextView) findViewById(R.id.tv_name)).setText("姓名：" + driver.name);
        ((TextView) findViewById(R.id.tv_car_no)).setText("车牌号：" + driver.carNo);
        findViewById(R.id.commit_btn).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every other click, the back button included, closes the screen.
        if (v.getId() == R.id.commit_btn) {
            startActivityForResult(getIntent(VerifyDriverDetailActivity.class), 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 is ever started here, so resultCode alone decides. A finished
        // resubmission closes this status page too, returning to the screen that opened it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
