/*
 * Collects holder name, card number and bank name, checks that each is filled in, and sends them
 * as a UserBankCardEntity to bindBankCard. One click handler serves both buttons: back only
 * closes, and any other view counts as commit. On success the screen closes, which lets the card
 * list it was opened from reload in its onResume.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Adds a payout bank card; the holder's name comes filled in from "name".
 */
public class UserBindBankCardActivity extends BaseActivity implements MyCallBackListener, View.OnClickListener {
    private EditText etName;
    private EditText etCardNo;
    private EditText etBankName;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_bind_bank_card;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        etName = findViewById(R.id.card_name);
        etCardNo = findViewById(R.id.card_no);
        etBankName = findViewById(R.id.bank_name);
        // Prefilled from the caller's "name" extra but left editable.
        etName.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.commit_btn).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back is handled first and returns, so the code below runs only for commit_btn, the only
        // other view given this listener.
        if (v.getId() == R.id.back_btn) {
            finish();
            return;
        }
        UserBankCardEntity card = new UserBankCardEntity();
        // Each field is trimmed, so input of nothing but spaces counts as empty in the checks
        // below.
        card.cardName = etName.getText().toString().trim();
        card.cardNo = etCardNo.getText().toString().trim();
        card.bankName = etBankName.getText().toString().trim();
        // Checks run in screen order and stop at the first empty field, showing one hint at a
        // time; nothing is sent until all three are filled.
        if (StringUtil.isNullOrEmpty(card.cardName)) {
            ToastUtil.showToast("请输入持卡人姓名");
        } else if (StringUtil.isNullOrEmpty(card.cardNo)) {
            ToastUtil.showToast("请输入银行卡号");
        } else if (StringUtil.isNullOrEmpty(card.bankName)) {
            ToastUtil.showToast("请输入开户银行");
        } else {
            showLoadingDialog();
            CommonUtil.getService().bindBankCard(card).enqueue(new NewMyCallback<ResponseEntity<UserBankCardEntity>>(10, this));
        }
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        hideLoadingDialog();
        ToastUtil.showToast("绑定成功");
        finish();
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        // On failure the entered values stay in place so the user can correct them and send again.
        hideLoadingDialog();
        ToastUtil.showToast(msg);
    }
}
