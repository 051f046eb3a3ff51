package com.ixtano.wuliu.activity.ui.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.eventbus.WebViewEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.QrFailedActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Reads a QR code from a picture of the album (MainActivity.scanningImage decodes it) and hands
 * the text on: a web address goes to MainActivity as a WebViewEntity, anything else, or no code,
 * opens QrFailedActivity.
 */
public class CheckQRCodeActivity extends BaseActivity {
    private static final int PICK = 100;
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
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            handOn(data.getData());
        }
    }

    protected void handOn(Uri picture) {
        Result result = MainActivity.instance.scanningImage(picture);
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
