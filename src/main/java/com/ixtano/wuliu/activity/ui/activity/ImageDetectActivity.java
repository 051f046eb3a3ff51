package com.ixtano.wuliu.activity.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.Result;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.eventbus.WebViewEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.bulletin.QrFailedActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Reads the QR code in the picture at the "image" path (MainActivity.scanningImage decodes it)
 * and hands its text on: a web address goes to MainActivity as a WebViewEntity, anything else, or
 * no code, opens QrFailedActivity.
 */
public class ImageDetectActivity extends BaseActivity {
    /**
     * Posted once this screen is gone: MainActivity drops addresses that arrive while it is
     * paused.
     */
    private String webUrl;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_qrcode;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        Result result = MainActivity.instance.scanningImage(Uri.fromFile(new File(getIntent().getStringExtra("image"))));
        String text = result == null ? null : result.getText();
        if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
            webUrl = text;
        } else {
            startActivity(getIntent(QrFailedActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webUrl != null) {
            EventBus.getDefault().post(new WebViewEntity(webUrl));
        }
    }
}
