/*
 * Collects a driver's proof of delivery for a bulletin order and submits it through
 * BulletinSignPresenter: photos of the shipping, receipt or pick-up note, a handwritten signature,
 * weights, a vehicle and a payout bank card. The order passed in the intent decides the stage;
 * loadOrder sets visibility and the commit button's label, and requestSign later branches on that
 * label to choose the request type. A photo goes through a camera prompt, then a storage prompt,
 * then SelectImageActivity, then an upload whose returned gallery id is stored by request code in
 * responseUploadImage. A signed pad makes the sign request wait in signJson until the signature
 * image is uploaded, while replies for cars, bank cards and compression quality arrive in
 * responseSuccess keyed by 10, 300 and 400.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinSignPresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailTipsActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinSignView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.ixtano.wuliu.activity.util.fresco.MyBitmapUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * Replies come back on two paths: presenter callbacks (responseUploadLading, responseAcceptance,
 * responseUploadImage) and the generic network callback (responseSuccess, responseFail), which is
 * keyed by the request code given to MyCallback or MyListCallback.
 */
public class BulletinSignActivity extends BaseActivity implements IBulletinSignView, MyCallBackListener {

    /**
     * Strokes on this pad flip isSigned; requestSign only renders and uploads the bitmap when
     * isSigned is true.
     */
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;

    /**
     * Tapping this view starts the image flow with code 200; the uploaded photo is shown here and
     * its id goes into receiptPath, which serves as the receipt photo or, for a special order, the
     * pick-up note photo.
     */
    @BindView(R.id.user_sign_name_image1)
    SimpleDraweeView ivReceipt;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;

    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.delivery_order_detail_starting_point_area)
    TextView tvStartingPointArea;
    @BindView(R.id.delivery_order_detail_ending_point_area)
    TextView tvEndingPointArea;

    @BindView(R.id.delivery_order_starting_point_city)
    TextView tvStartingPointCity;
    @BindView(R.id.delivery_order_ending_point_city)
    TextView tvEndingPointCity;
    @BindView(R.id.delivery_order_detail_density)
    TextView tvDensity;

    @BindView(R.id.commit_btn)
    TextView btnCommit;

    @BindView(R.id.user_sign_agree_checkbox)
    CheckBox cbAgree;

    /**
     * Holds the loading weight in the pick-up stage and the unloading weight otherwise, for
     * special orders; it is locked to "1" when the order is priced per vehicle.
     */
    @BindView(R.id.weight_cover_text)
    EditText weightCoverText;
    @BindView(R.id.weight_cover_title)
    TextView weightCoverTitle;
    @BindView(R.id.weight_cover_view)
    RelativeLayout weightCoverView;
    /**
     * Pick-up note number, required before a pick-up note can be submitted.
     */
    @BindView(R.id.lading_cover_text)
    TextView ladingCoverText;
    @BindView(R.id.lading_cover_view)
    RelativeLayout ladingCoverView;
    @BindView(R.id.rl_goods_weight_1)
    RelativeLayout rlGoodsWeight1;
    @BindView(R.id.rl_goods_weight_2)
    RelativeLayout rlGoodsWeight2;
    @BindView(R.id.rl_goods_weight_3)
    RelativeLayout rlGoodsWeight3;
    @BindView(R.id.tv_gross_weight)
    EditText tvGrossWeight; //实际毛重
    @BindView(R.id.tv_tare_weight)
    EditText tvTareWeight; //实际皮重
    @BindView(R.id.tv_net_weight)
    EditText tvNetWeight;  //实际净重

    /**
     * Tapping this view starts the image flow with code 600; the uploaded photo's id goes into
     * startReceiptImg.
     */
    @BindView(R.id.start_receipt_img)
    SimpleDraweeView ivStartReceipt;
    @BindView(R.id.rl_stop_receipt_text)
    RelativeLayout rlStopReceiptText;
    @BindView(R.id.startImgLayout)
    RelativeLayout startImgLayout;
    @BindView(R.id.startTxt)
    RelativeLayout startTxt;
    @BindView(R.id.img_title)
    TextView imgTitle;

    /**
     * Gallery id of the uploaded signature image, set only after the type 100 upload returns.
     */
    String signPath = "";
    /**
     * Gallery id of the shipping note photo from the code 600 upload; it stays empty until that
     * upload succeeds.
     */
    String startReceiptImg = "";
    /**
     * Holds a gallery id returned by the upload, not a file path; requestSign sends it as
     * ladingPath or receiptPath depending on the stage.
     */
    String receiptPath = ""; //收货单照片
    Double receiptWeight = 0.0; //卸货重量

    /**
     * Parsed from weightCoverText when a pick-up note is submitted.
     */
    Double ladingWeight = 0.0; //装货重量

    /**
     * True from the first stroke until the pad is cleared, whether by the clear button or
     * otherwise.
     */
    private boolean isSigned = false;
    /**
     * The sign request waiting for the signature's upload.
     */
    private JSONObject signJson;

    /**
     * Read from the intent; orderId keys every request, and bulletinId and reOrder are only passed
     * on to the tips screen after acceptance.
     */
    String orderId;
    String bulletinId;
    int reOrder;

    private BulletinOrderEntity order;
    /**
     * Set to 200 or 600 by whichever photo view was tapped and used as the picker's request code,
     * so onActivityResult and responseUploadImage know which photo slot the result belongs to.
     */
    private int btnSelectImageCode; //上传类型
    /**
     * Passed to the picker as CompressQuantity; the default 800 is replaced when request 400
     * returns, so only pickers launched after that reply use the server value.
     */
    private int compressQuantity = 800; //压缩质量
    /**
     * Decides whether loadOrder shows the pick-up note stage.
     */
    private boolean isLading = false;  //是否是提货单

    @Override
    public BasePresenter getPresenter() {
        // A new presenter each call; mPresenter is cast to BulletinSignPresenter wherever uploads
        // or sign requests are made.
        return new BulletinSignPresenter();
    }

    /**
     * 获取当前司机车辆
     */
    private void getCars() {
        // Request code 10 routes the reply to responseSuccess, which opens the car picker dialog.
        JSONObject json = new JSONObject();
        json.put("type", "1");
        Call<ResponseListEntity<DriverCarEntity>> call = CommonUtil.getService().getDriverCars(json);
        call.enqueue(new MyListCallback<ResponseListEntity<DriverCarEntity>>(10, this));
    }

    @Override
    public void getIntentValue() {
        // A missing reOrder extra defaults to 0.
        orderId = getIntent().getStringExtra("orderId");
        bulletinId = getIntent().getStringExtra("bulletinId");
        reOrder = getIntent().getIntExtra("reOrder", 0);
        order = (BulletinOrderEntity) getIntent().getSerializableExtra("order");

        // Only special orders can reach the pick-up stage: isSpecial 1 with no ladingPath gives
        // isLading true, isSpecial 1 with a ladingPath gives false, and any other order leaves it
        // false.
        if (order != null) {
            if (order.isSpecial == 1) {
                if (StringUtil.isNullOrEmpty(order.ladingPath)) {
                    isLading = true;
                } else {
                    isLading = false;
                }
            }
        }
    }

    /**
     * Fills the route, price and car views from the order and configures the stage; the blocks run
     * in sequence and later ones override earlier visibility and label choices.
     */
    private void loadOrder() {
        if (order != null) {
            tvStartingPointArea.setText(order.startTag);
            tvEndingPointArea.setText(order.endTag);

            tvStartingPointCity.setText(order.startArea.getProvince());
            tvEndingPointCity.setText(order.endArea.getProvince());

            // Price shows as the unit price followed by "元/" and the order's unit, e.g. 120 and 吨
            // become "120" then "元/吨".
            tvDensity.setText(CommonUtil.getColorStr(1, R.color.gray_9e, 0.8f, new String[]{String.valueOf(order.unitPrice), "元/" + order.specs}));
            tvCarNo.setText(order.driverCarNo);

            // A null or 0 isTwoReceipt means a single-receipt order, so every shipping note view
            // is hidden.
            if (order.isTwoReceipt == null || order.isTwoReceipt == 0) {
                ivStartReceipt.setVisibility(View.GONE);
                startTxt.setVisibility(View.GONE);
                startImgLayout.setVisibility(View.GONE);
            } else {
                ivStartReceipt.setVisibility(View.VISIBLE);
                startTxt.setVisibility(View.VISIBLE);
                startImgLayout.setVisibility(View.VISIBLE);
            }

            // The gross, tare and net rows appear only on two-receipt orders, and requestSign uses
            // the first row's visibility to decide whether those weights are required.
            if (order.isTwoReceipt != null && order.isTwoReceipt == 1) {
                rlGoodsWeight1.setVisibility(View.VISIBLE);
                rlGoodsWeight2.setVisibility(View.VISIBLE);
                rlGoodsWeight3.setVisibility(View.VISIBLE);
            }

            if (!StringUtil.isNullOrEmpty(order.receiptPath)) {
                FrescoUtil.loadUrl(order.receiptPath, ivReceipt);
            }

            if (!StringUtil.isNullOrEmpty(order.startReceiptImg)) {
                FrescoUtil.loadUrl(order.startReceiptImg, ivStartReceipt);
            }

            if (!StringUtil.isNullOrEmpty(order.getCardStr())) {
                tvCardName.setText(order.getCardStr());
            }

            // On a two-receipt order the receipt section stays hidden until the shipping note is
            // uploaded, after which the shipping note section is hidden instead.
            if (order.isTwoReceipt != null && order.isTwoReceipt == 1) {
                if (StringUtil.isNullOrEmpty(order.startReceiptImg)) {
                    rlStopReceiptText.setVisibility(View.GONE);
                    ivReceipt.setVisibility(View.GONE);
                } else {
                    startTxt.setVisibility(View.GONE);
                    startImgLayout.setVisibility(View.GONE);
                }
            }

            // The label drives requestSign: with isTwoReceipt 1 and no startReceiptImg it reads
            // "上传发货单" (type 1); with startReceiptImg set and no receiptPath it reads "上传收货单" (type
            // 2); otherwise the layout's own text stays and requestSign takes the combined branch
            // (type 0).
            if (order.isTwoReceipt != null && order.isTwoReceipt == 1) {
                if (StringUtil.isNullOrEmpty(order.startReceiptImg)) {
                    btnCommit.setText("上传发货单");
                    rlBankCard.setVisibility(View.VISIBLE);
                } else {
                    if (StringUtil.isNullOrEmpty(order.receiptPath)) {
                        btnCommit.setText("上传收货单");
                        rlBankCard.setVisibility(View.GONE);
                    }
                }
            }

            // Because this runs after the two-receipt block, a special order's label and bank card
            // visibility replace whatever was set above.
            ladingCoverView.setVisibility(View.GONE);
            if(order.isSpecial==1) {
                weightCoverView.setVisibility(View.VISIBLE);

                if (isLading) {   //上传提货单
                    rlBankCard.setVisibility(View.GONE);
                    imgTitle.setText("提货单");
                    btnCommit.setText("上传提货单");
                    ladingCoverView.setVisibility(View.VISIBLE);
                } else {  //上传发货单
                    rlBankCard.setVisibility(View.VISIBLE);
                    imgTitle.setText("发货单");
                    btnCommit.setText("上传发货单");
                }
            }
            // For orders priced per vehicle the weight is fixed at one unit and cannot be edited.
            if (order.specs != null && order.specs.equals("车")) {
                weightCoverText.setEnabled(false);
                weightCoverText.setText("1");
            }

            // Placed last so it hides the bank card row even where an earlier block made it
            // visible.
            if (order.isTwoReceipt != null && order.isTwoReceipt == 1 && !StringUtil.isNullOrEmpty(order.cardName)) { //不需要选择银行卡
                rlBankCard.setVisibility(View.GONE);
            }
        }

        // The watcher only stores the parsed value in gross; the net weight is filled in by
        // inputWeight when the net field's focus changes.
        tvGrossWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    // gross and tare fall back to 0 when the text is cleared or cannot be parsed,
                    // so no net weight is computed from an earlier value.
                    gross = 0.0;
                    if (!StringUtil.isNullOrEmpty(s.toString())) {
                        gross = Double.valueOf(s.toString());
                    }
                } catch (Exception e) {
                    // A value such as "1.2.3" makes Double.valueOf throw, which shows this toast
                    // while gross keeps the 0 set before parsing.
                    ToastUtil.showToast("毛重输入不正确");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvTareWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    tare = 0.0;
                    if (!StringUtil.isNullOrEmpty(s.toString())) {
                        tare = Double.valueOf(s.toString());
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("皮重输入不正确");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Fires on both gaining and losing focus, so the net field is recalculated each time the
        // user enters or leaves it.
        tvNetWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputWeight(v);
            }
        });

        //获取压缩质量
        Call<ResponseEntity<String>> call = CommonUtil.getService().getContentValue("compress_quantity");
        // Request code 400 routes the reply to responseSuccess, which replaces compressQuantity.
        call.enqueue(new MyCallback<ResponseEntity<String>>(400, this, String.class));

        //获取银行卡，只有一张时自动填入
        CommonUtil.getService().getBankCardList().enqueue(new MyListCallback<>(300, this));
    }

    /**
     * Last parsed gross and tare values, written by the watchers and read by inputWeight.
     */
    Double gross = 0.0;
    Double tare = 0.0;

    @Override
    public void BindView(Bundle savedInstanceState) {
        // The commit button stays disabled until a photo upload succeeds or a bank card or car is
        // picked, each of which enables it.
        btnCommit.setEnabled(false);

        // Runs after view binding because it writes to the bound views.
        loadOrder();
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // Any stroke marks the pad as signed, so even a partial signature is uploaded on
                // commit.
                isSigned = true;
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {
                isSigned = false;
            }
        });
    }

    /**
     * Validates the current stage and sends either the pick-up note or the sign request; each
     * failed check shows a toast and returns before the loading dialog appears.
     */
    private void requestSign() {
        // Uses the same condition getIntentValue used for isLading, so this branch matches the
        // pick-up stage loadOrder showed.
        if (order.isSpecial == 1 && StringUtil.isNullOrEmpty(order.ladingPath)) { //上传提货单
            if (StringUtil.isNullOrEmpty(receiptPath)) {
                ToastUtil.showToast("请上传提货单照片");
                return;
            }

            if (StringUtil.isNullOrEmpty(ladingCoverText.getText().toString())) {
                ToastUtil.showToast("请输入提货单号");
                return;
            }

            if (StringUtil.isNullOrEmpty(weightCoverText.getText().toString())) {
                ToastUtil.showToast("请输入装货重量");
                return;
            }
            ladingWeight = Double.valueOf(weightCoverText.getText().toString());

            JSONObject json = new JSONObject();

            // This request keys the order as "id", whereas the sign request uses "orderId".
            json.put("id", orderId);
            if (!StringUtil.isNullOrEmpty(receiptPath)) {
                json.put("ladingPath", receiptPath);
            }
            json.put("ladingWeight", ladingWeight);
            json.put("ladingNo", ladingCoverText.getText().toString());
            ((BulletinSignPresenter) mPresenter).uploadLadingPath(json.toJSONString());
        } else {
            // Every non-pick-up path requires the delivery confirmation box.
            if (!cbAgree.isChecked()) {
                ToastUtil.showToast("请确认货物已送达");
                return;
            }

            int type = 0;
            // Branching on the label text means it must match the strings loadOrder sets exactly;
            // any other text falls into the combined branch.
            if (btnCommit.getText().toString().equals("上传发货单")) {
                if (order != null && order.isTwoReceipt != null && order.isTwoReceipt == 1 && StringUtil.isNullOrEmpty(order.startReceiptImg)) {
                    if (StringUtil.isNullOrEmpty(startReceiptImg)) {
                        ToastUtil.showToast("请上传发货单图片");
                        return;
                    }
                }

                if (StringUtil.isNullOrEmpty(tvCardName.getText().toString())) {
                    ToastUtil.showToast("请设置收款银行卡");
                    return;
                }

                type = 1;
            } else if (btnCommit.getText().toString().equals("上传收货单")) {
                if (order != null && StringUtil.isNullOrEmpty(order.receiptPath)) {
                    if (StringUtil.isNullOrEmpty(receiptPath)) {
                        ToastUtil.showToast("请上传收货单图片");
                        return;
                    }
                }

                type = 2;
            } else {
                // The combined branch requires whichever photos the order still lacks, as well as
                // a bank card.
                if (order != null && order.isTwoReceipt != null && order.isTwoReceipt == 1 && StringUtil.isNullOrEmpty(order.startReceiptImg)) {
                    if (StringUtil.isNullOrEmpty(startReceiptImg)) {
                        ToastUtil.showToast("请上传发货单图片");
                        return;
                    }
                }

                if (order != null && StringUtil.isNullOrEmpty(order.receiptPath)) {
                    if (StringUtil.isNullOrEmpty(receiptPath)) {
                        ToastUtil.showToast("请上传收货单图片");
                        return;
                    }
                }

                if (StringUtil.isNullOrEmpty(tvCardName.getText().toString())) {
                    ToastUtil.showToast("请设置收款银行卡");
                    return;
                }
            }

            // Special orders must always carry an unloading weight here, sent below as
            // receiptWeight.
            if (order.isSpecial == 1 && StringUtil.isNullOrEmpty(weightCoverText.getText().toString())) {
                ToastUtil.showToast("请输入卸货重量");
                return;
            }

            // Weights are demanded only when the two-receipt weight rows are visible; e.g. gross
            // 60 and tare 15 give net 45, which passes, while gross 60 and tare 5 give 55, which
            // is rejected as over 50 tonnes.
            if (rlGoodsWeight1.getVisibility() == View.VISIBLE) {
                if (StringUtil.isNullOrEmpty(tvGrossWeight.getText().toString())) {
                    ToastUtil.showToast("请输入毛重");
                    return;
                } else if (StringUtil.isNullOrEmpty(tvTareWeight.getText().toString())) {
                    ToastUtil.showToast("请输入皮重");
                    return;
                } else if (StringUtil.isNullOrEmpty(tvNetWeight.getText().toString())) {
                    ToastUtil.showToast("请输入净重");
                    return;
                } else {
                    if (Double.valueOf(tvNetWeight.getText().toString()) > 50) {
                        ToastUtil.showToast("净重不能超过50吨");
                        return;
                    }
                }
            }

            // The dialog is closed by whichever response handler the request ends in.
            showLoadingDialog();

            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("type", type);
            // The net weight is only asked for when the weight rows are visible; a special order
            // sends its weight as receiptWeight instead.
            if ((type == 1 || type == 2) && !StringUtil.isNullOrEmpty(tvNetWeight.getText().toString())) {
                json.put("weight", Double.valueOf(tvNetWeight.getText().toString()));
            }
            // The tags hold ids rather than display text: the bank card id comes from the picker
            // or the single-card auto-fill, and the car id from the car dialog.
            if (tvCardName.getTag() != null) {
                json.put("bankCard", tvCardName.getTag().toString());
            }
            if (!StringUtil.isNullOrEmpty(receiptPath)) {
                json.put("receiptPath", receiptPath);
            }

            if (!StringUtil.isNullOrEmpty(signPath)) {
                json.put("signPath", signPath);
            }

            // The car id is sent only if the user picked a car in this screen, since loadOrder
            // sets the car number text but not the tag.
            if (tvCarNo.getTag() != null) {
                json.put("carId", tvCarNo.getTag().toString());
            }

            if (order.isSpecial == 1) {
                json.put("receiptWeight", Double.valueOf(weightCoverText.getText().toString()));
            }

            if (!StringUtil.isNullOrEmpty(startReceiptImg)) {
                json.put("startReceiptImg", startReceiptImg);
            }

            // isSigned turns true on the first stroke and false when the pad is cleared. With a
            // signature the request goes once it is uploaded.
            if (isSigned) {
                // The request is kept here and completed in responseUploadImage once the signature
                // image (type 100) has its gallery id.
                signJson = json;
                Bitmap bitmap = mSignaturePad.getSignatureBitmap();

                // The signature is always written to the same file, replacing any earlier one
                // before it is uploaded.
                File userSignImage = new File(FileUtil.getDataPath() + "sign/userSignImage");
                try {
                    FileUtil.createParentFolder(userSignImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyBitmapUtils.saveBitmap(bitmap, userSignImage);
                ((BulletinSignPresenter) mPresenter).uploadImage(100, FileUtil.getDataPath() + "sign/userSignImage");
            } else {
                ((BulletinSignPresenter) mPresenter).sign(json.toJSONString());
            }
        }
    }


    /**
     * Photo taps record their request code before the permission chain begins, since
     * selectImageActivity reads btnSelectImageCode at the end of that chain.
     */
    @OnClick({R.id.user_sign_name_image1, R.id.back_btn, R.id.commit_btn, R.id.rl_bank_card, R.id.rl_car, R.id.btn_clear, R.id.start_receipt_img})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                requestSign();
                break;
            case R.id.user_sign_name_image1:
                btnSelectImageCode = 200;
                initCameraPermission();
                break;
            case R.id.start_receipt_img:
                btnSelectImageCode = 600;
                initCameraPermission();
                break;
            case R.id.btn_clear:
                mSignaturePad.clear();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_bank_card:
                // Opens the card list with type 1; the chosen card comes back in onActivityResult
                // under request code 100.
                Intent intent = getIntent(UserBankCardListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_car:
                getCars();
                break;
        }
    }

    /**
     * First link in the photo chain, camera then storage then picker; choosing 拒绝 ends the chain
     * without further action, and accepting asks the system with request code 2.
     */
    private void initCameraPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("应用需要使用您的相机权限.")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BulletinSignActivity.this, new String[]{Manifest.permission.CAMERA}, 2);

                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 拒绝
                        }
                    })
                    .create()
                    .show();
        } else {
            initWriteAndReadPermission();
        }
    }

    /**
     * Second link; an accepted prompt asks the system with request code 3, and a granted
     * permission moves straight to the picker.
     */
    private void initWriteAndReadPermission() {
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("文件权限申请")
                    .setMessage("应用需要访问您的照片,媒体等.")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BulletinSignActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 拒绝
                        }
                    })
                    .create()
                    .show();
        } else {
            selectImageActivity();
        }
    }

    /**
     * 选择图片
     */
    public void selectImageActivity() {
        // The picker result returns under btnSelectImageCode with a "url" extra holding the
        // selected image.
        Intent intent = getIntent(SelectImageActivity.class);
        //要压缩到的质量
        intent.putExtra("CompressQuantity", compressQuantity);
        startActivityForResult(intent, btnSelectImageCode);
    }

    /**
     * Each result re-checks the permission itself instead of reading grantResults, then continues
     * the chain only if it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(BulletinSignActivity.this, Manifest.permission.CAMERA);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                initWriteAndReadPermission();
            }
        } else if (requestCode == 3) {
            int hasWritePermission = ContextCompat.checkSelfPermission(BulletinSignActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                selectImageActivity();
            }
        }
    }

    /**
     * 计算净重
     *
     * @param view
     */
    public void inputWeight(View view) {
        // A non-empty field whose parsed value is not positive stops here with a toast and leaves
        // the net field as it was; e.g. a gross of "0" never reaches the subtraction.
        try {
            if (!StringUtil.isNullOrEmpty(tvGrossWeight.getText().toString())) {
                if (gross <= 0) {
                    ToastUtil.showToast("毛重输入不正确");
                    return;
                }
            }
        } catch (Exception e) {
            if (view.getId() == R.id.tv_gross_weight) {
                ToastUtil.showToast("毛重输入不正确");
            }
        }

        try {
            if (!StringUtil.isNullOrEmpty(tvTareWeight.getText().toString())) {
                if (tare <= 0) {
                    ToastUtil.showToast("皮重输入不正确");
                    return;
                }
            }
        } catch (Exception e) {
            if (view.getId() == R.id.tv_tare_weight) {
                ToastUtil.showToast("皮重输入不正确");
            }
        }

        // This is not rounded. A tare as large as the gross leaves it empty, which the commit asks
        // to fill in.
        tvNetWeight.setText(gross > tare ? String.valueOf(gross - tare) : "");
    }

    @Override
    public void responseUploadLading(ResponseEntity responseEntity) {
        // Success is signalled by category "info"; any other category shows the server's message.
        hideLoadingDialog();
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                ToastUtil.showToast("上传提货单成功");
                //返回首页
                Intent intent = getIntent(MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and removes the screens
                // above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求错误");
        }
    }

    @Override
    public void responseAcceptance(ResponseEntity responseEntity) {
        // Handles the reply to the sign request, whether it was sent directly or after the
        // signature upload.
        hideLoadingDialog();

        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                ToastUtil.showToast("上传回执单成功");

                //上传收货单后结束定位
                if (order != null && (btnCommit.getText().toString().equals("上传收货单") || btnCommit.getText().toString().equals("上传磅单"))) {
                    // Only in the receipt stage, the order's confirm and unload coordinates, tags,
                    // number and area codes are packed into a shipping note and handed to
                    // MainActivity.instance to stop location reporting.
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    shippingNoteInfo.setStartLongitude(order.longitudeConfirm);
                    shippingNoteInfo.setEndLongitude(order.longitudeUnload);
                    shippingNoteInfo.setStartLatitude(order.latitudeConfirm);
                    shippingNoteInfo.setEndLatitude(order.latitudeUnload);
                    shippingNoteInfo.setStartLocationText(order.startTag);
                    shippingNoteInfo.setEndLocationText(order.endTag);
                    shippingNoteInfo.setShippingNoteNumber(order.orderNo);
                    shippingNoteInfo.setSerialNumber("0000");
                    shippingNoteInfo.setStartCountrySubdivisionCode(String.valueOf(order.startArea.areaCode));
                    shippingNoteInfo.setEndCountrySubdivisionCode(String.valueOf(order.endArea.areaCode));
                    ShippingNoteInfo[] shippingNoteInfos = {shippingNoteInfo};
                    MainActivity.instance.stopLocationOpenApi(this, order.driverCarNo, order.driverName, shippingNoteInfos);
                }

                // Opens the tips screen with type 3 and the order ids, then closes this screen so
                // the user cannot return to it.
                Intent intent = getIntent(OrderDetailTipsActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("orderId", orderId);
                intent.putExtra("bulletinId", bulletinId);
                intent.putExtra("reOrder", reOrder);
                startActivity(intent);

                finish();
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求错误");
        }
    }

    @Override
    public void responseUploadImage(int imageType, GalleryEntity item) {
        hideLoadingDialog();
        if (item == null || StringUtil.isNullOrEmpty(item.id)) {
            hideLoadingDialog();
            ToastUtil.showToast("请求错误");
        } else {
            // Any successful upload enables the commit button, including the signature upload that
            // finishes the commit itself.
            btnCommit.setEnabled(true);

            // The image type chooses the slot: 200 fills the receipt photo, 600 the shipping note
            // photo, and 100 completes the pending sign request.
            if (imageType == 200) {
                FrescoUtil.loadUrl(item.url, ivReceipt);
                receiptPath = item.id;

                Log.d("tag", "path：" + receiptPath);
            } else if (imageType == 600) {
                FrescoUtil.loadUrl(item.url, ivStartReceipt);
                startReceiptImg = item.id;
                Log.d("tag", "startPath：" + startReceiptImg);
            } else if (imageType == 100) { //签名
                // signJson was set by requestSign just before this upload, so the request goes out
                // with the new signPath.
                signPath = item.id;
                signJson.put("signPath", signPath);
                ((BulletinSignPresenter) mPresenter).sign(signJson.toJSONString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 here is the bank card picker and is unrelated to upload type 100, which
        // never passes through onActivityResult.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            btnCommit.setEnabled(true);
            UserBankCardEntity bankcard = (UserBankCardEntity) data.getSerializableExtra("bankcard");
            if (bankcard != null) {
                tvCardName.setTag(bankcard.id);
                tvCardName.setText(bankcard.getCardStr());
            }
        }

        // A picker result is uploaded under the same code it was launched with, so
        // responseUploadImage puts it in the matching slot.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                String url = data.getStringExtra("url");
                showLoadingDialog();
                ((BulletinSignPresenter) mPresenter).uploadImage(200, url);
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                String url = data.getStringExtra("url");
                showLoadingDialog();
                ((BulletinSignPresenter) mPresenter).uploadImage(600, url);
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            showLoadingDialog();
            ((BulletinSignPresenter) mPresenter).uploadImage(300, FileUtil.getDataPath() + "camera/imageCrop");
        }
    }

    @Override
    public void responseSuccess(int requestCode, ResponseEntity responseEntity) {
        // The dialog is hidden for every code, including the car and bank card lookups, which do
        // not show one.
        hideLoadingDialog();

        if (requestCode == 10) {
            // An empty car list shows a toast instead of the dialog; picking a car stores its id
            // in the text view's tag for requestSign.
            List<DriverCarEntity> carList = ((ResponseListEntity) responseEntity.results).rows;
            if (carList.size() > 0) {
                new SelectCarDialog(mActivity, carList).setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        btnCommit.setEnabled(true);
                        DriverCarEntity entity = ((SelectCarDialog) dialog).getSelectedItem();
                        tvCarNo.setText(entity.carNo);
                        tvCarNo.setTag(entity.id);
                        dialog.cancel();
                    }
                }).show();
            } else {
                ToastUtil.showToast("没有可接单的车辆");
            }
        }

        if (requestCode == 300) {
            List<UserBankCardEntity> list = ((ResponseListEntity) responseEntity.results).rows;
            // A card is filled in automatically only when the list holds exactly one; with none or
            // several the user picks from the bank card screen.
            if (list != null && list.size() == 1) {
                tvCardName.setTag(list.get(0).id);
                tvCardName.setText(list.get(0).getCardStr());
            }
        }

        if (requestCode == 400) {
            if (responseEntity.results != null) {
                // The setting arrives as a string and is parsed to an int, then passed to every
                // later picker launch.
                compressQuantity = Integer.parseInt((String) responseEntity.results);
            }
        }
    }

    @Override
    public void responseFail(int requestCode, String errorCode, String msg) {
        // A failed request only closes the loading dialog; no message is shown and no state
        // changes.
        hideLoadingDialog();
    }

    @Override
    public int getContentLayout() {
        // Supplies the layout that the base activity inflates before the bound views are used.
        return R.layout.activity_bulletin_sign;
    }
}
