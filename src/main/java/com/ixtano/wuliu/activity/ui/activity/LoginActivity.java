/*
 * Validation, the request and the reply handling all run from onClick. Empty fields stop it with a
 * toast; otherwise a loading dialog covers the LoginModel call, whose raw String body is parsed
 * here. Any failure is toasted and leaves the screen open for another try.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.model.LoginModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with phone and password, keeps the token and user in UserSp, posts LoginEvent and
 * closes.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.login_phone);
        etPassword = findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
            return;
        }
        LoginEntity entity = new LoginEntity();
        // The phone is trimmed but the password is kept as typed, so leading or trailing spaces
        // stay part of the password.
        entity.phone = etPhone.getText().toString().trim();
        entity.password = etPassword.getText().toString();
        // The phone is checked first, so with both fields empty only the phone prompt shows, and
        // nothing is sent until both fields hold text.
        if (StringUtil.isNullOrEmpty(entity.phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (StringUtil.isNullOrEmpty(entity.password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        showLoadingDialog();
        new LoginModel().login(entity, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before any outcome is handled, so neither the toast nor
                // finish leaves it showing.
                hideLoadingDialog();
                // Retrofit gives a null body on an HTTP error status, so result stays null then.
                // The TypeToken keeps the generic type, so Gson builds a LoginEntity for results
                // rather than a map.
                ResponseEntity<LoginEntity> result = response.body() == null ? null : MyApplication.getInstance().getGson()
                        .<ResponseEntity<LoginEntity>>fromJson(response.body(), new TypeToken<ResponseEntity<LoginEntity>>() {
                        }.getType());
                if (!NewMyCallback.isSuccess(result)) {
                    ToastUtil.showToast(result == null ? "登录失败" : result.message);
                    return;
                }
                // The token and user are saved before LoginEvent is posted, so any listener that
                // reads UserSp sees the new login.
                UserSp.sharedInstance().token = result.results.token;
                UserSp.sharedInstance().user = result.results.user;
                UserSp.sharedInstance().saveToPreference();
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoadingDialog();
                // A transport failure gets the network-failure text, and the screen stays open for
                // a retry.
                ToastUtil.showToast("网络连接失败");
            }
        });
    }
}
