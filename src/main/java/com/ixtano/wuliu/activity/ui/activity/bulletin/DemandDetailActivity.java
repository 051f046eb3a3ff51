/*
 * Loads one transport demand by its id, fills the screen with its route, cargo, pricing and owner,
 * lists the orders drivers have already taken on it, and lets a logged-in driver accept it.
 * BindView sends the detail request with callback code 10. responseSuccess stores that reply in
 * detail and calls initData, the only place the views get their text. The commit button sends a
 * confirm request under code 11; on success it posts refresh and tab events on the EventBus and
 * then closes. Click handlers check detail for null because a tap can arrive before the load
 * returns.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DemandDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.LoginActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.CommentBulletinListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;

import de.greenrobot.event.EventBus;

/**
 * A demand ("demandId") with its owner and the orders already taken on it; commit takes it as a
 * new order of the driver.
 */
public class DemandDetailActivity extends BaseActivity implements MyCallBackListener {
    @BindView(R.id.delivery_order_detail_starting_point_area)
    TextView tvStartingPointArea;
    @BindView(R.id.delivery_order_starting_point_city)
    TextView tvStartingPointCity;
    @BindView(R.id.delivery_order_detail_density)
    TextView tvDensity;
    @BindView(R.id.delivery_order_detail_ending_point_area)
    TextView tvEndingPointArea;
    @BindView(R.id.delivery_order_ending_point_city)
    TextView tvEndingPointCity;
    @BindView(R.id.delivery_order_detail_create_date)
    TextView tvCreateDate;
    @BindView(R.id.delivery_order_detail_car_type)
    TextView tvCarType;
    @BindView(R.id.delivery_order_detail_car_length)
    TextView tvCarLength;
    @BindView(R.id.delivery_order_detail_car_weight)
    TextView tvCarWeight;
    @BindView(R.id.delivery_order_detail_car_cube)
    TextView tvCarCube;
    @BindView(R.id.delivery_order_detail_goodtype)
    TextView tvGoodType;
    @BindView(R.id.delivery_order_detail_cargo_load_time)
    TextView tvLoadTime;
    @BindView(R.id.delivery_order_detail_remark)
    TextView tvRemark;
    @BindView(R.id.delivery_order_detail_price)
    TextView tvPrice;
    @BindView(R.id.delivery_order_detail_owner_driver_linlay)
    LinearLayout linlayDriverList;
    @BindView(R.id.delivery_order_detail_driver_listview)
    RecyclerView lvDriverList;
    @BindView(R.id.delivery_order_detail_owner_detail_rellay)
    LinearLayout rellayOwnerDetail;
    @BindView(R.id.delivery_order_detail_owner_icon)
    SimpleDraweeView ivOwnerIcon;
    @BindView(R.id.delivery_order_detail_owner_ratingbar)
    RatingBar ratingBarOwner;
    @BindView(R.id.delivery_order_detail_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.delivery_order_detail_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.commit_btn)
    TextView btnCommit;
    @BindView(R.id.delivery_order_detail_settlement)
    TextView tvSettlement;
    @BindView(R.id.delivery_order_detail_odd)
    TextView tvOdd;
    @BindView(R.id.delivery_order_detail_loseWeight)
    TextView tvLoseWeight;
    @BindView(R.id.delivery_order_detail_fixedfee)
    TextView tvFixedFee;
    /**
     * Shows how much of the total weight is still open; the value comes from detail, not from the
     * order.
     */
    @BindView(R.id.surplus_weight)
    TextView tvSurplusWeight;
    @BindView(R.id.delivery_order_detail_pay_cycle_rellay)
    RelativeLayout rlPayCycle;
    @BindView(R.id.tv_pay_cycle)
    TextView tvPayCycle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;

    /**
     * Set in getIntentValue, which BaseActivity calls before BindView, so the load request always
     * has it; it is also sent as the id of the order being taken.
     */
    private String demandId;
    /**
     * Null until the code-10 reply arrives; initData and the click handler read it.
     */
    private DemandDetailEntity detail;
    /**
     * Rows of orders already taken on this demand; created with the activity so BindView can
     * attach it before any data exists.
     */
    private final FooterRecyclerAdapter<BulletinOrderEntity> driverAdapter = new FooterRecyclerAdapter<>(R.layout.adapter_comment_bulltin_cell, CommentBulletinListHolder.class);

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_demand_detail;
    }

    @Override
    public void getIntentValue() {
        demandId = getIntent().getStringExtra("demandId");
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        // The adapter is attached empty and filled later by initData, so the list exists before
        // the reply comes.
        lvDriverList.setLayoutManager(new LinearLayoutManager(this));
        lvDriverList.setAdapter(driverAdapter);
        showLoadingDialog();
        // The 10 passed here is the code responseSuccess gets back, which is how the detail reply
        // is told apart from the confirm reply (11).
        CommonUtil.getService().getDemandDetail(demandId).enqueue(new MyCallback<ResponseEntity<DemandDetailEntity>>(10, this, DemandDetailEntity.class));
    }

    /**
     * Runs only after a successful load has set detail. It reads detail.order, startArea and
     * endArea without null checks, so the reply must carry them, while company and drivers may be
     * missing.
     */
    private void initData() {
        DemandBulletinEntity order = detail.order;
        tvOrderNo.setText("委托编号：" + order.demandNo);
        // Status 1 means the demand still takes orders; any other value shows it as ended and also
        // hides the commit button at the end of this method.
        tvStatus.setText(order.status == 1 ? "可接单" : "已结束");
        tvStartingPointCity.setText(order.startArea.getProvince());
        tvStartingPointArea.setText(order.startTag + " " + order.startAddress);
        tvEndingPointCity.setText(order.endArea.getProvince());
        tvEndingPointArea.setText(order.endTag + " " + order.endAddress);
        tvDensity.setText(order.getTransDistanceStr());
        tvCreateDate.setText("发布时间：" + order.createDt);
        tvGoodType.setText("货物：" + order.goodsName + "(" + order.goodsType + ")");
        tvLoadTime.setText("装货时间：" + order.loadTime);
        tvCarType.setText("车型：" + order.carShape);
        tvCarLength.setText("车长：" + order.carLength);
        tvCarWeight.setText("总量：" + order.sumWeight + order.specs);
        tvCarCube.setText("体积：" + order.volume + "方");
        tvSurplusWeight.setText("剩余：" + detail.surplusWeight + order.specs);
        // A non-empty standards text replaces the computed price; otherwise it reads as unit price
        // per specs, e.g. unitPrice 120 with specs 吨 gives ￥120元/吨.
        tvPrice.setText(StringUtil.isNullOrEmpty(order.standards) ? "￥" + order.unitPrice + "元/" + order.specs : order.standards);
        tvPaymentMethod.setText("支付方式：" + order.paymentMethod);
        tvSettlement.setText("结算标准：" + detail.settlementStandard);
        tvFixedFee.setText("定额费用：" + detail.fixFeeRemark);
        tvLoseWeight.setText("绞吨：" + detail.loseWeight);
        tvOdd.setText("零公斤：" + detail.amountOdd);
        // The pay-cycle row appears only when the reply carries a cycle text.
        rlPayCycle.setVisibility(StringUtil.isNullOrEmpty(detail.billingCycleString) ? View.GONE : View.VISIBLE);
        tvPayCycle.setText("结算周期：" + detail.billingCycleString);
        tvRemark.setText("备注：" + order.remark);
        // With no company in the reply, the owner views keep what the layout gave them; the avatar
        // is loaded only for a non-empty url.
        if (detail.company != null) {
            tvOwnerName.setText(detail.company.name);
            tvOwnerPhone.setText(detail.company.phone);
            ratingBarOwner.setRating(detail.company.score);
            if (!StringUtil.isNullOrEmpty(detail.company.avatar)) {
                FrescoUtil.loadUrl(detail.company.avatar, ivOwnerIcon);
            }
        }
        // The taken-orders section is hidden when there are none; addAll below ignores a null
        // list, so a missing drivers field just leaves the list empty.
        linlayDriverList.setVisibility(detail.drivers == null || detail.drivers.isEmpty() ? View.GONE : View.VISIBLE);
        // Clearing first keeps rows from an earlier load from staying if initData runs again.
        driverAdapter.clear();
        driverAdapter.addAll(detail.drivers);
        btnCommit.setVisibility(order.status == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.delivery_order_detail_owner_call, R.id.delivery_order_detail_owner_detail_rellay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.delivery_order_detail_owner_call:
                // The call row can be tapped before the load returns, hence the null checks.
                if (detail != null && detail.company != null) {
                    CommonUtil.callNumber(detail.company.phone, mActivity);
                }
                break;
            case R.id.commit_btn:
                // A guest is sent to login instead. The accept request goes out only for a
                // logged-in user whose checkAuth passes, and only after detail has loaded.
                if (!UserSp.sharedInstance().isUserLogin()) {
                    startActivity(getIntent(LoginActivity.class));
                } else if (detail != null && UserSp.sharedInstance().checkAuth()) {
                    showLoadingDialog();
                    JSONObject object = new JSONObject();
                    object.put("demandId", demandId);
                    // Only demandId varies; weight, price, standards and addOrderType are the same
                    // fixed values for every accept sent from this screen.
                    object.put("weight", "0");
                    object.put("price", "");
                    object.put("standards", "");
                    object.put("addOrderType", 1);
                    CommonUtil.getService().confirm(object).enqueue(new NewMyCallback<ResponseEntity>(11, this));
                }
                break;
        }
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        // Both replies close the loading dialog, since both requests were started with
        // showLoadingDialog.
        hideLoadingDialog();
        if (code == 10) {
            // The cast relies on the DemandDetailEntity class handed to the code-10 callback.
            detail = (DemandDetailEntity) entity.results;
            initData();
        } else if (code == 11) {
            ToastUtil.showToast("接单成功");
            // After the order is taken, subscribers are told to refresh and a MainTabEntity(0, 0)
            // is posted before this screen closes.
            EventBus.getDefault().post(new RefreshMainEntity());
            EventBus.getDefault().post(new MainTabEntity(0, 0));
            finish();
        }
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        hideLoadingDialog();
        ToastUtil.showToast(msg);
    }
}
