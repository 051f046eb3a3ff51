/*
 * Shows the driver's bank cards and lets the user add one or, in picker mode, choose one. The list
 * is fetched in onResume through UserWithDrawModel, so it loads on first show and again after
 * returning from UserBindBankCardActivity, which is how a new card appears. Each reply replaces
 * all rows. onCardClick is public and does nothing unless type is 1.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.model.UserWithDrawModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.BankCardListHolder;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * The driver's bank cards. Opened with "type" 1 it is a picker: the tapped card comes back as
 * "bankcard".
 */
public class UserBankCardListActivity extends BaseActivity implements MyCallBackListener {
    private final FooterRecyclerAdapter<UserBankCardEntity> adapter = new FooterRecyclerAdapter<>(R.layout.adapter_bank_card_cell, BankCardListHolder.class);
    /**
     * Mode read from the "type" extra; it is 0 when the extra is absent, and then the list only
     * displays cards.
     */
    private int type;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_bank_card_list;
    }

    @Override
    public void getIntentValue() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent(UserBindBankCardActivity.class);
                // The bind screen gets the stored real name as "name", so the holder field comes
                // prefilled.
                intent.putExtra("name", UserSp.sharedInstance().RealName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in BindView refreshes the list each time the screen comes back
        // to the front; no loading dialog is shown for it.
        new UserWithDrawModel().getBankCardList(new NewMyCallback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>>(10, this));
    }

    public void onCardClick(UserBankCardEntity card) {
        if (type == 1) {
            // The card goes into the result intent as an extra, so UserBankCardEntity must be
            // Serializable or Parcelable.
            setResult(RESULT_OK, new Intent().putExtra("bankcard", card));
            finish();
        }
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        // Clearing before adding keeps each onResume reload from repeating cards.
        adapter.clear();
        adapter.addAll(((ResponseListEntity<UserBankCardEntity>) entity.results).rows);
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        ToastUtil.showToast(msg);
    }
}
