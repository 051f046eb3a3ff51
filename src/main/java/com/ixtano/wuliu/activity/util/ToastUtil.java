/*
 * Shows a short toast with msg, using MyApplication's instance as the context.
 */
package com.ixtano.wuliu.activity.util;

import android.widget.Toast;

import com.ixtano.wuliu.activity.app.MyApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
