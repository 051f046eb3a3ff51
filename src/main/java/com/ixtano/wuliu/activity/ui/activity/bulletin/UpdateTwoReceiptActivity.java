/*
 * Lets the user attach two receipt images to an order and submit them. Tapping either image view
 * records a request code (600 or 700). It then checks the camera permission and the storage
 * permission in turn and opens SelectImageActivity for a result under that code. The returned
 * local path is uploaded through BulletinSignPresenter with the same code, and responseUploadImage
 * uses that code to pick which preview and which id field to fill. The commit button sends both
 * ids with orderId through updateOrderReceipt. A successful reply under code 100 opens
 * OrderDetailTipsActivity and closes this screen.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinSignPresenter;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailTipsActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinSignView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class UpdateTwoReceiptActivity extends BaseActivity implements IBulletinSignView,MyCallBackListener{

    @BindView(R.id.start_receipt_img)
    SimpleDraweeView startReceiptImgSdv;
    @BindView(R.id.end_receipt_img)
    SimpleDraweeView endReceiptImgSdv;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    /**
     * Request code of the image slot last tapped: 600 for the start receipt view, 700 for the end
     * receipt view. It is read when the picker launches, which may be after the permission dialogs
     * return.
     */
    private int btnSelectImageCode;
    /**
     * Passed to the picker as its CompressQuantity extra.
     */
    private int compressQuantity = 800;
    /**
     * These hold the server ids of the uploaded images, not their URLs. Each stays empty until
     * responseUploadImage stores a reply's id, and requestSign refuses to submit while either is
     * null or empty.
     */
    String startReceiptImg = "";
    String endReceiptImg = "";
    /**
     * Order to update, read from the launching intent; getStringExtra yields null if the extra is
     * absent.
     */
    String orderId = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_two_receipt;
    }

    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code selects the slot and is passed unchanged to uploadImage, so the reply
        // is routed back to the same preview. Any result other than RESULT_OK leaves the slot as
        // it was.
        if(requestCode == 600){
            if(resultCode == RESULT_OK){
                String url = data.getStringExtra("url");
                // Hidden again in responseUploadImage.
                showLoadingDialog();
                ((BulletinSignPresenter)mPresenter).uploadImage(600,url);
            }
        }else if(requestCode == 700){
            if(resultCode == RESULT_OK){
                String url = data.getStringExtra("url");
                showLoadingDialog();
                ((BulletinSignPresenter)mPresenter).uploadImage(700,url);
            }
        }
    }


    @OnClick({R.id.start_receipt_img,R.id.end_receipt_img,R.id.commit_btn})
    public void click(View view) {
        switch (view.getId()){
            case R.id.start_receipt_img:
                btnSelectImageCode = 600;
                initCameraPermission();
                break;
            case R.id.end_receipt_img:
                btnSelectImageCode = 700;
                initCameraPermission();
                break;
            case R.id.commit_btn:
                requestSign();
                break;
        }
    }

    /**
     * Permissions are checked in sequence: camera, then storage, then the picker. If the camera is
     * not granted, a dialog appears first, and agreeing requests it under code 2;
     * onRequestPermissionsResult continues the chain. Refusing only closes the dialog, so nothing
     * happens until the next tap.
     */
    private void initCameraPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("应用需要使用您的相机权限.")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(UpdateTwoReceiptActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        }else{
            initWriteAndReadPermission();
        }
    }
    /**
     * Second step of the chain. If write-storage is granted the picker opens at once; otherwise
     * the same kind of dialog requests it under code 3.
     */
    private void initWriteAndReadPermission(){
        int hasWritePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("文件权限申请")
                    .setMessage("应用需要访问您的照片,媒体等.")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(UpdateTwoReceiptActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        }else{
            selectImageActivity();
        }
    }
    /**
     * Uses btnSelectImageCode as the request code, so the result comes back tagged with the tapped
     * slot.
     */
    public void selectImageActivity() {
        Intent intent = getIntent(SelectImageActivity.class);
        intent.putExtra("CompressQuantity", compressQuantity);
        startActivityForResult(intent, btnSelectImageCode);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the permission instead of reading grantResults, and a denial ends the chain
        // silently. For example, camera granted under code 2 moves on to the storage check, and
        // storage granted under code 3 opens the picker.
        if (requestCode == 2) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                initWriteAndReadPermission();
            }
        }else if (requestCode == 3) {
            int hasWritePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                selectImageActivity();
            }
        }
    }
    /**
     * Both image ids must be set; if either is missing, a toast for that slot is shown and nothing
     * is sent. The ids go under startReceiptPath and receiptPath, with orderId alongside.
     */
    public void requestSign(){
        if (StringUtil.isNullOrEmpty(startReceiptImg)){
            ToastUtil.showToast("请上传发货单");
            return;
        }
        if (StringUtil.isNullOrEmpty(endReceiptImg)){
            ToastUtil.showToast("请上传收货单");
            return;
        }
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("startReceiptPath",startReceiptImg);
        map.put("receiptPath",endReceiptImg);
        // NewMyCallback reports back to this activity under request code 100, which
        // responseSuccess checks.
        CommonUtil.getService().updateOrderReceipt(map).enqueue(new NewMyCallback<>(100,this));
    }

    /**
     * Empty; on this screen only the image upload reply is acted on.
     */
    @Override
    public void responseAcceptance(ResponseEntity data) {

    }

    @Override
    public void responseUploadLading(ResponseEntity data) {

    }

    @Override
    public void responseUploadImage(int requestCode, GalleryEntity data) {
        // A null reply or one without an id counts as a failure and leaves the slot unchanged. On
        // success the preview loads data.url, while data.id is what gets stored for submission. A
        // code other than 600 or 700 is ignored.
        hideLoadingDialog();
        if(data == null || StringUtil.isNullOrEmpty(data.id)){
            hideLoadingDialog();
            ToastUtil.showToast("请求错误");
            return;
        }
        if(requestCode == 600){
            FrescoUtil.loadUrl(data.url, startReceiptImgSdv);
            startReceiptImg = data.id;
        }else if(requestCode == 700){
            FrescoUtil.loadUrl(data.url, endReceiptImgSdv);
            endReceiptImg = data.id;
        }
    }

    /**
     * onActivityResult casts mPresenter to BulletinSignPresenter, so the type returned here must
     * match.
     */
    @Override
    public BasePresenter getPresenter() {
        return new BulletinSignPresenter();
    }

    @Override
    public void BindView(Bundle savedInstanceState) {

    }

    /**
     * Leaves the screen only for a code-100 reply whose code equals NewMyCallback.SUCCESS_CODE; it
     * then opens the tips screen with type 3 and finishes. Any other reply just hides the loading
     * dialog, so the user can retry.
     */
    @Override
    public void responseSuccess(int requestCode, ResponseEntity data) {
        hideLoadingDialog();
        if(requestCode == 100 && data.code.equals(NewMyCallback.SUCCESS_CODE)){
            Intent intent = getIntent(OrderDetailTipsActivity.class);
            intent.putExtra("type",3);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Failures only hide the loading dialog; the uploaded ids are kept, so pressing commit again
     * resubmits them.
     */
    @Override
    public void responseFail(int requestCode, String msgCode, String msg) {
        hideLoadingDialog();
    }
}
