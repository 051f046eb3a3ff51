/*
 * Lets the user pick a picture of a QR code from the album. The pick is started on MainActivity's
 * static instance instead of this screen, so the result with request code 100 goes to
 * MainActivity, and this screen finishes right away. The back button only closes it.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

/**
 * The scanner: a QR code is read from a picture of the album. MainActivity asks for the picture
 * (request code 100) and hands it to ImageDetectActivity.
 */
public class CheckQRCodeActivity extends BaseActivity {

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
                // Starting the pick from MainActivity.instance lets this screen finish at once
                // without losing the result; that instance must already be set when the button is
                // pressed.
                MainActivity.instance.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                finish();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
