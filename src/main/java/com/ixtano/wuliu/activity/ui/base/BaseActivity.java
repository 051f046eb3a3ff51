/*
 * Base for the app's screens that fixes the order of setup in onCreate and gives each screen a
 * shared loading dialog. Subclasses supply the layout, an optional presenter and BindView. The
 * ButterKnife binding and the presenter are released again in onDestroy.
 */
package com.ixtano.wuliu.activity.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtano.wuliu.activity.presenter.BasePresenter;

/**
 * Every screen: sets getContentLayout(), binds its views, reads its intent, attaches its
 * presenter and then calls BindView.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Activity mActivity;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; getIntentValue then runs before BindView, so intent fields are ready when BindView
        // starts requests.
        setContentView(getContentLayout());
        unbinder = ButterKnife.bind(this);
        getIntentValue();
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        BindView(savedInstanceState);
    }

    public void getIntentValue() {
    }

    public abstract BasePresenter getPresenter();

    public abstract int getContentLayout();

    public abstract void BindView(Bundle savedInstanceState);

    public Intent getIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    /**
     * The dialog is created on first use and then reused; it is not shown again while visible or
     * once the screen is finishing.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so every reply handler
     * may call it.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
    }
}
