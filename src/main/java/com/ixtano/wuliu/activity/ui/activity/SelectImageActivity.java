/*
 * The picker opens on its own at first start and again from the album button. onActivityResult
 * then decodes the chosen picture through BitmapUtil with 1280 by 1280 as the size arguments,
 * shrinks the JPEG in steps and writes it. A cancel, decode failure or write failure sets no
 * result and keeps the screen open, with a toast for the last two.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.zxing.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a picture from the album and returns it as "url": a JPEG of at most "CompressQuantity" KB
 * (800 unless given) written to FileUtil.getDataPath() + "camera/imageCrop".
 */
public class SelectImageActivity extends BaseActivity {
    private static final int PICK = 1;
    private int compressQuantity;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_image;
    }

    @Override
    public void getIntentValue() {
        // The limit is in KB; it is multiplied by 1024 before being compared with the encoded byte
        // count.
        compressQuantity = getIntent().getIntExtra("CompressQuantity", 800);
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a fresh start opens the picker by itself; a recreated screen leaves it to the album
        // button, so a rotation does not launch a second picker.
        if (savedInstanceState == null) {
            pick();
        }
    }

    private void pick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty reply is ignored and the screen stays open, so the album
        // button can try again.
        if (requestCode != PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = BitmapUtil.decodeUri(this, data.getData(), 1280, 1280);
        if (bitmap == null) {
            ToastUtil.showToast("图片读取失败");
            return;
        }
        // Lower the JPEG quality until the picture fits compressQuantity KB.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Starting at 90 and stepping down by 10, the loop tries 80, 70 and so on down to 10. With
        // the 800 KB limit (819200 bytes), an image of 1.2 MB at 90 and 700 KB at 80 stops at 80.
        // If even quality 10 is over the limit, those bytes are kept.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressQuantity * 1024 && quality > 10) {
            quality -= 10;
            // reset empties the buffer, so each pass measures only the latest encoding.
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // Every pick overwrites this one file, so a caller must use or copy it before the next
        // pick.
        File file = new File(FileUtil.getDataPath() + "camera/imageCrop");
        try {
            FileUtil.createParentFolder(file);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
        } catch (IOException e) {
            ToastUtil.showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("url", file.getAbsolutePath()));
        finish();
    }
}
