/*
 * Shows a scan-failure screen titled "Scan result". Its back button closes the screen and its
 * other button opens AboutActivity.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

public class QrFailedActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;

    @Override
    public void BindView(Bundle savedInstanceState) {
        tvTitle.setText("扫描结果");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_qr_failed;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter, since this screen makes no requests.
        return null;
    }

    @OnClick({R.id.back_btn, R.id.btn_genius})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_genius:
                // This screen is not finished, so pressing back in AboutActivity returns here.
                startActivity(getIntent(AboutActivity.class));
                break;
        }
    }
}
