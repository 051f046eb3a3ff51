/*
 * Shows one remote picture across the screen: the url comes from the intent extra "path",
 * FrescoUtil loads it into the drawee view, and a tap on the image finishes the screen.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;

/**
 * The picture at the "path" url, full screen; a tap closes it.
 */
public class ZoomImageActivity extends BaseActivity {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_zoom_image;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        SimpleDraweeView image = findViewById(R.id.zoom_image);
        // The url is read straight from the intent here rather than kept in a field, since only
        // this load uses it.
        FrescoUtil.loadUrl(getIntent().getStringExtra("path"), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing on tap returns to whichever screen started this one; no result is set.
                finish();
            }
        });
    }
}
