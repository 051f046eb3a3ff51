/*
 * Stand-in for the national freight platform's location SDK (com.hdgq.locationlib), which is not
 * served by any registry and whose platform cannot be reached. It keeps, in this process, the
 * shipping notes whose reporting was started: start answers them with the platform's reporting
 * interval (60 s, or the system property locationlib.interval in ms), send counts a report for
 * notes that were started and refuses the others, stop ends their reporting.
 */
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocationOpenApi {
    /**
     * Reports sent so far, by shipping note number, for the notes being reported.
     */
    private static final Map<String, Integer> started = new ConcurrentHashMap<>();

    public static void start(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String error = check(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure("100001", error);
            return;
        }
        long interval = Long.getLong("locationlib.interval", 60 * 1000L);
        List<ShippingNoteInfo> notes = new ArrayList<>();
        for (ShippingNoteInfo info : shippingNoteInfos) {
            info.setInterval(interval);
            started.put(info.getShippingNoteNumber(), 0);
            notes.add(info);
        }
        listener.onSuccess(notes);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo[] shippingNoteInfos, OnSendResultListener listener) {
        String error = check(vehicleNumber, driverName, shippingNoteInfos);
        List<ShippingNoteInfo> notes = new ArrayList<>();
        if (shippingNoteInfos != null) {
            for (ShippingNoteInfo info : shippingNoteInfos) {
                notes.add(info);
                if (error == null && !started.containsKey(info.getShippingNoteNumber())) {
                    error = "运单" + info.getShippingNoteNumber() + "未开启定位";
                }
            }
        }
        if (error != null) {
            listener.onFailure("100002", error, notes);
            return;
        }
        for (ShippingNoteInfo info : notes) {
            started.computeIfPresent(info.getShippingNoteNumber(), (number, count) -> count + 1);
        }
        listener.onSuccess(notes);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String error = check(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure("100003", error);
            return;
        }
        List<ShippingNoteInfo> notes = new ArrayList<>();
        for (ShippingNoteInfo info : shippingNoteInfos) {
            if (started.remove(info.getShippingNoteNumber()) != null) {
                notes.add(info);
            }
        }
        if (notes.isEmpty()) {
            listener.onFailure("100004", "运单未开启定位");
        } else {
            listener.onSuccess(notes);
        }
    }

    private static String check(String vehicleNumber, String driverName, ShippingNoteInfo[] shippingNoteInfos) {
        if (vehicleNumber == null || vehicleNumber.isEmpty()) {
            return "车牌号不能为空";
        }
        if (driverName == null || driverName.isEmpty()) {
            return "司机姓名不能为空";
        }
        if (shippingNoteInfos == null || shippingNoteInfos.length == 0) {
            return "运单不能为空";
        }
        for (ShippingNoteInfo info : shippingNoteInfos) {
            if (info.getShippingNoteNumber() == null || info.getShippingNoteNumber().isEmpty()) {
                return "运单号不能为空";
            }
        }
        return null;
    }
}
