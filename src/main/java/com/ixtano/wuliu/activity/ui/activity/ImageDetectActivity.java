package com.ixtano.wuliu.activity.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import com.ixtano.wuliu.activity.ui.activity.shop.CheckQRCodeActivity;

import java.io.File;

/**
 * Reads the QR code in the picture at the "image" path and hands its text on as
 * CheckQRCodeActivity does.
 */
public class ImageDetectActivity extends CheckQRCodeActivity {

    @Override
    public void BindView(Bundle savedInstanceState) {
        handOn(Uri.fromFile(new File(getIntent().getStringExtra("image"))));
    }
}
