package com.ixtano.wuliu.activity.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.ixtano.wuliu.activity.app.MyApplication;

public class LayoutUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }

    /**
     * A sheet listing items; listener gets the tapped index.
     */
    public static AlertDialog alertSheet(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity).setItems(items, listener).create();
    }

    /**
     * The notice shown after the verification is sent; listener runs when it is confirmed.
     */
    public static AlertDialog postRuleDailog(Activity activity, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("认证已提交")
                .setMessage("您的认证资料已提交，平台将在1个工作日内完成审核，审核结果将通过消息通知您。")
                .setCancelable(false)
                .setPositiveButton("我知道了", listener)
                .create();
    }
}
