/*
 * Runs the app's main screen: a four-page pager switched by four tab buttons, plus a scan button
 * and a message button, with pages 0, 2 and 3 open only to logged-in users. BindView registers on
 * EventBus, saves the push registration id, sets up the pager and sends an enum request whose
 * reply is checked for a different app version. onResume then refreshes driver info and the
 * unread-message count. Replies come back through responseSuccess, dispatched by request codes 10,
 * 20 and 30, and EventBus events let other screens switch tabs, open web pages or force a
 * driver-info reload. The location methods start or stop platform position tracking together with
 * the matching reporting service.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.app.service.LocationSendService;
import com.ixtano.wuliu.activity.app.service.SendLocationService;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.DriverInfoEvent;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.eventbus.WebViewEntity;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.shop.CheckQRCodeActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MessageCenterActivity;
import com.ixtano.wuliu.activity.ui.adapter.MainFragmentAdapter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.ApkDownloadDialog;
import com.ixtano.wuliu.activity.ui.dialog.UpdateVersionDialog;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.zxing.BitmapUtil;
import com.ixtano.wuliu.activity.widget.NoScrollViewPager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

/**
 * @class:MainActivity
 * @description:处理主界面Tab切换，并且扫描二维码和查询消息数量
 */

public class MainActivity extends BaseActivity implements MyCallBackListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.main_content_viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.main_tab_btn1)
    ImageView btnTab1;
    @BindView(R.id.main_tab_btn2)
    ImageView btnTab2;
    @BindView(R.id.main_tab_btn3)
    ImageView btnTab3;
    @BindView(R.id.main_tab_btn4)
    ImageView btnTab4;
    @BindView(R.id.v_dot)
    View vDot;
    /**
     * Static handle to the most recently set-up screen, assigned as the last step of BindView.
     */
    public static MainActivity instance;
    MainFragmentAdapter fragmentAdapter;
    /**
     * Starts true and is set true again on each LoginEvent; responseSuccess clears it after the
     * first driver reply, so the verification redirect there runs at most once per launch or
     * login. While it is false and authStatus is 1, getDriverInfo sends nothing.
     */
    private boolean driverInfoChange = true;
    private Bitmap scanBitmap;
    public String orderId;
    public String phone;
    public int type;

    /**
     * Setup for the screen. Registering on EventBus first lets the onEvent handlers receive posts
     * for the whole life of the activity, until onDestroy unregisters it.
     */
    @Override
    public void BindView(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        // The push registration id is copied into user preferences and persisted; the LoginEvent
        // handler does the same again after each login.
        UserSp.sharedInstance().registId = JPushInterface.getRegistrationID(this);
        UserSp.sharedInstance().saveToPreference();

        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        // The launching intent may carry orderIndex, the sub-page for page 0, defaulting to 0; a
        // MainTabEntity with index 0 later overrides it with its subIndex.
        fragmentAdapter.setOrderIndex(getIntent().getIntExtra("orderIndex", 0));
        // A limit of 4 with four pages keeps every page's fragment attached while tabs change.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(fragmentAdapter);

        // Logged-out users start on page 1, the only page showPage allows without login;
        // showPage(0) while logged out would open the login screen instead.
        if (UserSp.sharedInstance().isUserLogin()) {
            showPage(0);
        } else {
            showPage(1);
        }
        // The reply returns to responseSuccess under code 30, where it opens the update dialog
        // when its version field is non-empty and differs from the installed version.
        CommonUtil.getService().getEnums("carLength").enqueue(new MyListCallback<>(30, this));

        instance = this;
    }

    /**
     * 退出App, 移动到后台
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this activity; the
        // slide-to-bottom animation is applied to the jump instead.
        CommonUtil.jumpToHome(mActivity, 1);
        overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom);
    }

    /**
     * Each tab button carries its page index in its view tag, so the tag must hold an integer
     * string from 0 to 3; a missing tag throws on toString and a non-numeric one throws in
     * parseInt.
     */
    @OnClick({R.id.main_tab_btn1, R.id.main_tab_btn2, R.id.main_tab_btn3, R.id.main_tab_btn4, R.id.main_tab_scan, R.id.btn_message})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.main_tab_btn1:
            case R.id.main_tab_btn2:
            case R.id.main_tab_btn3:
            case R.id.main_tab_btn4:
                showPage(Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.main_tab_scan://点击扫码的图片
                initPermission();
                break;
            case R.id.btn_message://点击消息中心
                if (!UserSp.sharedInstance().isUserLogin()) {
                    startActivity(getIntent(LoginActivity.class));
                } else {
                    startActivity(getIntent(MessageCenterActivity.class));
                }
                break;

        }
    }

    /**
     * Without camera permission, a rationale dialog comes first and the system request is made
     * only if the user agrees, using code 1 so onRequestPermissionsResult opens the scanner with
     * type 1. With permission already granted the scanner opens at once, but only if checkAuth
     * passes.
     */
    private void initPermission() {
        //检查相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setTitle("相机权限申请").setMessage("应用需要获取您的相机权限进行扫码.").setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                }
            })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtil.showToast("无法扫码,请打开相机权限!");
                        }
                    }).create().show();
        } else {
            if (UserSp.sharedInstance().checkAuth()) {
                Intent intent = getIntent(CheckQRCodeActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is an album pick. The DATA column gives a file path, and only a
        // non-null path to an existing file is passed on to ImageDetectActivity; an empty answer
        // or one without that column passes nothing on.
        if (requestCode == 100 && resultCode == RESULT_OK) {//打开相册
            showLoadingDialog();
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            int column = cursor.getColumnIndex(proj[0]);
            String path = null;
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            // The cursor is closed before the file check, so it is released on every branch that
            // follows.
            cursor.close();
            if (path != null) {
                if (new File(path).exists()) {
                    Intent intent = new Intent();
                    intent.setClass(this, ImageDetectActivity.class);
                    intent.putExtra("image", path);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 处理选择的图片
     */
    private void handleAlbumPic(Intent data) {

        // Decodes the picked image on the UI thread through scanningImage; on success the text
        // goes into a bundle under qr_scan_result and the activity finishes, otherwise a failure
        // toast is shown.
        final Uri uri = data.getData();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Result result = scanningImage(uri);

                if (result != null) {
                    Intent resultIntent = new Intent();

                    Bundle bundle = new Bundle();
                    bundle.putString("qr_scan_result", result.getText());
                    resultIntent.putExtras(bundle);
                    MainActivity.this.finish();

                } else {
                    ToastUtil.showToast("识别失败");
                }
            }
        });
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param uri
     * @return
     */
    public Result scanningImage(Uri uri) {

        if (uri == null) {

            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码


        scanBitmap = BitmapUtil.decodeUri(this, uri, 500, 500);
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        // Pixels are copied row by row into one ARGB int per pixel, with the stride equal to the
        // width; a 500 by 400 bitmap gives 200000 ints, which RGBLuminanceSource turns into
        // grayscale.
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer chooses thresholds per local block, which copes with uneven lighting in
        // photos better than a single global threshold.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // Each of the three ZXing decode failures is logged and falls through to the null return,
        // so callers only have to test for null.
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {

            e.printStackTrace();
        } catch (ChecksumException e) {

            e.printStackTrace();
        } catch (FormatException e) {

            e.printStackTrace();
        }

        return null;

    }

    /**
     * A logged-out request for page 0, 2 or 3 opens the login screen and leaves the current page
     * and buttons as they were. Otherwise the chosen tab's button is disabled to mark it as
     * current, so tapping it again does nothing, and the other buttons are enabled; false switches
     * pages without animation.
     */
    private void showPage(int index) {

        if ((index == 0 || index == 2 || index == 3) && !UserSp.sharedInstance().isUserLogin()) {
            startActivity(getIntent(LoginActivity.class));
            return;
        }

        btnTab1.setEnabled(index != 0);
        btnTab2.setEnabled(index != 1);
        btnTab3.setEnabled(index != 2);
        btnTab4.setEnabled(index != 3);
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Index 5 is a scan request and takes the same permission path as the scan button. Other
     * indexes switch pages like showPage but with no login check, and index 0 also passes subIndex
     * to the adapter. An index outside 0 to 3 leaves every button enabled and is still handed to
     * setCurrentItem.
     */
    public void onEventMainThread(MainTabEntity entity) {
        if (entity.index == 5) {
            initPermission();
        } else {
            btnTab1.setEnabled(true);
            btnTab2.setEnabled(true);
            btnTab3.setEnabled(true);
            btnTab4.setEnabled(true);
            if (entity.index == 0) {
                fragmentAdapter.setOrderIndex(entity.subIndex);
                btnTab1.setEnabled(false);
            } else if (entity.index == 1) {
                btnTab2.setEnabled(false);
            } else if (entity.index == 2) {
                btnTab3.setEnabled(false);
            } else if (entity.index == 3) {
                btnTab4.setEnabled(false);
            }
            viewPager.setCurrentItem(entity.index, false);
        }
    }

    /**
     * A web page opens only while the screen is in the foreground; a post that arrives while
     * paused is dropped, not queued.
     */
    public void onEventMainThread(WebViewEntity entity) {

        if (!isPause) {
            Intent intent = getIntent(WebViewActivity.class);
            intent.putExtra("url", entity.url);
            intent.putExtra("type", 5);
            startActivity(intent);
        }

    }

    /**
     * Only type 3 forces a reload, and getDriverInfo can still skip it when no change is flagged
     * and authStatus is 1.
     */
    public void onEventMainThread(RefreshCompanyDetailEntity entity) {
        if (entity.type == 3) {
            getDriverInfo();
        }
    }

    /**
     * Unlike the onEventMainThread handlers, onEvent runs on the posting thread; it only enqueues
     * the count request, whose reply returns under code 20.
     */
    public void onEvent(MessageEvent event) {
        getMessageCount();
    }

    /**
     * After login the registration id is saved again, driverInfoChange is reset so the reload and
     * the verification redirect run once more, and the unread dot stays hidden until the next
     * count reply.
     */
    public void onEventMainThread(LoginEvent event) {
        UserSp.sharedInstance().registId = JPushInterface.getRegistrationID(this);
        UserSp.sharedInstance().saveToPreference();

        driverInfoChange = true;
        getDriverInfo();
        vDot.setVisibility(View.GONE);
    }

    /**
     * The request is skipped when logged out, and also when no change is flagged and authStatus is
     * already 1; in every other case it goes out under code 10. Example: on resume with
     * driverInfoChange false and authStatus 0, the request is still sent, so an unfinished
     * verification is rechecked on every resume.
     */
    private void getDriverInfo() {

        if (!UserSp.sharedInstance().isUserLogin() || (!driverInfoChange && UserSp.sharedInstance().authStatus == 1)) {
            return;
        }

        showLoadingDialog();
        CommonUtil.getService().getDriverInfo().enqueue(new MyCallback(10, this, DriverInfoEntity.class));
    }

    private void getMessageCount() {

        CommonUtil.getService().getMessageCount().enqueue(new MyCallback(20, this, UserMessageCountEntitiy.class));
    }

    /**
     * Foreground flag read by the WebViewEntity handler; false from onResume until onPause.
     */
    public boolean isPause;

    @Override
    protected void onResume() {
        super.onResume();

        isPause = false;
        JPushInterface.clearAllNotifications(mActivity);
        // A logged-in driver's position is reported while the app runs.
        if (UserSp.sharedInstance().isUserLogin()) {
            startService(new Intent(this, SendLocationService.class));
        }

        // Both refreshes run on every resume, so coming back from any screen updates the
        // verification state and the unread dot.
        getDriverInfo();
        getMessageCount();
    }

    @Override
    protected void onPause() {
        super.onPause();

        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in BindView; events posted after this no longer reach this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Codes 1 and 2 are camera requests: if permission is granted and checkAuth passes, the
     * scanner opens with type 1 for code 1 and type 0 for code 2. Code 5 records a grant in
     * SystemSp.isCallRequest. A denial or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //相机权限申请结果回调
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent intent = getIntent(CheckQRCodeActivity.class);
                    intent.putExtra("type", requestCode == 1 ? 1 : 0);
                    startActivity(intent);
                }
            }
        }
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SystemSp.sharedInstance().isCallRequest = true;
                SystemSp.sharedInstance().saveToPreference();
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }


    /**
     * is_force goes to the dialog unchanged; confirming dismisses the dialog and opens the
     * download dialog for version.download.
     */
    private void showUpdateVersionDialog(final ResponseEntity<String> responseEntity) {
        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this, responseEntity.version.is_force);
        updateVersionDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                showApkDownloadDialog(responseEntity.version.download);
            }
        });
        updateVersionDialog.show();
    }

    private void showApkDownloadDialog(String url) {
        new ApkDownloadDialog(this, url).show();
    }

    /**
     * Every reply hides the loading dialog first, then the code picks the handler: 10 for driver
     * info, 20 for the message count, 30 for the version check.
     */
    @Override
    public void responseSuccess(int code_request, ResponseEntity entity) {
        hideLoadingDialog();
        if (code_request == 10) {//获取司机信息
            DriverInfoEntity driverInfo = (DriverInfoEntity) entity.results;
            if (driverInfo == null) {
                return;
            }
            // The driver entity is always stored, but authStatus is rewritten and DriverInfoEvent
            // posted only when a change is flagged or the server status differs from the stored
            // one.
            UserSp.sharedInstance().saveDriverEntity(driverInfo);
            if (driverInfoChange || UserSp.sharedInstance().authStatus != driverInfo.status) {
                // An empty driver id is stored as status -2, which selects the first verification
                // screen below; otherwise the server's status is kept.
                if (StringUtil.isNullOrEmpty(driverInfo.id)) {
                    UserSp.sharedInstance().authStatus = -2;
                } else {
                    UserSp.sharedInstance().authStatus = driverInfo.status;
                }
                UserSp.sharedInstance().saveToPreference();
                EventBus.getDefault().post(new DriverInfoEvent());
            }

            // Runs only on the first driver reply after launch or login and only for a status
            // below 1. Status -2 opens VerifyDriverDetailActivity with no data; any other low
            // status opens VerifyDriverDetail1Activity with the fetched driver. Example: a
            // non-empty id with status 0 opens the second screen with the driver attached.
            if (driverInfoChange && UserSp.sharedInstance().authStatus < 1) {
                if (UserSp.sharedInstance().authStatus == -2) {
                    startActivity(getIntent(VerifyDriverDetailActivity.class));
                } else {
                    Intent intent = getIntent(VerifyDriverDetail1Activity.class);
                    intent.putExtra("driver", driverInfo);
                    startActivity(intent);
                }
            }
            driverInfoChange = false;
        } else if (code_request == 20) {
            UserMessageCountEntitiy messageCount = (UserMessageCountEntitiy) entity.results;
            // Any positive count shows the dot; zero hides it.
            vDot.setVisibility(messageCount.count > 0 ? View.VISIBLE : View.GONE);
        } else if (code_request == 30 && entity.version != null && !StringUtil.isNullOrEmpty(entity.version.version) && !CommonUtil.getVersion(this).equals(entity.version.version)) {
            showUpdateVersionDialog(entity);
        }
    }

    @Override
    public void responseFail(int code_request, String errorCode, String errorMsg) {
        hideLoadingDialog();
    }

    /**
     * 开启定位，成功后启动位置上报服务
     */
    public void startLocationOpenApi(Context mContext, String vehicleNumber, String driverName, ShippingNoteInfo[] shippingNoteNumbers) {

        // On success, LocationSendService receives the notes the platform answered with (they
        // carry its reporting interval), serialized to JSON with Gson.
        LocationOpenApi.start(this, vehicleNumber, driverName, "", shippingNoteNumbers, new OnResultListener() {
            // Called once the platform accepts the start; the vehicle number and driver name go to
            // the service as plain extras next to the JSON note list.
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                System.out.println("-----开启定位-认证成功");
                Intent intentService = new Intent(MainActivity.this, LocationSendService.class);
                intentService.putExtra("vehicleNumber", vehicleNumber);
                intentService.putExtra("driverName", driverName);
                //Gson convertObject json
                intentService.putExtra("shippingNoteNumbers", MyApplication.getInstance().getGson().toJson(shippingNotes));
                startService(intentService);
            }

            @Override
            public void onFailure(String errorCode, String errorStr) {
                // A failed start is only logged; no reporting service is started.
                Log.e(TAG, "------" + errorCode + "--------" + errorStr);
            }
        });
    }

    /**
     * 停止定位，成功后停止位置上报服务
     */
    public void stopLocationOpenApi(Context mContext, String vehicleNumber, String driverName, ShippingNoteInfo[] shippingNoteNumbers) {
        // The reporting service is stopped only after the platform confirms the stop; on failure
        // it keeps running and only the error is logged.
        LocationOpenApi.stop(this, vehicleNumber, driverName, "", shippingNoteNumbers, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                Log.e(TAG, "-----停止定位成功！");
                Intent intent = new Intent(MainActivity.this, LocationSendService.class);
                stopService(intent);
            }

            @Override
            public void onFailure(String errorCode, String errorStr) {
                Log.e(TAG, "-----停止定位失败！" + errorCode + ";" + errorStr);
            }
        });
    }
}
