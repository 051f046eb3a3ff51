/*
 * Lets the user pick a bank card to receive payment for an order, then confirms that choice with
 * the server. getIntentValue reads the order id. Tapping the card row opens the card list for a
 * result. onActivityResult shows the chosen card and keeps its id as the text view's tag. Commit
 * sends the order id and card id, and a success response returns to MainActivity.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinSignPresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderBankConfirmActivity extends BaseActivity implements MyCallBackListener {
    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    /**
     * Set from the "orderId" extra in getIntentValue. It is null if the launching intent lacks
     * that extra, and that null is then put into the request map.
     */
    String orderId;

    @Override
    public void BindView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_bank_confirm;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BulletinSignPresenter();
    }

    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.rl_bank_card, R.id.commit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_card:
                Intent intent = getIntent(UserBankCardListActivity.class);
                intent.putExtra("type", 1);
                // Request code 100 must match the check in onActivityResult, or the chosen card is
                // ignored.
                startActivityForResult(intent, 100);
                break;
            case R.id.commit_btn:
                // The displayed text is the only check made. The toast asks the user to set a
                // receiving bank card.
                if (StringUtil.isNullOrEmpty(tvCardName.getText().toString())) {
                    ToastUtil.showToast("请设置收款银行卡");
                    return;
                }
                Map<String, String> para = new HashMap<>();
                para.put("orderId", orderId);
                // The card id lives in the tag, so text without a tag sends the request with no
                // bankCard entry.
                if (tvCardName.getTag() != null)
                    para.put("bankCard", tvCardName.getTag().toString());
                showLoadingDialog();
                // The 10 given to NewMyCallback is the value responseSuccess compares what
                // against.
                CommonUtil.getService().orderBankAccountConfirm(para).enqueue(new NewMyCallback<ResponseEntity>(10, this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            UserBankCardEntity bankCardEntity = (UserBankCardEntity) data.getSerializableExtra("bankcard");
            if (bankCardEntity != null) {
                tvCardName.setTag(bankCardEntity.id);
                // The text joins card number, bank name and card name with dashes. For example,
                // values 1234, B and C give "1234-B-C".
                tvCardName.setText(bankCardEntity.cardNo + "-" + bankCardEntity.bankName + "-" + bankCardEntity.cardName);
            }
        }
    }

    @Override
    public void responseSuccess(int what, ResponseEntity result) {
        if (what == 10) {
            Intent intent = getIntent(MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity, this
            // one included, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void responseFail(int what, String errorCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading dialog that commit may have left open if the activity ends before a
        // response arrives.
        hideLoadingDialog();
    }
}
