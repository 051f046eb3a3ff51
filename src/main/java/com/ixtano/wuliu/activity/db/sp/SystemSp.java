/*
 * A lazily built singleton over the "system" preferences file, holding the one flag isCallRequest.
 * The constructor loads the flag, and saveToPreference writes it back with apply. Setting the
 * field alone persists nothing.
 */
package com.ixtano.wuliu.activity.db.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtano.wuliu.activity.app.MyApplication;

/**
 * Device-wide settings that outlive a login.
 */
public class SystemSp {
    private static SystemSp instance;

    /**
     * True once the call permission has been granted.
     */
    public boolean isCallRequest;

    private final SharedPreferences sp;

    private SystemSp() {
        sp = MyApplication.getInstance().getSharedPreferences("system", Context.MODE_PRIVATE);
        isCallRequest = sp.getBoolean("isCallRequest", false);
    }

    /**
     * Synchronized so that two threads never build two instances. It must run after
     * MyApplication.onCreate has set the instance, because the constructor reads it.
     */
    public static synchronized SystemSp sharedInstance() {
        if (instance == null) {
            instance = new SystemSp();
        }
        return instance;
    }

    public void saveToPreference() {
        sp.edit().putBoolean("isCallRequest", isCallRequest).apply();
    }
}
