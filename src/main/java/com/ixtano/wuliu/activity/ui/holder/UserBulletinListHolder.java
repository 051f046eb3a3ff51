/*
 * Shows one order (BulletinOrderEntity) as a list row and drives the row's action buttons. setData
 * fills the text views, picks the status label and colours, decides which action button shows, and
 * wires the click listeners to the order bound at that moment. The layun button calls startLayun,
 * which posts a status update with request code 10 and this holder as the NewMyCallback listener.
 * On success, responseSuccess builds a ShippingNoteInfo from the order saved in updating and
 * passes it to MainActivity.instance.startLocationOpenApi. setData has to run before startLayun or
 * renderStatus, because both read model.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinSignActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.UpdateTwoReceiptActivity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements MyCallBackListener so that the reply to its own update request comes back to this
 * row.
 */
public class UserBulletinListHolder extends BaseHolder<BulletinOrderEntity> implements MyCallBackListener {

    @BindView(R.id.rellay_item)
    LinearLayout rellayItem;

    @BindView(R.id.delivery_order_icon)
    SimpleDraweeView ivOwnerIcon;

    @BindView(R.id.delivery_order_starting_point_area)
    TextView tvStartingArea;

    @BindView(R.id.delivery_order_starting_point_city)
    TextView tvStartingCity;

    @BindView(R.id.delivery_order_ending_point_area)
    TextView tvEndingArea;

    @BindView(R.id.delivery_order_ending_point_city)
    TextView tvEndingCity;

    @BindView(R.id.delivery_order_list_type)
    TextView tvCargoType;

    @BindView(R.id.delivery_order_list_weight)
    TextView tvCargoWeight;

    @BindView(R.id.delivery_order_list_create_date)
    TextView tvCreateDate;

    @BindView(R.id.delivery_order_list_load_time)
    TextView tvLoadTime;

    @BindView(R.id.delivery_order_list_company)
    TextView tvCompany;

    @BindView(R.id.delivery_order_list_sum_price)
    TextView tvSumPrice;

    @BindView(R.id.delivery_order_call_btn)
    ImageView btnCall;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.ll_actions)
    RelativeLayout llActions;

    @BindView(R.id.btn_action)
    TextView btnAction;

    @BindView(R.id.btn_view)
    TextView btnView;

    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.tv_distance)
    TextView tvTransDistance;

    @BindView(R.id.tv_uploader)
    TextView tvUploader;
    @BindView(R.id.delivery_order_list_reject_remark)
    TextView tvRejectRemark;

    /**
     * Shown only for orders that meet the condition checked in setData; at any other time it is
     * GONE.
     */
    @BindView(R.id.btn_layun_action)
    TextView layunBtn;
    @BindView(R.id.ll_weight)
    LinearLayout llWeightLayout;

    public UserBulletinListHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Kept so that startLayun and responseSuccess, which run after binding, can read the bound
     * order. Each setData call replaces it.
     */
    BulletinOrderEntity model;
    /**
     * The order whose status update is under way. The row may be bound to another order by the
     * time the reply arrives.
     */
    BulletinOrderEntity updating;

    @Override
    public void setData(final BulletinOrderEntity mData) {
        // Assigned first, because the action-button label and renderStatus read model, not mData.
        this.model=mData;
        tvCarNo.setText(mData.driverCarNo);
        // Both branches write the view, so a reused row never keeps the order number of an earlier
        // order; the weight and price blocks below work the same way.
        if (!StringUtil.isNullOrEmpty(mData.orderNo)) {
            tvOrderNo.setText("运单号:" + mData.orderNo);
        } else {
            tvOrderNo.setText("");
        }

        // Only statuses 4 and 5 show the weight, which is weight and specs joined with no
        // separator; every other status shows "--".
        if (mData.status==5 ||mData.status==4){
            tvCargoWeight.setText(mData.weight+mData.specs);
        }else {
            tvCargoWeight.setText("--");
        }

        tvStartingCity.setText(mData.startArea.getProvince());
        tvStartingArea.setText(mData.startTag);
        tvEndingArea.setText(mData.endTag);
        tvEndingCity.setText(mData.endArea.getProvince());
        tvCargoType.setText(mData.goodsType);
        tvTransDistance.setText(mData.getTransDistanceStr());
        if (!StringUtil.isNullOrEmpty(mData.avatar)) {
            FrescoUtil.loadUrl(mData.avatar, ivOwnerIcon);
        }
        tvCreateDate.setText(mData.createDt);
        // standards takes priority; when it is empty the unit price is shown with a ￥ prefix, for
        // example unitPrice 120 shows ￥120.
        if(!StringUtil.isNullOrEmpty(mData.standards)){
            tvCompany.setText(mData.standards);
        }else {
            tvCompany.setText("￥"+mData.unitPrice);
        }
        // A special order (isSpecial 1) with no lading path yet asks for the lading bill to be
        // uploaded first; any other order asks for the receipt.
        if (model.isSpecial==1 && StringUtil.isNullOrEmpty(model.ladingPath)){
            btnAction.setText("上传提货单");
        }else {
            btnAction.setText("上传回单");
        }
        // Must run before the check below: renderStatus sets btnAction's visibility, and the layun
        // check may then hide it again. In the reverse order, renderStatus would show the upload
        // button next to the layun button.
        renderStatus(mData.status);
        // 满足条件时显示拉运按钮并隐藏上传按钮
        if (mData.addOrderType==1 && mData.status == 1&&(mData.isStart==1||mData.isStart==-1)){
            layunBtn.setVisibility(View.VISIBLE);
            btnAction.setVisibility(View.GONE);
        }else {
            layunBtn.setVisibility(View.GONE);
        }
        // New listeners are created on every bind and capture the final mData, so a tap always
        // acts on the order the row shows now.
        rellayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkAuth returns false, the tap does nothing here.
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent intent = new Intent(mContext, BulletinOrderDetailActivity.class);
                    intent.putExtra("orderId", mData.id);
                    mContext.startActivity(intent);
                }
            }
        });

        this.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSp.sharedInstance().checkAuth()) {
                    // isTwoReceipt is boxed, so it is null-checked before unboxing. Value 1 with
                    // status 3 opens the two-receipt screen with only orderId. Every other case
                    // opens the sign screen with the whole order serialized, plus its id,
                    // bulletinId and reOrder.
                    if (mData.isTwoReceipt != null && mData.isTwoReceipt == 1&&mData.status==3) {
                        Intent intent = new Intent(mContext, UpdateTwoReceiptActivity.class);
                        intent.putExtra("orderId", mData.id);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BulletinSignActivity .class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", mData);
                        intent.putExtras(bundle);
                        intent.putExtra("orderId", mData.id);
                        intent.putExtra("bulletinId", mData.bulletinId);
                        intent.putExtra("reOrder", mData.reOrder);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        layunBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLayun();
            }
        });
    }

    /**
     * Posts status 0 for the bound order. It returns without a request when nothing is bound or
     * the id is empty. The request code 10 must match the one checked in responseSuccess.
     */
    public void startLayun() {

        if (model == null || StringUtil.isNullOrEmpty(model.id)) {
            return;
        }
        // Recorded before the request is queued, so the reply uses this order even if the row is
        // rebound in the meantime.
        updating = model;
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("id",model.id);
        requestMap.put("status",0);
        CommonUtil.getService().updateStatus(requestMap).enqueue(
                new NewMyCallback<>(10,this));

    }

    @Override
    public void responseSuccess(int requestCode, ResponseEntity entity) {
        // Only request code 10 is handled; other codes leave the row unchanged.
        if(requestCode==10){
            // 状态更新成功后启动运单定位上报
            if(updating!=null){
                // The start point comes from the confirm coordinates and the end point from the
                // unload coordinates. The tags become the location texts, and each area code is
                // converted to a string.
                ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();

                shippingNoteInfo.setStartLongitude(updating.longitudeConfirm);
                shippingNoteInfo.setEndLongitude(updating.longitudeUnload);
                shippingNoteInfo.setStartLatitude(updating.latitudeConfirm);
                shippingNoteInfo.setEndLatitude(updating.latitudeUnload);

                shippingNoteInfo.setStartLocationText(updating.startTag);
                shippingNoteInfo.setEndLocationText(updating.endTag);
                shippingNoteInfo.setShippingNoteNumber(updating.orderNo);
                shippingNoteInfo.setSerialNumber("0000");
                shippingNoteInfo.setStartCountrySubdivisionCode(String.valueOf(updating.startArea.areaCode));
                shippingNoteInfo.setEndCountrySubdivisionCode(String.valueOf(updating.endArea.areaCode));
                // The location call takes an array, so the single order is wrapped in a
                // one-element array.
                ShippingNoteInfo[] shippingNoteInfos = {shippingNoteInfo};
                MainActivity.instance.startLocationOpenApi(mContext, updating.driverCarNo, updating.driverName, shippingNoteInfos);
            }
            // On success the row switches back from the layun button to the upload button, if it
            // still shows that order.
            if (updating == model) {
                btnAction.setVisibility(View.VISIBLE);
                layunBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On failure nothing changes: the layun button stays visible and btnAction stays hidden.
     */
    @Override
    public void responseFail(int requestCode, String errorCode, String msg) {

    }

    /**
     * btnAction is visible only for status 1 or 3. Statuses 55 and 57 share the label of status 4,
     * and any status not listed leaves the label empty in gray.
     */
    private void renderStatus(int status) {

        btnAction.setVisibility((status == 1 || status == 3) ? View.VISIBLE : View.GONE);

        // Colours are reset to gray and the label emptied on every bind, so a reused row does not
        // keep red or a status from an earlier order.
        tvStatus.setTextColor(LayoutUtil.getColor(R.color.gray_9e));
        tvOrderNo.setTextColor(LayoutUtil.getColor(R.color.gray_9e));
        tvStatus.setText("");

        if (status == 1) {
            tvStatus.setText("运输中");
        } else if (status == 2) {
            tvStatus.setText("待审核");
        } else if (status == 3) {
            tvStatus.setText("回单被拒");
        }  else if (status == 4) {
            tvStatus.setText("待支付");
        } else if (status == 5) {
            tvStatus.setText("已支付");
        } else if (status == 55||status == 57) {
            tvStatus.setText("待支付");
        }  else if (status == -1) {
            tvStatus.setText("已取消");
        } else if (status == 13){
            tvStatus.setText("待接单");
            tvStatus.setTextColor(LayoutUtil.getColor(R.color.red_ff));
        }

        // Checked last, so a timeout overrides whatever label the status chose and also turns the
        // order number red. For example, status 2 with isTimeout 1 shows 已超时 in red instead of
        // 待审核.
        if(model.isTimeout==1){
            tvStatus.setText("已超时");
            tvStatus.setTextColor(LayoutUtil.getColor(R.color.red_ff));
            tvOrderNo.setTextColor(LayoutUtil.getColor(R.color.red_ff));
        }
    }

}
