/*
 * Shows one delivery order to the driver and drives the actions allowed in its current state. The
 * order id arrives as the "orderId" extra, either at launch or through onNewIntent, and
 * getOrderDetail asks BulletinDetailPresenter for the detail. The presenter answers through
 * responseOrderDetail, which stores orderDetail and calls initData to fill and show or hide the
 * views by order status. Taps in click() then read orderDetail to open other screens, start
 * navigation apps, or send confirm, cancel or status requests. NewMyCallback results come back to
 * responseSuccess and responseFail tagged 10 or 11, and most successful actions end by reloading
 * the detail so the screen matches the server.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinDetailPresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.ZoomImageActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.UserCancelDeliveryOrderDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import de.greenrobot.event.EventBus;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class BulletinOrderDetailActivity extends BaseActivity implements IBulletinDetailView, MyCallBackListener {

    @BindView(R.id.ll_amount_container)
    LinearLayout llAmountContainer;
    @BindView(R.id.start_receipt_img)
    SimpleDraweeView startReceiptImg;
    @BindView(R.id.user_sign_img)
    SimpleDraweeView userSignImg;
    @BindView(R.id.user_lading_img)
    SimpleDraweeView ladingImg;
    @BindView(R.id.cancel_btn)
    TextView btnCancel;
    @BindView(R.id.commit_btn)
    TextView btnCommit;
    @BindView(R.id.btn_resign1)
    TextView btnResign1;
    @BindView(R.id.btn_resign2)
    TextView btnResign2;
    @BindView(R.id.delivery_order_detail_orderno)
    TextView tvOrderNo;
    @BindView(R.id.delivery_order_detail_cargo_load_time)
    TextView tvLoadTime;
    @BindView(R.id.delivery_order_detail_goodtype)
    TextView tvGoodType;
    @BindView(R.id.bulletin_detail_contact_name)
    TextView tvContactName;
    @BindView(R.id.bulletin_detail_contact_address)
    TextView tvStartAddress;
    @BindView(R.id.delivery_order_detail_starting_point_area)
    TextView tvStartingPointArea;
    @BindView(R.id.delivery_order_starting_point_city)
    TextView tvStartingPointCity;
    @BindView(R.id.delivery_order_detail_realprice)
    TextView tvRealPrice;
    @BindView(R.id.delivery_order_detail_create_date)
    TextView tvCreateDate;
    @BindView(R.id.delivery_order_detail_price)
    TextView tvPrice;
    @BindView(R.id.delivery_order_detail_density)
    TextView tvDensity;
    @BindView(R.id.bulletin_detail_receiver_name)
    TextView tvReceiveName;
    @BindView(R.id.bulletin_detail_receiver_address)
    TextView tvEndAddress;
    @BindView(R.id.delivery_order_detail_ending_point_area)
    TextView tvEndingPointArea;
    @BindView(R.id.delivery_order_ending_point_city)
    TextView tvEndingPointCity;
    @BindView(R.id.delivery_order_detail_sumprice)
    TextView tvSumPrice;
    @BindView(R.id.delivery_order_detail_remark)
    TextView tvRemark;
    @BindView(R.id.delivery_order_detail_car_no)
    TextView tvCarNo;
    @BindView(R.id.delivery_order_driver)
    TextView tvDriver;
    @BindView(R.id.delivery_order_detail_cargo_huidan_time)
    TextView huidanTime;
    @BindView(R.id.demand_detail_cancelremark)
    RelativeLayout rellayCancelRemark;
    @BindView(R.id.delivery_order_detail_cancelremark)
    TextView tvCancelRemark;
    @BindView(R.id.demand_detail_rejectremark)
    RelativeLayout rellayRejectRemark;
    @BindView(R.id.delivery_order_detail_rejectremark)
    TextView tvRejectRemark;
    @BindView(R.id.delivery_order_tips_text)
    TextView tvOrderTips;
    @BindView(R.id.delivery_order_detail_settlement_rellay)
    RelativeLayout settlementRellay;
    @BindView(R.id.delivery_order_detail_loseWeight_rellay)
    RelativeLayout loseWeightRellay;
    @BindView(R.id.delivery_order_detail_settlement)
    TextView tvSettlement;//结算标准
    @BindView(R.id.delivery_order_detail_fixedfee)
    TextView tvFixedFee;//定额费用
    @BindView(R.id.delivery_order_detail_loseWeight)
    TextView tvLoseWeight;//绞吨
    @BindView(R.id.delivery_order_detail_odd)
    TextView tvOdd;//零公斤

    @BindView(R.id.delivery_order_detail_amount1)
    TextView tvAmount1;//运费
    @BindView(R.id.delivery_order_detail_amount2)
    TextView tvAmount2;//本次运费支付
    @BindView(R.id.delivery_order_detail_amount3)
    TextView tvAmount3;//货主扣款
    @BindView(R.id.delivery_order_detail_amount4)
    TextView tvAmount4;//车主扣款
    @BindView(R.id.delivery_order_detail_amount5)
    TextView tvAmount5;

    @BindView(R.id.delivery_order_detail_amount1_remark)
    TextView tvAmount1Remark;//运费
    @BindView(R.id.delivery_order_detail_amount2_remark)
    TextView tvAmount2Remark;//本次运费支付
    @BindView(R.id.delivery_order_detail_amount3_remark)
    TextView tvAmount3Remark;//货主扣款
    @BindView(R.id.delivery_order_detail_amount4_remark)
    TextView tvAmount4Remark;//车主扣款
    @BindView(R.id.delivery_order_detail_amount5_remark)
    TextView tvAmount5Remark;

    @BindView(R.id.tv_uploader)
    TextView tvUploader;

    @BindView(R.id.view_receiptWeight)
    RelativeLayout viewReceiptWeight;
    @BindView(R.id.tv_receiptWeight)
    TextView tvReceiptWeight;

    @BindView(R.id.tv_startWeight)
    TextView tvStartWeight;

    @BindView(R.id.bulletin_detail_weituo_no)
    TextView weituoNo;
    @BindView(R.id.delivery_order_detail_tuoyun_no)
    TextView tuoyunNo;
    @BindView(R.id.btn_layun_action)
    TextView layunBtn;
    @BindView(R.id.ll_lading_container)
    LinearLayout ladingCoverView;
    @BindView(R.id.start_text)
    RelativeLayout startText;
    @BindView(R.id.lading_No)
    TextView ladingNoText;
    @BindView(R.id.lading_weight)
    TextView ladingWeightText;
    @BindView(R.id.delivery_order_detail_pay_cycle_rellay)
    RelativeLayout rlPayCycle;
    @BindView(R.id.tv_pay_cycle)
    TextView tvPayCycle;
    @BindView(R.id.rl_price_info)
    RelativeLayout rlPriceInfo;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_card)
    TextView tvCardNo;

    /**
     * Latest detail from the server, replaced only in responseOrderDetail; initData, the click
     * handlers and the request builders all read it.
     */
    BulletinDetailEntity orderDetail;

    /**
     * The order matters: the map sheets in click() treat index 0 as the Gaode app, index 1 as the
     * Baidu app, and the last entry only dismisses the sheet.
     */
    private String[] selectOptions = new String[]{"高德地图", "百度地图", "取消"};

    private String orderId;

    @Override
    public void getIntentValue() {
        // Read once here and again in onNewIntent; getOrderDetail, requestCommit and
        // getOrderCancel all send this id.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bulletin_order_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BulletinDetailPresenter();
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        // The request is sent before the views are styled; the answer arrives later through
        // responseOrderDetail, which then fills them.
        getOrderDetail();
        // The two underlined addresses are the views that click() handles by offering the map-app
        // chooser.
        tvStartAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEndAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The payout card shown can be confirmed or changed.
        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent(OrderBankConfirmActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras, so the id read on the next
        // line belongs to the new order and not to the one the activity was first started with.
        setIntent(intent);
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
    }

    /**
     * Sends nothing and shows no loading dialog when orderId is null or empty, so the current
     * screen stays as it is.
     */
    private void getOrderDetail() {
        if (!StringUtil.isNullOrEmpty(orderId)) {
            showLoadingDialog();
            ((BulletinDetailPresenter) mPresenter).getOrderDetail("{\"orderId\":\"" + orderId + "\"}");
        }
    }

    /**
     * Fills every view from orderDetail and then decides which controls are shown. It runs again
     * after each reload, so the commit and cancel buttons start hidden and are turned back on only
     * by the status branches further down. The launch-transport block at the end runs last on
     * purpose, so that it can hide the commit button the status-1 branch has just shown.
     */
    private void initData() {
        btnCommit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        tvOrderNo.setText("运单号：" + orderDetail.order.orderNo);
        tvLoadTime.setText(orderDetail.order.createDt);//用的发单日期
        tvGoodType.setText(orderDetail.order.goodsName + "(" + orderDetail.order.goodsType + ")");
        // The null checks here guard only these three optional fields; empty values leave the
        // previous text in place.
        if (orderDetail != null && orderDetail.order != null && !StringUtil.isNullOrEmpty(orderDetail.order.receiptDt)) {
            huidanTime.setText(orderDetail.order.receiptDt);
        }
        if (orderDetail != null && orderDetail.order != null && !StringUtil.isNullOrEmpty(orderDetail.order.demandNo)) {
            weituoNo.setText(orderDetail.order.demandNo);
        }
        if (orderDetail != null && orderDetail.order != null && !StringUtil.isNullOrEmpty(orderDetail.order.orderNo)) {
            tuoyunNo.setText(orderDetail.order.orderNo);
        }
        // The cancel-remark row is only ever made visible here, and only when the order carries a
        // remark.
        if (!StringUtil.isNullOrEmpty(orderDetail.order.cancelRemark)) {
            rellayCancelRemark.setVisibility(View.VISIBLE);
            tvCancelRemark.setText(orderDetail.order.cancelRemark);
        }
        // A null isTwoReceipt is treated like 0, so the start-receipt image and its label are
        // hidden; any other value shows them.
        if (orderDetail.order.isTwoReceipt == null || orderDetail.order.isTwoReceipt == 0) {
            startReceiptImg.setVisibility(View.GONE);
            startText.setVisibility(View.GONE);
        } else {
            startReceiptImg.setVisibility(View.VISIBLE);
            startText.setVisibility(View.VISIBLE);
        }
        // The pay-cycle row appears only when billingCycleString is non-empty; this method does
        // not set its text.
        if (StringUtil.isNullOrEmpty(orderDetail.order.billingCycleString)) {
            rlPayCycle.setVisibility(View.GONE);
        } else {
            rlPayCycle.setVisibility(View.VISIBLE);
        }

        // The lading block needs isSpecial equal to 1 and a non-empty lading image path. Weight
        // and unit are joined with no space, e.g. ladingWeight 30 and specs "t" give "30t".
        if (orderDetail.order.isSpecial == 1 && !StringUtil.isNullOrEmpty(orderDetail.order.ladingPath)) {
            ladingCoverView.setVisibility(View.VISIBLE);
            ladingNoText.setText(orderDetail.order.ladingNo);
            ladingWeightText.setText(orderDetail.order.ladingWeight + orderDetail.order.specs);
            FrescoUtil.loadUrl(orderDetail.order.ladingPath, ladingImg);
        }

        // The receipt weight written here can be replaced a few steps later by realWeight, when
        // receiptPath is set and realWeight is not null.
        if (orderDetail.order.isSpecial == 1 && !StringUtil.isNullOrEmpty(orderDetail.order.receiptPath)) {
            viewReceiptWeight.setVisibility(View.VISIBLE);
            tvReceiptWeight.setText(orderDetail.order.receiptWeight + orderDetail.order.specs);
        }

        // For isSpecial orders both the settlement-standard row and the lose-weight row are
        // hidden, whatever their values are.
        if (orderDetail.order.isSpecial == 1) {
            settlementRellay.setVisibility(View.GONE);
            loseWeightRellay.setVisibility(View.GONE);
        }

        tvStartAddress.setText(orderDetail.order.startAddress);
        tvEndAddress.setText(orderDetail.order.endAddress);
        tvContactName.setText(orderDetail.order.contactName);
        tvReceiveName.setText(orderDetail.order.receiveName);
        tvRemark.setText(orderDetail.order.remark);

        tvStartingPointArea.setText(orderDetail.order.startTag);
        tvEndingPointArea.setText(orderDetail.order.endTag);
        // The province from each area object is shown as the start and end city.
        tvStartingPointCity.setText(orderDetail.order.startArea.getProvince());
        tvEndingPointCity.setText(orderDetail.order.endArea.getProvince());
        tvCreateDate.setText(orderDetail.order.pastTime);
        // A non-empty standards text is shown as the price as it stands; otherwise the price is
        // built from the unit price, e.g. unitPrice 80 with specs "吨" gives "￥80元/吨".
        if (!StringUtil.isNullOrEmpty(orderDetail.order.standards)) {
            tvPrice.setText(orderDetail.order.standards);
        } else {
            tvPrice.setText("￥" + orderDetail.order.unitPrice + "元/" + orderDetail.order.specs);
        }
        tvDensity.setText(orderDetail.order.distance.distance / 1000 + "km");
        tvSettlement.setText(orderDetail.settlementStandard);
        tvFixedFee.setText(orderDetail.fixFeeRemark);
        tvOdd.setText(orderDetail.amountOdd);
        tvLoseWeight.setText(orderDetail.loseWeight);

        // Amounts 1 and 5 are shown as they are, while amounts 2 to 4 get a leading minus sign,
        // e.g. amount3 of 50 shows as "-50".
        tvAmount1.setText("" + orderDetail.order.amount1);
        tvAmount2.setText("-" + orderDetail.order.amount2);
        tvAmount3.setText("-" + orderDetail.order.amount3);
        tvAmount4.setText("-" + orderDetail.order.amount4);
        tvAmount5.setText("" + orderDetail.order.amount5);

        tvAmount1Remark.setText(orderDetail.order.amountRemark1);
        tvAmount2Remark.setText(orderDetail.order.amountRemark2);
        tvAmount3Remark.setText(orderDetail.order.amountRemark3);
        tvAmount4Remark.setText(orderDetail.order.amountRemark4);
        tvAmount5Remark.setText(orderDetail.order.amountRemark5);
        tvRealPrice.setText("" + orderDetail.order.amount7);

        tvSumPrice.setText("" + orderDetail.order.sumPrice);

        // The driver's phone passes through StringUtil.getMaskPhoneStr before it is shown in
        // brackets after the name.
        tvDriver.setText(orderDetail.order.driverName + "(" + StringUtil.getMaskPhoneStr(orderDetail.order.driverPhone) + ")");
        tvCarNo.setText(orderDetail.order.driverCarNo);

        // These three are reset on every pass because the receipt branch below only turns them on,
        // and a reload after a status change must not leave the old buttons showing.
        btnResign1.setVisibility(View.GONE);
        btnResign2.setVisibility(View.GONE);
        tvUploader.setVisibility(View.GONE);

        // The bank-card row, which opens OrderBankConfirmActivity when tapped, appears only when
        // the order has a card number.
        if (!StringUtil.isNullOrEmpty(orderDetail.order.cardNo)) {
            llBank.setVisibility(View.VISIBLE);
            tvCardNo.setText(orderDetail.order.getCardStr());
        }
        // Cleared first so the status-5 branch below can tell, from whether the text is empty, if
        // an advance-payment line was written.
        tvPriceInfo.setText("");
        // Only a positive advance payment is listed; null or zero leaves the price-info row in its
        // previous visibility.
        if (orderDetail.order.orderAdvancePrice != null && orderDetail.order.orderAdvancePrice > 0) {
            rlPriceInfo.setVisibility(View.VISIBLE);
            tvPriceInfo.setText("已付(预付款)：" + orderDetail.order.orderAdvancePrice + "元");
        }
        if (orderDetail.order.status == 5) {
            rlPriceInfo.setVisibility(View.VISIBLE);
            // With no advance line and sumPrice 500, the text becomes "已付(运费)：500元". With a 100
            // advance line, it becomes a newline, then "已付(预付款)：100元 + 已付(余款)：500元".
            String info = tvPriceInfo.getText() != null && StringUtil.isNullOrEmpty(tvPriceInfo.getText().toString()) ? "已付(运费)：" + orderDetail.order.sumPrice + "元" : "\n" + tvPriceInfo.getText() + " + 已付(余款)：" + orderDetail.order.sumPrice + "元";
            tvPriceInfo.setText(info);
        }

        // The start-receipt image loads only when it has a path, and its weight is written only
        // when weight is not null.
        if (!StringUtil.isNullOrEmpty(orderDetail.order.startReceiptImg)) {
            FrescoUtil.loadUrl(orderDetail.order.startReceiptImg, startReceiptImg);
            if (orderDetail.order.weight != null) {
                tvStartWeight.setText(String.valueOf(orderDetail.order.weight));
            }
        }

        if (!StringUtil.isNullOrEmpty(orderDetail.order.receiptPath)) {
            FrescoUtil.loadUrl(orderDetail.order.receiptPath, userSignImg);
            if (orderDetail.order.realWeight != null) {
                tvReceiptWeight.setText(String.valueOf(orderDetail.order.realWeight));
            }
            // Status 3 shows the reject remark, if there is one, and both re-sign buttons. Any
            // other status shows the uploader label instead, marked selected when its text
            // contains "货主".
            if (orderDetail.order.status == 3) {
                if (!StringUtil.isNullOrEmpty(orderDetail.order.rejectRemark)) {
                    rellayRejectRemark.setVisibility(View.VISIBLE);
                    tvRejectRemark.setText(orderDetail.order.rejectRemark);
                }
                btnResign2.setVisibility(View.VISIBLE);
                btnResign1.setVisibility(View.VISIBLE);
            } else {
                tvUploader.setVisibility(StringUtil.isNullOrEmpty(orderDetail.order.uploadedBy) ? View.GONE : View.VISIBLE);
                if (!StringUtil.isNullOrEmpty(orderDetail.order.uploadedBy)) {
                    tvUploader.setText(orderDetail.order.uploadedBy);
                    tvUploader.setSelected(orderDetail.order.uploadedBy.contains("货主"));
                }
            }
        }

        // Each status sets the tip text; statuses 1, 3 and 13 also show the commit button with a
        // matching label, and statuses 4, 5, 55 and 57 open the amount breakdown.
        if (orderDetail.order.status == 1) {
            tvOrderTips.setText("运输中");
            btnCommit.setVisibility(View.VISIBLE);
            // The label is picked in two steps. isTwoReceipt 1 with no start receipt yet asks for
            // the dispatch note, and everything else asks for the receipt. An isTwoReceipt of 0
            // then overrides both with the generic receipt label, while a null value keeps
            // "上传收货单".
            if (orderDetail.order.isTwoReceipt != null && orderDetail.order.isTwoReceipt == 1 && StringUtil.isNullOrEmpty(orderDetail.order.startReceiptImg)) {
                btnCommit.setText("上传发货单");
            } else {
                btnCommit.setText("上传收货单");
            }
            if (orderDetail.order.isTwoReceipt != null && orderDetail.order.isTwoReceipt == 0) {
                btnCommit.setText("上传回单");
            }
            // Cancelling is offered only while no positive advance payment exists; statuses 3 and
            // 13 apply the same rule.
            if (orderDetail.order.orderAdvancePrice == null || orderDetail.order.orderAdvancePrice <= 0) {
                btnCancel.setVisibility(View.VISIBLE);
            }
        } else if (orderDetail.order.status == 2) {
            tvOrderTips.setText("回单已上传，请等待货主审核");
        } else if (orderDetail.order.status == 3) {
            // The server's reject remark becomes the start of the prompt, e.g. "照片模糊" gives
            // "照片模糊，请重新上传".
            tvOrderTips.setText(orderDetail.order.rejectRemark + "，请重新上传");
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("重新上传回单");
            if (orderDetail.order.orderAdvancePrice == null || orderDetail.order.orderAdvancePrice <= 0) {
                btnCancel.setVisibility(View.VISIBLE);
            }
        } else if (orderDetail.order.status == 4) {
            tvOrderTips.setText("待支付");
            llAmountContainer.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == 5) {
            tvOrderTips.setText("已支付");
            llAmountContainer.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == 55 || orderDetail.order.status == 57) {
            tvOrderTips.setText("支付中");
            llAmountContainer.setVisibility(View.VISIBLE);
        } else if (orderDetail.order.status == -1) {
            tvOrderTips.setText("已取消");
        } else if (orderDetail.order.status == 13) {
            tvOrderTips.setText("货主派单，请确认接单");
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("确认接单");
            if (orderDetail.order.orderAdvancePrice == null || orderDetail.order.orderAdvancePrice <= 0) {
                btnCancel.setVisibility(View.VISIBLE);
            }
        }

        if (orderDetail != null && orderDetail.order != null) {
            // An addOrderType of 1, status 1 and isStart of 1 or -1 swap the commit button for the
            // launch-transport button. responseSuccess swaps them back once startLayun succeeds.
            if (orderDetail.order.addOrderType == 1 && orderDetail.order.status == 1 && (orderDetail.order.isStart == 1 || orderDetail.order.isStart == -1)) {
                layunBtn.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.GONE);
            } else {
                layunBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.bulletin_detail_contact_address, R.id.bulletin_detail_receiver_address,
            R.id.cancel_btn, R.id.commit_btn, R.id.start_receipt_img, R.id.user_sign_img, R.id.bulletin_detail_call_btn1,
            R.id.bulletin_detail_call_btn2, R.id.btn_resign1, R.id.btn_resign2, R.id.btn_layun_action, R.id.user_lading_img})
    public void click(View v) {
        // Most branches dereference orderDetail, so they depend on a detail response having
        // arrived before the tap.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.cancel_btn:
                getOrderCancel();
                break;
            case R.id.commit_btn:
            // The commit button and both re-sign buttons share one path. Status 13 confirms the
            // order directly; a two-receipt order in status 3 goes to UpdateTwoReceiptActivity;
            // every other case opens BulletinSignActivity with the whole order, its ids and the
            // reOrder flag.
            case R.id.btn_resign1:
            case R.id.btn_resign2:
                if (orderDetail.order != null) {
                    if (orderDetail.order.status == 13) {
                        requestCommit();
                    } else {
                        if (orderDetail.order.isTwoReceipt != null && orderDetail.order.isTwoReceipt == 1 && orderDetail.order.status == 3) {
                            Intent intent = getIntent(UpdateTwoReceiptActivity.class);
                            intent.putExtra("orderId", orderDetail.order.id);
                            startActivity(intent);
                        } else {
                            Intent intent = getIntent(BulletinSignActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", orderDetail.order);
                            intent.putExtras(bundle);
                            intent.putExtra("orderId", orderDetail.order.id);
                            intent.putExtra("bulletinId", orderDetail.order.bulletinId);
                            intent.putExtra("reOrder", orderDetail.reOrder);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.bulletin_detail_call_btn1:
                if (orderDetail.order != null) {
                    CommonUtil.callNumber(orderDetail.order.contactPhone, mActivity);
                }
                break;
            case R.id.bulletin_detail_call_btn2:
                if (orderDetail.order != null) {
                    CommonUtil.callNumber(orderDetail.order.receivePhone, mActivity);
                }
                break;
            case R.id.start_receipt_img:
                // Each image tap opens ZoomImageActivity with the URL the image was loaded from in
                // initData.
                Intent intent2 = getIntent(ZoomImageActivity.class);
                intent2.putExtra("path", orderDetail.order.startReceiptImg);
                startActivity(intent2);
                break;
            case R.id.user_sign_img:
                Intent intent3 = getIntent(ZoomImageActivity.class);
                intent3.putExtra("path", orderDetail.order.receiptPath);
                startActivity(intent3);
                break;
            case R.id.user_lading_img:
                Intent intent4 = getIntent(ZoomImageActivity.class);
                intent4.putExtra("path", orderDetail.order.ladingPath);
                startActivity(intent4);
                break;
            case R.id.bulletin_detail_contact_address:
                // Both address sheets take their coordinates from the top-level detail fields but
                // the name from the order. Choosing the last option only dismisses the sheet.
                LayoutUtil.alertSheet(this, selectOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            setUpGaodeAppByMine(orderDetail.startLatitude, orderDetail.startLongitude, orderDetail.order.startAddress);
                        } else if (which == 1) {
                            setUpBaiduAPPByMine(orderDetail.startLatitude, orderDetail.startLongitude, orderDetail.order.startAddress);
                        }
                    }
                }).show();
                break;
            case R.id.bulletin_detail_receiver_address:
                LayoutUtil.alertSheet(this, selectOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            setUpGaodeAppByMine(orderDetail.endLatitude, orderDetail.endLongitude, orderDetail.order.endAddress);
                        } else if (which == 1) {
                            setUpBaiduAPPByMine(orderDetail.endLatitude, orderDetail.endLongitude, orderDetail.order.endAddress);
                        }
                    }
                }).show();
                break;
            case R.id.btn_layun_action:
                // This sends the status request directly, without a loading dialog; the result
                // comes back under flag 10.
                startLayun();
                break;
        }
    }

    /**
     * Confirms a dispatched order (status 13) with fixed placeholder values: weight "0", empty
     * price and standards, and addOrderType 1. carId is sent only when present. The loading dialog
     * shown here is closed by responseOrderDetail after the reload that flag 11 triggers, or by
     * responseFail.
     */
    private void requestCommit() {
        showLoadingDialog();
        JSONObject object = new JSONObject();
        object.put("id", orderId);
        object.put("demandId", orderDetail.order.bulletinId);
        if (!StringUtil.isNullOrEmpty(orderDetail.order.carId)) {
            object.put("carId", orderDetail.order.carId);
        }
        object.put("weight", "0");
        object.put("price", "");
        object.put("standards", "");
        object.put("addOrderType",1);
        // Tag 11 routes the result to the flag-11 branches of responseSuccess and responseFail.
        CommonUtil.getService().confirm(object).enqueue(new NewMyCallback<>(11, this));
    }

    /**
     * Sends status 0 for this order under tag 10. On success, responseSuccess starts location
     * reporting and swaps the visible buttons.
     */
    private void startLayun() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", orderDetail.order.id);
        maps.put("status", 0);
        CommonUtil.getService().updateStatus(maps).enqueue(new NewMyCallback<>(10, this));
    }

    /**
     * Confirming the dialog sends the cancel request through the presenter and, right away and
     * without waiting for its answer, stops location reporting for this order through
     * MainActivity.instance. The presenter's answer later arrives in responseCancelOrder, which
     * reloads the detail.
     */
    private void getOrderCancel() {
        final UserCancelDeliveryOrderDialog mDialog = new UserCancelDeliveryOrderDialog(this);
        mDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // The dialog is closed first, so the loading dialog shown next is the only one on
                // screen while the request runs.
                dialog.cancel();
                if (!StringUtil.isNullOrEmpty(orderId)) {
                    showLoadingDialog();
                    // 用JSONObject拼装，防止原因文本中的引号破坏请求体
                    JSONObject params = new JSONObject();
                    params.put("orderId", orderId);
                    params.put("remark", String.valueOf(mDialog.getReason()));
                    ((BulletinDetailPresenter) mPresenter).ownerCancelOrder(params.toJSONString());
                    // Location reporting is stopped only when a detail has been loaded and has an
                    // order, because the shipping-note data comes from it.
                    if (orderDetail != null) {
                        BulletinOrderEntity order = orderDetail.order;
                        if (order != null) {
                            ShippingNoteInfo info = new ShippingNoteInfo();
                            info.setStartLongitude(order.longitudeConfirm);// 起始位置经度
                            info.setEndLongitude(order.longitudeUnload);// 目的地经度
                            info.setStartLatitude(order.latitudeConfirm);// 起始位置纬度
                            info.setEndLatitude(order.latitudeUnload);// 目的地纬度
                            info.setStartLocationText(order.startTag);// 起始位置文本
                            info.setEndLocationText(order.endTag);// 目的地文本
                            info.setShippingNoteNumber(order.orderNo);// 运单编号
                            info.setSerialNumber("0000");// 运单顺序号
                            // Area codes are sent as text: String.valueOf turns a code of 110000
                            // into "110000".
                            info.setStartCountrySubdivisionCode(String.valueOf(order.startArea.areaCode));// 起点地区码
                            info.setEndCountrySubdivisionCode(String.valueOf(order.endArea.areaCode));// 终点地区码
                            ShippingNoteInfo infos[] = {info};
                            MainActivity.instance.stopLocationOpenApi(BulletinOrderDetailActivity.this, order.driverCarNo, order.driverName, infos);
                        }
                    }
                }
            }
        });
        mDialog.show();
    }

    @Override
    public void responseOrderDetail(BulletinDetailEntity result) {
        // The dialog is hidden even for a null result, and that case leaves the previous
        // orderDetail and views untouched.
        hideLoadingDialog();
        if (result != null) {
            orderDetail = result;
            initData();
        }
    }

    @Override
    public void responseCancelOrder(ResponseEntity result) {
        ToastUtil.showToast("取消运单成功!");
        // The reload redraws the screen in its cancelled state, and the posted RefreshMainEntity
        // tells EventBus subscribers to refresh their own lists.
        getOrderDetail();
        EventBus.getDefault().post(new RefreshMainEntity());
    }


    /**
     * 调用高德地图路径规划
     *
     * @param lat
     * @param lon
     * @param name
     */
    void setUpGaodeAppByMine(double lat, double lon, String name) {
        // Builds a route URI for the Gaode app that has the given point as destination and "我的位置"
        // as the start name, with the place name URI-encoded so spaces or symbols cannot break the
        // query.
        try {
            StringBuffer stringBuffer = new StringBuffer("androidamap://route?")
                    .append("sourceApplication=").append("飞鱼行")
                    .append("&sname=").append("我的位置")
                    .append("&dlat=").append(lat)
                    .append("&dlon=").append(lon)
                    .append("&dname=").append(Uri.encode(name))
                    .append("&dev=").append(0)
                    .append("&m=").append(0)
                    .append("&t=").append(0);
            // Intent.getIntent parses the URI; a malformed one only prints the exception, so
            // nothing happens on screen.
            Intent intent = Intent.getIntent(stringBuffer.toString());
            // The package check runs after the intent is built. A missing app produces a toast
            // instead of startActivity, which would otherwise fail for lack of a handler.
            if (isInstalled("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("没有安装高德地图");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用百度地图路径规划
     */
    void setUpBaiduAPPByMine(double lat, double lng, String name) {
        try {
            StringBuffer stringBuffer = new StringBuffer("intent://map/direction?")
                    .append("origin=我的位置")
                    .append("&destination=" + Uri.encode(name))
                    .append("&mode=driving&src=飞鱼行#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            Intent intent = Intent.getIntent(stringBuffer.toString());
            if (isInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("没有安装百度地图");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the package manager knows the given package name (the manifest's queries
     * make the map apps visible to it).
     */
    private boolean isInstalled(String packageName) {
        try {
            // Flags of 0 ask for no extra package details, because only whether the lookup throws
            // matters.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Flag 10 answers startLayun and flag 11 answers requestCommit; any other flag is ignored.
     */
    @Override
    public void responseSuccess(int flag, ResponseEntity object) {
        if (flag == 10) {
            // Location reporting starts with one shipping note built from the order, and only when
            // the order is loaded. The buttons and the refresh event below follow in either case.
            if (orderDetail != null && orderDetail.order != null) {
                ShippingNoteInfo info = new ShippingNoteInfo();
                info.setShippingNoteNumber(orderDetail.order.orderNo);// 运单编号
                info.setSerialNumber("0000");// 运单顺序号
                info.setStartCountrySubdivisionCode(String.valueOf(orderDetail.order.startArea.areaCode));// 起点地区码
                info.setEndCountrySubdivisionCode(String.valueOf(orderDetail.order.endArea.areaCode));// 终点地区码
                info.setStartLongitude(orderDetail.order.longitudeConfirm);// 起始位置经度
                info.setEndLongitude(orderDetail.order.longitudeUnload);// 目的地经度
                info.setStartLatitude(orderDetail.order.latitudeConfirm);// 起始位置纬度
                info.setEndLatitude(orderDetail.order.latitudeUnload);// 目的地纬度
                info.setStartLocationText(orderDetail.order.startTag);// 起始位置文本
                info.setEndLocationText(orderDetail.order.endTag);// 目的地文本
                info.setShippingNoteNumber(orderDetail.order.orderNo);// 运单编号
                ShippingNoteInfo infos[] = {info};
                MainActivity.instance.startLocationOpenApi(this, orderDetail.order.driverCarNo, orderDetail.order.driverName, infos);
            }
            // The displayed status is not reloaded here, so the buttons are swapped by hand: the
            // launch button hides and the commit button appears for uploading.
            layunBtn.setVisibility(View.GONE);
            btnCommit.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new RefreshMainEntity());
        }
        if (flag == 11) {
            // The reload both refreshes the order after a confirm and, through
            // responseOrderDetail, closes the loading dialog that requestCommit opened.
            getOrderDetail();
        }
    }

    @Override
    public void responseFail(int flag, String code, String err) {
        // Only confirm failures react here, by closing the loading dialog and showing the server's
        // message; a failed launch-transport request shows nothing.
        if (flag == 11) {
            hideLoadingDialog();
            ToastUtil.showToast(err);
        }
    }
}
