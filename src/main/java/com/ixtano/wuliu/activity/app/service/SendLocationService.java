/*
 * Runs a background service that takes a single fresh AMap location fix every 60 seconds and,
 * after each successful fix, stores the coordinates and sends a log request to the server.
 * onCreate calls start, which builds a Timer and a TimerTask and schedules the task with no delay.
 * Each tick destroys the previous location client and starts a new one-shot client, and its result
 * arrives in onLocationChanged. onDestroy cancels the schedule first and then releases the client.
 */
package com.ixtano.wuliu.activity.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SendLocationService extends Service implements AMapLocationListener {

    public SendLocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The value is in seconds and is multiplied by 1000 when scheduled, so 60 gives a period of
     * 60000 ms.
     */
    private Integer period = 60;//间隔时间（单位秒）
    private Integer count = 0;
    private Timer timer;
    private TimerTask task;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 counts as a fix; any other code is logged with its text and nothing is
        // saved or sent.
        if (aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                //定位成功，保存经纬度并上报
                UserSp.sharedInstance().Latitude = aMapLocation.getLatitude();
                UserSp.sharedInstance().Longitude = aMapLocation.getLongitude();
                // The coordinates are persisted before the request is sent, so they are kept even
                // if the request fails.
                UserSp.sharedInstance().saveToPreference();
                orderLogCreate();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Both branches are empty, so the server's answer and any network failure are ignored.
     */
    private Callback<ResponseEntity> callback = new Callback<ResponseEntity>() {
        @Override
        public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
        }

        @Override
        public void onFailure(Call<ResponseEntity> call, Throwable t) {
        }
    };

    private void orderLogCreate() {
        // A new Retrofit instance is built for every fix; the scalars converter is added before
        // Gson, so it gets the first chance to convert String and primitive bodies.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://freight-service.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The request body is a fixed empty JSON object, and the coordinates reach the server only
        // through whatever the headers or stored preferences carry.
        Call<ResponseEntity> call = service.orderLogCreate("{}");
        call.enqueue(callback);
    }

    //启动定位
    public void startLocation() {
        // Runs on the Timer thread on every tick and creates a new client each time, after the
        // previous one is stopped and destroyed.
        stopLocation();
        try {
            // 初始化定位
            mlocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置单次定位时取最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        // 给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * The field is replaced on every tick and cleared by stopLocation, so it holds at most the
     * client of the latest fix.
     */
    private AMapLocationClient mlocationClient;

    //停止定位并销毁定位客户端
    public void stopLocation() {
        // Stopping comes before onDestroy, and the field is cleared even when it was already null,
        // so repeated calls do nothing more.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onCreate() {
        // Scheduling happens before super.onCreate, and the first tick fires as soon as the Timer
        // thread runs it.
        start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the client is stopped, so no later tick creates a client
        // after it has been released.
        stoptime();
        stopLocation();
        super.onDestroy();
    }

    /**
     * 启动定时定位任务
     */
    public void start() {
        // Calling start a second time without stoptime would reuse the same TimerTask, and Timer
        // then throws IllegalStateException because a task can be scheduled only once.
        initSchedule();
        startSchedule(0);
    }

    /**
     * 开启定时任务线程
     *
     * @param startTime 首次执行的延迟（单位秒）
     */
    public void startSchedule(int startTime) {
        if (timer != null && task != null) {
            // With startTime 0 the first fix is requested at once, then every period seconds; with
            // startTime 5 it begins after 5000 ms.
            timer.schedule(task, startTime * 1000, period * 1000);
        }
    }

    public void initSchedule() {
        // Both objects are created only when missing, so after stoptime has cleared them the next
        // start gets fresh instances.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    startLocation();
                }
            };
        }
    }

    /**
     * 取消定时任务
     */
    private void stoptime() {
        if (timer != null) {
            timer.cancel(); //将原任务从队列中移除
            timer = null;
        }
        // Both references are cleared, so the next initSchedule builds a new Timer and a new task
        // instead of reusing cancelled ones.
        if (task != null) {
            task.cancel(); //将原任务从队列中移除
            task = null;
        }
    }

}
