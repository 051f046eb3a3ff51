/*
 * Collects a driver's verification data on one screen and submits it. Tapping a photo slot records
 * a request code, runs the camera and then the storage permission prompts, and opens the image
 * picker under that code. onActivityResult hands the cropped file to the presenter under the same
 * code. responseUploadImage then uses the code to store the returned gallery id in the shared
 * DriverInfoEntity and show the preview. For the vehicle licence and the ID card, a recognition
 * call follows, and its reply, routed through responseSuccess, pre-fills the plate or the name and
 * ID number. A final tap validates the entity, serializes it and sends it to the auth endpoint.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.CarNoTypeEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.VerifyDriverDetailPresenter;
import com.ixtano.wuliu.activity.ui.activity.orc.OrcActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindBankCardActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarnoTypeDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IVerifyDriverDetail1View;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.Transformation;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import de.greenrobot.event.EventBus;

/**
 * Presenter view callbacks deliver upload and commit results, and MyCallBackListener receives
 * network replies that responseSuccess routes by code. The date picker callback is left empty.
 */
public class VerifyDriverDetailActivity extends BaseActivity implements IVerifyDriverDetail1View, OnDateSetListener, MyCallBackListener {

    @BindView(R.id.verify_driver_detail_name)
    EditText etUserName;

    @BindView(R.id.verify_driver_detail_carno_type)
    TextView btnCarNoType;

    @BindView(R.id.verify_driver_detail_car_id)
    EditText etCarNo;

    @BindView(R.id.verify_driver_detail_icon)
    SimpleDraweeView ivUserIcon;

    // 身份证
    @BindView(R.id.verify_user_detail_card1_image)
    SimpleDraweeView ivCard1;

    @BindView(R.id.verify_qualification_certificate_image)
    SimpleDraweeView ivCard6;

    //    驾驶证
    @BindView(R.id.verify_user_detail_card3_image)
    SimpleDraweeView ivCard3;

    //    行驶证
    @BindView(R.id.verify_user_detail_card4_image)
    SimpleDraweeView ivCard4;

    //    道路运输证
    @BindView(R.id.verify_user_detail_card5_image)
    SimpleDraweeView ivCard5;

    @BindView(R.id.commit_btn)
    TextView btnCommit;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.verify_qualification_certificate_text)
    TextView tvCard6Failed;

    @BindView(R.id.verify_driver_detail_card1_failed_text)
    TextView tvCard1Failed;

    @BindView(R.id.verify_driver_detail_card3_failed_text)
    TextView tvCard3Failed;

    @BindView(R.id.verify_driver_detail_card4_failed_text)
    TextView tvCard4Failed;

    @BindView(R.id.verify_driver_detail_card5_failed_text)
    TextView tvCard5Failed;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * A new dialog is created on each prefix tap, and onEventMainThread cancels the one held here.
     */
    private SelectCarnoTypeDialog selectCarnoTypeDialog;

    /**
     * Request code of the photo slot tapped last: 100 avatar, 200 driving licence, 300 vehicle
     * licence, 400 road transport permit, 500 qualification certificate, 600 ID card. The value
     * lasts across the permission prompts, so the picker result and the upload reply reach the
     * right slot. A later tap overwrites it.
     */
    private int btnSelectImageCode;
    /**
     * Parallel to provinces: index i of each array belongs to the same province, so both must keep
     * the same order and length (32). Reordering either one sets the wrong plate prefix from
     * location.
     */
    private String[] carNoTypes = {"皖", "豫", "赣", "苏", "浙", "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "闽", "鲁",
            "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "台"};

    /**
     * Names are compared with equals against AMapLocation.getProvince(), so each entry must match
     * that string exactly, suffix included, or no prefix is set.
     */
    private String[] provinces = {"安徽省", "河南省", "江西省", "江苏省", "浙江省", "北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省", "黑龙江省", "上海市", "福建省", "山东省",
            "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省", "西藏自治区", "陕西省",
            "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省"};
    /**
     * Created empty in BindView. Uploads fill it with gallery ids, recognition adds the ID number,
     * and requestNextPage adds the name and plate before serializing it.
     */
    private DriverInfoEntity driverEntity;

    /**
     * A property stays in the JSON only when its value is non-null and its string form is neither
     * empty nor "0". Unset fields, and any value that prints as 0, are therefore left out of the
     * request body. For example, a name of "x" is kept while a field holding the integer 0 is
     * dropped.
     */
    private SerializeFilter filter = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String name, Object value) {
            return value != null && !value.toString().equals("") && !value.toString().equals("0");
        }
    };

    @Override
    public BasePresenter getPresenter() {
        return new VerifyDriverDetailPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_driver_detail;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        // This registration lets onEventMainThread receive CarNoTypeEntity events, and onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the scroll area asks it to take focus, pulling focus off an edit text.
                // Returning false leaves scrolling to the view's normal handling.
                v.requestFocusFromTouch();
                return false;
            }
        });
        driverEntity = new DriverInfoEntity();
        // Whatever this transformation shows, requestNextPage reads the field's text and
        // upper-cases it itself.
        etCarNo.setTransformationMethod(new Transformation());
        // Location is used to guess the plate prefix. The province's index in provinces selects
        // the same index of carNoTypes; for example, 江苏省 at index 3 gives 苏. A null location or an
        // unmatched province leaves the prefix as it was.
        MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    for (int i = 0; i < provinces.length; i++) {
                        if (provinces[i].equals(location.getProvince())) {
                            btnCarNoType.setText(carNoTypes[i]);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.commit_btn,
            R.id.verify_driver_detail_icon,
            R.id.verify_user_detail_card1_image,
            R.id.verify_user_detail_card3_image,
            R.id.verify_user_detail_card4_image,
            R.id.verify_user_detail_card5_image,
            R.id.verify_qualification_certificate_image,
            R.id.back_btn,
            R.id.verify_driver_detail_carno_type,
            R.id.btn_genius})
    public void click(View view) {
        // An image slot only records its code and starts the permission chain. The picker opens
        // later, after any permission dialogs are answered.
        switch (view.getId()) {
            case R.id.btn_genius:
                startActivity(getIntent(AboutActivity.class));
                break;
            case R.id.verify_qualification_certificate_image:
                btnSelectImageCode = 500;
                initCameraPermission();
                break;
            case R.id.commit_btn:
                requestNextPage();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.verify_driver_detail_carno_type:
                showSelectCarnoTypeDialog();
                break;
            case R.id.verify_driver_detail_icon:
                btnSelectImageCode = 100;
                initCameraPermission();
                break;
            case R.id.verify_user_detail_card1_image:
                btnSelectImageCode = 600;
                initCameraPermission();
                break;
            case R.id.verify_user_detail_card3_image:
                btnSelectImageCode = 200;
                initCameraPermission();
                break;
            case R.id.verify_user_detail_card4_image:
                btnSelectImageCode = 300;
                initCameraPermission();
                break;
            case R.id.verify_user_detail_card5_image:
                btnSelectImageCode = 400;
                initCameraPermission();
                break;
            default:
                break;
        }
    }

    /**
     * First step of the permission chain. If camera permission is already granted, it goes
     * straight to the storage check. Otherwise it explains the need and, on agreement, requests
     * the permission under code 2 so onRequestPermissionsResult can resume the chain. Declining
     * ends the chain without opening the picker.
     */
    private void initCameraPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("应用需要使用您的相机权限.")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(VerifyDriverDetailActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    2);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create().show();
        } else {
            initWriteAndReadPermission();
        }
    }

    /**
     * Second step: storage permission, requested under code 3, must be granted before
     * selectImageActivity runs. Declining stops here.
     */
    private void initWriteAndReadPermission() {
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("文件权限申请")
                    .setMessage("应用需要访问您的照片,媒体等.")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(VerifyDriverDetailActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    3);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create().show();
        } else {
            selectImageActivity();
        }
    }

    /**
     * Opens the picker with extra type 1 and the pending slot code as the request code, so
     * onActivityResult gets that code back.
     */
    public void selectImageActivity() {
        Intent intent = getIntent(SelectImageActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, btnSelectImageCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is re-checked instead of reading grantResults, and the chain continues
        // only when it is granted. A denial simply stops.
        switch (requestCode) {
            case 2:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    initWriteAndReadPermission();
                }
                break;
            case 3:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectImageActivity();
                }
                break;
        }
    }

    private void showSelectCarnoTypeDialog() {
        // The dialog is kept in the field so the event handler can close it after a prefix is
        // chosen.
        selectCarnoTypeDialog = new SelectCarnoTypeDialog(mActivity);
        selectCarnoTypeDialog.show();
    }

    /**
     * Checks the form in screen order and stops at the first gap, scrolling to that section or
     * focusing that field and showing a toast. The qualification certificate id is not checked,
     * and the filter drops it while it is null or empty.
     */
    private void requestNextPage() {

        if (StringUtil.isNullOrEmpty(driverEntity.avatarFile)) {
            scrollView.scrollTo(0, 0);
            ToastUtil.showToast("请上传头像");
            return;
        }

        if (StringUtil.isNullOrEmpty(etUserName.getText().toString())) {
            etUserName.requestFocus();
            ToastUtil.showToast("请输入姓名");
            return;
        }
        // Both the prefix and the trimmed number must be non-empty. The number is joined below
        // without trimming.
        if (btnCarNoType.getText().toString().length() == 0 || etCarNo.getText().toString().trim().length() == 0) {
            etCarNo.requestFocus();
            ToastUtil.showToast("请输入车牌号");
            return;
        }

        if (StringUtil.isNullOrEmpty(driverEntity.posidCardFile)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card1).getTop());
            ToastUtil.showToast("请上传身份证人像面照片");
            return;
        }

        if (StringUtil.isNullOrEmpty(driverEntity.driverPhoto)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card2).getTop());
            ToastUtil.showToast("请上传驾驶证人像面照片");
            return;
        }

        if (StringUtil.isNullOrEmpty(driverEntity.drivingPhoto)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card3).getTop());
            ToastUtil.showToast("请上传行使证人像面照片");
            return;
        }

        if (StringUtil.isNullOrEmpty(driverEntity.roadLicenseFile)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card4).getTop());
            ToastUtil.showToast("请上传道路运输证照片");
            return;
        }

        // Prefix and number are joined and upper-cased. For example, 苏 and "a12345" give
        // "苏A12345".
        driverEntity.carNo = (btnCarNoType.getText().toString() + etCarNo.getText().toString()).toUpperCase();
        driverEntity.name = etUserName.getText().toString();
        showLoadingDialog();
        // The reply reaches responseSuccess with code 10, with results parsed as
        // UserMessageCountEntitiy. The loading dialog stays up until responseSuccess or
        // responseFail hides it.
        CommonUtil.getService().requestAuth(JSON.toJSONString(driverEntity, filter)).enqueue(new MyCallback(10, this, UserMessageCountEntitiy.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code starts one upload under the same code, so responseUploadImage can route the
        // reply. The avatar (100) goes through uploadImage and the document photos through
        // authUploadImage. Every branch reads the same crop path, and a cancelled pick starts
        // nothing.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).uploadImage(100, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(200, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(300, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 400) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(400, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 500) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(500, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(600, FileUtil.getDataPath() + "camera/imageCrop");
            }
        }
    }

    @Override
    public void responseRequestCommit(ResponseEntity entity) {
        // A category of "info" sets RESULT_OK without finishing. Any other category shows the
        // entity's message, and a null entity shows a generic failure toast.
        hideLoadingDialog();
        if (entity != null) {
            if (entity.category.equals("info")) {
                setResult(RESULT_OK);
            } else {
                ToastUtil.showToast(entity.message);
            }
        } else {
            ToastUtil.showToast("认证提交失败");
        }
    }

    private void orcImage(String url, int type) {
        // Keeps the text from the last slash on, slash included; for example, ".../img/abc.jpg"
        // becomes "/abc.jpg". The reply comes back to responseSuccess under the same type code,
        // with a String result.
        url = url.substring(url.lastIndexOf("/"));
        CommonUtil.getService().orcImageUrl(String.valueOf(type), url).enqueue(new MyCallback(type, this, String.class));
    }

    @Override
    public void responseUploadImage(int imageCode, GalleryEntity entity) {
        hideLoadingDialog();
        Log.d("tag", "tag" + imageCode + "/galleryList" + (entity == null));
        if (entity != null) {
            Log.d("tag", "id:" + entity.id + ";url" + entity.url);
            if (imageCode == 100) {
                driverEntity.avatarFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivUserIcon);
            } else if (imageCode == 200) {
                driverEntity.driverPhoto = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard3);
                tvCard3Failed.setVisibility(View.GONE);
            } else if (imageCode == 300) {
                driverEntity.drivingPhoto = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard4);
                // Vehicle licence photos are also sent for plate recognition.
                orcImage(entity.url, OrcActivity.OrcCarCard);
                tvCard4Failed.setVisibility(View.GONE);
            } else if (imageCode == 400) {
                driverEntity.roadLicenseFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard5);
                tvCard5Failed.setVisibility(View.GONE);
            } else if (imageCode == 500) {
                driverEntity.qualificationsFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard6);
                tvCard6Failed.setVisibility(View.GONE);
            } else if (imageCode == 600) {
                driverEntity.posidCardFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard1);
                // ID card photos are also sent for name and ID number recognition.
                orcImage(entity.url, OrcActivity.OrcIdCard);
                tvCard1Failed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the caller sees a result only if a commit path has already set
        // one.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives CarNoTypeEntity events on the main thread and shows the chosen prefix. It then
     * cancels selectCarnoTypeDialog, which is assigned only once the prefix dialog has been
     * opened.
     */
    public void onEventMainThread(CarNoTypeEntity entity) {
        btnCarNoType.setText(entity.carNoType);
        selectCarnoTypeDialog.cancel();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    /**
     * Routes replies by code: 10 is the commit, and the two OrcActivity codes are recognition
     * results. Each code is checked in its own if, so every code must stay distinct from the
     * others.
     */
    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        hideLoadingDialog();
        if (code == 10) {
            // After a commit, the rule dialog is shown. Confirming it opens bank card binding only
            // when dBankCardNum is 0 or less, storing the entered name as RealName first. In
            // either case it then finishes with RESULT_OK.
            final UserMessageCountEntitiy messageCount = (UserMessageCountEntitiy) entity.results;
            LayoutUtil.postRuleDailog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (messageCount.dBankCardNum <= 0) {
                        UserSp.sharedInstance().RealName = etUserName.getText().toString();
                        Intent intent = getIntent(UserBindBankCardActivity.class);
                        intent.putExtra("name", etUserName.getText().toString());
                        startActivity(intent);
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }).show();
        }
        if (code == OrcActivity.OrcCarCard) {
            JSONObject object = JSON.parseObject((String) entity.results);
            // ErrorCode 0 marks a usable recognition; any other value leaves the form untouched.
            if (object.getIntValue("ErrorCode") == 0) {
                String carNo = object.getString("PlateNo");
                if (carNo != null && carNo.length() > 0) {
                    // The first character becomes the prefix and the rest the number, e.g.
                    // "皖A12345" gives "皖" and "A12345". An empty or missing PlateNo leaves both
                    // fields as they were.
                    btnCarNoType.setText(carNo.substring(0, 1));
                    etCarNo.setText(carNo.substring(1));
                }
            }
        }
        if (code == OrcActivity.OrcIdCard) {
            JSONObject object = JSON.parseObject((String) entity.results);
            if (object.getIntValue("ErrorCode") == 0) {
                // The recognized name replaces whatever was typed. The ID number goes only into
                // the entity and is not shown on screen.
                etUserName.setText(object.getString("Name"));
                driverEntity.idCard = object.getString("IDNum");
            }
        }
    }

    @Override
    public void responseFail(int code, String detail, String message) {
        // A failed commit or recognition call only hides the loading dialog, and no message is
        // shown here.
        hideLoadingDialog();
    }
}
