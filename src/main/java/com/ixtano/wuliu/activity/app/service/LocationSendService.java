/*
 * Runs as a foreground service that reports the current shipments' positions through
 * LocationOpenApi at a fixed interval. onCreate posts the persistent notification first, and every
 * onStartCommand then parses the shipping notes from the Intent and replaces any earlier schedule.
 * A fresh worker thread cancels the previous MyTimerTask and schedules a new one on the shared
 * Timer, then keeps a Looper alive, which the next start or onDestroy quits. Each timer tick runs
 * on the Timer's own thread and sends one report, and its callbacks only log the outcome.
 */
package com.ixtano.wuliu.activity.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationSendService extends Service {

    private static final String TAG = "LocationSendService";
    /**
     * One Timer is shared by every start, so old and new tasks run on the same Timer thread until
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private NotificationManager notificationManager;
    private String notificationId = "serviceid";
    private String notificationName = "servicename";
    /**
     * Holds the task currently scheduled, so the next start can cancel it before scheduling its
     * replacement.
     */
    private MyTimerTask myTimerTask;
    /**
     * The looper of the thread that scheduled the current task, quit when another start or
     * onDestroy replaces it.
     */
    private volatile Looper looper;

    public LocationSendService() {
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate() executed");
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand() executed");
        String vehicleNumber = intent.getStringExtra("vehicleNumber");
        String driverName = intent.getStringExtra("driverName");
        String shippingNoteNumbers = intent.getStringExtra("shippingNoteNumbers");
        // shippingNoteNumbers is expected to hold a JSON array of ShippingNoteInfo objects; if the
        // extra is missing, the parse can give null, and the default interval is then kept.
        ShippingNoteInfo[] shippingNoteInfos = MyApplication.getInstance().getGson()
                .fromJson(shippingNoteNumbers, ShippingNoteInfo[].class);

        long interval = 60* 1000L;//间隔时间，单位ms，默认1分钟
        if (shippingNoteInfos!=null&&shippingNoteInfos.length>0){
            // Only the first note's interval is used for the whole batch, so with notes whose
            // intervals are 30000 and 60000 the task runs every 30000 ms.
            interval = shippingNoteInfos[0].getInterval();
        }
        long finalInterval = interval;
        System.out.println("--------finalInterval-------" + finalInterval);
        // Ending the previous worker thread's loop lets that thread finish before a new one is
        // started.
        if (looper != null) {
            looper.quit();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                looper = Looper.myLooper();
                // The cancel and the new assignment happen on the worker thread, not on the main
                // thread, after onStartCommand has already returned.
                if (myTimerTask != null) {
                    myTimerTask.cancel();
                }
                myTimerTask = new MyTimerTask(LocationSendService.this, vehicleNumber, driverName, "",shippingNoteInfos);
                // The first run waits one full interval and then repeats every interval;
                // Timer.schedule throws IllegalArgumentException if the interval is zero or
                // negative.
                timer.schedule(myTimerTask, finalInterval, finalInterval); // 按间隔时间重复执行
                Looper.loop();
            }
        }).start();

        // With START_NOT_STICKY, the system does not recreate the service after killing it, so
        // reporting resumes only when a caller starts it again.
        return Service.START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "---service onDestroy()");
        // Cancelling the Timer stops all of its future ticks at once, including the last
        // MyTimerTask.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (looper != null) {
            looper.quit();
        }
    }


    private void showNotification() {

        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification needs a channel, so one is created under the same
            // id that getNotification sets on the builder.
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // startForeground must run from onCreate so the service is promoted before any work is
        // scheduled; id 1 identifies this notification.
        startForeground(1, getNotification());

    }

    private Notification getNotification() {
        // The title and text both come from the app name, with a suffix that marks the app as
        // running.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.cmx)
                .setContentTitle(MyApplication.getInstance().getString(R.string.app_name))
                .setContentText(MyApplication.getInstance().getString(R.string.app_name) + "运行中");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    /**
     * Carries one batch's vehicle, driver, remark and notes, so that each tick resends the same
     * data until a new start replaces the task.
     */
    private class MyTimerTask extends TimerTask {
        private String vehicleNumber;
        private String driverName;
        private String remark;
        private Context context;
        private ShippingNoteInfo[] shippingNoteNumbers;

        public MyTimerTask(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo[] shippingNoteNumbers) {
            this.context = context;
            this.vehicleNumber = vehicleNumber;
            this.driverName = driverName;
            this.remark = remark;
            this.shippingNoteNumbers = shippingNoteNumbers;
        }

        @Override
        public void run() {
            // Timer threads have no Looper, so one is prepared once on the first tick and reused
            // on later ticks, in case the send call needs it.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // Each tick sends one report for all the notes; success and failure are only logged,
            // and nothing is retried or rescheduled.
            LocationOpenApi.send(context, vehicleNumber, driverName, remark, shippingNoteNumbers, new OnSendResultListener() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> list) {
                    Log.i("TAG", "-----位置发送成功！");
                }

                @Override
                public void onFailure(String s, String s1, List<ShippingNoteInfo> list) {
                    Log.i("TAG", "-----位置发送失败！s=" + s + ";s1=" + s1);
                }
            });
        }
    }
}
