/*
 * Holds the logged-in driver's session in memory as one lazily built singleton, loaded from the
 * "user" preferences file. The constructor reads every key: user and driver are stored as Gson
 * JSON text, and the coordinates are stored as their raw long bits. Callers change the public
 * fields and then call saveToPreference, which rewrites all keys at once; clear resets the login
 * fields and saves. With an empty file the token, user and driver are null, authStatus is -2 and
 * both coordinates are 0.0.
 */
package com.ixtano.wuliu.activity.db.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * The logged-in user, kept in SharedPreferences. Fields are read and written directly and saved
 * with saveToPreference.
 */
public class UserSp {
    private static UserSp instance;

    public String token;
    public UserEntity user;
    public DriverInfoEntity driver;
    public String registId;
    /**
     * -2 no driver record, -1 rejected, 0 under review, 1 verified.
     */
    public int authStatus = -2;
    public double Latitude;
    public double Longitude;
    public String RealName;

    private final SharedPreferences sp;

    private UserSp() {
        sp = MyApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sp.getString("token", null);
        // Gson returns null for null JSON text, so a fresh install leaves user and driver null
        // instead of failing.
        user = MyApplication.getInstance().getGson().fromJson(sp.getString("user", null), UserEntity.class);
        driver = MyApplication.getInstance().getGson().fromJson(sp.getString("driver", null), DriverInfoEntity.class);
        registId = sp.getString("registId", null);
        authStatus = sp.getInt("authStatus", -2);
        // SharedPreferences has no double type, so each coordinate is kept as its IEEE bits; the
        // default 0 decodes to 0.0.
        Latitude = Double.longBitsToDouble(sp.getLong("Latitude", 0));
        Longitude = Double.longBitsToDouble(sp.getLong("Longitude", 0));
        RealName = sp.getString("RealName", null);
    }

    /**
     * Synchronized lazy creation; it needs MyApplication's instance to be set already, since the
     * constructor reads it.
     */
    public static synchronized UserSp sharedInstance() {
        if (instance == null) {
            instance = new UserSp();
        }
        return instance;
    }

    /**
     * Login rests only on a non-empty token, whether or not user is set.
     */
    public boolean isUserLogin() {
        return !StringUtil.isNullOrEmpty(token);
    }

    /**
     * True for a verified driver; otherwise says what is missing and returns false.
     */
    public boolean checkAuth() {
        if (authStatus == 1) {
            return true;
        }
        if (authStatus == 0) {
            ToastUtil.showToast("司机认证审核中,请耐心等待");
        } else if (authStatus == -1) {
            ToastUtil.showToast("司机认证未通过,请重新提交");
        } else {
            // Any other value, the default -2 included, asks the driver to get verified first.
            ToastUtil.showToast("请先完成司机认证");
        }
        return false;
    }

    /**
     * Replaces the driver record and then saves every field, not only driver.
     */
    public void saveDriverEntity(DriverInfoEntity entity) {
        driver = entity;
        saveToPreference();
    }

    /**
     * Forgets the login; the push registration id stays with the device.
     */
    public void clear() {
        // registId, Latitude and Longitude are kept, so only the login fields go back to their
        // defaults.
        token = null;
        user = null;
        driver = null;
        authStatus = -2;
        RealName = null;
        saveToPreference();
    }

    /**
     * Synchronized so that two saves never mix their field reads. Passing a null string removes
     * the key, so cleared fields read back as their defaults. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public synchronized void saveToPreference() {
        sp.edit()
                .putString("token", token)
                .putString("user", user == null ? null : MyApplication.getInstance().getGson().toJson(user))
                .putString("driver", driver == null ? null : MyApplication.getInstance().getGson().toJson(driver))
                .putString("registId", registId)
                .putInt("authStatus", authStatus)
                .putLong("Latitude", Double.doubleToLongBits(Latitude))
                .putLong("Longitude", Double.doubleToLongBits(Longitude))
                .putString("RealName", RealName)
                .apply();
    }
}
