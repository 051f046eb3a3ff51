/*
 * Shows the logged-in user's name, masked phone and balance, reloads them on every resume, and
 * opens the evaluation and bank card screens. Two requests report to the same listener and are
 * told apart by code: 10 for the profile and 20 for logout. Logging out clears the stored user,
 * stops SendLocationService, blanks the fields and posts MainTabEntity(1, 0) on the default
 * EventBus.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.service.SendLocationService;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.model.UserProfileModel;
import com.ixtano.wuliu.activity.ui.activity.complain.CommentListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * Page 3: the profile, the driver's evaluations and bank cards, and logout.
 */
public class MineFragment extends Fragment implements MyCallBackListener, View.OnClickListener {
    /**
     * One model serves both the profile load and the logout request.
     */
    private final UserProfileModel model = new UserProfileModel();
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvBalance = view.findViewById(R.id.tv_balance);
        view.findViewById(R.id.btn_comment).setOnClickListener(this);
        view.findViewById(R.id.btn_bank_card).setOnClickListener(this);
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a login no profile is requested, and the fields keep whatever they last showed.
        if (UserSp.sharedInstance().isUserLogin()) {
            model.getUserProfile(new NewMyCallback<ResponseEntity<UserDetailEntity>>(10, this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                startActivity(new Intent(getActivity(), CommentListActivity.class));
                break;
            case R.id.btn_bank_card:
                startActivity(new Intent(getActivity(), UserBankCardListActivity.class));
                break;
            case R.id.btn_logout:
                // Code 20 sends the answer to logout() in both responseSuccess and responseFail.
                model.logout(new NewMyCallback<ResponseEntity>(20, this));
                break;
        }
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        if (code == 10) {
            UserDetailEntity detail = (UserDetailEntity) entity.results;
            // The driver name from UserSp takes priority; when there is no driver, or its name is
            // null or empty, the account's niceName is shown.
            String name = UserSp.sharedInstance().driver == null ? null : UserSp.sharedInstance().driver.name;
            tvName.setText(StringUtil.isNullOrEmpty(name) ? detail.user.niceName : name);
            tvPhone.setText(StringUtil.getMaskPhoneStr(detail.user.phone));
            // A missing account reads as 0; otherwise balance is shown in its string form between
            // the label and the unit.
            tvBalance.setText("账户余额：" + (detail.account == null ? 0 : detail.account.balance) + "元");
        } else {
            // Only code 20 reaches this branch, so a successful logout also drops the local login.
            logout();
        }
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        // The login is dropped here whatever the server answered to logout.
        if (code == 20) {
            logout();
        }
    }

    private void logout() {
        // UserSp is cleared first, so later requests carry no token header, since CommonUtil adds
        // that header only when the token is non-empty.
        UserSp.sharedInstance().clear();
        getActivity().stopService(new Intent(getActivity(), SendLocationService.class));
        tvName.setText("");
        tvPhone.setText("");
        tvBalance.setText("");
        EventBus.getDefault().post(new MainTabEntity(1, 0));
    }
}
