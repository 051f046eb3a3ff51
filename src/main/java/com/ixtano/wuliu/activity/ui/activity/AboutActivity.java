/*
 * Fills two text views from the app_name string and CommonUtil.getVersion, and makes the back
 * button finish the screen. It makes no server calls, so it supplies no presenter.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public BasePresenter getPresenter() {
        // Nothing here talks to the server, so no presenter is supplied.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + CommonUtil.getVersion(this));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
